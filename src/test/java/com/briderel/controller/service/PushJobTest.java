/*
 * Feeds push messages straight into PushMessageService and checks what comes out: notifications on
 * the NotificationManager shadow, messages kept in LotteryStore and delivery reports on the
 * StubServer. Each message is a JSON body in the intent's "body" extra, with the user type and the
 * page to open under "extra". Kinds of push switched off, through the pushState preferences or the
 * push-setting screen, must give neither a notification nor a stored entry.
 */
package com.briderel.controller.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.briderel.activity.information.ActionDetailActivity;
import com.briderel.activity.setting.PushSettingActivity;
import com.briderel.activity.setting.SettingActivity;
import com.briderel.model.QMCMessage;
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

import java.util.List;

import lottery.storage.LotteryStore;
import roboguice.RoboGuice;
import start.AppRunner;
import stubs.server.StubServer;

/** Push: a message handed to the push service gives a notification whose tap opens its page; the message is stored; a lottery switched off in the push settings gets none. */
@RunWith(RobolectricTestRunner.class)
public class PushJobTest {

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
    public void pushShowsANotificationThatOpensItsPageAndIsStored() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("addInfo", Context.MODE_PRIVATE).edit().putBoolean("isFirst", true).commit();
        // Built on the app's configured server address, so it can be compared with the linkUrl the
        // opened page receives.
        String link = app.getString(com.calmelia.classroom.R.string.server_url) + "h5/act";
        Intent delivery = new Intent().putExtra("body", "{\"msg_id\":\"m1\",\"title\":\"新活动\",\"text\":\"充值送彩金\","
                + "\"extra\":{\"userType\":\"1\",\"pageurl\":\"" + link + "\"}}");

        // create() then startCommand(0, 1) hands the intent over as a started service receives it.
        Robolectric.buildService(PushMessageService.class, delivery).create().startCommand(0, 1);
        // No screen is followed; this only lets the service's work run for up to half a second.
        AppRunner.run(null, 500);

        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        // The shadow of the notification's PendingIntent gives back the Intent a tap would start.
        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> target = (Class<? extends Activity>) Class.forName(tap.getComponent().getClassName());
        // The tap intent is started as a real activity, so the test sees where a tap lands and
        // what link it carries.
        Activity page = AppRunner.run(Robolectric.buildActivity(target, tap).setup().get(), 6000);
        assertEquals(ActionDetailActivity.class, page.getClass());
        assertEquals(link, page.getIntent().getStringExtra("linkUrl"));

        // The same message is kept locally, queried by the userType key.
        List<QMCMessage> stored = RoboGuice.getOrCreateBaseApplicationInjector(RuntimeEnvironment.getApplication())
                .getInstance(LotteryStore.class).queryPushMessages("userType");
        assertEquals(1, stored.size());
        assertEquals("新活动", stored.get(0).getTitle());
        // The service reported the delivery to the server at least once.
        assertTrue(server.pushReports().size() >= 1);
    }

    @Test
    public void aKindOfPushSwitchedOffInThePushSettingsIsDropped() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // cashPush false switches off the kind of push whose page is cashzj, so the message below
        // must be dropped.
        app.getSharedPreferences("pushState", Context.MODE_PRIVATE).edit().putBoolean("cashPush", false).commit();
        Intent delivery = new Intent().putExtra("body", "{\"msg_id\":\"m2\",\"title\":\"中奖\",\"text\":\"恭喜中奖\","
                + "\"extra\":{\"userType\":\"1\",\"page\":\"cashzj\"}}");

        Robolectric.buildService(PushMessageService.class, delivery).create().startCommand(0, 1);
        AppRunner.run(null, 500);

        assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().size());
        // A dropped message is not stored either.
        assertEquals(0, RoboGuice.getOrCreateBaseApplicationInjector(RuntimeEnvironment.getApplication())
                .getInstance(LotteryStore.class).queryPushMessages("userType").size());
    }

    @Test
    public void aLotterySwitchedOffOnThePushSettingScreenGetsNoDrawMessage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserBean user = new UserBean();
        user.setUserno(server.addUser("zhouba", "abc12345", "13800000008"));
        user.setAccessToken(server.issueAutoLoginToken(user.getUserno()));
        // A logged-in session is saved before the settings screens open.
        RoboGuice.getOrCreateBaseApplicationInjector(app).getInstance(UserSessionStore.class).saveUser(user);
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.pushMsgLayout).performClick();
        Activity push = AppRunner.run(settings, 500);
        assertEquals(PushSettingActivity.class, push.getClass());
        ListView rows = (ListView) push.findViewById(R.id.pushStateList);
        rows.getChildAt(0).findViewById(R.id.rightTab).performClick(); // 双色球 → 关闭

        // Two draw messages; only the lottery still switched on may pass.
        for (String body : new String[]{
                "{\"msg_id\":\"m3\",\"title\":\"双色球开奖\",\"text\":\"01,02,03,04,05,06|07\",\"extra\":{\"userType\":\"0\",\"page\":\"ssqkj\"}}",
                "{\"msg_id\":\"m4\",\"title\":\"大乐透开奖\",\"text\":\"01,02,03,04,05|06,07\",\"extra\":{\"userType\":\"0\",\"page\":\"dltkj\"}}"}) {
            Robolectric.buildService(PushMessageService.class, new Intent().putExtra("body", body)).create().startCommand(0, 1);
        }
        AppRunner.run(null, 500);

        // Only the 大乐透 message gives a notification and is stored.
        assertEquals(1, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().size());
        List<QMCMessage> stored = RoboGuice.getOrCreateBaseApplicationInjector(app).getInstance(LotteryStore.class).queryPushMessages("userType");
        assertEquals(1, stored.size());
        assertEquals("大乐透开奖", stored.get(0).getTitle());
    }
}
