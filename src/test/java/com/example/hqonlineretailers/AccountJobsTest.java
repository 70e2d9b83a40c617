/*
 * Robolectric tests that drive the me tab, the account centre and the screens it opens, using
 * base-class helpers and a test server object. Each test builds activities, clicks views, types
 * text and waits for toasts or screen text. It then checks the started intents and results, the
 * stored Constants, the DAO records and what the server's API reports. The upload test points
 * uploads at the server through a system property, which the @After hook clears.
 */
package com.example.hqonlineretailers;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.example.hqonlineretailers.Dao.DaoManager;
import com.example.hqonlineretailers.ModularHome.activity.AboutUsActivity;
import com.example.hqonlineretailers.ModularHome.activity.AccountCenterActivity;
import com.example.hqonlineretailers.ModularHome.activity.AuthenticationActivity;
import com.example.hqonlineretailers.ModularHome.activity.BindingTelephoneActivity;
import com.example.hqonlineretailers.ModularHome.activity.ChangePasswordActivity;
import com.example.hqonlineretailers.ModularHome.activity.CheckTelephoneActivity;
import com.example.hqonlineretailers.ModularHome.activity.ConsumptionOrderActivity;
import com.example.hqonlineretailers.ModularHome.activity.ImageSelectionActivity;
import com.example.hqonlineretailers.ModularHome.activity.MainActivity;
import com.example.hqonlineretailers.ModularHome.activity.MallOrderActivity;
import com.example.hqonlineretailers.ModularHome.activity.MeConsumptionActivity;
import com.example.hqonlineretailers.ModularHome.activity.MyBalanceActivity;
import com.example.hqonlineretailers.ModularHome.activity.MyInvitationActivity;
import com.example.hqonlineretailers.ModularHome.activity.ReceivingAddressActivity;
import com.example.hqonlineretailers.ModularHome.activity.SignInActivity;
import com.example.hqonlineretailers.ModularHome.activity.TieOnCardActivity;
import com.example.hqonlineretailers.ModularHome.fragment.MeFragment;
import com.example.hqonlineretailers.permission.QiniuUploader;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs J18-J23: the me tab, the account centre and the account screens it leads to. */
public class AccountJobsTest extends AppTestBase {

    /**
     * Runs after every test, failed ones included, so the upload URL property never carries into
     * the next test.
     */
    @After
    public void clearUploadSetting() {
        System.clearProperty("qiniu.upload.url");
    }

    // ---------------------------------------------------------------- J18 me tab

    @Test
    public void meTabShowsTheAccountAndEachRowOpensItsScreen() {
        MainActivity main = signInConsumer();
        MeFragment me = meTab(main);
        // The account text appears only once the data has arrived, so the test waits for it before
        // checking the other values.
        waitUntil("the account", () -> screenText(main).contains("张三"));
        assertShows(main, "13800000001");
        assertShows(main, "已认证");
        assertShows(main, "500.00元");
        // Signed in, the order row is visible. The two counters only have their fixed prefix
        // checked, so the checks hold for any count or date.
        assertEquals(View.VISIBLE, me.getView().findViewById(R.id.OrderRelativeLayout).getVisibility());
        assertTrue(text(me.getView(), R.id.DueOrderText).startsWith("到期订单（"));
        assertTrue(text(me.getView(), R.id.timeText).startsWith("到期时间 "));
        ImageView avatar = me.getView().findViewById(R.id.userImg);
        // Picasso hands its decoded pictures on in batches 200 ms apart.
        waitUntil("the avatar", () -> {
            idleFor(200);
            return avatar.getDrawable() != null;
        });

        // Each pair is a clickable row and the activity it must start, checked in this order.
        Object[][] rows = {
                {R.id.AccountCenterLinearLayout, AccountCenterActivity.class},
                {R.id.OrderRelativeLayout, MeConsumptionActivity.class},
                {R.id.MallOrderLinearLayout, MallOrderActivity.class},
                {R.id.ConsumptionOrderLinearLayout, ConsumptionOrderActivity.class},
                {R.id.balanceRelativeLayout, MyBalanceActivity.class},
                {R.id.InvitationLinearLayout, MyInvitationActivity.class},
                {R.id.addressLinearLayout, ReceivingAddressActivity.class},
                {R.id.WeLinearLayout, AboutUsActivity.class}};
        for (Object[] row : rows) {
            click(me.getView(), (Integer) row[0]);
            // getNextStartedActivity removes the intent it returns, so each row is matched only
            // against the intent its own click produced.
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) row[1]).getName(), next.getComponent().getClassName());
        }
        // Customer service starts ACTION_DIAL, which opens the dialler with the number filled in
        // rather than a screen of the app.
        click(me.getView(), R.id.CustomerServiceLinearLayout);
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1000", dial.getDataString());
    }

    @Test
    public void meTabSignedOutAsksToSignInForTheAccountRows() {
        // Built without signing in, so the account rows must refuse to open.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MeFragment me = meTab(main);
        assertShows(main, "未登录");
        int[] rows = {R.id.AccountCenterLinearLayout, R.id.MallOrderLinearLayout,
                R.id.ConsumptionOrderLinearLayout, R.id.balanceRelativeLayout,
                R.id.InvitationLinearLayout, R.id.addressLinearLayout};
        for (int row : rows) {
            // Reset each round, so the check reads this click's toast and not one left from the
            // previous row.
            ShadowToast.reset();
            click(me.getView(), row);
            assertEquals("请登录", ShadowToast.getTextOfLatestToast());
            // Null means the click started nothing.
            assertNull(shadowOf(main).getNextStartedActivity());
        }
        // Customer service and about-us still open without an account.
        click(me.getView(), R.id.CustomerServiceLinearLayout);
        assertEquals(Intent.ACTION_DIAL, shadowOf(main).getNextStartedActivity().getAction());
        click(me.getView(), R.id.WeLinearLayout);
        assertEquals(AboutUsActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    // ---------------------------------------------------------------- J19 account centre

    @Test
    public void accountCentreUploadsTheAvatarPickedFromTheAlbum() throws Exception {
        // Sends uploads to the test server for this test only.
        System.setProperty("qiniu.upload.url", server.url());
        MainActivity main = signInConsumer();
        AccountCenterActivity centre = openAccountCentre(main);
        waitUntil("the phone", () -> screenText(centre).contains("13800000001"));
        click(centre, R.id.HeadLinearLayout);
        ImageSelectionActivity selection = waitForScreen(centre, ImageSelectionActivity.class);

        click(selection, R.id.AlbumText);
        // The album row asks Android for content with a for-result intent; the test answers it
        // itself below.
        Intent pick = shadowOf(selection).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Android's picker answers with the media store Uri of a picture in the gallery.
        Uri picked = selection.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        // One known colour lets shows() recognise this exact picture later from a single pixel.
        int colour = 0xff2e7d32;
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG at quality 100 is lossless, so the pixel read back equals colour exactly.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        // write puts the bytes into the file behind the new media store row and returns them for
        // comparison.
        byte[] picture = write(selection, picked, png.toByteArray());
        // Plays the gallery's answer: RESULT_OK with the row's Uri as data.
        shadowOf(selection).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        // The selection screen finishes by itself and hands back a local file path under "url".
        assertTrue(selection.isFinishing());
        String url = shadowOf(selection).getResultIntent().getStringExtra("url");
        // The file at that path must hold exactly the picked bytes, so the album picture is not
        // re-encoded.
        assertArrayEquals(picture, Files.readAllBytes(new File(url).toPath()));

        // Robolectric does not pass results between activities, so selection's result is handed to
        // the account centre by hand.
        shadowOf(centre).receiveResult(selection.getIntent(), shadowOf(selection).getResultCode(),
                shadowOf(selection).getResultIntent());
        waitForToast("上传成功");

        // The upload, kept under the user name and the time, becomes the account's avatar, in the
        // account centre and on the me tab.
        waitUntil("the new avatar", () -> shows(centre.findViewById(R.id.userImg), colour));
        centre.finish();
        clickTab(main, 0);
        View me = meTab(main).getView();
        waitUntil("the me tab's avatar", () -> shows(me.findViewById(R.id.userImg), colour));
        // The server must agree: headimg points into the test server's files folder, starts with
        // the account name and a dash, and serves the same bytes.
        String headimg = api("vip/getUserIndex", null).getJSONObject("data").getString("headimg");
        assertTrue(headimg, headimg.startsWith(server.url() + "files/" + CONSUMER + "-"));
        assertArrayEquals(picture, read(new URL(headimg).openStream()));

        // Two uploads one right after the other are kept under keys of their own.
        QiniuUploader uploader = new QiniuUploader(api("general/getQiNiuToken", null).getString("data"));
        String[] keys = new String[2];
        // The second upload starts inside the first one's callback, so the two run back to back,
        // where time-based keys would be closest.
        uploader.upload(url, (first, info, response) -> {
            keys[0] = first;
            uploader.upload(url, (second, info2, response2) -> keys[1] = second);
        });
        waitUntil("both uploads", () -> keys[1] != null);
        // Distinct keys mean the second upload did not overwrite the first.
        assertNotEquals(keys[0], keys[1]);
    }

    @Test
    public void imageSelectionCameraReturnsTheCroppedPhoto() throws Exception {
        // With CAMERA already granted, the photo row opens the camera at once instead of asking
        // for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ImageSelectionActivity selection = Robolectric.buildActivity(ImageSelectionActivity.class).setup().get();
        click(selection, R.id.PhotographText);
        Intent camera = shadowOf(selection).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera writes the photo to the media store entry it was given.
        byte[] photo = write(selection, (Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT),
                "camera photo".getBytes(StandardCharsets.UTF_8));
        // The camera's result carries no data; the photo is found through the Uri it was given in
        // EXTRA_OUTPUT.
        shadowOf(selection).receiveResult(camera, Activity.RESULT_OK, null);

        // A successful photo leads straight to a crop request, and the screen stays open until the
        // crop answers.
        Intent crop = shadowOf(selection).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertFalse(selection.isFinishing());
        // The crop answer writes nothing here, so the returned file must still hold the camera's
        // bytes.
        shadowOf(selection).receiveResult(crop, Activity.RESULT_OK, null);
        assertTrue(selection.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(selection).getResultCode());
        String url = shadowOf(selection).getResultIntent().getStringExtra("url");
        assertTrue(url.endsWith(".jpg"));
        assertArrayEquals(photo, Files.readAllBytes(new File(url).toPath()));
    }

    @Test
    public void signOutClearsTheStoredAccountAndOpensSignIn() {
        MainActivity main = signInConsumer();
        AccountCenterActivity centre = openAccountCentre(main);
        // A stored record must exist before sign-out, or the emptiness check afterwards would
        // prove nothing.
        assertFalse(DaoManager.getInstance().getDaoSession().getRecordDao().loadAll().isEmpty());
        click(centre, R.id.SignOutText);
        waitForToast("退出成功");
        assertTrue(centre.isFinishing());
        // Sign-out must leave the in-memory credentials as empty strings, not null.
        assertEquals("", Constants.USER_NAME);
        assertEquals("", Constants.USER_PW);
        assertEquals("", Constants.USER_TOKEN);
        assertTrue(DaoManager.getInstance().getDaoSession().getRecordDao().loadAll().isEmpty());
        // This result extra tells the caller that the account centre ended by signing out.
        assertEquals("AccountCenterEnd", shadowOf(centre).getResultIntent().getStringExtra("AccountCenterEnd"));

        // Given that result, the main activity must open sign-in and finish itself.
        shadowOf(main).receiveResult(centre.getIntent(), shadowOf(centre).getResultCode(), shadowOf(centre).getResultIntent());
        assertEquals(SignInActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    // ---------------------------------------------------------------- J20 change phone

    @Test
    public void changePhoneBindsTheNewNumber() {
        String newPhone = "13700000020";
        AccountCenterActivity centre = openAccountCentre(signInConsumer());
        waitUntil("the phone", () -> screenText(centre).contains(CONSUMER));
        click(centre, R.id.TelephoneLinearLayout);
        CheckTelephoneActivity check = waitForScreen(centre, CheckTelephoneActivity.class);
        assertShows(check, "您当前绑定手机号码为 " + CONSUMER);
        click(check, R.id.getCode);
        // The code sent for the current number; a wrong one goes first, so the check is shown to
        // be enforced before the right code is accepted.
        String code = smsCode("RESET_" + CONSUMER);
        type(check, R.id.VerificationCodeEdit, wrong(code));
        click(check, R.id.confirmText);
        waitForToast("校验失败");
        type(check, R.id.VerificationCodeEdit, code);
        click(check, R.id.confirmText);

        // Only a correct code leads to the binding screen, which still shows the old number.
        BindingTelephoneActivity bind = waitForScreen(check, BindingTelephoneActivity.class);
        assertShows(bind, "您当前绑定手机号码为 " + CONSUMER);
        type(bind, R.id.TelephoneEdit, newPhone);
        click(bind, R.id.getCode);
        String newCode = smsCode("RESET_" + newPhone);
        type(bind, R.id.VerificationCodeEdit, wrong(newCode));
        click(bind, R.id.confirmText);
        waitForToast("验证码错误");
        // A wrong code keeps the binding screen open.
        assertFalse(bind.isFinishing());
        type(bind, R.id.VerificationCodeEdit, newCode);
        click(bind, R.id.confirmText);
        waitForToast("绑定成功");
        assertTrue(bind.isFinishing());

        // Signing in with the new number and the unchanged password proves the account moved to
        // it.
        signIn(newPhone, PASSWORD, MainActivity.class);
    }

    @Test
    public void phoneScreensRefuseEmptyFields() {
        // Built bare, without signing in, because these checks happen before any request.
        CheckTelephoneActivity check = Robolectric.buildActivity(CheckTelephoneActivity.class).setup().get();
        click(check, R.id.confirmText);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        BindingTelephoneActivity bind = Robolectric.buildActivity(BindingTelephoneActivity.class).setup().get();
        ShadowToast.reset();
        click(bind, R.id.getCode);
        assertEquals("请填写新手机号", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        click(bind, R.id.confirmText);
        assertEquals("请填写新手机号", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.TelephoneEdit, "13700000020");
        click(bind, R.id.confirmText);
        assertEquals("请填写验证码", ShadowToast.getTextOfLatestToast());
        // An empty log means every refusal came from the screens' own checks.
        assertTrue(server.log().isEmpty());
    }

    // ---------------------------------------------------------------- J21 change password

    @Test
    public void changePasswordStoresTheNewOneForTheNextStart() {
        AccountCenterActivity centre = openAccountCentre(signInConsumer());
        click(centre, R.id.PasswordLinearLayout);
        ChangePasswordActivity change = waitForScreen(centre, ChangePasswordActivity.class);
        // A wrong old password is refused and leaves the screen open; the same new passwords then
        // succeed with the right one.
        type(change, R.id.PasswordEdit, "999999");
        type(change, R.id.XPasswordEdit, "654321");
        type(change, R.id.FPasswordEdit, "654321");
        click(change, R.id.confirmText);
        waitForToast("原密码错误");
        assertFalse(change.isFinishing());
        type(change, R.id.PasswordEdit, PASSWORD);
        click(change, R.id.confirmText);
        waitForToast("修改成功");
        assertTrue(change.isFinishing());

        // The next start: a fresh session signs in by itself with what was stored.
        Constants.USER_NAME = "";
        Constants.USER_PW = "";
        Constants.USER_TOKEN = "";
        // With the in-memory credentials blank, SignInActivity must sign in from the stored record
        // and reach MainActivity.
        SignInActivity next = Robolectric.buildActivity(SignInActivity.class).setup().get();
        waitForScreen(next, MainActivity.class);
        // The stored password must be the new one.
        assertEquals("654321", Constants.USER_PW);
    }

    @Test
    public void changePasswordRefusesEmptyAndDifferentPasswords() {
        // Fields are checked in order, so each click after one more field is filled shows the next
        // message.
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        click(change, R.id.confirmText);
        assertEquals("请输入原密码", ShadowToast.getTextOfLatestToast());
        type(change, R.id.PasswordEdit, PASSWORD);
        click(change, R.id.confirmText);
        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());
        type(change, R.id.XPasswordEdit, "654321");
        click(change, R.id.confirmText);
        assertEquals("请输入重复新密码", ShadowToast.getTextOfLatestToast());
        // Differs from 654321 in one digit, enough to trigger the mismatch message.
        type(change, R.id.FPasswordEdit, "654322");
        click(change, R.id.confirmText);
        assertEquals("新密码和重复新密码不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(change.isFinishing());
    }

    // ---------------------------------------------------------------- J22 authentication

    @Test
    public void authenticationBindsTheCardAndTheSesameAuthIsRefused() {
        String phone = "13700000022";
        // A freshly registered account starts with no card and no authentication.
        register(phone, null);
        AccountCenterActivity centre = openAccountCentre(signIn(phone, PASSWORD, MainActivity.class));
        click(centre, R.id.AuthenticationLinearLayout);
        org.robolectric.android.controller.ActivityController<AuthenticationActivity> auth =
                startedScreen(centre, AuthenticationActivity.class);
        waitUntil("no card yet", () -> screenText(auth.get()).contains("未绑卡"));
        assertShows(auth.get(), "未认证");

        click(auth.get(), R.id.TieOnCardLinearLayout);
        TieOnCardActivity card = waitForScreen(auth.get(), TieOnCardActivity.class);
        type(card, R.id.nameEdit, "李四");
        type(card, R.id.IDEdit, "330102199001011234");
        type(card, R.id.BankCarEdit, "6222000011112222");
        type(card, R.id.TelephoneEdit, phone);
        click(card, R.id.confirmText);
        waitForToast("认证成功");
        assertTrue(card.isFinishing());

        // Cycling the lifecycle makes the screen reload, and it must now show the card as bound.
        auth.pause().stop().restart().start().resume();
        waitUntil("card bound", () -> screenText(auth.get()).contains("已绑卡"));
        assertFalse(screenText(auth.get()).contains("未绑卡"));
        // The server reports authstate 2 once the card is bound.
        assertEquals(2, api("vip/getUserAuth", null).getJSONObject("data").getIntValue("authstate"));

        click(auth.get(), R.id.TieOnCardLinearLayout);
        TieOnCardActivity again = waitForScreen(auth.get(), TieOnCardActivity.class);
        // Opening the card screen again fills in the saved details.
        waitUntil("prefilled card", () -> "6222000011112222".equals(text(again, R.id.BankCarEdit)));
        assertEquals("李四", text(again, R.id.nameEdit));
        assertEquals("330102199001011234", text(again, R.id.IDEdit));
        assertEquals(phone, text(again, R.id.TelephoneEdit));

        ShadowToast.reset();
        // Sesame authorisation must fail with the 授权失败 toast and leave the state at 未认证.
        click(auth.get(), R.id.sesameLinearLayout);
        waitForToast("授权失败");
        assertShows(auth.get(), "未认证");
    }

    // ---------------------------------------------------------------- J23 about us

    @Test
    public void aboutUsShowsTheText() {
        AboutUsActivity about = fromMeTab(signInConsumer(), R.id.WeLinearLayout, AboutUsActivity.class).get();
        assertShows(about, "关于我们");
        WebView web = about.findViewById(R.id.webview);
        // The text arrives through loadDataWithBaseURL; the test waits until the shadow has
        // recorded a call.
        waitUntil("the text", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        String shown = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(shown.contains("本地生活服务平台"));
        // The shown HTML must equal the API's data exactly.
        assertEquals(api("general/aboutUs", null).getString("data"), shown);
    }

    // ---------------------------------------------------------------- helpers

    private static AccountCenterActivity openAccountCentre(MainActivity main) {
        return fromMeTab(main, R.id.AccountCenterLinearLayout, AccountCenterActivity.class).get();
    }

    private static String wrong(String code) {
        // Always six digits and different from the real code: 000000, or 111111 when the real code
        // is 000000.
        return code.equals("000000") ? "111111" : "000000";
    }

    /** Writes a picture into a media store entry, as the gallery or the camera does. */
    private static byte[] write(Activity activity, Uri entry, byte[] bytes) throws Exception {
        // The DATA column holds the file path behind the media store row.
        Cursor cursor = activity.getContentResolver().query(entry, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        // Fails the test if the row cannot be found.
        assertTrue(cursor.moveToFirst());
        File file = new File(cursor.getString(0));
        cursor.close();
        // Folders for a new row may not exist yet, so they are created before writing.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), bytes);
        return bytes;
    }

    /** Whether the image view shows a loaded picture of that colour (Picasso hands pictures on 200 ms apart). */
    private static boolean shows(ImageView view, int colour) {
        // shows() is called repeatedly by waitUntil, so each attempt first lets that delay pass.
        idleFor(200);
        // Samples pixel (4,4), the centre of the 8x8 test image; a placeholder or any non-bitmap
        // drawable fails the check.
        return view.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(4, 4) == colour;
    }
}
