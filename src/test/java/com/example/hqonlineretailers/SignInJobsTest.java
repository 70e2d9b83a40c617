/*
 * Walks the sign-in jobs the way a user would: first-launch intro, sign-in by account type and
 * automatic re-sign-in, registration with a scanned invitation code, password reset, agreement
 * pages and recovery from an expired token. Screens are built with Robolectric and linked by hand:
 * a click records the next intent, which the test reads with getNextStartedActivity and passes to
 * buildActivity, and results go back with receiveResult. State is shared through Constants (token,
 * service number), the local repositories and the test server. Permissions are granted before each
 * test, and the scan-image property is cleared after each.
 */
package com.example.hqonlineretailers;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.hqonlineretailers.Dao.service.ItemRepository;
import com.example.hqonlineretailers.Dao.service.RecordRepository;
import com.example.hqonlineretailers.ModularHome.activity.AgreementActivity;
import com.example.hqonlineretailers.ModularHome.activity.ConsumptionOrderActivity;
import com.example.hqonlineretailers.ModularHome.activity.ForgetPasswordActivity;
import com.example.hqonlineretailers.ModularHome.activity.JnmbActivity;
import com.example.hqonlineretailers.ModularHome.activity.MainActivity;
import com.example.hqonlineretailers.ModularHome.activity.MerchantSalesOrdersActivity;
import com.example.hqonlineretailers.ModularHome.activity.MyBalanceActivity;
import com.example.hqonlineretailers.ModularHome.activity.RegisterActivity;
import com.example.hqonlineretailers.ModularHome.activity.SignInActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign-in jobs J1-J6 as a user runs them (issue 6). */
public class SignInJobsTest extends AppTestBase {

    /** The user has allowed storage and camera access, so no screen asks again. */
    @Before
    public void grantPermissions() {
        // Granted through the application's shadow, so each screen's permission check passes
        // without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @After
    public void clearScanImage() {
        // System properties are process-wide, so one set in a test would otherwise reach the tests
        // that follow it.
        System.clearProperty("zxing.scan.image");
    }

    @Test
    public void j1FirstLaunchShowsIntroThenLaterLaunchesGoToSignIn() {
        // The package's launch intent starts the intro exactly as the launcher would.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        JnmbActivity intro = Robolectric.buildActivity(JnmbActivity.class, launch).setup().get();
        ViewPager pager = intro.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        // The user swipes through the pages; each shows its picture.
        Set<View> seen = new HashSet<>();
        for (int i = 0; i < 3; i++) {
            // Idling the main looper after each page change lets the pager create and lay out the
            // pages around the current one.
            pager.setCurrentItem(i);
            shadowOf(Looper.getMainLooper()).idle();
            // The pager keeps only the pages near the current item as children, so collecting the
            // children across all positions is what covers all three pages.
            for (int c = 0; c < pager.getChildCount(); c++) {
                ImageView picture = pager.getChildAt(c).findViewById(R.id.JnmbImg);
                // Picasso hands its results over in batches, 200 ms apart.
                waitUntil("an intro picture", () -> {
                    // Idling 250 ms, longer than the 200 ms batch interval, lets each batch reach
                    // its view.
                    idleFor(250);
                    return picture.getDrawable() != null;
                });
                seen.add(pager.getChildAt(c));
            }
        }
        // Each of the three pages was a child at some point.
        assertEquals(3, seen.size());
        // last stays null if no page shows the enter button, and the click below would then fail
        // with a NullPointerException.
        View last = null;
        for (int c = 0; c < pager.getChildCount(); c++) {
            if (pager.getChildAt(c).findViewById(R.id.jruText).getVisibility() == View.VISIBLE) {
                last = pager.getChildAt(c);
            }
        }
        TextView enter = last.findViewById(R.id.jruText);
        // performClick returns true only when a click listener is set.
        assertTrue(enter.performClick());
        assertEquals(SignInActivity.class.getName(),
                shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());

        // The marker written on the first launch sends the next launch straight to sign-in.
        waitUntil("the marker", () -> !new ItemRepository(intro).queryAll().toBlocking().first().isEmpty());
        JnmbActivity again = Robolectric.buildActivity(JnmbActivity.class, launch).setup().get();
        // The second launch skips the intro and forwards straight to sign-in.
        waitForScreen(again, SignInActivity.class);
        assertTrue(again.isFinishing());
    }

    @Test
    public void j2SignInLandsByAccountTypeAndNextStartSignsInByItself() {
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        // The service number loads asynchronously, so the dial check waits for it first.
        waitUntil("the service number", () -> screenText(signIn).contains("400-800-1000"));
        click(signIn, R.id.CustomerServiceText);
        Intent dial = shadowOf(signIn).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1000", dial.getData().toString());

        type(signIn, R.id.zhEdit, CONSUMER);
        type(signIn, R.id.mmEdit, PASSWORD);
        click(signIn, R.id.confirmText);
        MainActivity main = waitForScreen(signIn, MainActivity.class);
        // The main screen is expected to show the three tab labels.
        waitForToast("登录成功");
        assertShows(main, "首页");
        assertShows(main, "购物车");
        assertShows(main, "我的");

        // The stored account signs in again by itself on the next start.
        Constants.USER_TOKEN = "";
        SignInActivity next = Robolectric.buildActivity(SignInActivity.class).setup().get();
        waitForScreen(next, MainActivity.class);
        assertNotEquals("", Constants.USER_TOKEN);
    }

    @Test
    public void j2SignInRefusesEmptyFieldsAndWrongPasswordAndTakesMerchantToSalesOrders() {
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        click(signIn, R.id.confirmText);
        // The empty-field checks run at once with no request, so the toast is read without
        // waiting; the account is checked before the password.
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        type(signIn, R.id.zhEdit, CONSUMER);
        click(signIn, R.id.confirmText);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        type(signIn, R.id.mmEdit, "wrong1");
        click(signIn, R.id.confirmText);
        waitForToast("密码错误");
        // A failed sign-in starts no screen, sets no token and stores no account.
        assertNull(shadowOf(signIn).getNextStartedActivity());
        assertEquals("", Constants.USER_TOKEN);
        assertTrue(new RecordRepository(signIn).queryAll().toBlocking().first().isEmpty());

        type(signIn, R.id.zhEdit, MERCHANT);
        type(signIn, R.id.mmEdit, PASSWORD);
        click(signIn, R.id.confirmText);
        // A merchant account lands on the sales orders screen, not on the main screen.
        waitForScreen(signIn, MerchantSalesOrdersActivity.class);
    }

    @Test
    public void j3RegisterWithScannedInvitationCode() throws Exception {
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        // The register screen shows this number, so the sign-in screen must have loaded it into
        // Constants first.
        waitUntil("the service number", () -> !Constants.USER_TELEPHONE.isEmpty());
        click(signIn, R.id.zhuceTezt);
        Intent toRegister = shadowOf(signIn).getNextStartedActivity();
        // Built from the sign-in screen's own intent, so the result can be returned to it further
        // down.
        ActivityController<RegisterActivity> screen = Robolectric.buildActivity(RegisterActivity.class, toRegister).setup();
        RegisterActivity register = screen.get();
        assertShows(register, "400-800-1000");

        String phone = "13700000009";
        type(register, R.id.TelephoneEdit, phone);
        click(register, R.id.VerificationCodeText);
        waitForToast("获取成功");
        // smsCode fetches the code the server issued under this key.
        String code = smsCode("REGIST_" + phone);

        // Points the scan-image property at a generated QR picture holding the code.
        System.setProperty("zxing.scan.image", qrPng("HQ8888").getPath());
        // Storage is allowed but the camera is not: the scan asks for the camera too.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        click(register, R.id.InvitationCodeRelativeLayout);
        // Tapping the scan field requests camera permission before it starts the scanner.
        assertTrue(Arrays.asList(shadowOf(register).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.CAMERA));
        Intent toScanner = shadowOf(register).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), toScanner.getComponent().getClassName());
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, toScanner).setup().get();
        // Hands the scanner's result back to the register screen, which fills in the code.
        shadowOf(register).receiveResult(toScanner, shadowOf(scanner).getResultCode(),
                shadowOf(scanner).getResultIntent());
        assertEquals("HQ8888", text(register, R.id.InvitationCodeEdit));

        type(register, R.id.VerificationCodeEdit, code);
        type(register, R.id.PasswordEdit, "abc123");
        // The agreement tick must be set before confirming; without it the confirm step stops
        // before any other field is checked.
        click(register, R.id.okImg);
        click(register, R.id.confirmText);
        waitUntil("registration", register::isFinishing);
        waitForToast("注册成功");
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        // Success returns RESULT_OK with an "end" extra.
        assertEquals("end", shadowOf(register).getResultIntent().getStringExtra("end"));

        // Returning this result makes the sign-in screen go on to the main screen.
        shadowOf(signIn).receiveResult(toRegister, shadowOf(register).getResultCode(),
                shadowOf(register).getResultIntent());
        screen.destroy(); // also ends the code button's countdown
        waitForScreen(signIn, MainActivity.class);
        // The new account signs in with its password.
        assertEquals(0, login(phone, "abc123").getIntValue("code"));
    }

    @Test
    public void j3RegisterChecksFieldsCountsDownAndShowsWrongCode() {
        ActivityController<RegisterActivity> screen = Robolectric.buildActivity(RegisterActivity.class).setup();
        RegisterActivity register = screen.get();
        click(register, R.id.VerificationCodeText);
        // Asking for a code needs a phone number first.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        click(register, R.id.confirmText);
        // With nothing ticked, confirming fails on the agreement tick before any field is looked
        // at.
        assertEquals("已勾选才可注册成功", ShadowToast.getTextOfLatestToast());
        click(register, R.id.okImg);
        click(register, R.id.confirmText);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        String phone = "13700000008";
        type(register, R.id.TelephoneEdit, phone);
        click(register, R.id.confirmText);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        click(register, R.id.VerificationCodeText);
        smsCode("REGIST_" + phone);
        TextView codeButton = register.findViewById(R.id.VerificationCodeText);
        // Waits until the code button shows its countdown text.
        waitUntil("the countdown", () -> codeButton.getText().toString().contains("等待 59 s"));
        // A tap while it counts down sends no second code.
        click(register, R.id.VerificationCodeText);

        type(register, R.id.VerificationCodeEdit, "000000");
        type(register, R.id.InvitationCodeEdit, "HQ8888");
        type(register, R.id.PasswordEdit, "abc123");
        click(register, R.id.confirmText);
        waitForToast("验证码错误");
        assertTrue(!register.isFinishing());
        // The server log holds one entry at this point, so the tap during the countdown sent no
        // request.
        assertEquals(1, server.log().size());
        screen.destroy();
    }

    @Test
    public void j4ForgottenPasswordIsReset() {
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        click(signIn, R.id.wjmmText);
        ActivityController<ForgetPasswordActivity> screen = Robolectric.buildActivity(ForgetPasswordActivity.class,
                shadowOf(signIn).getNextStartedActivity()).setup();
        ForgetPasswordActivity forget = screen.get();
        type(forget, R.id.AccountNumberEdit, CONSUMER);
        click(forget, R.id.getCode);
        waitForToast("获取成功");
        // Reads the code issued for the reset and types it in.
        type(forget, R.id.VerificationCodeEdit, smsCode("FORGET_" + CONSUMER));
        type(forget, R.id.XPasswordEdit, "654321");
        type(forget, R.id.XPasswordOKEdit, "654320");
        click(forget, R.id.confirmText);
        // Mismatching passwords are refused at once, without a request.
        assertEquals("密码不一致", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.XPasswordOKEdit, "654321");
        click(forget, R.id.confirmText);
        waitForToast("重置成功");
        assertTrue(forget.isFinishing());
        screen.destroy();

        type(signIn, R.id.zhEdit, CONSUMER);
        type(signIn, R.id.mmEdit, PASSWORD);
        click(signIn, R.id.confirmText);
        // After the reset the old password is refused.
        waitForToast("密码错误");
        type(signIn, R.id.mmEdit, "654321");
        click(signIn, R.id.confirmText);
        waitForScreen(signIn, MainActivity.class);
    }

    @Test
    public void j5AgreementPagesShowTheirText() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        click(register, R.id.xieyiText);
        AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class,
                shadowOf(register).getNextStartedActivity()).setup().get();
        assertShows(agreement, "注册协议");
        // The page file is also checked for a line of its text.
        assertTrue(asset(agreement, "注册协议").contains("注册即表示同意本协议"));

        click(register, R.id.yszcText);
        AgreementActivity privacy = Robolectric.buildActivity(AgreementActivity.class,
                shadowOf(register).getNextStartedActivity()).setup().get();
        assertShows(privacy, "隐私政策");
        // Called only for its checks; the text is not used.
        asset(privacy, "隐私政策");

        // The rules page needs a signed-in account, unlike the two agreement pages.
        signInOnScreen();
        MyBalanceActivity balance = Robolectric.buildActivity(MyBalanceActivity.class).setup().get();
        click(balance, R.id.ruleLinearLayout);
        AgreementActivity rules = Robolectric.buildActivity(AgreementActivity.class,
                shadowOf(balance).getNextStartedActivity()).setup().get();
        assertShows(rules, "提现规则");
        WebView web = rules.findViewById(R.id.webview);
        waitUntil("the rules", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        // Unlike the two agreements, the rules arrive as data, so they are read from the WebView's
        // last loadDataWithBaseURL call.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("提现前须完成实名绑卡"));
    }

    @Test
    public void j6ExpiredTokenSignsInAgainAndRepeatsTheCall() throws Exception {
        signInOnScreen();
        String first = Constants.USER_TOKEN;
        // The same account signs in elsewhere: the screen's token now answers 10004.
        String elsewhere = login(CONSUMER, PASSWORD).getJSONObject("data").getString("token");

        ConsumptionOrderActivity orders = Robolectric.buildActivity(ConsumptionOrderActivity.class).setup().get();
        waitUntil("the orders", () -> screenText(orders).contains("湖畔餐厅"));
        assertShows(orders, "邻家便利店");
        // The screen signed in again for a token of its own.
        assertNotEquals(first, Constants.USER_TOKEN);
        assertNotEquals(elsewhere, Constants.USER_TOKEN);
        // The fresh sign-in shows its usual success toast.
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    // ---------------------------------------------------------------- helpers

    /** The consumer signs in on the sign-in screen, which then starts the main screen. */
    private static void signInOnScreen() {
        // submitSignIn fills in and submits the sign-in screen.
        SignInActivity signIn = submitSignIn(CONSUMER, PASSWORD);
        // The screen finishes once sign-in has succeeded and it has started the main screen.
        waitUntil("signed in", signIn::isFinishing);
        assertEquals(MainActivity.class.getName(),
                shadowOf(signIn).getNextStartedActivity().getComponent().getClassName());
    }

    /** Text of the asset page the agreement screen loaded, checked to be the one for its title. */
    private static String asset(AgreementActivity screen, String title) throws Exception {
        WebView web = screen.findViewById(R.id.webview);
        // The page must be loaded from the app's assets.
        String url = shadowOf(web).getLastLoadedUrl();
        String prefix = "file:///android_asset/";
        assertTrue(url, url.startsWith(prefix));
        String text = new String(read(screen.getAssets().open(url.substring(prefix.length()))), StandardCharsets.UTF_8);
        assertTrue(text.contains(title));
        return text;
    }

    /** A picture of a QR code holding the text, as the camera would see it. */
    private static File qrPng(String text) throws Exception {
        // Encodes a QR code scaled to a 200 by 200 matrix.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                // Set modules become black pixels and unset ones white, which gives a readable
                // code.
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        File file = File.createTempFile("scan", ".png");
        // The file is removed when the JVM exits.
        file.deleteOnExit();
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect on the pixels.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
