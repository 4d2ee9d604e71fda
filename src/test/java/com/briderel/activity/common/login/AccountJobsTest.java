/*
 * Runs the account screens against StubServer: phone registration with a wrong and then the right
 * SMS code, username registration followed by phone binding, password recovery, phone binding from
 * two screens, logout, a real-name check and account setting. requestSms and loggedIn carry the
 * steps several tests share. Results are checked both in the addInfo preferences and in the
 * server's user records. Each test starts with a started and reset server and stops it afterwards.
 */
package com.briderel.activity.common.login;

import static com.briderel.activity.common.login.LoginJobTest.addInfo;
import static com.briderel.activity.common.login.LoginJobTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.briderel.activity.setting.SettingActivity;
import com.briderel.activity.usercenter.account.BindingPhoneActivity;
import com.briderel.activity.usercenter.account.PersonalCenterAccountSettingActivity;
import com.briderel.activity.usercenter.account.VerifiedRealNameActivity;
import com.calmelia.classroom.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import start.AppRunner;
import stubs.server.StubServer;

/** Registration, find password, phone binding, logout and the account screens, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Phone number every flow types in and then looks up on the server, for its SMS code and its
     * user.
     */
    private static final String PHONE = "13912345678";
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

    /** Asks for the SMS code: the image captcha dialog opens, the code read off the picture is typed in. */
    private void requestSms(Activity screen, String phone, int phoneId) throws Exception {
        type(screen, phoneId, phone);
        // btnYanZhengMa asks for the SMS code, which first opens the image captcha dialog.
        screen.findViewById(R.id.btnYanZhengMa).performClick();
        AppRunner.run(screen, 1000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editPasswordConfirm)).setText(server.lastCaptchaCode());
        dialog.findViewById(R.id.okBtn).performClick();
        AppRunner.run(screen, 1000);
        // Stops the test here if no SMS code was issued, so later steps can rely on smsCode(phone)
        // being set.
        assertNotNull("SMS sent", server.smsCode(phone));
    }

    private String loggedIn(String name, String password, String phone) throws Exception {
        // addUser only creates the server record; logging in through UserLoginActivity is what
        // fills addInfo.
        String userno = server.addUser(name, password, phone);
        Activity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        type(login, R.id.editUsername, name);
        type(login, R.id.editPassword, password);
        login.findViewById(R.id.btn_login).performClick();
        AppRunner.run(login, 1500);
        // The saved userno equalling the server's proves the login finished before the caller goes
        // on.
        assertEquals(userno, addInfo().getString("userno", ""));
        return userno;
    }

    @Test
    public void registrationWithAWrongSmsCodeIsRefusedAndWithTheRightOneLogsIn() throws Exception {
        Activity register = Robolectric.buildActivity(RegisterActivityPhoneNumber.class).setup().get();
        requestSms(register, PHONE, R.id.editPhone);
        type(register, R.id.editPwd, "abc12345");
        ((CheckBox) register.findViewById(R.id.btn_check_off)).setChecked(true);

        // Picks a code certain to differ from the real one: 111111 if the server sent 000000, else
        // 000000.
        type(register, R.id.editVerifyCode, "000000".equals(server.smsCode(PHONE)) ? "111111" : "000000");
        register.findViewById(R.id.btnNext).performClick();
        AppRunner.run(register, 1000);
        assertEquals("短信验证码错误", ShadowToast.getTextOfLatestToast());
        // A refused registration must leave no user on the server for this phone.
        assertNull(server.userno(PHONE));

        type(register, R.id.editVerifyCode, server.smsCode(PHONE));
        register.findViewById(R.id.btnNext).performClick();
        AppRunner.run(register, 1000);
        String userno = server.userno(PHONE);
        assertNotNull(userno);
        assertEquals(userno, addInfo().getString("userno", ""));
        // The right code registers, logs the new user in and closes the register screen.
        assertTrue(register.isFinishing());
    }

    @Test
    public void usernameRegistrationGoesOnToBindingAPhone() throws Exception {
        Activity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // The screen runs before lastCaptchaCode is read, so the captcha it asked for on opening
        // is the one typed.
        AppRunner.run(register, 1000);
        type(register, R.id.editUsername, "wangwu");
        type(register, R.id.editPassword, "abc12345");
        // On this screen editPasswordConfirm takes the image captcha, not a repeated password.
        type(register, R.id.editPasswordConfirm, server.lastCaptchaCode());
        register.findViewById(R.id.btn_register).performClick();
        Activity success = AppRunner.run(register, 1000);
        assertEquals(RegisterSuccessActivity.class, success.getClass());
        String userno = server.userno("wangwu");
        assertEquals(userno, addInfo().getString("userno", ""));

        type(success, R.id.editPhone, PHONE);
        success.findViewById(R.id.btn_confirm).performClick();
        // No requestSms runs in this test, so the code read below must come from the confirm step
        // on the success screen.
        Activity bind = AppRunner.run(success, 1000);
        assertEquals(BindPhoneVerifyCodeActivity.class, bind.getClass());

        // the code the previous screen had sent binds the phone
        type(bind, R.id.editPhone, PHONE);
        type(bind, R.id.editVerifyCode, server.smsCode(PHONE));
        bind.findViewById(R.id.btnBindComplete).performClick();
        AppRunner.run(bind, 1000);
        assertEquals(PHONE, server.user(userno).getString("phone"));
    }

    @Test
    public void findPasswordChangesThePassword() throws Exception {
        String userno = server.addUser("zhaoliu", "old12345", PHONE);
        Activity find = Robolectric.buildActivity(FindBackPasswordActivity.class).setup().get();
        requestSms(find, PHONE, R.id.editPhone);
        type(find, R.id.editVerifyCode, server.smsCode(PHONE));
        type(find, R.id.editPwd, "new12345");
        find.findViewById(R.id.btnNext).performClick();
        Activity next = AppRunner.run(find, 1000);

        // The change is checked on the server record; the flow must then lead to
        // UserLoginActivity.
        assertEquals("new12345", server.user(userno).getString("password"));
        assertEquals(UserLoginActivity.class, next.getClass());
    }

    @Test
    public void bindPhoneAfterLogin() throws Exception {
        // Registered with an empty phone, so the phone found afterwards can only come from this
        // binding.
        String userno = loggedIn("sunqi", "abc12345", "");
        Activity bind = Robolectric.buildActivity(BindPhoneVerifyCodeActivity.class).setup().get();
        requestSms(bind, PHONE, R.id.editPhone);
        type(bind, R.id.editVerifyCode, server.smsCode(PHONE));
        bind.findViewById(R.id.btnBindComplete).performClick();
        AppRunner.run(bind, 1000);
        assertEquals(PHONE, server.user(userno).getString("phone"));
        assertTrue(bind.isFinishing());
    }

    @Test
    public void logoutFromSettings() throws Exception {
        String userno = loggedIn("zhouba", "abc12345", PHONE);
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.logoutLayout).performClick();
        // A short run lets the confirm popup appear before its 确定 is clicked.
        AppRunner.run(settings, 100);
        clickText(org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "确定");
        AppRunner.run(settings, 1000);

        // Logout must clear the token both on the server and in addInfo, and close the settings
        // screen.
        assertEquals("", server.user(userno).getString("accessToken"));
        assertEquals("", addInfo().getString("accessToken", ""));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void bindingPhoneScreenBindsThePhone() throws Exception {
        String userno = loggedIn("wujiu", "abc12345", "");
        Activity bind = Robolectric.buildActivity(BindingPhoneActivity.class).setup().get();
        requestSms(bind, PHONE, R.id.editPhone);
        type(bind, R.id.editVerifyCode, server.smsCode(PHONE));
        bind.findViewById(R.id.btnBindComplete).performClick();
        AppRunner.run(bind, 1000);
        assertEquals(PHONE, server.user(userno).getString("phone"));
    }

    @Test
    public void realNameIsCheckedByTheServer() throws Exception {
        String userno = loggedIn("zhengshi", "abc12345", PHONE);
        Activity realName = Robolectric.buildActivity(VerifiedRealNameActivity.class).setup().get();
        type(realName, R.id.editRealName, "郑十");
        ((android.widget.TextView) realName.findViewById(R.id.textBankName)).setText("招商银行");
        type(realName, R.id.editBankNum, "6225880112345678");

        // This ID number is refused with a toast; the one below, differing only in its last two
        // digits, is accepted and stores the real name.
        type(realName, R.id.editCertId, "110101199003070000");
        realName.findViewById(R.id.btn_confirm).performClick();
        AppRunner.run(realName, 1000);
        assertEquals("身份证号不正确", ShadowToast.getTextOfLatestToast());

        type(realName, R.id.editCertId, "110101199003070011");
        realName.findViewById(R.id.btn_confirm).performClick();
        AppRunner.run(realName, 1000);
        assertEquals("郑十", server.user(userno).getString("realName"));
        assertTrue(realName.isFinishing());
    }

    @Test
    public void accountSettingGivesTheUserANameAndPhone() throws Exception {
        String userno = loggedIn("qq_user", "abc12345", "");
        // The setting screen gets userNo and accessToken as extras, taken from the login just made
        // with no phone.
        Intent extras = new Intent().putExtra("userNo", userno)
                .putExtra("accessToken", addInfo().getString("accessToken", ""));
        Activity setting = Robolectric.buildActivity(PersonalCenterAccountSettingActivity.class, extras).setup().get();
        requestSms(setting, PHONE, R.id.editPhone);
        type(setting, R.id.editUsername, "qianshi");
        type(setting, R.id.editVerifyCode, server.smsCode(PHONE));
        setting.findViewById(R.id.btnNext).performClick();
        Activity next = AppRunner.run(setting, 1000);

        assertEquals("qianshi", server.user(userno).getString("userName"));
        assertEquals(PHONE, server.user(userno).getString("phone"));
        // Saving name and phone leads to MainActivity.
        assertEquals(com.briderel.activity.home.MainActivity.class, next.getClass());
    }

    /**
     * Depth-first search for the first TextView whose text equals the given text; it clicks that
     * view and stops, returning false when nothing matches. Buttons are TextViews, so they match
     * too.
     */
    private static boolean clickText(android.view.View view, String text) {
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            return view.performClick();
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (clickText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
