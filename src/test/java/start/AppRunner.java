/*
 * Runs the app under Robolectric as a phone's launcher would. launch finds the manifest's
 * MAIN/LAUNCHER activity, then creates and resumes it. run moves the main looper forward in 250 ms
 * steps, waiting before each step until background threads and the AsyncTask pool go quiet, and
 * takes over any activity the app started. screenshot, clickText, find and findAll draw, click or
 * search the resulting view tree. The class keeps no state, so the only link between calls is the
 * activity that run returns, which callers must pass into the next call.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

/**
 * Starts the app as a phone does (the manifest's Application, then its MAIN/LAUNCHER activity),
 * lets its timers and background tasks run, and follows the activities it starts.
 */
public final class AppRunner {

    private AppRunner() {
    }

    /** The launcher activity, created and resumed. */
    public static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // setPackage keeps the query to the app's own launcher entries.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        // The manifest must declare a launcher activity, or get(0) throws
        // IndexOutOfBoundsException; with several, the first one the package manager returns is
        // used.
        String name = found.get(0).activityInfo.name;
        // Setting the class name makes the intent explicit, so the activity's getIntent carries
        // its component as a launcher's intent does.
        main.setClassName(app, name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
        // setup() takes the activity through create, start, postCreate, resume and visible.
        return Robolectric.buildActivity(type, main).setup().get();
    }

    /**
     * Runs the main looper for about {@code millis} of app time, in steps, waiting for the app's
     * background work to end before each step; each activity started meanwhile is created and
     * becomes the current one.
     */
    public static Activity run(Activity current, long millis) throws Exception {
        // The loop always advances whole 250 ms steps. For example, 8000 gives 32 steps, 900
        // rounds up to 4 steps (1000 ms), and 0 or less gives none, leaving only the final wait
        // and idle.
        for (long done = 0; done < millis; done += 250) {
            awaitBackground();
            // idleFor advances the paused looper's clock and runs every task that falls due, so
            // delayed posts fire as they would in real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            // getNextStartedActivity removes the intent it returns, and only one is taken per
            // step, so a second activity started in the same step is picked up in the next step.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Implicit intents, which have no component, are dropped here and never started.
            if (next != null && next.getComponent() != null) {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, next);
                // The previous activity is not paused or destroyed; it simply stops being the one
                // returned.
                current = controller.setup().get();
            }
        }
        awaitBackground();
        // idle() runs the tasks already due without moving the clock, so work queued during the
        // last step finishes before returning.
        shadowOf(Looper.getMainLooper()).idle();
        return current;
    }

    /**
     * Waits (at most 30 s) until no thread of the app's thread group but this one is running or
     * blocked (AsyncTasks, executors, plain threads, the server stand-in's workers) and the AsyncTask
     * queue is empty, as seen twice in a row; a thread parked or sleeping counts as idle.
     */
    private static void awaitBackground() throws InterruptedException {
        // The deadline is wall-clock time; if the app never goes quiet, the method returns after
        // 30 s without an error.
        long deadline = System.currentTimeMillis() + 30000;
        int quiet = 0;
        while (quiet < 2 && System.currentTimeMillis() < deadline) {
            // Two quiet checks in a row, 2 ms apart, are needed, so the brief gap between one task
            // ending and the next starting is not taken as idle.
            Thread.sleep(2);
            quiet = busy() ? 0 : quiet + 1;
        }
    }

    private static boolean busy() {
        Thread self = Thread.currentThread();
        // Tasks still waiting in the pool's queue count as busy even when no worker thread is
        // running.
        if (!((java.util.concurrent.ThreadPoolExecutor) android.os.AsyncTask.THREAD_POOL_EXECUTOR).getQueue().isEmpty()) {
            return true;
        }
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            Thread.State state = thread.getState();
            // Only threads in the caller's thread group count, which leaves out JVM system
            // threads. A thread named HTTP-Dispatcher never counts. A thread blocked in native I/O
            // reports RUNNABLE and so counts as busy, while WAITING and TIMED_WAITING threads
            // count as idle.
            if (thread != self && thread.getThreadGroup() == self.getThreadGroup() && !"HTTP-Dispatcher".equals(thread.getName())
                    && (state == Thread.State.RUNNABLE || state == Thread.State.BLOCKED)) {
                return true;
            }
        }
        return false;
    }

    /** Draws the activity's window into target/NAME.png. */
    public static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A decor view that has never been laid out has size 0, so the fallback is 480×800.
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The tree is drawn at its current layout; nothing is measured or laid out here.
        root.draw(new Canvas(bitmap));
        // The path is resolved against the working directory; the target folder must exist or
        // FileOutputStream throws, and an existing file of that name is overwritten.
        File file = new File("target", name + ".png");
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    /** Clicks the first view under root showing exactly this text; false if there is none. */
    public static boolean clickText(View root, String text) {
        // The match is against the full displayed text, case-sensitive, and Buttons count because
        // they are TextViews. performClick returns false when the view has no click listener, so
        // the search then goes on to later matches.
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) {
            return root.performClick();
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                // The search is depth-first, in child order, and stops at the first click that
                // reports true.
                if (clickText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The first view of this type under root, or null. */
    public static <T extends View> T find(View root, Class<T> type) {
        // isInstance also accepts subclasses, so asking for TextView can return a Button. A
        // matching ViewGroup is returned without searching its children.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Every view of this type under root. */
    public static <T extends View> java.util.List<T> findAll(View root, Class<T> type) {
        java.util.List<T> found = new java.util.ArrayList<T>();
        // Unlike find, a matching ViewGroup still has its children searched. The list is in
        // pre-order and is empty when nothing matches.
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                found.addAll(findAll(group.getChildAt(i), type));
            }
        }
        return found;
    }
}
