/*
 * Handles a picked tab index: it stores the index as the view's selected index, passes both the
 * old and new indexes to the active adapter, then hides the view.
 */
package com.briderel.component;

class TabPickSelectListener implements TabPickView.TabPickAnimationListener<Integer> {
    final TabPickView view;
    TabPickSelectListener(TabPickView view){
        this.view = view;
    }

    @Override
    public void onSelected(Integer index) {

        // Read before the overwrite so the previous index can still be passed on.
        int oldIndex = view.mSelectedIndex;
        view.mSelectedIndex = index;
        view.mActiveAdapter.c(oldIndex);
        view.mActiveAdapter.c(view.mSelectedIndex);
        view.hide();
    }
}
