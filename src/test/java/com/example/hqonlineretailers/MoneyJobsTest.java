package com.example.hqonlineretailers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.hqonlineretailers.ModularHome.activity.AgreementActivity;
import com.example.hqonlineretailers.ModularHome.activity.CashWithdrawalActivity;
import com.example.hqonlineretailers.ModularHome.activity.ConsumptionOrderActivity;
import com.example.hqonlineretailers.ModularHome.activity.ConsumptionValueActivity;
import com.example.hqonlineretailers.ModularHome.activity.HistoricalConsumptionActivity;
import com.example.hqonlineretailers.ModularHome.activity.InvitationIistActivity;
import com.example.hqonlineretailers.ModularHome.activity.InvitationRecordActivity;
import com.example.hqonlineretailers.ModularHome.activity.MainActivity;
import com.example.hqonlineretailers.ModularHome.activity.MeConsumptionActivity;
import com.example.hqonlineretailers.ModularHome.activity.MerchantHomepageActivity;
import com.example.hqonlineretailers.ModularHome.activity.MyBalanceActivity;
import com.example.hqonlineretailers.ModularHome.activity.MyInvitationActivity;
import com.example.hqonlineretailers.ModularHome.activity.PayMentActivity;
import com.example.hqonlineretailers.ModularHome.activity.TieOnCardActivity;
import com.example.hqonlineretailers.ModularHome.fragment.MeFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J24-J28: balance, withdrawal, invitations, consumption values and consumption orders. */
public class MoneyJobsTest extends AppTestBase {

    @Test
    public void myBalanceShowsBalanceAndBillsAndLeadsOn() {
        MainActivity main = signInConsumer();
        MyBalanceActivity screen = fromMeTab(main, R.id.balanceRelativeLayout, MyBalanceActivity.class).get();
        waitUntil("balance", () -> text(screen, R.id.moneyText).equals("500.00"));
        waitUntil("bill", () -> rows(screen) == 1);
        assertShows(screen, "账户充值");
        assertShows(screen, "+500.00");

        click(screen, R.id.ruleLinearLayout);
        AgreementActivity rules = startedScreen(screen, AgreementActivity.class).get();
        assertEquals("提现规则", text(rules, R.id.TitleText));
        WebView page = rules.findViewById(R.id.webview);
        waitUntil("the rules", () -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("单笔提现金额不得超过账户余额"));

        click(screen, R.id.CashWithdrawalText);
        waitForScreen(screen, CashWithdrawalActivity.class);
    }

    @Test
    public void balanceBillsArePagedAndPickedByMonth() {
        MainActivity main = signInConsumer();
        for (int i = 0; i < 11; i++) {
            assertEquals(Boolean.TRUE, api("vip/insertDraw", json("money", "1")).get("data"));
        }
        MyBalanceActivity screen = fromMeTab(main, R.id.balanceRelativeLayout, MyBalanceActivity.class).get();
        waitUntil("first page", () -> rows(screen) == 10);
        pullUp(screen);
        waitUntil("second page", () -> rows(screen) == 12);

        Calendar last = Calendar.getInstance();
        last.add(Calendar.MONTH, -1);
        pickMonth(screen, last.get(Calendar.YEAR), last.get(Calendar.MONTH) + 1);
        String lastMonth = String.format("%02d", last.get(Calendar.MONTH) + 1);
        assertEquals(last.get(Calendar.YEAR) + "年" + lastMonth + "月", text(screen, R.id.yearText));
        assertEquals(lastMonth, text(screen, R.id.monthText));
        assertEquals(0, api("vip/listUserBill", json("queryTime", last.get(Calendar.YEAR) + "-" + lastMonth)).getJSONArray("data").size());
        assertEquals(0, rows(screen));

        Calendar now = Calendar.getInstance();
        pickMonth(screen, now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
        waitUntil("this month again from its first page", () -> rows(screen) == 10);
        assertShows(screen, "-1.00");
    }

    @Test
    public void withdrawLowersTheBalanceAndAddsABill() {
        MainActivity main = signInConsumer();
        ActivityController<MyBalanceActivity> balance = fromMeTab(main, R.id.balanceRelativeLayout, MyBalanceActivity.class);
        waitUntil("balance", () -> text(balance.get(), R.id.moneyText).equals("500.00"));
        click(balance.get(), R.id.CashWithdrawalText);
        ActivityController<CashWithdrawalActivity> cash = startedScreen(balance.get(), CashWithdrawalActivity.class);
        balance.pause().stop();
        CashWithdrawalActivity screen = cash.get();
        waitUntil("card", () -> text(screen, R.id.CardNumberText).equals("银行（尾号 4567）"));
        assertEquals("张三", text(screen, R.id.nameText));
        assertEquals("500.00", text(screen, R.id.balanceText));

        click(screen, R.id.CustomerServiceText);
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1000", dial.getDataString());

        type(screen, R.id.moneyText, "120.5");
        click(screen, R.id.confirmText);
        waitForToast("提现成功");
        assertTrue(screen.isFinishing());
        assertEquals("379.50", api("vip/getUserEstate?type=2", null).getString("data"));

        cash.pause().stop().destroy();
        balance.restart().resume();
        waitUntil("new balance", () -> text(balance.get(), R.id.moneyText).equals("379.50"));
        waitUntil("withdrawal bill", () -> rows(balance.get()) == 2);
        assertShows(balance.get(), "-120.50");
        assertShows(balance.get(), "提现到银行卡（尾号4567）");
    }

    @Test
    public void withdrawalAmountIsCheckedAgainstTheBalance() {
        MainActivity main = signInConsumer();
        MyBalanceActivity balance = fromMeTab(main, R.id.balanceRelativeLayout, MyBalanceActivity.class).get();
        click(balance, R.id.CashWithdrawalText);
        CashWithdrawalActivity screen = startedScreen(balance, CashWithdrawalActivity.class).get();
        waitUntil("balance", () -> text(screen, R.id.balanceText).equals("500.00"));

        click(screen, R.id.confirmText);
        waitForToast("请输入提现金额");
        type(screen, R.id.moneyText, "500.01");
        click(screen, R.id.confirmText);
        waitForToast("余额不足");
        type(screen, R.id.moneyText, "500");
        click(screen, R.id.confirmText);
        waitForToast("提现成功");
        assertEquals("0.00", api("vip/getUserEstate?type=2", null).getString("data"));
    }

    /** An account without a card, without quotas and without an inviter: the branches for it. */
    @Test
    public void accountWithoutCardIsSentToBindOne() {
        String phone = register("13700000011", null);
        MainActivity main = signIn(phone, PASSWORD, MainActivity.class);

        MyBalanceActivity balance = fromMeTab(main, R.id.balanceRelativeLayout, MyBalanceActivity.class).get();
        click(balance, R.id.CashWithdrawalText);
        waitForToast("还没有绑卡");
        assertEquals(null, shadowOf(balance).getNextStartedActivity());

        CashWithdrawalActivity cash = Robolectric.buildActivity(CashWithdrawalActivity.class).setup().get();
        waitForToast("请先绑定银行卡");
        assertEquals(TieOnCardActivity.class.getName(), shadowOf(cash).getNextStartedActivity().getComponent().getClassName());

        MyInvitationActivity invitation = fromMeTab(main, R.id.InvitationLinearLayout, MyInvitationActivity.class).get();
        waitUntil("not active", () -> invitation.findViewById(R.id.NotActiveText).isShown());
        assertEquals(View.GONE, invitation.findViewById(R.id.ActiveRelativeLayout).getVisibility());
        assertShows(invitation, "您的账户尚未激活，暂无邀请码");

        assertEquals(View.GONE, meTab(main).findViewById(R.id.OrderRelativeLayout).getVisibility());
        MeConsumptionActivity consumption = Robolectric.buildActivity(MeConsumptionActivity.class).setup().get();
        waitUntil("nothing due", () -> text(consumption, R.id.moneyText).equals("0.00"));
        assertEquals("已处理", text(consumption, R.id.stateText).trim());
        click(consumption, R.id.confirmText);
        waitForToast("金额小于0");
        assertEquals(null, shadowOf(consumption).getNextStartedActivity());
    }

    @Test
    public void invitationCodeRecordAndInvitees() {
        register("13700000021", "HQ8888");
        MainActivity main = signInConsumer();
        MyInvitationActivity invitation = fromMeTab(main, R.id.InvitationLinearLayout, MyInvitationActivity.class).get();
        waitUntil("code", () -> text(invitation, R.id.InvitationCodeText).equals("HQ8888"));
        assertEquals(View.GONE, invitation.findViewById(R.id.NotActiveText).getVisibility());
        ImageView qr = invitation.findViewById(R.id.img);
        // Picasso hands its decoded pictures on in batches 200 ms apart.
        waitUntil("QR picture", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return qr.getDrawable() instanceof BitmapDrawable;
        });

        click(invitation, R.id.InvitationRecordLinearLayout);
        InvitationRecordActivity record = startedScreen(invitation, InvitationRecordActivity.class).get();
        waitUntil("invite count", () -> text(record, R.id.InvitationText).equals("1"));
        waitUntil("record", () -> rows(record) == 1);
        assertShows(record, "137****0021");

        click(record, R.id.InvitationLinearLayout);
        InvitationIistActivity list = startedScreen(record, InvitationIistActivity.class).get();
        waitUntil("invitee", () -> rows(list) == 1);
        assertShows(list, "137****0021");
        assertShows(list, "未认证");
    }

    @Test
    public void myConsumptionDueValuesTasksAndHistory() {
        MainActivity main = signInConsumer();
        MeConsumptionActivity screen = fromMeTab(main, R.id.OrderRelativeLayout, MeConsumptionActivity.class).get();
        waitUntil("due amount", () -> text(screen, R.id.moneyText).equals("200.00"));
        Calendar end = Calendar.getInstance();
        end.set(Calendar.DAY_OF_MONTH, end.getActualMaximum(Calendar.DAY_OF_MONTH));
        end.set(Calendar.HOUR_OF_DAY, 23);
        end.set(Calendar.MINUTE, 59);
        boolean soon = end.getTimeInMillis() - System.currentTimeMillis() <= 3 * 24 * 3600 * 1000L;
        assertEquals(soon ? "即将到期" : "未到期", text(screen, R.id.stateText).trim());
        assertEquals((soon ? "上次总消费" : "本次当前消费") + "200.00", text(screen, R.id.contextText));
        assertEquals("  到期日 " + new SimpleDateFormat("yyyy-MM-dd").format(end.getTime()), text(screen, R.id.timeText));

        click(screen, R.id.confirmText);
        PayMentActivity pay = startedScreen(screen, PayMentActivity.class).get();
        assertEquals("200.00", pay.getIntent().getStringExtra("money"));
        assertShows(pay, "￥200.00");

        click(screen, R.id.AdministrationLinearLayout);
        ConsumptionValueActivity values = startedScreen(screen, ConsumptionValueActivity.class).get();
        waitUntil("values", () -> rows(values) == 3);
        assertEquals("总消费值:6000.00", text(values, R.id.ThisTimeText));
        assertEquals("本次消费值:1000.00", text(values, R.id.TotalText));
        View third = shownRow(values, 2), second = shownRow(values, 1), first = shownRow(values, 0);
        assertEquals("第1次消费值:1000.00元", text(first, R.id.ConsumptionText));
        assertEquals("使用中", text(first, R.id.EndText));
        assertEquals("已消费:200.00", text(first, R.id.YiDaBiaoText));
        assertEquals("待开启", text(second, R.id.EndText));
        assertEquals("未开启", text(third, R.id.EndText));
        assertEquals(View.GONE, third.findViewById(R.id.ArriveText).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        int track = first.findViewById(R.id.ProgressBarTextBk).getWidth();
        assertTrue(track > 0);
        assertEquals((int) (0.2f * track), first.findViewById(R.id.ProgressBarText).getWidth());
        assertEquals(0, second.findViewById(R.id.ProgressBarText).getWidth());

        assertTrue(second.findViewById(R.id.ArriveText).performClick());
        waitUntil("task dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("您邀请的会员在商城中的订单之和未达到目标要求，距离目标还差1000.00元",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        click(screen, R.id.OrderLinearLayout);
        HistoricalConsumptionActivity history = startedScreen(screen, HistoricalConsumptionActivity.class).get();
        waitUntil("years", () -> rows(history) == 1);
        Calendar now = Calendar.getInstance();
        assertShows(history, now.get(Calendar.YEAR) + "年\n" + (now.get(Calendar.MONTH) + 1) + "月\n消费总需付款200.00元\n第1次分摊消费:200.00元\n");
    }

    @Test
    public void consumptionOrdersAreRatedOnceAndOpenTheStore() {
        MainActivity main = signInConsumer();
        ConsumptionOrderActivity orders = fromMeTab(main, R.id.ConsumptionOrderLinearLayout, ConsumptionOrderActivity.class).get();
        waitUntil("orders", () -> rows(orders) == 2);
        View rated = row(orders, "邻家便利店"), unrated = row(orders, "湖畔餐厅");
        assertEquals(View.GONE, rated.findViewById(R.id.buttonText).getVisibility());
        assertEquals("￥80.00    ", text(unrated, R.id.XiaofText));

        assertTrue(unrated.findViewById(R.id.buttonText).performClick());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("请对商家进行评分", shadowOf(dialog).getTitle().toString());
        RatingBar stars = find(dialog.getWindow().getDecorView(), RatingBar.class);
        stars.setRating(4);
        assertTrue(dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
        waitForToast("评价成功");
        waitUntil("reloaded without the button", () -> rows(orders) == 2
                && row(orders, "湖畔餐厅").findViewById(R.id.buttonText).getVisibility() == View.GONE);
        for (Object o : api("shop/listConsumOrder", json("pageNum", 1)).getJSONArray("data")) {
            JSONObject order = (JSONObject) o;
            assertEquals(order.getIntValue("storeId") == 3 ? 4 : 5, order.getIntValue("eva"));
        }

        assertTrue(row(orders, "湖畔餐厅").performClick());
        MerchantHomepageActivity store = startedScreen(orders, MerchantHomepageActivity.class).get();
        assertEquals("3", store.getIntent().getStringExtra("id"));
        waitUntil("store page", () -> screenText(store).contains("杭州市西湖区孤山路30号"));
    }

    /** The invitation record, the invitee list and the consumption orders load their next page on a pull up. */
    @Test
    public void listsArePagedOnAPullUp() {
        for (int i = 0; i < 11; i++) {
            register("137000001" + (10 + i), "HQ8888");
        }
        MainActivity main = signInConsumer();
        for (int i = 0; i < 12; i++) {
            JSONObject pay = json("storeId", 2);
            pay.put("fee", "10");
            assertEquals(0, api("pay/consumPay", pay).getIntValue("code"));
        }
        InvitationRecordActivity record = Robolectric.buildActivity(InvitationRecordActivity.class).setup().get();
        waitUntil("first page", () -> rows(record) == 10);
        assertEquals("11", text(record, R.id.InvitationText));
        pullUp(record);
        waitUntil("second page", () -> rows(record) == 11);

        InvitationIistActivity list = Robolectric.buildActivity(InvitationIistActivity.class).setup().get();
        waitUntil("first page", () -> rows(list) == 10);
        pullUp(list);
        waitUntil("second page", () -> rows(list) == 11);

        ConsumptionOrderActivity orders = fromMeTab(main, R.id.ConsumptionOrderLinearLayout, ConsumptionOrderActivity.class).get();
        waitUntil("first page", () -> rows(orders) == 10);
        pullUp(orders);
        waitUntil("second page", () -> rows(orders) == 14);
    }

    // ------------------------------------------------------------------ helpers

    /** Shows the me tab of the main screen and clicks one of its rows; the screen it opens. */
    private static <T extends Activity> ActivityController<T> fromMeTab(MainActivity main, int row, Class<T> screen) {
        View me = meTab(main);
        waitUntil("the me tab's row", () -> me.findViewById(row).isShown());
        assertTrue(me.findViewById(row).performClick());
        return startedScreen(main, screen);
    }

    /** Clicks the me tab of the main screen; its view. */
    private static View meTab(MainActivity main) {
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tl)).getChildAt(0);
        assertTrue(tabs.getChildAt(2).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no me tab");
    }

    /** Waits until the activity starts the given screen and starts it; the controller stays with the test. */
    private static <T extends Activity> ActivityController<T> startedScreen(Activity from, Class<T> screen) {
        final Intent[] started = new Intent[1];
        waitUntil(screen.getSimpleName(), () -> {
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null && screen.getName().equals(next.getComponent().getClassName())) {
                started[0] = next;
            }
            return started[0] != null;
        });
        return Robolectric.buildActivity(screen, started[0]).setup();
    }

    /** Picks a year and month in the DatePicker dialog and confirms. */
    private static void pickMonth(Activity a, int year, int month) {
        click(a, R.id.GetTime);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ViewGroup wheels = (ViewGroup) find(dialog.getWindow().getDecorView(), NumberPicker.class).getParent();
        ((NumberPicker) wheels.getChildAt(0)).setValue(year);
        ((NumberPicker) wheels.getChildAt(1)).setValue(month);
        assertTrue(dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls the screen's list to the row at the position; the row. */
    private static View shownRow(Activity a, int position) {
        ListView list = a.findViewById(R.id.listview);
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** The first view of the type in the tree. */
    private static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown row of the screen's list whose texts contain the given text. */
    private static View row(Activity a, String shown) {
        ListView list = a.findViewById(R.id.listview);
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder texts = new StringBuilder();
            collectTexts(list.getChildAt(i), texts);
            if (texts.indexOf(shown) >= 0) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + shown);
    }

    private static void collectTexts(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static JSONObject json(String key, Object value) {
        JSONObject o = new JSONObject();
        o.put(key, value);
        return o;
    }

    /** Registers an account through the server's own API (SMS code from its log); its phone. */
    private String register(String phone, String inviteCode) {
        assertEquals(0, api("login/sendMsg?verifyType=REGIST&phone=" + phone, null).getIntValue("code"));
        JSONObject body = json("phone", phone);
        body.put("verifyCode", smsCode("REGIST_" + phone));
        body.put("inviteCode", inviteCode);
        body.put("password", PASSWORD);
        assertEquals(0, api("login/phoneRegist", body).getIntValue("code"));
        return phone;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int rows(Activity a) {
        return ((ListView) a.findViewById(R.id.listview)).getAdapter().getCount();
    }

    /** A pull up at the end of the screen's list, as a finger makes it. */
    private static void pullUp(Activity a) {
        SmartRefreshLayout layout = a.findViewById(R.id.smartRefreshLayout);
        ListView list = a.findViewById(R.id.listview);
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.scrollListBy(list.getHeight());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        float x = layout.getWidth() / 2f, y = layout.getHeight() - 5;
        long t = SystemClock.uptimeMillis();
        float[] ys = {y, y - 20, y - 100, y - 200};
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, x, ys[i], 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, ys[ys.length - 1], 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3600));
    }

    /** Calls the stub server's own API with the app's current token; the answer's envelope. */
    private JSONObject api(String path, Object body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
            c.setRequestProperty("Authorization", Constants.USER_TOKEN);
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(JSON.toJSONString(body).getBytes(StandardCharsets.UTF_8));
                }
            }
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                byte[] b = new byte[4096];
                for (int n; (n = in.read(b)) > 0; ) {
                    buf.write(b, 0, n);
                }
            }
            return JSON.parseObject(new String(buf.toByteArray(), StandardCharsets.UTF_8));
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
