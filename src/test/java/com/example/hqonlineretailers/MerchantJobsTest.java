package com.example.hqonlineretailers;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.hqonlineretailers.Dao.service.RecordRepository;
import com.example.hqonlineretailers.ModularHome.activity.MerchantSalesOrdersActivity;
import com.example.hqonlineretailers.ModularHome.activity.SignInActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Merchant job J30 as a user runs it (issue 12). */
public class MerchantJobsTest extends AppTestBase {

    /** The user has allowed storage access, so no screen asks again. */
    @Before
    public void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void j30SalesOrdersByMonthPagedOnPullUp() throws Exception {
        // Eleven more payments at the merchant's store this month beside the seed's 120.00 one.
        String token = post("login/phoneLogin", "{\"phone\":\"" + CONSUMER + "\",\"password\":\"" + PASSWORD + "\"}",
                null).getJSONObject("data").getString("token");
        for (int i = 0; i < 11; i++) {
            assertNull(post("pay/consumPay", "{\"storeId\":1,\"fee\":\"1.00\"}", token).getString("errMsg"));
        }

        MerchantSalesOrdersActivity sales = signIn(MERCHANT, PASSWORD, MerchantSalesOrdersActivity.class);
        String all = "共12条记录，营业额：131.00元，结算额：124.45元";
        waitUntil("the month's orders", () -> screenText(sales).contains(all));
        assertShows(sales, "邻家便利店");
        Calendar now = Calendar.getInstance();
        assertShows(sales, String.format("%d年%02d月", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1));
        ListView list = sales.findViewById(R.id.listview);
        assertEquals(10, list.getAdapter().getCount());
        String row = rowText(list, 0);
        assertTrue(row, row.startsWith("消费单号：") && row.contains("用户138****0001消费1.00元"));

        pullUp(sales);
        waitUntil("the next page", () -> list.getAdapter().getCount() == 12);
        assertTrue(rowText(list, 11).contains("用户138****0001消费120.00元"));

        // The month picker: last month has no orders, this month has them again.
        Calendar last = Calendar.getInstance();
        last.add(Calendar.MONTH, -1);
        pickMonth(sales, last);
        waitUntil("last month", () -> screenText(sales).contains("共0条记录，营业额：0.00元，结算额：0.00元"));
        assertShows(sales, String.format("%d年%02d月", last.get(Calendar.YEAR), last.get(Calendar.MONTH) + 1));
        assertEquals(0, list.getAdapter().getCount());
        pickMonth(sales, now);
        waitUntil("this month", () -> screenText(sales).contains(all) && list.getAdapter().getCount() == 10);
    }

    @Test
    public void j30FilterTabsReloadByHalfMonthAndRecolour() {
        MerchantSalesOrdersActivity sales = signIn(MERCHANT, PASSWORD, MerchantSalesOrdersActivity.class);
        String some = "共1条记录，营业额：120.00元";
        waitUntil("the month's orders", () -> screenText(sales).contains(some));
        // The seeded order was made today: it falls in the first or the second half of the month.
        boolean firstHalf = Calendar.getInstance().get(Calendar.DAY_OF_MONTH) <= 15;
        ListView list = sales.findViewById(R.id.listview);

        click(sales, R.id.SText);
        assertTab(sales, R.id.SText);
        waitUntil("first half", () -> screenText(sales).contains(firstHalf ? some : "共0条记录")
                && list.getAdapter().getCount() == (firstHalf ? 1 : 0));
        click(sales, R.id.XText);
        assertTab(sales, R.id.XText);
        waitUntil("second half", () -> screenText(sales).contains(firstHalf ? "共0条记录" : some)
                && list.getAdapter().getCount() == (firstHalf ? 0 : 1));
        click(sales, R.id.QText);
        assertTab(sales, R.id.QText);
        waitUntil("the whole month", () -> screenText(sales).contains(some) && list.getAdapter().getCount() == 1);
    }

    @Test
    public void j30SignOutClearsTheAccountAndNextStartStaysOnSignIn() {
        MerchantSalesOrdersActivity sales = signIn(MERCHANT, PASSWORD, MerchantSalesOrdersActivity.class);
        assertShows(sales, "退出");
        click(sales, R.id.text);
        SignInActivity signIn = waitForScreen(sales, SignInActivity.class);
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertTrue(sales.isFinishing());
        assertEquals("", Constants.USER_NAME);
        assertEquals("", Constants.USER_PW);
        assertEquals("", Constants.USER_TOKEN);
        assertTrue(new RecordRepository(signIn).queryAll().toBlocking().first().isEmpty());

        waitUntil("the service number", () -> screenText(signIn).contains("400-800-1000"));
        assertNull(shadowOf(signIn).getNextStartedActivity());
        assertEquals("", Constants.USER_TOKEN);
    }

    // ---------------------------------------------------------------- helpers

    private static void assertTab(MerchantSalesOrdersActivity sales, int selected) {
        for (int id : new int[]{R.id.QText, R.id.SText, R.id.XText}) {
            int colour = ((TextView) sales.findViewById(id)).getCurrentTextColor();
            assertEquals(id == selected ? Color.rgb(255, 255, 255) : Color.rgb(193, 193, 193), colour);
        }
    }

    private static String rowText(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.DetailedText)).getText() + " "
                + ((TextView) row.findViewById(R.id.ReasonText)).getText();
    }

    /** Scrolls the list to its end and pulls up past the trigger distance, as a finger does. */
    private static void pullUp(MerchantSalesOrdersActivity sales) {
        SmartRefreshLayout layout = sales.findViewById(R.id.smartRefreshLayout);
        ListView list = sales.findViewById(R.id.listview);
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        list.scrollListBy(list.getHeight());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!list.canScrollVertically(1));
        float step = 100 * sales.getResources().getDisplayMetrics().density;
        float x = layout.getWidth() / 2f, y = layout.getHeight() - 5;
        long t = SystemClock.uptimeMillis();
        float[] ys = {y, y - step / 10, y - step, y - step};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            MotionEvent ev = MotionEvent.obtain(t, t + i * 20, actions[i], x, ys[i], 0);
            layout.dispatchTouchEvent(ev);
            ev.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the month picker, turns its wheels to the month and presses 确定. */
    private static void pickMonth(MerchantSalesOrdersActivity sales, Calendar month) {
        click(sales, R.id.GetTime);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        findWheels(dialog.getWindow().getDecorView(), wheels);
        wheels.get(0).setValue(month.get(Calendar.YEAR));
        wheels.get(1).setValue(month.get(Calendar.MONTH) + 1);
        assertTrue(dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void findWheels(View view, List<NumberPicker> out) {
        if (view instanceof NumberPicker) {
            out.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                findWheels(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** A JSON POST to the stub server, as another device would send it. */
    private JSONObject post(String path, String json, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        if (token != null) {
            c.setRequestProperty("Authorization", token);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return JSON.parseObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
    }
}
