/*
 * Boots the app twice in one Robolectric test and saves a screenshot after each step. It launches
 * and runs the app for 8 s, then launches it again in the same application so the second start
 * finds what the first left behind. It then clicks the first hall entry and shows the screen that
 * opens. A fresh server is started before each test and stopped after it.
 */
package start;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.StubServer;

/**
 * The start command (README): starts the server stand-in, boots the app twice as a phone does and
 * saves a screenshot of the screen on top after each step under target/. Not part of the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    private StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        Activity splash = AppRunner.launch();
        show(splash, "start-1-splash");
        // run returns the last activity the app started, or the splash if it started none.
        Activity first = AppRunner.run(splash, 8000);
        show(first, "start-2-first-launch");
        // The earlier activities are left as they are; a new launcher activity is built on the
        // same application.
        Activity next = AppRunner.run(AppRunner.launch(), 8000);
        show(next, "start-3-next-launch");
        // the hall's first entry (竞彩足球) opens its betting screen
        Activity hall = ((android.app.ActivityGroup) next).getLocalActivityManager().getCurrentActivity();
        android.widget.ListView list = (android.widget.ListView) hall.findViewById(com.calmelia.classroom.R.id.myList);
        // A list with header or footer views wraps its adapter in a HeaderViewListAdapter.
        // Unwrapping it makes position 0 the first data row rather than a header, and the cast
        // fails if the list is not wrapped.
        android.widget.ListAdapter adapter = ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // getView with a null convertView builds a new row that is never attached to the list;
        // performClick runs whatever listener getView set on that layout.
        adapter.getView(0, null, list).findViewById(com.calmelia.classroom.R.id.leftLotteryLayout).performClick();
        show(AppRunner.run(next, 3000), "start-4-hall-entry");
    }

    private static void show(Activity activity, String name) throws Exception {
        System.out.println("[start] " + name + ": " + activity.getClass().getName()
                + " -> " + AppRunner.screenshot(activity, name).getPath());
    }
}
