/*
 * Exercises the merchant's sales-order screen: each test signs in as the merchant, lands on
 * MerchantSalesOrdersActivity and waits for the month's summary line in the screen text. The tests
 * check paging on pull-up, the month picker, the whole-month and half-month tabs with their
 * colours, and sign-out. Extra orders are paid with the consumer's token before the merchant signs
 * in. Totals follow from the seeded 120.00 payment at the merchant's store plus any payments added
 * here.
 */
package com.example.hqonlineretailers;

import android.Manifest;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.hqonlineretailers.Dao.service.RecordRepository;
import com.example.hqonlineretailers.ModularHome.activity.MerchantSalesOrdersActivity;
import com.example.hqonlineretailers.ModularHome.activity.SignInActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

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
    public void j30SalesOrdersByMonthPagedOnPullUp() {
        // Eleven more payments at the merchant's store this month beside the seed's 120.00 one.
        String token = login(CONSUMER, PASSWORD).getJSONObject("data").getString("token");
        for (int i = 0; i < 11; i++) {
            // Each payment goes through the server's pay API and must come back without errMsg.
            assertNull(api(token, "pay/consumPay", "{\"storeId\":1,\"fee\":\"1.00\"}").getString("errMsg"));
        }

        MerchantSalesOrdersActivity sales = signIn(MERCHANT, PASSWORD, MerchantSalesOrdersActivity.class);
        // 11 × 1.00 + 120.00 = 131.00 of turnover over 12 records; 124.45 is 95% of that.
        String all = "共12条记录，营业额：131.00元，结算额：124.45元";
        waitUntil("the month's orders", () -> screenText(sales).contains(all));
        assertShows(sales, "邻家便利店");
        Calendar now = Calendar.getInstance();
        // Calendar months run from 0, hence +1; %02d pads a single-digit month such as 3 to 03.
        assertShows(sales, String.format("%d年%02d月", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1));
        ListView list = sales.findViewById(R.id.listview);
        // The first page has 10 rows, and row 0 is one of the new 1.00 payments.
        assertEquals(10, list.getAdapter().getCount());
        String row = rowText(list, 0);
        assertTrue(row, row.startsWith("消费单号：") && row.contains("用户138****0001消费1.00元"));

        // Pull-up loads the last two rows, the final one being the seeded 120.00 order.
        pullUp(sales.findViewById(R.id.smartRefreshLayout), list);
        waitUntil("the next page", () -> list.getAdapter().getCount() == 12);
        assertTrue(rowText(list, 11).contains("用户138****0001消费120.00元"));

        // The month picker: last month has no orders, this month has them again.
        Calendar last = Calendar.getInstance();
        // add also rolls the year back when the current month is January.
        last.add(Calendar.MONTH, -1);
        pickMonth(sales, last.get(Calendar.YEAR), last.get(Calendar.MONTH) + 1);
        waitUntil("last month", () -> screenText(sales).contains("共0条记录，营业额：0.00元，结算额：0.00元"));
        assertShows(sales, String.format("%d年%02d月", last.get(Calendar.YEAR), last.get(Calendar.MONTH) + 1));
        assertEquals(0, list.getAdapter().getCount());
        pickMonth(sales, now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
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

        // SText covers days up to 15, XText the rest of the month and QText the whole month. Each
        // click recolours the tabs and reloads the list.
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

        // A tab picked before the last one answered: only the picked tab's orders are listed.
        click(sales, R.id.QText);
        click(sales, firstHalf ? R.id.XText : R.id.SText);
        waitUntil("the empty half", () -> screenText(sales).contains("共0条记录"));
        // Lets any late answer to the whole-month request arrive; the list must still be empty
        // afterwards.
        idleFor(500);
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void j30SignOutClearsTheAccountAndNextStartStaysOnSignIn() {
        MerchantSalesOrdersActivity sales = signIn(MERCHANT, PASSWORD, MerchantSalesOrdersActivity.class);
        assertShows(sales, "退出");
        // R.id.text is the 退出 button.
        click(sales, R.id.text);
        SignInActivity signIn = waitForScreen(sales, SignInActivity.class);
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertTrue(sales.isFinishing());
        // Sign-out blanks the stored name, password and token and empties the saved records.
        assertEquals("", Constants.USER_NAME);
        assertEquals("", Constants.USER_PW);
        assertEquals("", Constants.USER_TOKEN);
        assertTrue(new RecordRepository(signIn).queryAll().toBlocking().first().isEmpty());

        // Once the sign-in screen has loaded its service number it has started no other screen, so
        // no automatic sign-in followed.
        waitUntil("the service number", () -> screenText(signIn).contains("400-800-1000"));
        assertNull(shadowOf(signIn).getNextStartedActivity());
        assertEquals("", Constants.USER_TOKEN);
    }

    // ---------------------------------------------------------------- helpers

    private static void assertTab(MerchantSalesOrdersActivity sales, int selected) {
        // The selected tab must be white and the other two grey (193, 193, 193).
        for (int id : new int[]{R.id.QText, R.id.SText, R.id.XText}) {
            int colour = ((TextView) sales.findViewById(id)).getCurrentTextColor();
            assertEquals(id == selected ? Color.rgb(255, 255, 255) : Color.rgb(193, 193, 193), colour);
        }
    }

    private static String rowText(ListView list, int position) {
        View row = row(list, position);
        // Joins the row's two text views with a space; the first starts with the order number and
        // the second holds the user and amount.
        return text(row, R.id.DetailedText) + " " + text(row, R.id.ReasonText);
    }
}
