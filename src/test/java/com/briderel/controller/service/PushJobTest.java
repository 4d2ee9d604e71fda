package com.briderel.controller.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.briderel.activity.information.ActionDetailActivity;
import com.briderel.model.QMCMessage;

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

/** Push: a message handed to the push service gives a notification whose tap opens its page; the message is stored. */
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
        String link = app.getString(com.calmelia.classroom.R.string.server_url) + "h5/act";
        Intent delivery = new Intent().putExtra("body", "{\"msg_id\":\"m1\",\"title\":\"新活动\",\"text\":\"充值送彩金\","
                + "\"extra\":{\"userType\":\"1\",\"pageurl\":\"" + link + "\"}}");

        Robolectric.buildService(PushMessageService.class, delivery).create().startCommand(0, 1);
        AppRunner.run(null, 500);

        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> target = (Class<? extends Activity>) Class.forName(tap.getComponent().getClassName());
        Activity page = AppRunner.run(Robolectric.buildActivity(target, tap).setup().get(), 6000);
        assertEquals(ActionDetailActivity.class, page.getClass());
        assertEquals(link, page.getIntent().getStringExtra("linkUrl"));

        List<QMCMessage> stored = RoboGuice.getOrCreateBaseApplicationInjector(RuntimeEnvironment.getApplication())
                .getInstance(LotteryStore.class).queryPushMessages("userType");
        assertEquals(1, stored.size());
        assertEquals("新活动", stored.get(0).getTitle());
        assertTrue(server.pushReports().size() >= 1);
    }

    @Test
    public void aKindOfPushSwitchedOffInThePushSettingsIsDropped() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("pushState", Context.MODE_PRIVATE).edit().putBoolean("cashPush", false).commit();
        Intent delivery = new Intent().putExtra("body", "{\"msg_id\":\"m2\",\"title\":\"中奖\",\"text\":\"恭喜中奖\","
                + "\"extra\":{\"userType\":\"1\",\"page\":\"cashzj\"}}");

        Robolectric.buildService(PushMessageService.class, delivery).create().startCommand(0, 1);
        AppRunner.run(null, 500);

        assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().size());
        assertEquals(0, RoboGuice.getOrCreateBaseApplicationInjector(RuntimeEnvironment.getApplication())
                .getInstance(LotteryStore.class).queryPushMessages("userType").size());
    }
}
