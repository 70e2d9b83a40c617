/*
 * Drives the signed-in consumer through the mall screens with Robolectric and checks the server
 * side after each step. Each test opens a screen either by clicking or by building the activity
 * with the intent its caller sends. It waits for answers, asserts what the views show, then reads
 * the server through data, which fails on any errMsg. A Before/After pair installs an RxJava
 * schedule hook that counts io work in sent and pending. Tests compare sent before and after a
 * gesture to learn whether a request went out, and waitForAnswers waits for pending to reach zero.
 * The expected prices are 49.90 for rice, 35.80 for goods 4, 299.00 per cooker and 500.00 of
 * balance.
 */
package com.example.hqonlineretailers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.hqonlineretailers.ModularHome.activity.CommodityDetailsActivity;
import com.example.hqonlineretailers.ModularHome.activity.ConfirmationOfOrderActivity;
import com.example.hqonlineretailers.ModularHome.activity.MainActivity;
import com.example.hqonlineretailers.ModularHome.activity.MallOrderActivity;
import com.example.hqonlineretailers.ModularHome.activity.OrderDetailsActivity;
import com.example.hqonlineretailers.ModularHome.activity.PayMentActivity;
import com.example.hqonlineretailers.ModularHome.activity.PayMentActivity2;
import com.example.hqonlineretailers.ModularHome.activity.ReceivingAddressActivity;
import com.example.hqonlineretailers.ModularHome.activity.ShoppingMallActivity;
import com.example.hqonlineretailers.ModularHome.fragment.HomePageFragment;
import com.example.hqonlineretailers.ModularHome.fragment.ShoppingCartFragment;
import com.jude.rollviewpager.RollPagerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Scheduler;
import rx.plugins.RxJavaHooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Mall jobs J12-J17 as the seeded consumer runs them: the agent mall, goods detail, the cart tab,
 * confirming and paying an order, and the mall orders; the server's state is read through its API.
 */
public class MallJobsTest extends AppTestBase {

    @Test
    public void j12MallTabsGoodsAddToCartAndCartIcon() {
        MainActivity main = signInWithPosition();
        HomePageFragment home = fragment(main, HomePageFragment.class);
        AdapterView<?> stores = home.getView().findViewById(R.id.listView);
        waitUntil("stores", () -> stores.getAdapter().getCount() > 0);
        // Picks the last of the first ten rows, or the last row if fewer are listed: with 12
        // stores this is row 9, with 4 it is row 3.
        View mallRow = row(stores, Math.min(stores.getAdapter().getCount(), 10) - 1);
        assertEquals("惠民优选商城", text(mallRow, R.id.BusinessNameText));
        // performClick returns true only when a click listener ran, so this also asserts that the
        // mall entry is clickable.
        assertTrue(mallRow.findViewById(R.id.nmmpview).performClick());

        ShoppingMallActivity mall = waitForScreen(main, ShoppingMallActivity.class);
        ViewPager pager = mall.findViewById(R.id.vp);
        AdapterView<?> grid = grid(pager, 0);
        assertShows(mall, "惠民优选商城");
        String shown = screenText(mall);
        // The three goods-type tabs must appear in this order, each on its own line of the screen
        // text.
        assertTrue(shown, shown.contains("食品饮料\n日用百货\n家用电器"));
        waitUntil("goods of type 1", () -> grid.getAdapter().getCount() == 3);
        assertEquals("  东北大米 5kg", text(row(grid, 0), R.id.contentText));
        assertEquals("  ￥49.90", text(row(grid, 0), R.id.moneyText));

        // Pulling up must send exactly one more request, as counted by the schedule hook. After
        // its answer the grid still holds three goods, because this type has no more.
        int before = sent.get();
        pullUp((View) grid.getParent(), (AbsListView) grid);
        assertEquals(before + 1, sent.get());
        waitForAnswers();
        assertEquals(3, grid.getAdapter().getCount());

        // Tab index 2 is the third goods type, and its grid is read only once that page is current
        // and built.
        clickTab(mall, 2);
        AdapterView<?> grid3 = grid(pager, 2);
        waitUntil("goods of type 3", () -> grid3.getAdapter().getCount() == 2);
        assertEquals("  智能电饭煲 4L", text(row(grid3, 1), R.id.contentText));

        // Adding the same goods twice raises the badge to 2, and the cart then shows one row with
        // quantity 2.
        assertTrue(row(grid3, 1).findViewById(R.id.AddToCartText).performClick());
        waitForToast("添加成功");
        TextView badge = mall.findViewById(R.id.NumberText);
        waitUntil("badge 1", () -> "1".equals(badge.getText().toString()));
        assertTrue(row(grid3, 1).findViewById(R.id.AddToCartText).performClick());
        waitUntil("badge 2", () -> "2".equals(badge.getText().toString()));

        // The cart icon finishes the mall with RESULT_OK and an "end" extra. Robolectric does not
        // pass that result back on its own, so it is handed to main before the cart tab is
        // checked.
        click(mall, R.id.ShoppingCartRelativeLayout);
        assertTrue(mall.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(mall).getResultCode());
        assertEquals("end", shadowOf(mall).getResultIntent().getStringExtra("end"));
        shadowOf(main).receiveResult(mall.getIntent(), shadowOf(mall).getResultCode(), shadowOf(mall).getResultIntent());
        ShoppingCartFragment cart = fragment(main, ShoppingCartFragment.class);
        waitUntil("cart tab", () -> cart.isVisible() && cartList(cart).getAdapter().getCount() == 1);
        assertEquals("智能电饭煲 4L", text(row(cartList(cart), 0), R.id.SpContentText));
        assertEquals("2", text(row(cartList(cart), 0), R.id.NumberText));
    }

    @Test
    public void j13GoodsDetailAddToCartBuyNowAndCustomerService() {
        signInConsumer();
        ShoppingMallActivity mall = openMall();
        ViewPager pager = mall.findViewById(R.id.vp);
        AdapterView<?> grid = grid(pager, 0);
        waitUntil("goods", () -> grid.getAdapter().getCount() == 3);
        assertTrue(row(grid, 0).performClick());

        CommodityDetailsActivity detail = waitForScreen(mall, CommodityDetailsActivity.class);
        waitUntil("detail", () -> text(detail, R.id.contentText).length() > 0);
        assertEquals("东北大米 5kg", text(detail, R.id.contentText));
        assertEquals("￥49.90", text(detail, R.id.moneyText));
        assertEquals("128人已付款", text(detail, R.id.NumberText));
        // The RollPagerView's first child is its ViewPager, and its adapter must hold two
        // pictures.
        assertEquals(2, ((ViewPager) ((RollPagerView) detail.findViewById(R.id.rollPagerView)).getChildAt(0)).getAdapter().getCount());
        // The description goes into the WebView through loadDataWithBaseURL, so its HTML is read
        // from the shadow.
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data.contains("当季新米"));

        // button1Text adds to the cart, which is checked both on the badge and in the server's
        // cart.
        click(detail, R.id.button1Text);
        waitForToast("添加成功");
        waitUntil("badge", () -> "1".equals(text(detail, R.id.ShoppingCartNumberText)));
        assertEquals(1, ((JSONArray) data("shop/listCart", null)).size());

        // button2Text buys at once: the confirmation lists only this goods, quantity 1, total
        // 49.90.
        click(detail, R.id.button2Text);
        ConfirmationOfOrderActivity confirm = waitForScreen(detail, ConfirmationOfOrderActivity.class);
        AdapterView<?> goods = confirm.findViewById(R.id.listview);
        assertEquals(1, goods.getAdapter().getCount());
        assertEquals("东北大米 5kg", text(row(goods, 0), R.id.introduceText));
        assertEquals("×1", text(row(goods, 0), R.id.NumberText));
        assertEquals("合计:￥49.90", text(confirm, R.id.hejiText));

        // The detail screen is still live under the confirmation. Accepting its service dialog
        // starts a dial intent for the number shown, not a call.
        click(detail, R.id.CustomerService);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("400-800-2000"));
        ok(dialog);
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-2000", dial.getDataString());
    }

    @Test
    public void j14CartTicksTotalsQuantitiesAndSettle() {
        MainActivity main = signInConsumer();
        // Seeds the server cart with rice twice and goods 4 once, which gives two rows, the first
        // with quantity 2.
        data("shop/insertCart?goodsId=1", null);
        data("shop/insertCart?goodsId=1", null);
        data("shop/insertCart?goodsId=4", null);
        ShoppingCartFragment cart = openCartTab(main);
        AdapterView<?> list = cartList(cart);
        waitUntil("cart rows", () -> list.getAdapter().getCount() == 2);
        View rice = row(list, 0);
        View soap = row(list, 1);
        assertEquals("东北大米 5kg", text(rice, R.id.SpContentText));
        assertEquals("2", text(rice, R.id.NumberText));
        // Nothing is ticked yet, so the settle count is 0.
        assertEquals("0", text(main, R.id.QuantityOfSettlementText));

        // Ticking rice alone gives count 1 and total 2 × 49.90 = 99.80.
        assertTrue(rice.findViewById(R.id.ChoiceImg).performClick());
        assertEquals("1", text(main, R.id.QuantityOfSettlementText));
        assertEquals("99.80", text(main, R.id.AggregatePriceText));
        // Tick-all adds the 35.80 row: 99.80 + 35.80 = 135.60.
        click(main, R.id.AllElectionImg);
        assertEquals("2", text(main, R.id.QuantityOfSettlementText));
        assertEquals("135.60", text(main, R.id.AggregatePriceText));

        // Plus on goods 4 sends an update. Once it is answered the total is 99.80 + 2 × 35.80 =
        // 171.40 and the server holds quantity 2.
        assertTrue(soap.findViewById(R.id.plusText).performClick());
        waitUntil("num 2", () -> "171.40".equals(text(main, R.id.AggregatePriceText)));
        assertEquals(2, cartNum(4));
        // The row is looked up again rather than reusing soap; minus brings the total back to
        // 135.60.
        assertTrue(row(list, 1).findViewById(R.id.reduceText).performClick());
        waitUntil("num 1", () -> "135.60".equals(text(main, R.id.AggregatePriceText)));
        assertEquals(1, cartNum(4));
        // At quantity 1, minus must send no request and leave both the row and the server at 1.
        int before = sent.get();
        assertTrue(row(list, 1).findViewById(R.id.reduceText).performClick());
        assertEquals(before, sent.get());
        assertEquals("1", text(row(list, 1), R.id.NumberText));
        assertEquals(1, cartNum(4));

        // With both rows ticked, settling opens the confirmation with the same total, and its
        // LButton closes it.
        click(main, R.id.SettlementLinearLayout);
        ConfirmationOfOrderActivity confirm = waitForScreen(main, ConfirmationOfOrderActivity.class);
        assertEquals("合计:￥135.60", text(confirm, R.id.hejiText));
        assertEquals(2, ((AdapterView<?>) confirm.findViewById(R.id.listview)).getAdapter().getCount());
        click(confirm, R.id.LButton);
        assertTrue(confirm.isFinishing());
    }

    @Test
    public void cartRefusesEmptySelectionsDeletesAndEmptyCartGoesHome() {
        MainActivity main = signInConsumer();
        data("shop/insertCart?goodsId=1", null);
        data("shop/insertCart?goodsId=4", null);
        ShoppingCartFragment cart = openCartTab(main);
        AdapterView<?> list = cartList(cart);
        waitUntil("cart rows", () -> list.getAdapter().getCount() == 2);

        // Settling with nothing ticked toasts a refusal and starts no screen.
        click(main, R.id.SettlementLinearLayout);
        assertEquals("请选择购买商品", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        // R.id.text toggles edit mode: its label becomes 完成 and the delete bar replaces the settle
        // bar.
        click(main, R.id.text);
        assertEquals("完成", text(main, R.id.text));
        assertEquals(View.VISIBLE, main.findViewById(R.id.deleteLinearLayout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.SettlementLinearLayout).getVisibility());
        click(main, R.id.deleteLinearLayout);
        assertEquals("请选择要删除的商品", ShadowToast.getTextOfLatestToast());

        // Deleting the ticked rice row leaves only the laundry liquid, on screen and on the
        // server.
        assertTrue(row(list, 0).findViewById(R.id.ChoiceImg).performClick());
        click(main, R.id.deleteLinearLayout);
        waitForToast("删除成功");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("洗衣液 3kg", text(row(list, 0), R.id.SpContentText));
        assertEquals(1, ((JSONArray) data("shop/listCart", null)).size());

        // Tick-all then delete empties the cart. The no-data view shows, and its window-shopping
        // button switches back to the home tab.
        click(main, R.id.AllElectionImg);
        click(main, R.id.deleteLinearLayout);
        waitUntil("empty cart", () -> list.getAdapter().getCount() == 0);
        assertEquals(0, ((JSONArray) data("shop/listCart", null)).size());
        assertEquals(View.VISIBLE, main.findViewById(R.id.NoDataRelativeLayout).getVisibility());
        click(main, R.id.WindowShoppingLinearLayout);
        assertTrue(fragment(main, HomePageFragment.class).isVisible());
        assertFalse(cart.isVisible());
    }

    @Test
    public void j15ConfirmOrderPlacesItAndOpensPayment() {
        MainActivity main = signInConsumer();
        data("shop/insertCart?goodsId=1", null);
        data("shop/insertCart?goodsId=1", null);
        data("shop/insertCart?goodsId=4", null);
        ShoppingCartFragment cart = openCartTab(main);
        waitUntil("cart rows", () -> cartList(cart).getAdapter().getCount() == 2);
        // Only the rice row (2 × 49.90) is ticked, so the order totals 99.80 and goods 4 stays in
        // the cart.
        assertTrue(row(cartList(cart), 0).findViewById(R.id.ChoiceImg).performClick());
        click(main, R.id.SettlementLinearLayout);

        ConfirmationOfOrderActivity confirm = waitForScreen(main, ConfirmationOfOrderActivity.class);
        // The confirmation loads the account's address; the name line starts with the name and
        // ends with the phone number.
        waitUntil("address", () -> text(confirm, R.id.userNameText).startsWith("张三"));
        assertTrue(text(confirm, R.id.userNameText).endsWith("13800000001"));
        assertEquals("浙江省杭州市西湖区文三路100号", text(confirm, R.id.addressText));
        assertEquals("合计:￥99.80", text(confirm, R.id.hejiText));
        // paymentText places the order, opens PayMentActivity2 and finishes the confirmation.
        click(confirm, R.id.paymentText);

        PayMentActivity2 pay = waitForScreen(confirm, PayMentActivity2.class);
        assertTrue(confirm.isFinishing());
        // The new order appears among the server's state 1 orders with fee 99.80 and one goods
        // line of quantity 2. Its id must match the one passed to the pay screen.
        JSONArray unpaid = (JSONArray) data("shop/listMallOrder", "{\"pageNum\":1,\"pageSize\":10,\"state\":1}");
        assertEquals(1, unpaid.size());
        JSONObject order = unpaid.getJSONObject(0);
        assertEquals(new BigDecimal("99.80"), order.getBigDecimal("fee"));
        assertEquals("东北大米 5kg", order.getJSONArray("goods").getJSONObject(0).getString("name"));
        assertEquals(2, order.getJSONArray("goods").getJSONObject(0).getIntValue("num"));
        assertEquals(order.getString("id"), pay.getIntent().getStringExtra("orderId"));
        assertEquals("确定支付 ￥99.80", text(pay, R.id.PlayText));
        // Placing the order removes only the ordered goods from the cart.
        JSONArray left = (JSONArray) data("shop/listCart", null);
        assertEquals(1, left.size());
        assertEquals(4, left.getJSONObject(0).getIntValue("goodsId"));
    }

    @Test
    public void confirmWithoutAddressOpensTheAddressListThenCloses() {
        signInConsumer();
        JSONArray addresses = (JSONArray) data("vip/listUserAddress", "{\"pageNum\":1,\"pageSize\":10}");
        // Deletes the first listed address, after which the confirmation reports that no address
        // is set.
        data("vip/deleteAddress?id=" + addresses.getJSONObject(0).getIntValue("id"), null);
        // Built without extras, the confirmation toasts, opens the address list and stays open.
        ActivityController<ConfirmationOfOrderActivity> controller =
                Robolectric.buildActivity(ConfirmationOfOrderActivity.class).setup();
        ConfirmationOfOrderActivity confirm = controller.get();
        waitForScreen(confirm, ReceivingAddressActivity.class);
        assertEquals("没有设置地址，请先设置地址", ShadowToast.getTextOfLatestToast());
        assertFalse(confirm.isFinishing());
        // Stepping the controller through pause, stop, restart, start and resume mimics coming
        // back from the address list, and the confirmation must then finish.
        controller.pause().stop().restart().start().resume();
        waitUntil("closes", confirm::isFinishing);
    }

    @Test
    public void j16PayAnOrderByAlipayThenBalance() {
        signInConsumer();
        // Two unpaid orders on the server: rice 2 × 49.90 = 99.80 and goods 4 at 35.80.
        int riceOrder = placeOrder(1, 2);
        int soapOrder = placeOrder(4, 1);

        PayMentActivity2 alipay = openPayment2("99.80", riceOrder);
        // Paying by Alipay moves to the mall orders, yet the order stays in state 1 and the
        // balance at 500.00.
        click(alipay, R.id.AlipayLinearLayout);
        click(alipay, R.id.PlayText);
        waitForScreen(alipay, MallOrderActivity.class);
        assertEquals(1, orderState(riceOrder));
        assertEquals(new BigDecimal("500.00"), balance());

        PayMentActivity2 pay = openPayment2("99.80", riceOrder);
        // Paying by balance moves the order to state 2 and the balance to 500.00 − 99.80 = 400.20.
        click(pay, R.id.YueLinearLayout);
        click(pay, R.id.PlayText);
        MallOrderActivity orders = waitForScreen(pay, MallOrderActivity.class);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, orderState(riceOrder));
        assertEquals(new BigDecimal("400.20"), balance());

        // Tab 1 now lists only the goods 4 order, and its pay button opens PayMentActivity showing
        // 35.80.
        AdapterView<?> unpaid = orderList(orders, 1);
        waitUntil("unpaid orders", () -> unpaid.getAdapter().getCount() == 1);
        assertTrue(row(unpaid, 0).findViewById(R.id.button2Text).performClick());
        PayMentActivity payment = waitForScreen(orders, PayMentActivity.class);
        assertEquals("￥35.80", text(payment, R.id.moneyText));
        click(payment, R.id.YueLinearLayout);
        // Clears the earlier 支付成功 toast so that the wait below can only be met by this payment's
        // toast.
        ShadowToast.reset();
        click(payment, R.id.confirmText);
        waitForToast("支付成功");
        assertTrue(payment.isFinishing());
        assertEquals(2, orderState(soapOrder));
        // 400.20 − 35.80 = 364.40.
        assertEquals(new BigDecimal("364.40"), balance());
    }

    @Test
    public void payRefusesTooLittleBalanceAndTellsWeChatIsMissing() {
        signInConsumer();
        // Two cookers cost 598.00, more than the 500.00 balance. Both the balance and the WeChat
        // attempts are refused, and neither changes the order or the balance.
        int cookerOrder = placeOrder(7, 2);
        PayMentActivity2 pay = openPayment2("598.00", cookerOrder);
        click(pay, R.id.YueLinearLayout);
        click(pay, R.id.PlayText);
        waitForToast("余额不足");
        click(pay, R.id.WeChatLinearLayout);
        click(pay, R.id.PlayText);
        waitForToast("请您先安装微信客户端");
        assertFalse(pay.isFinishing());
        assertEquals(1, orderState(cookerOrder));
        assertEquals(new BigDecimal("500.00"), balance());
    }

    @Test
    public void j17MallOrdersByStateCancelDeleteConfirmPayAndContact() {
        MainActivity main = signInConsumer();
        // Rice is placed last, so it is the newest order and is listed first.
        int soapOrder = placeOrder(4, 1);
        int riceOrder = placeOrder(1, 2);
        // Main tab 2 holds the mall-orders entry.
        clickTab(main, 2);
        click(main, R.id.MallOrderLinearLayout);
        MallOrderActivity orders = waitForScreen(main, MallOrderActivity.class);
        String shown = screenText(orders);
        assertTrue(shown, shown.contains("全部\n待付款\n待发货\n待收货\n已完成"));
        // Expected rows per tab are all 3 (two placed orders plus one seeded order awaiting
        // receipt), unpaid 2, to ship 0, to receive 1 and done 0. The loop ends on tab 0, so the
        // all tab is current afterwards.
        int[] counts = {3, 2, 0, 1, 0};
        for (int tab = 4; tab >= 0; tab--) {
            AdapterView<?> list = orderList(orders, tab);
            int expected = counts[tab];
            waitUntil("tab " + tab, () -> list.getAdapter().getCount() == expected);
        }

        AdapterView<?> all = orderList(orders, 0);
        View rice = row(all, 0);
        assertEquals("待付款", text(rice, R.id.stateText));
        assertEquals("共1件商品 合计:￥99.80", text(rice, R.id.TotalText));
        // contact dials the service number; the pay button starts PayMentActivity with the order's
        // money and id as strings.
        assertTrue(rice.findViewById(R.id.contactText).performClick());
        assertEquals("tel:400-800-2000", shadowOf(orders).getNextStartedActivity().getDataString());
        assertTrue(rice.findViewById(R.id.button2Text).performClick());
        Intent pay = shadowOf(orders).getNextStartedActivity();
        assertEquals(PayMentActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("99.80", pay.getStringExtra("money"));
        assertEquals("" + riceOrder, pay.getStringExtra("orderId"));

        assertEquals("取消订单", text(rice, R.id.button1Text));
        // Cancelling sets the server state to 5. The row stays listed as 已取消, and its first button
        // becomes 删除.
        assertTrue(rice.findViewById(R.id.button1Text).performClick());
        waitForToast("取消订单成功");
        assertEquals(5, orderState(riceOrder));
        waitUntil("cancelled row", () -> all.getAdapter().getCount() == 3
                && "已取消".equals(text(row(all, 0), R.id.stateText)));
        assertEquals("删除", text(row(all, 0), R.id.button1Text));
        // Deleting drops the row from the list and from the server's state 0 query.
        assertTrue(row(all, 0).findViewById(R.id.button1Text).performClick());
        waitForToast("删除成功");
        waitUntil("deleted row", () -> all.getAdapter().getCount() == 2);
        assertEquals(2, ((JSONArray) data("shop/listMallOrder", "{\"pageNum\":1,\"pageSize\":10,\"state\":0}")).size());

        // Row 1 is now the seeded order awaiting receipt, which confirming moves to state 4. The
        // goods 4 order stays in state 1.
        View seeded = row(all, 1);
        assertEquals("待收货", text(seeded, R.id.stateText));
        assertTrue(seeded.findViewById(R.id.button1Text).performClick());
        waitForToast("确认收货成功");
        waitUntil("received", () -> "已完成".equals(text(row(all, 1), R.id.stateText)));
        assertEquals(1, ((JSONArray) data("shop/listMallOrder", "{\"pageNum\":1,\"pageSize\":10,\"state\":4}")).size());
        assertEquals(1, orderState(soapOrder));
    }

    @Test
    public void j17OrderDetailsShowGoodsAddressAndTheStateButtons() {
        signInConsumer();
        int riceOrder = placeOrder(1, 2);
        // Built directly, the list holds the new rice order and the seeded one.
        MallOrderActivity orders = Robolectric.buildActivity(MallOrderActivity.class).setup().get();
        AdapterView<?> all = orderList(orders, 0);
        waitUntil("orders", () -> all.getAdapter().getCount() == 2);
        assertTrue(row(all, 0).performClick());

        OrderDetailsActivity details = waitForScreen(orders, OrderDetailsActivity.class);
        waitUntil("order", () -> "待付款".equals(text(details, R.id.stateText)));
        AdapterView<?> goods = details.findViewById(R.id.listview);
        assertEquals(1, goods.getAdapter().getCount());
        assertEquals("东北大米 5kg", text(row(goods, 0), R.id.introduceText));
        assertEquals("×2", text(row(goods, 0), R.id.NumberText));
        // Two rice at 49.90 give 99.80, both as the amount and as the sum to pay.
        assertEquals("￥99.80", text(details, R.id.EarnestMoneyText));
        assertEquals("应付:￥99.80", text(details, R.id.PayText));
        assertTrue(text(details, R.id.userNameText).startsWith("张三"));
        assertEquals("浙江省杭州市西湖区文三路100号", text(details, R.id.addressText));
        assertEquals("惠民优选商城", text(details, R.id.ShopNameText));

        click(details, R.id.contactText);
        assertEquals("tel:400-800-2000", shadowOf(details).getNextStartedActivity().getDataString());
        // An unpaid order offers 去支付, which starts PayMentActivity with the order's id.
        assertEquals("去支付", text(details, R.id.button2Text));
        click(details, R.id.button2Text);
        Intent pay = shadowOf(details).getNextStartedActivity();
        assertEquals(PayMentActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("" + riceOrder, pay.getStringExtra("orderId"));

        // After a cancel the same button turns into 删除订单, and deleting leaves one order on the
        // server.
        assertEquals("取消订单", text(details, R.id.button1Text));
        click(details, R.id.button1Text);
        waitForToast("取消订单成功");
        waitUntil("cancelled", () -> "已取消".equals(text(details, R.id.stateText)));
        assertEquals("删除订单", text(details, R.id.button1Text));
        click(details, R.id.button1Text);
        waitUntil("删除成功", () -> ShadowToast.showedToast("删除成功"));
        assertEquals(1, ((JSONArray) data("shop/listMallOrder", "{\"pageNum\":1,\"pageSize\":10,\"state\":0}")).size());

        // Row 1 opens the seeded order, which was paid by Alipay and awaits receipt. Confirming it
        // hides the second button.
        assertTrue(row(all, 1).performClick());
        OrderDetailsActivity seeded = waitForScreen(orders, OrderDetailsActivity.class);
        waitUntil("seeded order", () -> "待收货".equals(text(seeded, R.id.stateText)));
        assertEquals("支付宝", text(seeded, R.id.modeText));
        assertEquals("确认收货", text(seeded, R.id.button2Text));
        click(seeded, R.id.button2Text);
        waitForToast("确认收货成功");
        waitUntil("received", () -> "已完成".equals(text(seeded, R.id.stateText)));
        assertEquals(View.GONE, seeded.findViewById(R.id.button2Text).getVisibility());
    }

    // ---- helpers ----

    /**
     * io work (HTTP calls) scheduled so far, and scheduled but not yet done, through RxJava's schedule hook.
     * A worker that hands itself back to the pool after a call is no call, so sent leaves it out.
     */
    private static final AtomicInteger sent = new AtomicInteger();
    /**
     * Both counters are static so the hook lambda can share them. They are never reset, so tests
     * compare sent before and after a step rather than reading its value.
     */
    private static final AtomicInteger pending = new AtomicInteger();

    @Before
    public void countIoWork() {
        // Wraps every scheduled action. pending rises when an action is scheduled and falls in a
        // finally once it has run, even if it throws, so waitForAnswers cannot wait forever on a
        // failed request.
        RxJavaHooks.setOnScheduleAction(action -> {
            if (!(action instanceof Scheduler.Worker)) {
                sent.incrementAndGet();
            }
            pending.incrementAndGet();
            return () -> {
                try {
                    action.call();
                } finally {
                    pending.decrementAndGet();
                }
            };
        });
    }

    @After
    public void stopCounting() {
        // Removes the hook so that later tests schedule unwrapped actions.
        RxJavaHooks.setOnScheduleAction(null);
    }

    /** Waits until every request sent so far is answered and its answer has reached the screen. */
    private static void waitForAnswers() {
        waitUntil("answers", () -> pending.get() == 0);
        // Idles the main looper so that results posted to it after the io work reach the views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs in with the phone's position known (Hangzhou), so the home tab lists its stores. */
    private MainActivity signInWithPosition() {
        locateAt(30.28, 120.13);
        return signInConsumer();
    }

    /** The agent mall as the home tab's mall row opens it. */
    private static ShoppingMallActivity openMall() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShoppingMallActivity.class);
        intent.putExtra("id", "100");
        intent.putExtra("name", "惠民优选商城");
        return Robolectric.buildActivity(ShoppingMallActivity.class, intent).setup().get();
    }

    /** Places an order of one goods with the account's first address on the server; answers its id. */
    private int placeOrder(int goodsId, int num) {
        // Uses the first listed address. The answer's data is cast to Integer, so the server must
        // return the id as a JSON number.
        JSONArray addresses = (JSONArray) data("vip/listUserAddress", "{\"pageNum\":1,\"pageSize\":10}");
        return (Integer) data("shop/insertMallOrder", "{\"addressId\":" + addresses.getJSONObject(0).getIntValue("id")
                + ",\"goods\":[{\"goodsId\":" + goodsId + ",\"buyNum\":" + num + "}]}");
    }

    private int orderState(int orderId) {
        // In these tests a placed order is in state 1, a paid one in 2, a received one in 4 and a
        // cancelled one in 5.
        return ((JSONObject) data("shop/getMallOrder?orderId=" + orderId, null)).getIntValue("state");
    }

    private BigDecimal balance() {
        // Building from the string keeps the scale, and BigDecimal.equals compares scale, so the
        // answer must read like "500.00".
        return new BigDecimal(data("vip/getUserEstate?type=2", null).toString());
    }

    /** The pay screen as the order confirmation opens it. */
    private static PayMentActivity2 openPayment2(String money, int orderId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayMentActivity2.class);
        intent.putExtra("type", "2");
        intent.putExtra("money", money);
        // money and orderId go in as strings, for example "99.80" and the order id in decimal.
        intent.putExtra("orderId", "" + orderId);
        return Robolectric.buildActivity(PayMentActivity2.class, intent).setup().get();
    }

    /** The order list of one state tab, after clicking that tab. */
    private static AdapterView<?> orderList(MallOrderActivity orders, int tab) {
        ViewPager pager = orders.findViewById(R.id.vp);
        // The tab is clicked before the wait. The wait needs both that the pager has moved to it
        // and that the page's view exists, because the list is read from that view.
        clickTab(orders, tab);
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab);
        waitUntil("order tab " + tab, () -> pager.getCurrentItem() == tab && page.getView() != null);
        return page.getView().findViewById(R.id.listview);
    }

    /** Clicks the main screen's cart tab. */
    private static ShoppingCartFragment openCartTab(MainActivity main) {
        clickTab(main, 1);
        ShoppingCartFragment cart = fragment(main, ShoppingCartFragment.class);
        assertTrue(cart.isVisible());
        return cart;
    }

    /** The quantity the server's cart holds for a goods id. */
    private int cartNum(int goodsId) {
        // Scans the server cart and returns 0 when the goods is absent.
        for (Object item : (JSONArray) data("shop/listCart", null)) {
            if (((JSONObject) item).getIntValue("goodsId") == goodsId) {
                return ((JSONObject) item).getIntValue("num");
            }
        }
        return 0;
    }

    /** The data of the server's answer to a call under the app's token, checked to carry no error. */
    private Object data(String path, String jsonBody) {
        JSONObject answer = api(path, jsonBody);
        // The assertion message is the whole answer, so a failing call shows the server's error.
        assertEquals(answer.toJSONString(), null, answer.getString("errMsg"));
        return answer.get("data");
    }

    /** The goods grid of one goods-type page, once that page is shown. */
    private static AdapterView<?> grid(ViewPager pager, int page) {
        // The adapter is checked for null first because the pager may not have one yet.
        waitUntil("page " + page, () -> pager.getAdapter() != null && pager.getCurrentItem() == page
                && ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView() != null);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView().findViewById(R.id.gridview);
    }

    private static AdapterView<?> cartList(ShoppingCartFragment cart) {
        // Read from the fragment's current view on each call.
        return cart.getView().findViewById(R.id.listView);
    }
}
