/*
 * Tests UserLoginActivity against StubServer. A right password saves userno, accessToken and
 * Account in addInfo. Three wrong passwords bring up the image captcha. The weibo button only
 * shows a toast, and the auto-login box stores a token and refills the fields. A login asked for
 * after an expired session returns to MainActivity's first tab. addInfo and type are
 * package-visible because AccountJobsTest imports them.
 */
package com.briderel.activity.common.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import com.calmelia.classroom.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import start.AppRunner;
import stubs.server.StubServer;

/** Login: password check, captcha after repeated errors, saved user, third-party login unavailable. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    private StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start();
        server.reset();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * The preferences file in which the tests look up the logged-in user's userno, accessToken,
     * Account and autologintoken.
     */
    static SharedPreferences addInfo() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("addInfo", Context.MODE_PRIVATE);
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Fills both fields, taps login and returns the activity AppRunner.run gives back, so a test
     * can check which screen follows.
     */
    private Activity submit(Activity login, String user, String password) throws Exception {
        type(login, R.id.editUsername, user);
        type(login, R.id.editPassword, password);
        login.findViewById(R.id.btn_login).performClick();
        return AppRunner.run(login, 1500);
    }

    @Test
    public void loginSucceedsAndSavesTheUser() throws Exception {
        String userno = server.addUser("zhangsan", "abc12345", "13800000001");
        Activity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();

        submit(login, "zhangsan", "abc12345");

        assertTrue(login.isFinishing());
        assertEquals(userno, addInfo().getString("userno", ""));
        // The saved token must be the very one the server issued for this user.
        assertEquals(server.user(userno).getString("accessToken"), addInfo().getString("accessToken", ""));
        assertEquals("zhangsan", addInfo().getString("Account", ""));
    }

    @Test
    public void wrongPasswordIsRefusedAndTheCaptchaAppearsAfterTheThirdError() throws Exception {
        String userno = server.addUser("lisi", "abc12345", "");
        Activity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        View captcha = login.findViewById(R.id.checkCodeLayout);

        // The first two wrong passwords leave the captcha hidden; the third shows it, and none of
        // them saves a token.
        submit(login, "lisi", "wrong111");
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        submit(login, "lisi", "wrong222");
        assertEquals(View.GONE, captcha.getVisibility());
        submit(login, "lisi", "wrong333");
        assertEquals(View.VISIBLE, captcha.getVisibility());
        assertEquals("", addInfo().getString("accessToken", ""));

        // the right password now needs the code shown in the picture
        type(login, R.id.editCheckCode, server.lastCaptchaCode());
        submit(login, "lisi", "abc12345");
        assertTrue(login.isFinishing());
        assertEquals(userno, addInfo().getString("userno", ""));
    }

    @Test
    public void thirdPartyLoginReportsTheServiceUnavailable() throws Exception {
        Activity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        login.findViewById(R.id.image_login_weibo).performClick();
        // The weibo button shows only a toast and keeps the login screen open.
        assertEquals("来自微博登录取消了", ShadowToast.getTextOfLatestToast());
        assertTrue(!login.isFinishing());
    }

    @Test
    public void theAccountIsRememberedAndTheAutoLoginFlagAsksForAToken() throws Exception {
        String userno = server.addUser("wangwu", "abc12345", "");
        Activity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        android.widget.CheckBox autoLogin = (android.widget.CheckBox) login.findViewById(R.id.btn_check_off);
        autoLogin.setChecked(false);
        // unticked, the box stays there to be ticked again
        assertEquals(android.view.View.VISIBLE, autoLogin.getVisibility());
        autoLogin.setChecked(true);
        submit(login, "wangwu", "abc12345");
        // The key is lowercase autologintoken in addInfo and must hold the server's
        // autoLoginToken, which must not be empty.
        assertEquals(server.user(userno).getString("autoLoginToken"), addInfo().getString("autologintoken", ""));
        assertNotEquals("", addInfo().getString("autologintoken", ""));

        // A new login screen refills both username and password, so both were remembered.
        Activity again = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        assertEquals("wangwu", ((EditText) again.findViewById(R.id.editUsername)).getText().toString());
        assertEquals("abc12345", ((EditText) again.findViewById(R.id.editPassword)).getText().toString());
    }

    @Test
    public void loginAfterAnExpiredSessionReturnsToTheHomeTabs() throws Exception {
        server.addUser("zhaoliu", "abc12345", "");
        // Sets isFirst before launch, as the other job tests do.
        addInfo().edit().putBoolean("isFirst", true).commit();
        Activity home = AppRunner.run(AppRunner.launch(), 7000);
        assertEquals(com.briderel.activity.home.MainActivity.class, home.getClass());
        // isLoginErrorFlag marks this login screen as opened after an expired session.
        android.content.Intent ask = new android.content.Intent(home, UserLoginActivity.class).putExtra("isLoginErrorFlag", true);
        Activity login = Robolectric.buildActivity(UserLoginActivity.class, ask).setup().get();

        Activity next = submit(login, "zhaoliu", "abc12345");

        assertEquals(com.briderel.activity.home.MainActivity.class, next.getClass());
        // Expects mainTabIndex 0, the first tab; the default of -1 makes the check fail if the
        // extra is absent.
        assertEquals(0, next.getIntent().getIntExtra("mainTabIndex", -1));
    }
}
