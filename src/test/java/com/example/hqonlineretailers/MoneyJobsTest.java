/*
 * Runs the consumer's money screens end to end under Robolectric: balance and bills, withdrawal,
 * invitation code and records, consumption values and consumption orders. Each test signs in or
 * registers through the base class, opens a screen from the Me tab or builds it directly, and
 * waits for the asynchronous loads with waitUntil. It then cross-checks what the screen shows
 * against the server's own answer through api calls. Where a screen must reload after another one
 * returns, its lifecycle is driven by hand through an ActivityController. Three private helpers
 * find list rows and build one-key JSON request bodies.
 */
package com.example.hqonlineretailers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;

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
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J24-J28: balance, withdrawal, invitations, consumption values and consumption orders. */
public class MoneyJobsTest extends AppTestBase {

    @Test
    public void myBalanceShowsBalanceAndBillsAndLeadsOn() {
        // The seeded consumer starts with a balance of 500.00 and a single top-up bill of the same
        // amount, as the next assertions expect.
        MainActivity main = signInConsumer();
        MyBalanceActivity screen = fromMeTab(main, R.id.balanceRelativeLayout, MyBalanceActivity.class).get();
        waitUntil("balance", () -> text(screen, R.id.moneyText).equals("500.00"));
        waitUntil("bill", () -> rows(screen) == 1);
        assertShows(screen, "账户充值");
        assertShows(screen, "+500.00");

        // The rules page receives its HTML through loadDataWithBaseURL, so the check reads the
        // data handed to the WebView rather than a loaded URL.
        click(screen, R.id.ruleLinearLayout);
        AgreementActivity rules = waitForScreen(screen, AgreementActivity.class);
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
        // Eleven draws of 1 plus the seeded top-up make 12 bills: the first page shows 10, and the
        // pull up adds the remaining 2.
        for (int i = 0; i < 11; i++) {
            assertEquals(Boolean.TRUE, api("vip/insertDraw", json("money", "1")).get("data"));
        }
        MyBalanceActivity screen = fromMeTab(main, R.id.balanceRelativeLayout, MyBalanceActivity.class).get();
        waitUntil("first page", () -> rows(screen) == 10);
        pullUpAndWait(screen);
        waitUntil("second page", () -> rows(screen) == 12);

        // Calendar.MONTH is zero-based, hence the +1 below; in January, adding -1 rolls back to
        // December of the previous year.
        Calendar last = Calendar.getInstance();
        last.add(Calendar.MONTH, -1);
        pickMonth(screen, last.get(Calendar.YEAR), last.get(Calendar.MONTH) + 1);
        // Pads the month to two digits, for example 3 becomes "03", the form both the header and
        // the query use.
        String lastMonth = String.format("%02d", last.get(Calendar.MONTH) + 1);
        assertEquals(last.get(Calendar.YEAR) + "年" + lastMonth + "月", text(screen, R.id.yearText));
        assertEquals(lastMonth, text(screen, R.id.monthText));
        // Asking the server directly shows that last month really has no bills, so an empty list
        // is the correct answer and not a load that never finished.
        assertEquals(0, api("vip/listUserBill", json("queryTime", last.get(Calendar.YEAR) + "-" + lastMonth)).getJSONArray("data").size());
        assertEquals(0, rows(screen));

        Calendar now = Calendar.getInstance();
        pickMonth(screen, now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
        // Switching back reloads from the first page, so the count is 10 again and not the 12
        // reached before.
        waitUntil("this month again from its first page", () -> rows(screen) == 10);
        assertShows(screen, "-1.00");
    }

    @Test
    public void withdrawLowersTheBalanceAndAddsABill() {
        MainActivity main = signInConsumer();
        // The controller is kept, not just the activity, so the balance screen can be stopped and
        // later restarted by hand.
        ActivityController<MyBalanceActivity> balance = fromMeTab(main, R.id.balanceRelativeLayout, MyBalanceActivity.class);
        waitUntil("balance", () -> text(balance.get(), R.id.moneyText).equals("500.00"));
        click(balance.get(), R.id.CashWithdrawalText);
        ActivityController<CashWithdrawalActivity> cash = startedScreen(balance.get(), CashWithdrawalActivity.class);
        // Stops the balance screen while the withdrawal screen is on top; the restart further down
        // then brings it back the way going back would, and it is expected to reload then.
        balance.pause().stop();
        CashWithdrawalActivity screen = cash.get();
        waitUntil("card", () -> text(screen, R.id.CardNumberText).equals("银行（尾号 4567）"));
        assertEquals("张三", text(screen, R.id.nameText));
        assertEquals("500.00", text(screen, R.id.balanceText));

        click(screen, R.id.CustomerServiceText);
        // getNextStartedActivity removes the intent it returns, so later checks on this screen
        // don't see the dial intent again.
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1000", dial.getDataString());

        type(screen, R.id.moneyText, "120.5");
        click(screen, R.id.confirmText);
        waitForToast("提现成功");
        // A successful withdrawal closes the screen.
        assertTrue(screen.isFinishing());
        // 500.00 minus 120.50 leaves 379.50, read straight from the server.
        assertEquals("379.50", api("vip/getUserEstate?type=2", null).getString("data"));

        // The withdrawal screen is torn down before the balance screen resumes, so only one of
        // them is in the foreground at a time.
        cash.pause().stop().destroy();
        balance.restart().resume();
        waitUntil("new balance", () -> text(balance.get(), R.id.moneyText).equals("379.50"));
        // Two bills now: the seeded top-up and this withdrawal.
        waitUntil("withdrawal bill", () -> rows(balance.get()) == 2);
        assertShows(balance.get(), "-120.50");
        assertShows(balance.get(), "提现到银行卡（尾号4567）");
    }

    @Test
    public void withdrawalAmountIsCheckedAgainstTheBalance() {
        MainActivity main = signInConsumer();
        MyBalanceActivity balance = fromMeTab(main, R.id.balanceRelativeLayout, MyBalanceActivity.class).get();
        click(balance, R.id.CashWithdrawalText);
        CashWithdrawalActivity screen = waitForScreen(balance, CashWithdrawalActivity.class);
        waitUntil("balance", () -> text(screen, R.id.balanceText).equals("500.00"));

        // The checks run in order: no amount, a lone "." that parses to no amount, 500.01 which
        // exceeds the 500.00 balance, and finally exactly 500, which is allowed and leaves 0.00.
        click(screen, R.id.confirmText);
        waitForToast("请输入提现金额");
        type(screen, R.id.moneyText, ".");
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
        // A null inviter code registers an account that has no inviter.
        String phone = register("13700000011", null);
        MainActivity main = signIn(phone, PASSWORD, MainActivity.class);

        MyBalanceActivity balance = fromMeTab(main, R.id.balanceRelativeLayout, MyBalanceActivity.class).get();
        click(balance, R.id.CashWithdrawalText);
        waitForToast("还没有绑卡");
        // The balance screen shows the toast and starts nothing.
        assertEquals(null, shadowOf(balance).getNextStartedActivity());

        // Built directly because the balance screen will not open it; this reaches the withdrawal
        // screen's own card check.
        ActivityController<CashWithdrawalActivity> withdrawal = Robolectric.buildActivity(CashWithdrawalActivity.class).setup();
        CashWithdrawalActivity cash = withdrawal.get();
        waitForToast("请先绑定银行卡");
        assertEquals(TieOnCardActivity.class.getName(), shadowOf(cash).getNextStartedActivity().getComponent().getClassName());
        // Back from binding without a card: the withdrawal screen closes instead of asking again.
        withdrawal.pause().stop().restart().resume();
        // On resuming after the binding screen, the check finds no card again and the screen
        // finishes.
        waitUntil("withdrawal closes", cash::isFinishing);
        assertEquals(null, shadowOf(cash).getNextStartedActivity());

        MyInvitationActivity invitation = fromMeTab(main, R.id.InvitationLinearLayout, MyInvitationActivity.class).get();
        // The new account is not active, so the inactive text shows in place of the code block.
        waitUntil("not active", () -> invitation.findViewById(R.id.NotActiveText).isShown());
        assertEquals(View.GONE, invitation.findViewById(R.id.ActiveRelativeLayout).getVisibility());
        assertShows(invitation, "您的账户尚未激活，暂无邀请码");

        // The consumption entry on the Me tab is hidden for this account, so the screen is built
        // directly below.
        assertEquals(View.GONE, meTab(main).getView().findViewById(R.id.OrderRelativeLayout).getVisibility());
        MeConsumptionActivity consumption = Robolectric.buildActivity(MeConsumptionActivity.class).setup().get();
        // The state text may fill in after the amount does, so the wait covers both.
        waitUntil("nothing due", () -> text(consumption, R.id.moneyText).equals("0.00")
                && !text(consumption, R.id.stateText).isEmpty());
        assertEquals("已处理", text(consumption, R.id.stateText).trim());
        click(consumption, R.id.confirmText);
        // A zero due amount is refused and no payment screen opens.
        waitForToast("金额小于0");
        assertEquals(null, shadowOf(consumption).getNextStartedActivity());
    }

    @Test
    public void invitationCodeRecordAndInvitees() throws Exception {
        // Registering an invitee with the consumer's code gives the consumer one invitation.
        register("13700000021", "HQ8888");
        MainActivity main = signInConsumer();
        MyInvitationActivity invitation = fromMeTab(main, R.id.InvitationLinearLayout, MyInvitationActivity.class).get();
        waitUntil("code", () -> text(invitation, R.id.InvitationCodeText).equals("HQ8888"));
        assertEquals(View.GONE, invitation.findViewById(R.id.NotActiveText).getVisibility());
        ImageView qr = invitation.findViewById(R.id.img);
        // Picasso hands its decoded pictures on in batches 200 ms apart.
        waitUntil("QR picture", () -> {
            // Advancing the clock inside the condition lets each delivered batch reach the view
            // before the check.
            idleFor(200);
            return qr.getDrawable() instanceof BitmapDrawable;
        });
        // An invitee scans this picture for the code.
        Bitmap picture = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        // getPixels writes packed ARGB values row by row with a stride of the width, which is the
        // layout RGBLuminanceSource reads.
        int[] pixels = new int[picture.getWidth() * picture.getHeight()];
        picture.getPixels(pixels, 0, picture.getWidth(), 0, 0, picture.getWidth(), picture.getHeight());
        assertEquals("HQ8888", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(picture.getWidth(), picture.getHeight(), pixels)))).getText());

        click(invitation, R.id.InvitationRecordLinearLayout);
        InvitationRecordActivity record = waitForScreen(invitation, InvitationRecordActivity.class);
        waitUntil("invite count", () -> text(record, R.id.InvitationText).equals("1"));
        waitUntil("record", () -> rows(record) == 1);
        // The invitee's phone number is shown masked in the middle.
        assertShows(record, "137****0021");

        click(record, R.id.InvitationLinearLayout);
        InvitationIistActivity list = waitForScreen(record, InvitationIistActivity.class);
        waitUntil("invitee", () -> rows(list) == 1);
        assertShows(list, "137****0021");
        assertShows(list, "未认证");
    }

    @Test
    public void myConsumptionDueValuesTasksAndHistory() {
        MainActivity main = signInConsumer();
        ActivityController<MeConsumptionActivity> consumption = fromMeTab(main, R.id.OrderRelativeLayout, MeConsumptionActivity.class);
        MeConsumptionActivity screen = consumption.get();
        // The seeded consumer owes 200.00.
        waitUntil("due amount", () -> text(screen, R.id.moneyText).equals("200.00"));
        // The due date is the last day of this month at 23:59; the state counts as due soon when
        // at most 3 days (259,200,000 ms) remain, for example at noon on the 29th of a 31-day
        // month.
        Calendar end = Calendar.getInstance();
        end.set(Calendar.DAY_OF_MONTH, end.getActualMaximum(Calendar.DAY_OF_MONTH));
        end.set(Calendar.HOUR_OF_DAY, 23);
        end.set(Calendar.MINUTE, 59);
        boolean soon = end.getTimeInMillis() - System.currentTimeMillis() <= 3 * 24 * 3600 * 1000L;
        assertEquals(soon ? "即将到期" : "未到期", text(screen, R.id.stateText).trim());
        assertEquals((soon ? "上次总消费" : "本次当前消费") + "200.00", text(screen, R.id.contextText));
        assertEquals("  到期日 " + new SimpleDateFormat("yyyy-MM-dd").format(end.getTime()), text(screen, R.id.timeText));

        click(screen, R.id.confirmText);
        PayMentActivity pay = waitForScreen(screen, PayMentActivity.class);
        // The payment screen receives the full due amount as a string extra.
        assertEquals("200.00", pay.getIntent().getStringExtra("money"));
        assertShows(pay, "￥200.00");
        // A part of the due amount, typed over it, is paid from the balance.
        type(pay, R.id.moneyText, "50");
        click(pay, R.id.YueLinearLayout);
        click(pay, R.id.confirmText);
        waitForToast("支付成功");
        // 500.00 minus 50 leaves 450.00.
        assertEquals("450.00", api("vip/getUserEstate?type=2", null).getString("data"));
        // The restart makes the screen reload; 200.00 minus 50 leaves 150.00 due.
        consumption.pause().stop().restart().resume();
        waitUntil("the rest due", () -> text(screen, R.id.moneyText).equals("150.00"));

        click(screen, R.id.AdministrationLinearLayout);
        ConsumptionValueActivity values = waitForScreen(screen, ConsumptionValueActivity.class);
        waitUntil("values", () -> rows(values) == 3);
        assertEquals("总消费值:6000.00", text(values, R.id.ThisTimeText));
        assertEquals("本次消费值:1000.00", text(values, R.id.TotalText));
        // Each call scrolls its row into view before taking it.
        View third = shownRow(values, 2), second = shownRow(values, 1), first = shownRow(values, 0);
        assertEquals("第1次消费值:1000.00元", text(first, R.id.ConsumptionText));
        assertEquals("使用中", text(first, R.id.EndText));
        assertEquals("已消费:200.00", text(first, R.id.YiDaBiaoText));
        assertEquals("待开启", text(second, R.id.EndText));
        assertEquals("未开启", text(third, R.id.EndText));
        assertEquals(View.GONE, third.findViewById(R.id.ArriveText).getVisibility());
        // Idling lets layout run, so the bars have measured widths.
        idleFor(100);
        int track = first.findViewById(R.id.ProgressBarTextBk).getWidth();
        assertTrue(track > 0);
        // 200 consumed of a 1000 value is 0.2 of the track, truncated to whole pixels: a 1000 px
        // track gives a 200 px bar.
        assertEquals((int) (0.2f * track), first.findViewById(R.id.ProgressBarText).getWidth());
        // The row that has not started yet has an empty bar.
        assertEquals(0, second.findViewById(R.id.ProgressBarText).getWidth());

        // The second row's link opens a dialog that states the 1000.00 still missing from the
        // target.
        assertTrue(second.findViewById(R.id.ArriveText).performClick());
        waitUntil("task dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("您邀请的会员在商城中的订单之和未达到目标要求，距离目标还差1000.00元",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        click(screen, R.id.OrderLinearLayout);
        HistoricalConsumptionActivity history = waitForScreen(screen, HistoricalConsumptionActivity.class);
        waitUntil("years", () -> rows(history) == 1);
        Calendar now = Calendar.getInstance();
        // One row per month, with year, month, total due and the first shared consumption, joined
        // by line breaks.
        assertShows(history, now.get(Calendar.YEAR) + "年\n" + (now.get(Calendar.MONTH) + 1) + "月\n消费总需付款200.00元\n第1次分摊消费:200.00元\n");
    }

    @Test
    public void consumptionOrdersAreRatedOnceAndOpenTheStore() {
        MainActivity main = signInConsumer();
        ConsumptionOrderActivity orders = fromMeTab(main, R.id.ConsumptionOrderLinearLayout, ConsumptionOrderActivity.class).get();
        waitUntil("orders", () -> rows(orders) == 2);
        // The two seeded orders: the first is already rated, the second is not.
        View rated = row(orders, "邻家便利店"), unrated = row(orders, "湖畔餐厅");
        assertEquals(View.GONE, rated.findViewById(R.id.buttonText).getVisibility());
        // The trailing spaces belong to the shown amount text.
        assertEquals("￥80.00    ", text(unrated, R.id.XiaofText));

        assertTrue(unrated.findViewById(R.id.buttonText).performClick());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("请对商家进行评分", shadowOf(dialog).getTitle().toString());
        // find searches the dialog's view tree for its RatingBar.
        RatingBar stars = find(dialog.getWindow().getDecorView(), RatingBar.class);
        stars.setRating(4);
        // ok presses the dialog's confirm button.
        ok(dialog);
        waitForToast("评价成功");
        // The list reloads after rating, and the rated order loses its button.
        waitUntil("reloaded without the button", () -> rows(orders) == 2
                && row(orders, "湖畔餐厅").findViewById(R.id.buttonText).getVisibility() == View.GONE);
        for (Object o : api("shop/listConsumOrder", json("pageNum", 1)).getJSONArray("data")) {
            JSONObject order = (JSONObject) o;
            // The order just rated (store 3, the id the store screen receives below) now holds 4,
            // and the other keeps 5.
            assertEquals(order.getIntValue("storeId") == 3 ? 4 : 5, order.getIntValue("eva"));
        }

        // Tapping the row opens that order's store page with the store id as a string extra.
        assertTrue(row(orders, "湖畔餐厅").performClick());
        MerchantHomepageActivity store = waitForScreen(orders, MerchantHomepageActivity.class);
        assertEquals("3", store.getIntent().getStringExtra("id"));
        waitUntil("store page", () -> screenText(store).contains("杭州市西湖区孤山路30号"));
    }

    /** The invitation record, the invitee list and the consumption orders load their next page on a pull up. */
    @Test
    public void listsArePagedOnAPullUp() {
        // Eleven new accounts, each registered with the consumer's code, make 11 invitees: 10 on
        // the first page and 1 more on the second.
        for (int i = 0; i < 11; i++) {
            register("137000001" + (10 + i), "HQ8888");
        }
        MainActivity main = signInConsumer();
        // Twelve payments to store 2 plus the two seeded orders make 14 orders: 10 on the first
        // page and 4 more after the pull up.
        for (int i = 0; i < 12; i++) {
            JSONObject pay = json("storeId", 2);
            pay.put("fee", "10");
            assertEquals(0, api("pay/consumPay", pay).getIntValue("code"));
        }
        // Built directly, without going through the invitation screen.
        InvitationRecordActivity record = Robolectric.buildActivity(InvitationRecordActivity.class).setup().get();
        waitUntil("first page", () -> rows(record) == 10);
        assertEquals("11", text(record, R.id.InvitationText));
        pullUpAndWait(record);
        waitUntil("second page", () -> rows(record) == 11);

        InvitationIistActivity list = Robolectric.buildActivity(InvitationIistActivity.class).setup().get();
        waitUntil("first page", () -> rows(list) == 10);
        pullUpAndWait(list);
        waitUntil("second page", () -> rows(list) == 11);

        ConsumptionOrderActivity orders = fromMeTab(main, R.id.ConsumptionOrderLinearLayout, ConsumptionOrderActivity.class).get();
        waitUntil("first page", () -> rows(orders) == 10);
        pullUpAndWait(orders);
        waitUntil("second page", () -> rows(orders) == 14);
    }

    // ------------------------------------------------------------------ helpers

    /** Scrolls the screen's list to the row at the position; the row. */
    private static View shownRow(Activity a, int position) {
        // Every list screen here uses the same list id.
        ListView list = a.findViewById(R.id.listview);
        list.setSelection(position);
        idleFor(100);
        // A ListView holds children only for the rows on screen, so the child index is the
        // position minus the first visible position: position 2 with row 1 first on screen is
        // child 1.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** The shown row of the screen's list whose texts contain the given text. */
    private static View row(Activity a, String shown) {
        ListView list = a.findViewById(R.id.listview);
        // Only rows currently on screen are searched; a row scrolled out of view is reported as
        // missing.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(shown)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + shown);
    }

    /**
     * Builds a single-key body; callers add further keys with put when a request needs more.
     */
    private static JSONObject json(String key, Object value) {
        JSONObject o = new JSONObject();
        o.put(key, value);
        return o;
    }
}
