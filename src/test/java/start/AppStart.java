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
        Activity first = AppRunner.run(splash, 8000);
        show(first, "start-2-first-launch");
        Activity next = AppRunner.run(AppRunner.launch(), 8000);
        show(next, "start-3-next-launch");
    }

    private static void show(Activity activity, String name) throws Exception {
        System.out.println("[start] " + name + ": " + activity.getClass().getName()
                + " -> " + AppRunner.screenshot(activity, name).getPath());
    }
}
