/*
 * Sets a custom password-free amount from the settings screen under Robolectric, against a stub
 * server. Before SettingActivity is built, the user is registered on the server, given a pay
 * password through the app's HTTP interface and saved in the session as having one. The test then
 * enters an amount out of range, then a valid one, confirms with the pay password in a dialog, and
 * checks both the server's stored setting and the local preferences.
 */
package com.briderel.activity.setting;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;

import com.briderel.model.UserBean;
import com.briderel.util.UserSessionStore;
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

import http.HttpCommonInterface;
import roboguice.RoboGuice;
import start.AppRunner;
import stubs.server.StubServer;

/** Settings: the password-free limit set from the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingJobTest {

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

    @Test
    public void aCustomFreeLimitAboveTheMaximumIsRefusedAndAValidOneIsStored() throws Exception {
        String userno = server.addUser("sunqi", "abc12345", "13800000007");
        Context app = RuntimeEnvironment.getApplication();
        RoboGuice.getOrCreateBaseApplicationInjector(RuntimeEnvironment.getApplication())
                .getInstance(HttpCommonInterface.class).bindPayPassword(userno, "pay12345");
        UserBean user = new UserBean();
        user.setUserno(userno);
        user.setUserName("sunqi");
        user.setAccessToken(server.issueAutoLoginToken(userno));
        // Marks the saved user as having a pay password, to match the server state just set.
        user.getUserAccountBean().setHasPayPwd("1");
        RoboGuice.getOrCreateBaseApplicationInjector(RuntimeEnvironment.getApplication())
                .getInstance(UserSessionStore.class).saveUser(user);

        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.noPwdSetLayout).performClick();
        Activity free = AppRunner.run(settings, 500);
        assertEquals(FreeSecretSettingActivity.class, free.getClass());

        free.findViewById(R.id.btn_freedom_setting).performClick();
        EditText amount = (EditText) free.findViewById(R.id.input_money);
        amount.setText("2000");
        // Setting 2000 in one step is refused with the toast giving the range of 50 to 1000 yuan,
        // and the field is cleared.
        assertEquals("自定义免密金额范围为50-1000元", ShadowToast.getTextOfLatestToast());
        assertEquals("", amount.getText().toString());
        // typed as a user does, a digit at a time: "3" on the way to 300 stays
        for (String digit : new String[] {"3", "0", "0"}) {
            amount.append(digit);
        }
        free.findViewById(R.id.confirm).performClick();
        // The confirm click opens a dialog for the pay password, which is read from the shadow as
        // the newest dialog.
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((EditText) confirm.findViewById(R.id.payPwdEdit)).setText("pay12345");
        confirm.findViewById(R.id.window_ok).performClick();
        AppRunner.run(free, 1000);

        // The server stores the amount in fen (300 yuan × 100 = 30000), while the local preference
        // keeps it in yuan.
        assertEquals("30000", server.user(userno).getString("freeSetting"));
        assertEquals("300", app.getSharedPreferences("freeSecret", Context.MODE_PRIVATE).getString("currentFreeSetting", ""));
    }
}
