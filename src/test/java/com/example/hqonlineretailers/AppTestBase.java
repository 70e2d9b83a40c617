package com.example.hqonlineretailers;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.hqonlineretailers.ModularHome.activity.MainActivity;
import com.example.hqonlineretailers.ModularHome.activity.SignInActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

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

    /** Waits until the activity starts the given screen, and starts it as Android would. */
    protected static <T extends Activity> T waitForScreen(final Activity from, Class<T> screen) {
        final Intent[] started = new Intent[1];
        waitUntil(screen.getSimpleName(), () -> {
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && next.getComponent().getClassName().equals(screen.getName())) {
                started[0] = next;
            }
            return started[0] != null;
        });
        return Robolectric.buildActivity(screen, started[0]).setup().get();
    }

    protected static void waitForToast(String text) {
        waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Every shown text of the screen, one line per view. */
    protected static String screenText(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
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

    /** Signs in on the sign-in screen as a user does and returns the screen it lands on. */
    protected static <T extends Activity> T signIn(String phone, String password, Class<T> landing) {
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        type(signIn, R.id.zhEdit, phone);
        type(signIn, R.id.mmEdit, password);
        click(signIn, R.id.confirmText);
        return waitForScreen(signIn, landing);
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
}
