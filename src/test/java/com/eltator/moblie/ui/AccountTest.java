/*
 * Covers account flows through the shared Screens helpers: sign-up by SMS code from the Mine tab,
 * password login, reading back the saved user, password reset, logout, and which Mine entries need
 * a login. Most outcomes are read from three places: the Mine tab's labels, the user from user(),
 * and the latest toast. Started pages are read through started() and startedName(). setUp resets
 * the backend and singletons, so each test begins with no saved user. Tests that need an account
 * make a new number with Screens.signUp.
 */
package com.eltator.moblie.ui;

import static com.eltator.moblie.ui.Screens.askCode;
import static com.eltator.moblie.ui.Screens.open;
import static com.eltator.moblie.ui.Screens.started;
import static com.eltator.moblie.ui.Screens.startedName;
import static com.eltator.moblie.ui.Screens.tap;
import static com.eltator.moblie.ui.Screens.text;
import static com.eltator.moblie.ui.Screens.type;
import static com.eltator.moblie.ui.Screens.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.eltator.moblie.AppRun;
import com.eltator.moblie.R;
import com.eltator.moblie.ui.activity.AuthenticationActivity;
import com.eltator.moblie.ui.activity.ColletionActivity;
import com.eltator.moblie.ui.activity.ForgetPswActivity;
import com.eltator.moblie.ui.activity.HomepageActivity;
import com.eltator.moblie.ui.activity.LoginActivity;
import com.eltator.moblie.ui.activity.MyGarageActivity;
import com.eltator.moblie.ui.activity.OrderAll2Activity;
import com.eltator.moblie.ui.activity.SettingActivity;
import com.eltator.moblie.ui.activity.UserInfoActivity;
import com.eltator.moblie.ui.activity.ViolationRecordActivity;
import com.eltator.moblie.ui.tab.activity.TabBarActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Sign-up and login by SMS code, password login, password reset, logout and the Mine tab (#10). */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void setUp() throws Exception {
        AppRun.backend();
        AppRun.freshSingletons();
    }

    @Test
    public void newNumberSignsUpByCodeFromMine() {
        TabBarActivity host = Screens.mine();
        assertEquals("请登录", text(host, R.id.mine_login_statu_tv));
        tap(host, R.id.head);
        Intent toLogin = started();
        // The Mine head sends to login with type 1.
        assertEquals(1, toLogin.getIntExtra("type", 0));

        LoginActivity login = Screens.login(toLogin);
        // askCode returns the code the backend sent. For a new number the password field then
        // shows, so sign-up also sets a password.
        String code = askCode(login, "13800001111");
        assertEquals(View.VISIBLE, login.findViewById(R.id.psw_tv).getVisibility());
        type(login, R.id.sms_code_tv, code);
        type(login, R.id.psw_tv, "pw1111");
        tap(login, R.id.btn_login);
        AppRun.waitUntil(login::isFinishing);

        assertEquals("13800001111", user().getMobile());
        // A new user with no name shows the mobile masked: first three digits, four stars, last
        // four.
        assertEquals("138****1111", text(host, R.id.mine_login_statu_tv));
        assertEquals("0.0元", text(host, R.id.mine_balance_tv));
        assertEquals("未实名", text(host, R.id.mine_shiming_tv));
        assertEquals(View.VISIBLE, host.findViewById(R.id.mine_shiming_tv).getVisibility());
        tap(host, R.id.head);  // logged in, the head no longer leads to the login screen
        // started() gives null when no page was started.
        assertNull(started());
    }

    @Test
    public void passwordLoginOpensTheTabHost() {
        LoginActivity login = Screens.passwordLogin("13900000002", "123456");
        AppRun.waitUntil(login::isFinishing);
        assertEquals(TabBarActivity.class.getName(), startedName());
        assertEquals("13900000002", user().getMobile());

        TabBarActivity host = Screens.mine();
        assertEquals("李明", text(host, R.id.mine_login_statu_tv));
        assertEquals("200.0元", text(host, R.id.mine_balance_tv));
        assertEquals("已实名", text(host, R.id.mine_shiming_tv));
    }

    @Test
    public void theSavedUserIsReadAfterARestart() throws Exception {
        Screens.signUp("13800006666", "pw6666");
        // Resetting the singletons after sign-up means the saved user must come back from stored
        // preferences.
        AppRun.freshSingletons();  // a new process: nothing has opened the preferences yet
        assertEquals("13800006666", user().getMobile());
    }

    @Test
    public void passwordIsResetBySmsCode() {
        Screens.signUp("13800002222", "old2222");
        LoginActivity login = Screens.login(null);
        // The status text switches the login screen to the mode where the forgot-password button
        // is reached.
        tap(login, R.id.login_status_tv);
        tap(login, R.id.forget_btn);
        ForgetPswActivity forget = open(ForgetPswActivity.class, started());
        assertEquals("忘记密码", text(forget, R.id.tv_title));
        type(forget, R.id.forget_phone_et, "13800002222");
        tap(forget, R.id.forget_send_sms_btn);
        // The send button's text changes once the code has gone out, so the backend code can be
        // read next.
        AppRun.waitUntil(() -> text(forget, R.id.forget_send_sms_btn).equals("已发送"));
        type(forget, R.id.forget_sms_code_et, AppRun.backend().smsCode("13800002222"));
        type(forget, R.id.forget_psw_et, "new2222");
        tap(forget, R.id.forget_submit_btn);
        AppRun.waitUntil(forget::isFinishing);
        // The reset toast shows after the page finishes; the login below with the new password
        // confirms it took effect.
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());

        LoginActivity again = Screens.passwordLogin("13800002222", "new2222");
        AppRun.waitUntil(again::isFinishing);
        assertEquals("13800002222", user().getMobile());
    }

    @Test
    public void logoutRemovesTheUser() {
        Screens.signUp("13800003333", "pw3333");
        TabBarActivity host = Screens.mine();
        assertEquals("138****3333", text(host, R.id.mine_login_statu_tv));
        tap(host, R.id.iv_right);
        SettingActivity settings = open(SettingActivity.class, started());
        tap(settings, R.id.logout_iv);
        AppRun.waitUntil(settings::isFinishing);

        assertNull(user());
        // After logout the Mine tab goes back to the logged-out label without being rebuilt.
        assertEquals("请登录", text(host, R.id.mine_login_statu_tv));
        // The user block is hidden when logged out, which is why the logged-out loop below skips
        // the last entry.
        assertEquals(View.GONE, host.findViewById(R.id.layout_user).getVisibility());
        tap(host, R.id.mine_order_layout);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertNull(started());
    }

    @Test
    public void mineEntriesOpenTheirPagesOrAskForLogin() {
        int[] entries = {R.id.mine_order_layout, R.id.mine_collection_layout, R.id.mine_record_layout,
                R.id.mine_garage_layout, R.id.mine_homepage_layout, R.id.mine_friends_layout, R.id.iv_right,
                R.id.mine_head_iv, R.id.layout_user};
        Class<?>[] pages = {OrderAll2Activity.class, ColletionActivity.class, ViolationRecordActivity.class,
                MyGarageActivity.class, HomepageActivity.class, HomepageActivity.class, SettingActivity.class,
                UserInfoActivity.class, AuthenticationActivity.class};
        TabBarActivity out = Screens.mine();
        // All entries except the last are tapped logged out; each must give the login toast and
        // start nothing.
        for (int i = 0; i < entries.length - 1; i++) {
            // Resetting the toasts makes each check see only the toast from this tap.
            ShadowToast.reset();
            tap(out, entries[i]);
            assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
            assertNull(started());
        }

        Screens.signUp("13800004444", "pw4444");
        TabBarActivity in = Screens.mine();
        // Logged in, every entry, the user block included, opens its page; each startedName() call
        // consumes one start.
        for (int i = 0; i < entries.length; i++) {
            tap(in, entries[i]);
            assertEquals(pages[i].getName(), startedName());
        }
    }

    @Test
    public void termsBoxAndEmptyFieldsStopTheLogin() {
        // Opened directly rather than through Screens.login. With the fields filled, the login tap
        // shows no toast and does not finish, while the helper-made screen below gets as far as
        // asking for a password.
        LoginActivity login = open(LoginActivity.class, null);
        tap(login, R.id.send_sms_tv);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());

        tap(login, R.id.login_status_tv);
        type(login, R.id.phone_tv, "13900000002");
        type(login, R.id.psw_tv, "123456");
        ShadowToast.reset();
        tap(login, R.id.btn_login);
        assertEquals(0, ShadowToast.shownToastCount());
        assertFalse(login.isFinishing());

        LoginActivity ticked = Screens.login(null);
        type(ticked, R.id.phone_tv, "13800005555");
        tap(ticked, R.id.btn_login);
        assertEquals("请输入您登录密码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void passwordIsAskedAgainAfterAKnownNumbersCode() {
        LoginActivity byPassword = Screens.login(null);
        askCode(byPassword, "13900000002");
        // After a known number's code, switching mode shows the password field again, and an empty
        // password is refused.
        tap(byPassword, R.id.login_status_tv);
        assertEquals(View.VISIBLE, byPassword.findViewById(R.id.psw_tv).getVisibility());
        ShadowToast.reset();
        tap(byPassword, R.id.btn_login);
        assertEquals("请输入您登录密码", ShadowToast.getTextOfLatestToast());

        LoginActivity newNumber = Screens.login(null);
        askCode(newNumber, "13900000002");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));  // the resend wait ends
        askCode(newNumber, "13800001313");
        // A new number's code, asked once the wait is over, shows the password field even after a
        // known number's code on the same screen.
        assertEquals(View.VISIBLE, newNumber.findViewById(R.id.psw_tv).getVisibility());
    }

    @Test
    public void knownNumberLogsInByCodeAloneAndRefusalsShow() {
        LoginActivity wrongPassword = Screens.passwordLogin("13900000002", "654321");
        AppRun.waitUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(wrongPassword.isFinishing());

        LoginActivity login = Screens.login(null);
        String code = askCode(login, "13900000002");
        // For a known number the password field stays hidden, so the code alone logs in.
        assertEquals(View.GONE, login.findViewById(R.id.psw_tv).getVisibility());
        // The wrong code is chosen to differ from the real one, whatever the real one is.
        type(login, R.id.sms_code_tv, "000000".equals(code) ? "111111" : "000000");
        tap(login, R.id.btn_login);
        AppRun.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // A refused code saves no user.
        assertNull(user());

        type(login, R.id.sms_code_tv, code);
        tap(login, R.id.btn_login);
        AppRun.waitUntil(login::isFinishing);
        // The right code then logs in the known account and saves its named user.
        assertEquals("李明", user().getName());
    }
}
