/*
 * Launches the app from its first screen with a stub server and checks where each start lands.
 * That depends on the "addInfo" preferences the tests write beforehand: isFirst, the auto-login
 * token and auto_login. It also depends on whether a network is reported. A fresh install shows
 * the guide. Set preferences skip it, and a stored token is exchanged with the server for the
 * user's number and access token or cleared.
 */
package com.briderel.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.calmelia.classroom.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import start.AppRunner;
import stubs.server.StubServer;

/** The start job: splash, guide on the first launch, home afterwards, auto-login, no network. */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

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
     * Holds the start-up flags and the saved login the launch reads and writes.
     */
    private static SharedPreferences addInfo() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("addInfo", Context.MODE_PRIVATE);
    }

    @Test
    public void firstLaunchShowsGuideWhoseLastButtonOpensHome() throws Exception {
        // No isFirst value is set, so this launch counts as the first and ends on the guide.
        Activity guide = AppRunner.run(AppRunner.launch(), 7000);
        assertEquals(GuideActivity.class, guide.getClass());

        ((ViewPager) guide.findViewById(R.id.guidePager)).setCurrentItem(3);
        // Lets the page change settle on the main looper before the button on page 3 is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        guide.findViewById(R.id.goWin).performClick();
        Activity home = AppRunner.run(guide, 500);
        assertEquals(MainActivity.class, home.getClass());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void laterLaunchGoesStraightHome() throws Exception {
        // isFirst set to true marks the guide as already seen.
        addInfo().edit().putBoolean("isFirst", true).commit();
        assertEquals(MainActivity.class, AppRunner.run(AppRunner.launch(), 7000).getClass());
    }

    @Test
    public void storedTokenRestoresTheUserFromTheServer() throws Exception {
        String userno = server.addUser("zhangsan", "abc12345", "13800000001");
        addInfo().edit().putString("autologintoken", server.issueAutoLoginToken(userno))
                .putBoolean("auto_login", true).putBoolean("isFirst", true).commit();

        AppRunner.run(AppRunner.launch(), 3000);

        assertEquals(userno, addInfo().getString("userno", ""));
        // The stored access token must be the server's current one for the user, not the
        // auto-login token put in.
        assertEquals(server.user(userno).getString("accessToken"), addInfo().getString("accessToken", ""));
    }

    @Test
    public void unknownTokenLeavesTheUserLoggedOut() throws Exception {
        // "old" is written first, so the assertions below prove the launch cleared a stale token
        // rather than never writing one.
        addInfo().edit().putString("autologintoken", "no-such-token").putString("accessToken", "old")
                .putBoolean("auto_login", true).putBoolean("isFirst", true).commit();

        AppRunner.run(AppRunner.launch(), 3000);

        assertEquals("", addInfo().getString("accessToken", ""));
        assertEquals("", addInfo().getString("userno", ""));
    }

    @Test
    public void noNetworkShowsTheDialogWhoseEnterButtonGoesOn() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline.
        shadowOf(manager).setActiveNetworkInfo(null);

        Activity splash = AppRunner.launch();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertNotNull(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertNotNull(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        // The neutral button goes on with the launch. With no isFirst set, the launch ends on the
        // guide.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        assertEquals(GuideActivity.class, AppRunner.run(splash, 500).getClass());
    }
}
