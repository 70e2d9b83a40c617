package com.example.hqonlineretailers;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.hqonlineretailers.ModularHome.activity.MainActivity;
import com.example.hqonlineretailers.ModularHome.activity.SignInActivity;
import com.example.hqonlineretailers.ModularHome.fragment.MeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test gets a fresh stub server on a free loopback port, an app pointed at it and a signed-out
 * session; helpers wait for answers the way a user waits for the screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /** The seed data's consumer and merchant accounts (stubs/server/resources/stubserver/seed.json). */
    protected static final String CONSUMER = "13800000001";
    protected static final String MERCHANT = "13900000001";
    protected static final String PASSWORD = "123456";

    protected StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start(0);
        Constants.BASE_URL = server.url();
        Constants.USER_TOKEN = "";
        Constants.USER_NAME = "";
        Constants.USER_PW = "";
        Constants.CURRENT_CITY = "未定位";
        Constants.listCartData.clear();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (HTTP answers arrive from other threads). */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** Runs the main looper with its clock moved on by ms (delayed work, Picasso's batches, layouts). */
    protected static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Waits until the activity starts the given screen; the intent it started it with. */
    protected static Intent started(final Activity from, Class<?> screen) {
        final Intent[] started = new Intent[1];
        waitUntil(screen.getSimpleName(), () -> {
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && next.getComponent().getClassName().equals(screen.getName())) {
                started[0] = next;
            }
            return started[0] != null;
        });
        return started[0];
    }

    /** Waits until the activity starts the given screen and starts it; the controller stays with the test. */
    protected static <T extends Activity> ActivityController<T> startedScreen(Activity from, Class<T> screen) {
        return Robolectric.buildActivity(screen, started(from, screen)).setup();
    }

    /** Waits until the activity starts the given screen, and starts it as Android would. */
    protected static <T extends Activity> T waitForScreen(Activity from, Class<T> screen) {
        return startedScreen(from, screen).get();
    }

    protected static void waitForToast(String text) {
        waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Every shown text of the screen, one line per view. */
    protected static String screenText(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** Every shown text under the view, one line per view. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        assertTrue(activity.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a view inside the given one (a fragment's, a row's). */
    protected static void click(View parent, int id) {
        assertTrue(parent.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the screen's TextView of the id shows. */
    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** What the TextView of the id inside the view shows. */
    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** 确定 on the dialog (its listener runs from the main looper). */
    protected static void ok(AlertDialog dialog) {
        assertTrue(dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view of the type in the tree. */
    protected static <V extends View> V find(View view, Class<V> type) {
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

    /** Opens the screen's month picker (R.id.GetTime), turns its wheels to the year and month, presses 确定. */
    protected static void pickMonth(Activity a, int year, int month) {
        click(a, R.id.GetTime);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ViewGroup wheels = (ViewGroup) find(dialog.getWindow().getDecorView(), NumberPicker.class).getParent();
        ((NumberPicker) wheels.getChildAt(0)).setValue(year);
        ((NumberPicker) wheels.getChildAt(1)).setValue(month);
        ok(dialog);
    }

    /** How many rows the adapter of the screen's list (R.id.listview) holds. */
    protected static int rows(Activity a) {
        return ((ListView) a.findViewById(R.id.listview)).getAdapter().getCount();
    }

    /** A list row as the list builds it when scrolled to, with its own click listeners. */
    protected static View row(AdapterView<?> list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** Scrolls the list to its end, then a finger pulls up over the refresh layout (load more) and lets go. */
    protected static void pullUp(View layout, AbsListView list) {
        while (list.canScrollVertically(1)) {
            list.scrollListBy(list.getHeight() / 2);
            idleFor(100);
        }
        float x = layout.getWidth() / 2f, y = layout.getHeight() - 5;
        long t = SystemClock.uptimeMillis();
        float[] ys = {y, y - 20, y - 100, y - 200};
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, x, ys[i], 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, ys[ys.length - 1], 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A pull up at the end of the screen's list (R.id.listview), then the 3.5 s the screen keeps its footer open. */
    protected static void pullUpAndWait(Activity a) {
        pullUp(a.findViewById(R.id.smartRefreshLayout), (AbsListView) a.findViewById(R.id.listview));
        idleFor(3600);
    }

    /** Clicks a tab of the screen's tab row (R.id.tl, CommonTabLayout or SlidingTabLayout). */
    protected static void clickTab(Activity activity, int index) {
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tl)).getChildAt(0);
        assertTrue(tabs.getChildAt(index).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen's fragment of the class. */
    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** Clicks the me tab of the main screen; the tab. */
    protected static MeFragment meTab(MainActivity main) {
        clickTab(main, 2);
        return fragment(main, MeFragment.class);
    }

    /** Shows the me tab of the main screen and clicks one of its rows; the screen it opens (controller with the test). */
    protected static <T extends Activity> ActivityController<T> fromMeTab(MainActivity main, int row, Class<T> screen) {
        View me = meTab(main).getView();
        waitUntil("the me tab's row", () -> me.findViewById(row).isShown());
        click(me, row);
        return startedScreen(main, screen);
    }

    /** The phone's GPS reports this position, and the app may read it. */
    protected static void locateAt(double lat, double lng) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(location);
    }

    /** The code that the server's SMS log last shows under a key such as "REGIST_" + phone. */
    protected String smsCode(String key) {
        waitUntil("sms " + key, () -> lastCode(key) != null);
        return lastCode(key);
    }

    private String lastCode(String key) {
        String code = null;
        Pattern pattern = Pattern.compile("\\[" + key + "\\]\\D*(\\d+)");
        for (String line : server.log()) {
            Matcher m = pattern.matcher(line);
            if (m.find()) {
                code = m.group(1);
            }
        }
        return code;
    }

    /** Opens the sign-in screen, types the account and presses 登录; the sign-in screen. */
    protected static SignInActivity submitSignIn(String phone, String password) {
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        type(signIn, R.id.zhEdit, phone);
        type(signIn, R.id.mmEdit, password);
        click(signIn, R.id.confirmText);
        return signIn;
    }

    /** Signs in on the sign-in screen as a user does and returns the screen it lands on. */
    protected static <T extends Activity> T signIn(String phone, String password, Class<T> landing) {
        return waitForScreen(submitSignIn(phone, password), landing);
    }

    /** The seeded consumer, on the main screen. */
    protected static MainActivity signInConsumer() {
        return signIn(CONSUMER, PASSWORD, MainActivity.class);
    }

    protected static void assertShows(Activity activity, String text) {
        String shown = screenText(activity);
        assertTrue("screen does not show " + text + ":\n" + shown, shown.contains(text));
    }

    protected static void assertNoToastYet() {
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    /**
     * One call to the stub server's own API under the app's current token: a GET, or a POST of the body
     * (JSON text or a fastjson object); the answer's envelope {code, errMsg, data}.
     */
    protected JSONObject api(String path, Object body) {
        return api(Constants.USER_TOKEN, path, body);
    }

    /** The same under the given token (null: none), as another device would call. */
    protected JSONObject api(String token, String path, Object body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
            if (token != null) {
                c.setRequestProperty("Authorization", token);
            }
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            return JSON.parseObject(new String(read(c.getInputStream()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Signs in by HTTP, as another device would; the answer's envelope. */
    protected JSONObject login(String phone, String password) {
        JSONObject body = new JSONObject();
        body.put("phone", phone);
        body.put("password", password);
        return api(null, "login/phoneLogin", body);
    }

    /** Registers an account through the server's own API (SMS code from its log); its phone. */
    protected String register(String phone, String inviteCode) {
        assertEquals(0, api("login/sendMsg?verifyType=REGIST&phone=" + phone, null).getIntValue("code"));
        JSONObject body = new JSONObject();
        body.put("phone", phone);
        body.put("verifyCode", smsCode("REGIST_" + phone));
        body.put("inviteCode", inviteCode);
        body.put("password", PASSWORD);
        assertEquals(0, api("login/phoneRegist", body).getIntValue("code"));
        return phone;
    }

    /** The whole stream, closed after. */
    protected static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
