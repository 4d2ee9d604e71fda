/*
 * Stands in for LocalActivityManager so an ActivityGroup's tab activities actually start under
 * Robolectric. startActivity creates each tab's activity once per id, with the group as its
 * parent, takes it to resumed, and returns its window for the tab content. getCurrentActivity and
 * getActivity answer from the same per-manager state. Because Robolectric creates one shadow per
 * manager, each group has its own map and current activity.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.view.Window;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

/**
 * Starts the activities of an ActivityGroup's tabs under Robolectric, whose ActivityThread cannot
 * start them itself: each tab's activity is created and resumed with the group as its parent, as on
 * a phone. Registered in robolectric.properties.
 */
@Implements(LocalActivityManager.class)
public class TabActivityStarter {

    /**
     * Robolectric injects the manager that this shadow stands for.
     */
    @RealObject
    private LocalActivityManager realManager;

    /**
     * Entries are keyed by tab id and never removed, so each tab's activity is created only once
     * and then reused.
     */
    private final Map<String, Activity> activities = new HashMap<String, Activity>();
    private Activity current;

    @Implementation
    protected Window startActivity(String id, Intent intent) throws ClassNotFoundException {
        // A repeat start with a known id reuses the existing activity; the new intent is neither
        // stored nor delivered to it.
        Activity activity = activities.get(id);
        if (activity == null) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            // mParent is the manager's private field holding the group activity. It is set before
            // create, so getParent() already returns the group during onCreate.
            shadowOf(controller.get()).setParent((Activity) ReflectionHelpers.getField(realManager, "mParent"));
            // visible() is not called, unlike setup(), so the window is not shown on its own; the
            // caller places it in the tab.
            activity = controller.create().start().postCreate(null).resume().get();
            activities.put(id, activity);
        }
        // current is also updated on reuse, so switching back to a tab changes what
        // getCurrentActivity returns.
        current = activity;
        return activity.getWindow();
    }

    @Implementation
    protected Activity getCurrentActivity() {
        // This returns null until the first startActivity.
        return current;
    }

    @Implementation
    protected Activity getActivity(String id) {
        return activities.get(id);
    }
}
