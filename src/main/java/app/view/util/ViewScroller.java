package app.view.util;

import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Utility class for scrolling views by pixel amounts.
 */
public class ViewScroller {

    /**
     * Scrolls a view by a given number of pixels vertically.
     * Supports AbsListView (ListView, GridView) and RecyclerView.
     *
     * @param view    The view to scroll
     * @param offsetY Number of pixels to scroll (positive = down, negative = up)
     */
    public static void scrollViewBy(View view, float offsetY) {
        // A null view is ignored, so callers need no guard of their own.
        if (view == null) {
            return;
        }

        if (view instanceof AbsListView) {
            AbsListView absListView = (AbsListView) view;
            // API 19 added scrollListBy; older releases fall back to the hidden trackMotionScroll
            // method through reflection.
            if (Build.VERSION.SDK_INT >= 19) {
                absListView.scrollListBy(Math.round(offsetY));
            } else {
                // Use reflection for older Android versions
                try {
                    Method m = AbsListView.class.getDeclaredMethod("trackMotionScroll", int.class, int.class);
                    if (m != null) {
                        m.setAccessible(true);
                        // trackMotionScroll takes deltas opposite in sign to scrollListBy, so the
                        // rounded offset is negated; scrolling down 10.6 px passes -11 for both
                        // arguments.
                        m.invoke(absListView, -Math.round(offsetY), -Math.round(offsetY));
                    }
                } catch (NoSuchMethodException e) {
                    // Reflection failures are only printed; the list simply does not move.
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
        } else if (view instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) view;
            // Only the vertical axis is scrolled; the float offset is rounded to whole pixels.
            recyclerView.scrollBy(0, Math.round(offsetY));
        }
    }
}
