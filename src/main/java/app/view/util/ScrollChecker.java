package app.view.util;

import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ScrollView;

/**
 * Utility class for checking scroll capabilities of ScrollView, AbsListView, and RecyclerView.
 */
public class ScrollChecker {

    /**
     * Checks if a view can scroll down (content below visible area).
     *
     * @param view The view to check (ScrollView, AbsListView, or RecyclerView)
     * @return true if the view can scroll down
     */
    public static boolean canScrollDown(View view) {
        // Each branch below overwrites this, so its starting value is never returned.
        boolean flag = false;

        if (view instanceof AbsListView) {
            AbsListView absView = (AbsListView) view;
            if (Build.VERSION.SDK_INT < 14) {
                // Before API 14 the list counts as scrollable down when it is empty, has no
                // adapter, has hidden trailing items, or its last child extends past the bottom
                // padding.
                flag = absView.getChildCount() == 0 || absView.getAdapter() == null ||
                        (absView.getChildCount() > 0 && absView.getLastVisiblePosition() < absView.getAdapter().getCount() - 1) ||
                        absView.getChildAt(absView.getChildCount() - 1).getBottom() > (absView.getHeight() - absView.getPaddingBottom());
            } else {
                // An empty list reports true here, so "can scroll down" also holds with no
                // children.
                flag = absView.getChildCount() == 0 || ViewCompat.canScrollVertically(view, 1);
            }
        } else if (view instanceof ScrollView) {
            ScrollView scrollView = (ScrollView) view;
            if (Build.VERSION.SDK_INT < 14) {
                // Before API 14 the scroll range is child height minus view height; a 900 px child
                // in a 600 px view can scroll while getScrollY is below 300.
                flag = scrollView.getChildCount() == 0 ||
                        (scrollView.getChildCount() != 0 &&
                                scrollView.getScrollY() < (scrollView.getChildAt(0).getHeight() - scrollView.getHeight()));
            } else {
                // As with lists, a ScrollView with no child reports true.
                flag = scrollView.getChildCount() == 0 || ViewCompat.canScrollVertically(view, 1);
            }
        } else if (view instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) view;
            flag = recyclerView.getChildCount() == 0 || ViewCompat.canScrollVertically(view, 1);
        } else {
            // Any other view type relies solely on the framework check, with no empty-content
            // shortcut.
            flag = ViewCompat.canScrollVertically(view, 1);
        }

        return flag;
    }

    /**
     * Checks if a view can scroll up (content above visible area).
     *
     * @param view The view to check (ScrollView, AbsListView, or RecyclerView)
     * @return true if the view can scroll up
     */
    public static boolean canScrollUp(View view) {
        // Overwritten on every path; the initial true is never returned.
        boolean flag = true;

        if (Build.VERSION.SDK_INT < 14) {
            if (view instanceof AbsListView) {
                AbsListView absView = (AbsListView) view;
                // An empty list reports false; otherwise scrolled means a later first position or
                // a first child above the top padding.
                flag = absView.getChildCount() > 0 &&
                        (absView.getFirstVisiblePosition() > 0 ||
                                absView.getChildAt(0).getTop() < absView.getPaddingTop());
            } else {
                // Before API 14 getScrollY backs up the compat check for views that track scroll
                // offset themselves.
                flag = ViewCompat.canScrollVertically(view, -1) || view.getScrollY() > 0;
            }
        } else {
            flag = ViewCompat.canScrollVertically(view, -1);
        }

        return flag;
    }
}
