/*
 * Tests the account-security screen against the test gateway. Each test makes a fresh phone number
 * and fresh WeChat and QQ identities, then logs in through the login screen. Password login goes
 * through logIn; the set-password test signs in with WeChat. The tests then open SecurityActivity
 * from the launcher's 账号与安全 entry and drive its binding rows and its phone and password screens.
 * The click defined here hides ScreenTest's static one for calls made in this class: it clears the
 * toasts first, so each awaited toast comes from that click.
 */
package com.synovex.alocus.ui;

import android.app.Activity;

import com.bj.baselibrary.base.BaseApplication;
import com.bj.baselibrary.utils.NoDoubleClickUtils;
import com.selromex.logon.ui.LoginActivity;
import com.selromex.logon.utils.MD5;
import com.synovex.alocus.ScreenTest;
import com.synovex.alocus.R;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Random;

import gateway.Gateway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The launcher's account security, logged in through the login screen: phone, password, platform bindings. */
public class SecurityActivityTest extends ScreenTest {
    /**
     * One generator serves all tests. Random phones and platform ids keep users made by different
     * tests apart in the shared gateway.
     */
    private static final Random random = new Random();
    private String phone, id;

    @Before
    public void newIdentities() {
        // Clearing the static last-click time lets the first click of a test through the
        // double-click guard.
        ReflectionHelpers.setStaticField(NoDoubleClickUtils.class, "lastClickTime", 0L);
        phone = newPhone();
        id = "" + random.nextInt(100000000);
        UMShareAPI.setIdentity(SHARE_MEDIA.WEIXIN, "wx-" + id, "微信" + id, "男");
        UMShareAPI.setIdentity(SHARE_MEDIA.QQ, "qq-" + id, "QQ" + id, "女");
    }

    @Test
    public void showsBindsAndUnbindsThePlatforms() {
        // The gateway stores the password as its MD5, as the login screen sends it.
        Gateway.User u = gateway.addUser(phone, MD5.md5("secret"), "用户", "");
        assertTrue(logIn(phone, "secret").isFinishing());
        SecurityActivity security = launch();
        await(() -> phone.equals(text(security, R.id.mePhone)));
        assertTrue(shown(security, R.id.llPhShow));
        // All three "Gone" rows shown means no platform is bound yet.
        for (int gone : new int[]{R.id.llWxGone, R.id.llQqGone, R.id.llWbGone}) assertTrue(shown(security, gone));

        click(security, R.id.llWxGone);
        await(() -> shown(security, R.id.llWxShow));
        assertEquals("微信" + id, text(security, R.id.llWxName));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // Bindings are keyed as the platform name, a colon and the platform's user id.
        assertSame(u, gateway.oauth.get("weixin:wx-" + id));
        String session = BaseApplication.getACache().getAsString(BaseApplication.getTokenTag());
        // With the session removed, the unbind request is refused and gives no toast to wait for.
        // The test therefore waits until no call is in flight, checks that WeChat still shows as
        // bound, then restores the session.
        gateway.sessions.remove(session); // the server refuses to unbind for a while
        click(security, R.id.llWxOut);
        await(ScreenTest::answered);
        assertTrue(shown(security, R.id.llWxShow));
        gateway.sessions.put(session, u);

        click(security, R.id.llQqGone);
        await(() -> shown(security, R.id.llQqShow));
        assertSame(u, gateway.oauth.get("qq:qq-" + id));
        click(security, R.id.llQqOut);
        await(() -> shown(security, R.id.llQqGone));
        assertFalse(shown(security, R.id.llQqShow));
        assertNull(gateway.oauth.get("qq:qq-" + id));

        // A fresh screen shows what the gateway holds: WeChat still bound, QQ unbound and Weibo
        // never bound.
        SecurityActivity again = launch(); // what the gateway holds
        await(() -> shown(again, R.id.llWxShow));
        assertEquals("微信" + id, text(again, R.id.llWxName));
        assertTrue(shown(again, R.id.llQqGone));
        assertTrue(shown(again, R.id.llWbGone));
    }

    @Test
    public void changesThePhoneWithTheCodeSentToIt() {
        Gateway.User u = gateway.addUser(phone, MD5.md5("secret"), "用户", "");
        assertTrue(logIn(phone, "secret").isFinishing());
        SecurityActivity security = launch();
        await(() -> phone.equals(text(security, R.id.mePhone)));
        UpMobelActivity up = next(security, R.id.upMobel, UpMobelActivity.class);
        assertEquals("当前手机号码：" + phone, text(up, R.id.tvMobile));
        String newPhone = newPhone();
        type(up, R.id.etPhone, newPhone);
        click(up, R.id.tvGetCode);
        await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        click(up, R.id.tvBindNext);
        // Without a code, the screen refuses at once with a toast, so no await is needed.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        // A leading 1 turns the sent code into a wrong one. The phone must then stay unchanged,
        // both at the gateway and on the security screen.
        type(up, R.id.etCode, "1" + gateway.getCode(newPhone));
        click(up, R.id.tvBindNext);
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(up.isFinishing());
        assertEquals(phone, u.mobile);
        assertEquals(phone, text(security, R.id.mePhone));

        type(up, R.id.etCode, gateway.getCode(newPhone));
        click(up, R.id.tvBindNext);
        await(up::isFinishing);
        assertEquals(newPhone, text(security, R.id.mePhone));
        assertEquals(newPhone, u.mobile);
        // both edit screens get the new phone
        UpMobelActivity again = next(security, R.id.upMobel, UpMobelActivity.class);
        assertEquals("当前手机号码：" + newPhone, text(again, R.id.tvMobile));
        // Finishing the phone screen and idling brings the security screen back to the front
        // before the password screen is opened from it.
        again.finish(); // back
        idle();
        assertEquals(newPhone, text(next(security, R.id.upPassword, UpPassWordActivity.class), R.id.etPhone));
    }

    @Test
    public void aGuestIsSentToLogIn() {
        launch("账号与安全", LoginActivity.class);
    }

    @Test
    public void setsAPasswordThenChangesIt() {
        // A user with no password stands for one made by a WeChat sign-in, so the password screen
        // must be titled 设置密码 until a password is set.
        Gateway.User u = gateway.addUser(phone, null, "用户", ""); // made by a WeChat sign-in: no password
        gateway.oauth.put("weixin:wx-" + id, u);
        LoginActivity login = open(LoginActivity.class, null);
        // Signing in with WeChat maps the WeChat identity to u through gateway.oauth.
        click(login, R.id.llWx);
        await(login::isFinishing);

        setPassword("设置密码", "first");
        assertTrue(logIn(phone, "first").isFinishing());
        setPassword("修改密码", "second");
        // After the change, the old password is refused with 密码错误 and the login screen stays open.
        assertFalse(logIn(phone, "first").isFinishing());
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(logIn(phone, "second").isFinishing());
    }

    /** From account security, sets the password with the code sent to the account's phone; an empty one is refused. */
    private void setPassword(String title, String password) {
        SecurityActivity security = launch();
        await(() -> phone.equals(text(security, R.id.mePhone)));
        UpPassWordActivity up = next(security, R.id.upPassword, UpPassWordActivity.class);
        assertEquals(title, text(up, R.id.tvTitle));
        assertEquals(phone, text(up, R.id.etPhone));
        click(up, R.id.tvGetCode);
        await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(up, R.id.etCode, gateway.getCode(phone));
        click(up, R.id.tvNext);
        // An empty password is refused with 请输入密码 before any call to the gateway.
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(up, R.id.etPwd, password);
        click(up, R.id.tvNext);
        await(up::isFinishing);
        assertEquals("密码重置成功，请登录", ShadowToast.getTextOfLatestToast());
    }

    // ---- helpers ----

    private static String newPhone() {
        // 137 followed by eight zero-padded digits, e.g. 42 gives 13700000042, a fresh 11-digit
        // number.
        return String.format("137%08d", random.nextInt(100000000));
    }

    /** Logs in on the login screen; answers it once it has closed or said why not. */
    private static LoginActivity logIn(String phone, String password) {
        LoginActivity login = open(LoginActivity.class, null);
        type(login, com.selromex.logon.R.id.etPhone, phone);
        type(login, com.selromex.logon.R.id.etPwd, password);
        click(login, com.selromex.logon.R.id.tvLogin);
        // The wait ends on whichever comes first: the screen closing on success, or a toast giving
        // the reason for failure.
        await(() -> login.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        return login;
    }

    /** The launcher's 账号与安全. */
    private static SecurityActivity launch() {
        return launch("账号与安全", SecurityActivity.class);
    }

    /**
     * Clicks through this class's click, so the toasts are cleared, then opens the screen the
     * click started.
     */
    private static <T extends Activity> T next(Activity from, int id, Class<T> screen) {
        click(from, id);
        return next(from, screen);
    }

    /** The shared click, with the toasts before it cleared: a toast awaited after a click is the click's own. */
    protected static void click(Activity a, int id) {
        later(600); // past NoDoubleClickUtils' 500 ms
        // Without this reset, an await on a toast's text could match a toast left by an earlier
        // click.
        ShadowToast.reset();
        a.findViewById(id).performClick();
        idle();
    }
}
