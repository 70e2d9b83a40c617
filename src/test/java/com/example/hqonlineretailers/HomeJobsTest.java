/*
 * Robolectric tests that sign a consumer in against a local stub server and then drive the home
 * tab, the search and category screens, the city picker, a store's page and the two pay screens,
 * checking rows, toasts, dialogs, started intents and server state. Geocoding goes through the
 * DeviceGeocoder shadow, whose one static city every test sets through signInAt and which the
 * @Before method resets to null. mainAt and signInAt fix the device position and that city before
 * the sign-in, so the main screen they yield already knows where it is. List paging is driven by
 * synthetic pull gestures, and screens that start others are followed with waitForScreen or by
 * building the started intent's activity directly.
 */
package com.example.hqonlineretailers;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.hqonlineretailers.ModularHome.activity.AddressSelection.AddressSelectionActivity;
import com.example.hqonlineretailers.ModularHome.activity.AddressSelection.view.CitySortModel;
import com.example.hqonlineretailers.ModularHome.activity.AddressSelection.view.PinyinComparator;
import com.example.hqonlineretailers.ModularHome.activity.ClassificationActivity;
import com.example.hqonlineretailers.ModularHome.activity.MainActivity;
import com.example.hqonlineretailers.ModularHome.activity.MerchantHomepageActivity;
import com.example.hqonlineretailers.ModularHome.activity.PayForConsumptionActivity;
import com.example.hqonlineretailers.ModularHome.activity.PayMentActivity;
import com.example.hqonlineretailers.ModularHome.activity.ShoppingMallActivity;
import com.example.hqonlineretailers.ModularHome.fragment.HomePageFragment;
import com.jude.rollviewpager.RollPagerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home and store jobs J7-J11: the located city's stores with the agent mall row and banners, paged
 * by pulls; search and categories; city selection; the store page; paying at a store.
 */
@Config(qualifiers = "w360dp-h780dp", shadows = HomeJobsTest.DeviceGeocoder.class)
public class HomeJobsTest extends AppTestBase {

    /**
     * The device's geocoding service: every Geocoder answers the city set here. (Robolectric's own
     * ShadowGeocoder holds its answer per instance, and the location client builds a new Geocoder
     * for each report, so it cannot be reached.)
     */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        /**
         * Static, so one value answers every Geocoder instance in the process; tests set it before
         * the location is reported, and null means no city is known.
         */
        static String city;

        /**
         * Replaces Geocoder.getFromLocation: echoes the asked coordinates back in a single
         * Chinese-locale Address whose locality is the set city, ignoring maxResults.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // With no city set the lookup finds nothing, which is what tests that pass a null city
            // get.
            if (city == null) {
                return Collections.emptyList();
            }
            Address address = new Address(Locale.CHINA);
            address.setLatitude(latitude);
            address.setLongitude(longitude);
            address.setLocality(city);
            return Collections.singletonList(address);
        }
    }

    /** The position of store 1 (邻家便利店), 杭州市. */
    private static final double LAT = 30.278, LNG = 120.138;

    /**
     * Clears the city left by an earlier test, since the static field outlives each test instance.
     */
    @Before
    public void noCity() {
        DeviceGeocoder.city = null;
    }

    /**
     * Expects a first page of 10 rows, a second of 3 more (13 in all), the mall row at index 9,
     * and the store at exactly LAT/LNG first at 0 m.
     */
    @Test
    public void j7_homeTabShowsTheLocatedCitysStoresNearestFirstWithMallRowAndBanners() {
        ActivityController<MainActivity> main = mainAt(LAT, LNG, "杭州市");
        View home = fragment(main.get(), HomePageFragment.class).getView();
        ListView list = home.findViewById(R.id.listView);
        waitUntil("stores", () -> list.getCount() == 10);

        assertEquals("杭州市", text(home, R.id.addressText));
        // The located city and its coordinates are also published in the static Constants fields
        // that other screens read.
        assertEquals("杭州市", Constants.CURRENT_CITY);
        assertEquals(LAT, Constants.CITY_LATITUDE, 1e-9);
        assertEquals(LNG, Constants.CITY_LONGITUDE, 1e-9);
        String first = texts(row(list, 0));
        assertTrue(first, first.contains("邻家便利店") && first.contains("0m") && first.contains("评分")
                && first.contains("杭州市西湖区文三路100号"));
        assertNearestFirst(list);
        // the agent mall sits in the tenth row of a full page
        assertTrue(texts(row(list, 9)).contains("惠民优选商城"));
        // Row 8 must not carry the mall, so the mall appears only once and only in the tenth row.
        assertFalse(texts(row(list, 8)).contains("惠民优选商城"));
        RollPagerView banners = home.findViewById(R.id.rollPagerView);
        // The RollPagerView's first child is taken as its ViewPager; its adapter appears only once
        // the banner request has answered, hence the wait before counting 3 banners.
        ViewPager pager = (ViewPager) banners.getChildAt(0);
        waitUntil("banners", () -> pager.getAdapter() != null);
        assertEquals(3, pager.getAdapter().getCount());

        // a pull up at the end loads the next page: 13 stores in 杭州市
        pullUp(home.findViewById(R.id.smartRefreshLayout), list);
        waitUntil("page 2", () -> list.getCount() == 13);
        assertNearestFirst(list);
        // the mall row opens the agent mall
        row(list, 9).findViewById(R.id.nmmpview).performClick();
        Intent mall = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(ShoppingMallActivity.class.getName(), mall.getComponent().getClassName());
        // The mall is opened with the id "100" as a string extra, not the store id.
        assertEquals("100", mall.getStringExtra("id"));
    }

    /**
     * Keeps the port before stopping the server so StubServer.start can bring it back on the same
     * address the app was given.
     */
    @Test
    public void homeListPullDownLoadsOnlyAnEmptyListAndPullUpStopsAtTheLastPage() {
        Intent signedIn = signInAt(LAT, LNG, "杭州市");
        // the server is unreachable when the first fix asks for the stores
        int port = java.net.URI.create(server.url()).getPort();
        server.stop();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, signedIn).setup();
        View home = fragment(main.get(), HomePageFragment.class).getView();
        ListView list = home.findViewById(R.id.listView);
        View layout = home.findViewById(R.id.smartRefreshLayout);
        // the sign-in toast, then the failures of the service phone, the banners and the stores
        waitUntil("the failed loads", () -> ShadowToast.shownToastCount() == 4);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("ConnectException"));
        assertEquals(0, list.getCount());

        server = StubServer.start(port);
        pullDown(layout);
        waitUntil("stores", () -> list.getCount() == 10);
        // the list is there: a later pull down keeps it as it is (its header closes after 1 s)
        idleFor(1000);
        pullDown(layout);
        idleFor(1000);
        // Still 10 rows: a pull down on a filled list does not reload or duplicate the first page.
        assertEquals(10, list.getCount());

        pullUp(layout, list);
        waitUntil("page 2", () -> list.getCount() == 13);
        idleFor(1000);
        pullUp(layout, list);
        idleFor(100);
        // After the 13th store a further pull up adds nothing; the 100 ms idle gives any such load
        // time to show.
        assertEquals(13, list.getCount());
    }

    /**
     * IME_ACTION_SEARCH on the search box stands in for the keyboard's search key and opens the
     * results screen, which pages 10 then 13 like the home list.
     */
    @Test
    public void j8_searchAndCategoryTilesOpenTheMatchingStores() {
        MainActivity main = mainAt(LAT, LNG, "杭州市").get();
        View home = fragment(main, HomePageFragment.class).getView();
        EditText search = home.findViewById(R.id.SearchEdit);
        search.setText("杭州");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ClassificationActivity found = waitForScreen(main, ClassificationActivity.class);
        assertShows(found, "搜索");
        ListView list = found.findViewById(R.id.listview);
        waitUntil("found stores", () -> list.getCount() == 10);
        pullUp(found.findViewById(R.id.smartRefreshLayout), list);
        waitUntil("page 2", () -> list.getCount() == 13);

        // a row's phone dials the store, the row opens its page
        assertTrue(texts(row(list, 0)).contains("邻家便利店"));
        row(list, 0).findViewById(R.id.TelephoneRelativeLayout).performClick();
        Intent dial = shadowOf(found).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The phone area dials store 1's number without calling; the rest of the row opens its
        // page with id "1".
        assertEquals("tel:0571-88001001", dial.getDataString());
        row(list, 0).findViewById(R.id.cooperationLinearLayout).performClick();
        Intent store = shadowOf(found).getNextStartedActivity();
        assertEquals(MerchantHomepageActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("1", store.getStringExtra("id"));

        int[] tiles = {R.id.DepartmentStoreLinearLayout, R.id.EntertainmentLinearLayout, R.id.RestaurantLinearLayout, R.id.ServiceLinearLayout};
        String[] titles = {"日用百货", "休闲娱乐", "酒店餐饮", "生活服务"};
        String[] stores = {"邻家便利店 书香文具店 邻里药房 鲜果超市", "悦动健身房 欢乐KTV 西溪茶馆", "湖畔餐厅 知味面馆 钱塘酒家", "安心家政 快洁洗衣店 快修电器"};
        for (int i = 0; i < tiles.length; i++) {
            assertTrue(home.findViewById(tiles[i]).performClick());
            ClassificationActivity category = waitForScreen(main, ClassificationActivity.class);
            assertShows(category, titles[i]);
            ListView rows = category.findViewById(R.id.listview);
            // The expected row count comes from the space-separated names, e.g. 4 for the first
            // tile and 3 for each of the others.
            int count = stores[i].split(" ").length;
            waitUntil(titles[i], () -> rows.getCount() == count);
            StringBuilder names = new StringBuilder();
            for (int r = 0; r < count; r++) {
                // Joins the shop names with single spaces in row order, so the comparison checks
                // both the set of stores and their order.
                names.append(names.length() == 0 ? "" : " ").append(text(row(rows, r), R.id.ShopNameText));
            }
            assertEquals(stores[i], names.toString());
        }
    }

    /**
     * Stopping the main screen before building the picker, and later restart().resume(), plays out
     * leaving the home tab and coming back to it.
     */
    @Test
    public void j9_aPickedCityIsShownWithItsStoresOnReturn() {
        ActivityController<MainActivity> main = mainAt(LAT, LNG, "杭州市");
        View home = fragment(main.get(), HomePageFragment.class).getView();
        ListView list = home.findViewById(R.id.listView);
        waitUntil("stores", () -> list.getCount() == 10);

        assertTrue(home.findViewById(R.id.addressLinearLayout).performClick());
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        main.pause().stop();
        AddressSelectionActivity select = Robolectric.buildActivity(AddressSelectionActivity.class, next).setup().get();
        assertShows(select, "选择城市");
        ListView cities = select.findViewById(R.id.cityListView);
        int nanjing = -1;
        String letter = "";
        for (int i = 0; i < cities.getCount(); i++) {
            View row = row(cities, i);
            TextView catalog = row.findViewById(R.id.catalogText);
            // A catalog letter shows only on the first row of its group, so each visible letter
            // must sort strictly after the previous one.
            if (catalog.getVisibility() == View.VISIBLE) {
                assertTrue(catalog.getText() + " after " + letter, catalog.getText().toString().compareTo(letter) > 0);
                letter = catalog.getText().toString();
            }
            if (text(row, R.id.nameText).equals("南京市")) {
                nanjing = i;
                // 南京市 must fall in the group headed N.
                assertEquals("N", letter);
            }
        }
        // Names without a letter share the key "#" and keep their order.
        List<CitySortModel> odd = new ArrayList<>();
        for (String name : new String[]{"1号城", "2号城"}) {
            CitySortModel model = new CitySortModel();
            model.setName(name);
            model.setSortLetters("#");
            odd.add(model);
        }
        // Collections.sort is stable, so when the comparator ranks the two "#" entries equal they
        // stay in insertion order.
        Collections.sort(odd, new PinyinComparator());
        assertEquals("1号城", odd.get(0).getName());
        assertTrue(row(cities, nanjing).findViewById(R.id.nameText).performClick());
        // Tapping a city's name both finishes the picker and stores the choice in
        // Constants.CURRENT_CITY.
        assertTrue(select.isFinishing());
        assertEquals("南京市", Constants.CURRENT_CITY);

        main.restart().resume();
        // On return the list reloads for the picked city: two stores, and the mall is expected in
        // the second, last row of this short page instead of row 9.
        waitUntil("南京市 stores", () -> list.getCount() == 2);
        assertEquals("南京市", text(home, R.id.addressText));
        assertTrue(texts(row(list, 0)).contains("星光影城"));
        assertTrue(texts(row(list, 1)).contains("金陵大酒店") && texts(row(list, 1)).contains("惠民优选商城"));
    }

    @Test
    public void j10_storePageShowsTheStoreDialsNavigatesAndLeadsToPay() {
        MainActivity main = mainAt(LAT, LNG, "杭州市").get();
        ListView list = fragment(main, HomePageFragment.class).getView().findViewById(R.id.listView);
        waitUntil("stores", () -> list.getCount() == 10);
        row(list, 0).findViewById(R.id.cooperationLinearLayout).performClick();
        MerchantHomepageActivity store = waitForScreen(main, MerchantHomepageActivity.class);
        // The store page fills in after its request answers, so the test waits for the name before
        // checking the rest.
        waitUntil("the store", () -> screenText(store).contains("邻家便利店"));

        // seed sales 320 and one consumption order; score (4.5 + one rating of 5) / 2
        for (String shown : new String[]{"日用百货", "321", " 评分:4.8分", "0571-88001001", "杭州市西湖区文三路100号"}) {
            assertShows(store, shown);
        }
        // With the score shown as 4.8, the test expects 4 lit stars.
        assertEquals(4, litStars(store.findViewById(R.id.ScoreRatingBar)));
        // The store's description is checked from the HTML last loaded into the WebView.
        assertTrue(shadowOf((WebView) store.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data.contains("24小时营业"));

        click(store, R.id.dialText);
        Intent dial = shadowOf(store).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0571-88001001", dial.getDataString());

        // no map app on the phone
        click(store, R.id.NavigationText);
        AlertDialog tips = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("使用高德地图或百度地图导航", shadowOf(tips).getMessage().toString());
        // Confirming with neither map package installed only shows a toast and starts no activity.
        ok(tips);
        assertEquals("请先安装高德地图或百度地图", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(store).getNextStartedActivity());

        click(store, R.id.confirmText);
        Intent pay = shadowOf(store).getNextStartedActivity();
        assertEquals(PayForConsumptionActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("1", pay.getStringExtra("id"));
    }

    @Test
    public void navigationOpensTheInstalledMapApp() {
        String[] apps = {"com.autonavi.minimap", "com.baidu.BaiduMap"};
        String[] uris = {"androidamap://viewMap?sourceApplication=XX&poiname=杭州市西湖区文三路100号&lat=",
                "baidumap://map/direction?destination=latlng:"};
        signInAt(LAT, LNG, null);
        for (int i = 0; i < apps.length; i++) {
            PackageInfo app = new PackageInfo();
            app.packageName = apps[i];
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
            MerchantHomepageActivity store = Robolectric.buildActivity(MerchantHomepageActivity.class,
                    new Intent().putExtra("id", "1")).setup().get();
            waitUntil("the store", () -> screenText(store).contains("邻家便利店"));
            click(store, R.id.NavigationText);
            ok(ShadowAlertDialog.getLatestAlertDialog());
            Intent map = shadowOf(store).getNextStartedActivity();
            assertTrue(map.getDataString(), map.getDataString().startsWith(uris[i]));
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage(apps[i]);
        }
    }

    @Test
    public void j11_payAtAStoreWithConsumptionValue() {
        // A null city suffices here since no home list is used.
        signInAt(LAT, LNG, null);
        PayForConsumptionActivity amount = Robolectric.buildActivity(PayForConsumptionActivity.class,
                new Intent().putExtra("id", "1")).setup().get();
        waitUntil("the store", () -> screenText(amount).contains("邻家便利店"));
        assertShows(amount, "买单说明：到店消费可使用消费值买单");
        click(amount, R.id.confirmText);
        // Confirming with no amount shows a toast and stays on the amount screen.
        assertEquals("请输入价格", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(amount).getNextStartedActivity());

        type(amount, R.id.moneyText, "50");
        click(amount, R.id.confirmText);
        PayMentActivity pay = waitForScreen(amount, PayMentActivity.class);
        assertShows(pay, "￥50");
        assertShows(pay, "消费值支付");
        click(pay, R.id.YueLinearLayout);
        click(pay, R.id.confirmText);
        waitUntil("the receipt", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("买单成功", shadowOf(done).getTitle().toString());
        // The balance goes from 800.00 to 750.00 after paying 50 from consumption value, and the
        // server's estate call agrees.
        assertEquals("您的消费值剩余750.00元", shadowOf(done).getMessage().toString());
        ok(done);
        assertTrue(pay.isFinishing());
        assertEquals("750.00", api("vip/getUserEstate?type=1", null).getString("data"));
        // The order list holds 3 entries afterwards.
        assertEquals(3, api("shop/listConsumOrder", "{}").getJSONArray("data").size());
    }

    @Test
    public void storePayRefusesMoreThanTheValueLeft() {
        // 900 is more than the 800.00 balance, so the server refuses and the balance stays at
        // 800.00.
        signInAt(LAT, LNG, null);
        PayMentActivity pay = payment("900");
        click(pay, R.id.YueLinearLayout);
        click(pay, R.id.confirmText);
        waitUntil("the refusal", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("买单失败", shadowOf(refused).getTitle().toString());
        assertEquals("当前消费值不足", shadowOf(refused).getMessage().toString());
        assertEquals("800.00", api("vip/getUserEstate?type=1", null).getString("data"));
    }

    @Test
    public void storePayByAlipayStaysUnpaidAndWeChatIsNotInstalled() {
        signInAt(LAT, LNG, null);
        PayMentActivity alipay = payment("50");
        click(alipay, R.id.AlipayLinearLayout);
        click(alipay, R.id.confirmText);
        // The payment screen finishes without paying: balance 800.00 and 2 orders, the same as the
        // refusal and j11 starting figures.
        waitUntil("the cancelled Alipay payment", alipay::isFinishing);
        assertEquals("800.00", api("vip/getUserEstate?type=1", null).getString("data"));
        assertEquals(2, api("shop/listConsumOrder", "{}").getJSONArray("data").size());

        PayMentActivity wechat = payment("50");
        click(wechat, R.id.WeChatLinearLayout);
        click(wechat, R.id.confirmText);
        // The WeChat choice ends in a toast instead of a payment.
        waitForToast("请您先安装微信客户端");
    }

    // ------------------------------------------------------------------ helpers

    /** Signs the consumer in at a position whose city the device's geocoder knows. */
    private ActivityController<MainActivity> mainAt(double lat, double lng, String city) {
        // setup() runs the main screen through create, start and resume with the sign-in intent.
        return Robolectric.buildActivity(MainActivity.class, signInAt(lat, lng, city)).setup();
    }

    /** The intent of the main screen that signing in at that position starts. */
    private Intent signInAt(double lat, double lng, String city) {
        // The position and city are set before signing in so the first location report after it
        // can be geocoded.
        locateAt(lat, lng);
        DeviceGeocoder.city = city;
        return started(submitSignIn(CONSUMER, PASSWORD), MainActivity.class);
    }

    /** The pay screen that the store's amount screen opens for an amount at store 1. */
    private static PayMentActivity payment(String money) {
        // Built directly rather than from the store page, with store 1's id as the string extra
        // that screen reads.
        PayForConsumptionActivity amount = Robolectric.buildActivity(PayForConsumptionActivity.class,
                new Intent().putExtra("id", "1")).setup().get();
        type(amount, R.id.moneyText, money);
        click(amount, R.id.confirmText);
        return waitForScreen(amount, PayMentActivity.class);
    }

    /**
     * Counts child images drawn from the platform's lit star; every child of the bar is cast to
     * ImageView.
     */
    private static int litStars(ViewGroup bar) {
        int lit = 0;
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (shadowOf(((ImageView) bar.getChildAt(i)).getDrawable()).getCreatedFromResId() == android.R.drawable.btn_star_big_on) {
                lit++;
            }
        }
        return lit;
    }

    /**
     * Converts each distance to metres, e.g. "1.2km" to 1200 and "0m" to 0, and requires a
     * non-decreasing order; starting from -1 lets a first row at 0 m pass.
     */
    private static void assertNearestFirst(ListView list) {
        double last = -1;
        for (int i = 0; i < list.getCount(); i++) {
            String d = text(row(list, i), R.id.distanceText);
            // "km" is checked first because it also ends in "m".
            double m = d.endsWith("km") ? Double.parseDouble(d.replace("km", "")) * 1000 : Double.parseDouble(d.replace("m", ""));
            assertTrue("row " + i + " at " + d, m >= last);
            last = m;
        }
    }

    /** A finger pulls down over the refresh layout past the trigger and lets go. */
    private static void pullDown(View layout) {
        // Moves from y 50 to 400 in ten 35-pixel steps 16 ms apart, then lifts at 200 ms, far
        // enough past the trigger to start a refresh.
        float fromY = 50, toY = 400;
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            float y = fromY + (toY - fromY) * i / 10;
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, toY, 0));
        // Runs the main looper so the release and the refresh it starts are handled before
        // returning.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
