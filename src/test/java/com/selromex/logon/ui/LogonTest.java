/*
 * Drives the login module's screens under Robolectric against the in-process gateway:
 * registration, login, password reset, third-party sign-in with phone binding, the agreement page,
 * field toggles and refused input. Robolectric does not launch started screens by itself, so each
 * one is started with the intent the previous screen produced, and results are handed back with
 * receiveResult. Answers arrive on other threads, so steps wait for a toast or for isFinishing
 * through waitFor. Every test uses a random phone, so users added to the shared gateway do not
 * collide across tests.
 */
package com.selromex.logon.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.bj.baselibrary.base.BaseApplication;
import com.selromex.logon.R;
import com.selromex.logon.utils.DeviceInfoUtils;
import com.selromex.logon.utils.Logon;
import com.selromex.logon.utils.MD5;
import com.synovex.alocus.AppTest;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Random;

import gateway.Gateway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The login module's jobs through its real screens, against the gateway stand-in. */
public class LogonTest extends AppTest {

    @Test
    public void registersANewPhone() {
        String phone = newPhone();
        RegisterActivity register = open(LoginActivity.class, R.id.tvRegister, RegisterActivity.class);
        type(register, R.id.etPhone, phone);
        click(register, R.id.tvGetCode);
        waitForToast("验证码已发送");
        assertFalse(register.findViewById(R.id.tvGetCode).isEnabled()); // counting down
        // The gateway keeps the code it sent for each phone, so the test types that code.
        type(register, R.id.etCode, gateway.getCode(phone));
        type(register, R.id.etPwd, "secret");
        click(register, R.id.llAgree);
        click(register, R.id.tvNext);
        waitForToast("注册成功，请登录");
        assertTrue(register.isFinishing());
        // The stored password is the MD5 of what was typed, the same form the other tests pass to
        // addUser.
        assertEquals(MD5.md5("secret"), user(phone).password);
    }

    @Test
    public void logsInAndRemembersThePhone() {
        String phone = newPhone();
        Gateway.User u = gateway.addUser(phone, MD5.md5("secret"), "用户", "");
        LoginActivity login = start(LoginActivity.class, null);
        logIn(login, phone, "secret");
        // The screen finishes only after the gateway's answer, so the session checks below see the
        // stored login.
        waitFor(login::isFinishing);
        assertEquals("" + u.id, Logon.getUserId());
        // The token is cached under the same tag the base activity's posts read their session
        // from.
        assertEquals(Logon.getUserToken(), BaseApplication.getACache().getAsString(BaseApplication.getTokenTag()));
        assertSame(u, gateway.sessions.get(Logon.getUserToken()));
        waitFor(() -> gateway.devices.containsKey(DeviceInfoUtils.getDeviceId())); // the push device reported

        // A fresh login screen comes up already filled with the last phone and password, which
        // shows they were kept.
        LoginActivity again = start(LoginActivity.class, null);
        assertEquals(phone, text(again, R.id.etPhone));
        assertEquals("secret", text(again, R.id.etPwd));
    }

    @Test
    public void resetsAForgottenPassword() {
        String phone = newPhone();
        gateway.addUser(phone, MD5.md5("old"), "用户", "");
        FindPwdActivity find = open(LoginActivity.class, R.id.tvFindPwd, FindPwdActivity.class);
        type(find, R.id.etPhone, phone);
        click(find, R.id.tvGetCode);
        waitForToast("验证码已发送");
        type(find, R.id.etCode, gateway.getCode(phone));
        type(find, R.id.etPwd, "new");
        click(find, R.id.tvNext);
        waitForToast("密码重置成功，请登录");
        assertTrue(find.isFinishing());

        LoginActivity login = start(LoginActivity.class, null);
        logIn(login, phone, "old");
        // The old password is refused and the screen stays open, which proves the reset replaced
        // it.
        waitForToast("密码错误");
        assertFalse(login.isFinishing());
        logIn(login, phone, "new");
        waitFor(login::isFinishing);
        assertTrue(Logon.isLogin());
    }

    @Test
    public void aNewWeChatIdentityBindsARegisteredPhone() {
        String phone = newPhone(), unionid = "wx-" + phone;
        Gateway.User u = gateway.addUser(phone, MD5.md5("secret"), "用户", "");
        // Makes the next WeChat sign-in return this identity; after binding, the gateway links it
        // under "weixin:" plus the unionid.
        UMShareAPI.setIdentity(SHARE_MEDIA.WEIXIN, unionid, "微信用户", "女");
        LoginActivity login = start(LoginActivity.class, null);
        BindPhoneActivity bind = bindPhone(login, R.id.llWx, phone);
        waitForToast("绑定成功");
        assertSame(u, gateway.oauth.get("weixin:" + unionid));
        returnResult(login, bind);
        assertEquals("" + u.id, Logon.getUserId());

        // the identity is linked now: the next WeChat login goes straight in
        LoginActivity again = start(LoginActivity.class, null);
        click(again, R.id.llWx);
        waitFor(again::isFinishing);
        // No screen was started for a result, so the bind step was skipped.
        assertNull(shadowOf(again).getNextStartedActivityForResult());
    }

    @Test
    public void aNewQQIdentityWithANewPhoneMakesAnAccount() {
        String phone = newPhone(), uid = "qq-" + phone;
        // This phone has no account, so binding creates one; the test then finds the new user by
        // phone.
        UMShareAPI.setIdentity(SHARE_MEDIA.QQ, uid, "QQ用户", "男");
        LoginActivity login = start(LoginActivity.class, null);
        BindPhoneActivity bind = bindPhone(login, R.id.llQq, phone);
        waitFor(bind::isFinishing);
        Gateway.User u = user(phone);
        assertSame(u, gateway.oauth.get("qq:" + uid));
        returnResult(login, bind);
        assertEquals("" + u.id, Logon.getUserId());
    }

    @Test
    public void showsTheAgreement() {
        LoginActivity login = start(LoginActivity.class, null);
        assertEquals("《用户协议》", text(login, R.id.tvAgreement));
        WebViewActivity web = open(LoginActivity.class, R.id.tvAgreement, WebViewActivity.class);
        assertEquals("用户协议", text(web, R.id.tvWebViewTitle));
        // The web view loaded the agreement URL that Logon exposes.
        assertEquals(Logon.getAgreementUrl(), shadowOf((WebView) web.findViewById(R.id.mWebView)).getLastLoadedUrl());
        click(web, R.id.llBack);
        assertTrue(web.isFinishing());
    }

    @Test
    public void clearsThePhoneAndShowsThePassword() {
        // The same clear and show-password controls are checked on all three screens, each started
        // fresh.
        for (Class<? extends Activity> screen : new Class[]{LoginActivity.class, RegisterActivity.class, FindPwdActivity.class}) {
            Activity a = start(screen, null);
            type(a, R.id.etPhone, "13800000000");
            // Clearing empties the field and hides the clear icon.
            click(a, R.id.imagePhoneDel);
            assertEquals("", text(a, R.id.etPhone));
            assertEquals(View.GONE, a.findViewById(R.id.imagePhoneDel).getVisibility());

            EditText pwd = a.findViewById(R.id.etPwd);
            type(a, R.id.etPwd, "secret");
            click(a, R.id.imagePwd);
            // The screen's name is the assertion message, so a failure names the screen.
            assertEquals(screen.getSimpleName(), InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, pwd.getInputType());
            assertFalse(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
            click(a, R.id.imagePwd);
            assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, pwd.getInputType());
            assertTrue(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        }
    }

    // ---- error paths ----

    @Test
    public void anEmptyPhoneIsRefused() {
        LoginActivity login = start(LoginActivity.class, null);
        logIn(login, "", "secret");
        // Read with no wait: an empty phone is refused on the screen before any request is made.
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWrongCodeIsRefused() {
        String phone = newPhone();
        RegisterActivity register = start(RegisterActivity.class, null);
        type(register, R.id.etPhone, phone);
        click(register, R.id.tvGetCode);
        waitForToast("验证码已发送");
        // Putting a digit in front makes the code wrong whatever it was.
        type(register, R.id.etCode, "1" + gateway.getCode(phone));
        type(register, R.id.etPwd, "secret");
        click(register, R.id.llAgree);
        click(register, R.id.tvNext);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // No user was created, so a wrong code stops the registration.
        assertNull(user(phone));
    }

    @Test
    public void codesAreSentOnlyToThePhonesEachScreenExpects() {
        String phone = newPhone();
        FindPwdActivity find = start(FindPwdActivity.class, null);
        type(find, R.id.etPhone, phone);
        click(find, R.id.tvGetCode);
        waitForToast("该手机号未注册");

        gateway.addUser(phone, MD5.md5("secret"), "用户", "");
        RegisterActivity register = start(RegisterActivity.class, null);
        type(register, R.id.etPhone, phone);
        click(register, R.id.tvGetCode);
        waitForToast("该手机号已注册");
        // No code is stored for the phone, so neither screen sent one.
        assertNull(gateway.getCode(phone));
    }

    // ---- helpers ----

    private static final Random random = new Random();

    private static String newPhone() {
        // Eight random digits after 139, zero-padded: nextInt returning 42 gives 13900000042.
        return String.format("139%08d", random.nextInt(100000000));
    }

    private static Gateway.User user(String phone) {
        // A linear search over every gateway user; returns null when no user has that mobile.
        for (Gateway.User u : gateway.users.values()) if (phone.equals(u.mobile)) return u;
        return null;
    }

    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup runs the lifecycle up to resumed and visible, so the screen is ready for clicks.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Starts `from`, clicks the view that opens `to`, and starts `to` with the intent it was given. */
    private static <T extends Activity> T open(Class<? extends Activity> from, int id, Class<T> to) {
        Activity a = start(from, null);
        click(a, id);
        // Takes the intent the click started and checks its target before starting that screen
        // with it, so the extras passed along are the real ones.
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(to.getName(), intent.getComponent().getClassName());
        return start(to, intent);
    }

    /** Signs in on the platform behind `button`, which opens the bind screen; there, binds `phone`. */
    private static BindPhoneActivity bindPhone(LoginActivity login, int button, String phone) {
        click(login, button);
        // Third-party sign-in answers asynchronously, so this waits until the login screen has
        // started the bind screen. peek leaves the intent in place for returnResult to take.
        waitFor(() -> shadowOf(login).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(login).peekNextStartedActivityForResult();
        // 1001 is the request code the login screen uses when it starts the bind screen.
        assertEquals(1001, started.requestCode);
        BindPhoneActivity bind = start(BindPhoneActivity.class, started.intent);
        type(bind, R.id.etPhone, phone);
        click(bind, R.id.tvGetCode);
        waitForToast("验证码已发送");
        type(bind, R.id.etCode, gateway.getCode(phone));
        click(bind, R.id.tvBindNext);
        return bind;
    }

    /** Hands the bind screen's result back to the login screen, which then logs in. */
    private static void returnResult(LoginActivity login, BindPhoneActivity bind) {
        waitFor(bind::isFinishing);
        assertEquals(1002, shadowOf(bind).getResultCode());
        // Robolectric does not deliver results itself, so the bind screen's result code and intent
        // are handed to the login screen here.
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        shadowOf(login).receiveResult(started.intent, 1002, shadowOf(bind).getResultIntent());
        assertTrue(login.isFinishing());
        assertTrue(Logon.isLogin());
    }

    private static void logIn(LoginActivity login, String phone, String pwd) {
        type(login, R.id.etPhone, phone);
        type(login, R.id.etPwd, pwd);
        click(login, R.id.tvLogin);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void waitForToast(String text) {
        // Only the latest toast is compared, so a toast that is shown and then replaced before a
        // check is missed.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
