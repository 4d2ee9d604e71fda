/*
 * Shows a panel that lays out every category in rows of four and switches to a tapped one; in edit
 * mode, a tapped category moves to the front instead. The panel reorders the list from
 * TabPickerManager.getCategories() in place: moveToFront edits that list and each TabPickAdapter
 * rebuild reads it, so the manager must return the same list every time. mSelectedIndex is shared
 * by the panel and the adapter, and editing decides which click listener each rebuilt tab gets.
 * hide() reports the final current index, and finishing an edit stamps each category with its
 * position before handing the list on.
 */
package com.briderel.component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briderel.model.NewsCategoryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 栏目选择面板：按行列出全部栏目，点一个栏目切换过去并收起；点“编辑”后，点一个栏目把它移到最前，
 * 点“完成”把新顺序（move）交给监听者保存.
 */
public class TabPickView extends LinearLayout {

    /**
     * Tabs per row; a new row starts at every category index that is a multiple of this value.
     */
    private static final int COLUMNS = 4;

    /** 面板显示的栏目（面板直接在这个列表上调整顺序） */
    public interface TabPickerManager {
        List<NewsCategoryBean> getCategories();
    }

    public interface TabPickListener {
        void onTabSelected(int position);

        void onCategoryChangedAt(int index, NewsCategoryBean category);

        void onCategoryChanged(NewsCategoryBean category);

        void onCategoryMoved(int offsetFrom, int offsetTo);

        void onEditFinished(List<NewsCategoryBean> categories);
    }

    /** 面板的动画与选择回调 */
    public interface TabPickAnimationListener<T> {
        /**
         * Both hooks default to doing nothing, so a listener implements only the one it needs.
         */
        default void onAnimate(T target) {
        }

        default void onSelected(T target) {
        }
    }

    View mTopLayout;
    LinearLayout mRecyclerView;
    /**
     * Index of the current category; c(int) paints this tab red, and moveToFront keeps it on the
     * same category as the list is reordered.
     */
    int mSelectedIndex;
    /**
     * Replaced on every show(); the edit button's handler uses it, so show() must have run before
     * that button is tapped.
     */
    TabPickAdapter mActiveAdapter;
    private final TextView editButton;
    /**
     * True between tapping 编辑 and finishing; TabPickAdapter.c() reads it to choose each tab's
     * listener.
     */
    private boolean editing;
    private TabPickerManager tabPickerManager;
    private TabPickListener tabPickListener;
    private TabPickAnimationListener<ViewPropertyAnimator> showAnimation;
    private TabPickAnimationListener<ViewPropertyAnimator> hideAnimation;

    public TabPickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        LinearLayout top = new LinearLayout(context);
        TextView hint = new TextView(context);
        hint.setText("切换栏目");
        top.addView(hint, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        editButton = new TextView(context);
        editButton.setText("编辑");
        editButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // One button both enters and leaves edit mode, and its label shows which one a tap
                // will do.
                if (editing) {
                    finishEdit();
                } else {
                    // The flag must be set before the rebuild, because c() reads it to give every
                    // tab the move-to-front listener.
                    editing = true;
                    editButton.setText("完成");
                    mActiveAdapter.c();
                }
            }
        });
        top.addView(editButton);
        // 12dp converted to pixels for the screen's density.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        top.setPadding(padding, padding, padding, padding);
        mTopLayout = top;
        addView(top);
        mRecyclerView = new LinearLayout(context);
        mRecyclerView.setOrientation(VERTICAL);
        addView(mRecyclerView);
    }

    public void setTabPickerManager(TabPickerManager manager) {
        tabPickerManager = manager;
    }

    public void setOnTabPickingListener(TabPickListener listener) {
        tabPickListener = listener;
    }

    public void setOnShowAnimation(TabPickAnimationListener<ViewPropertyAnimator> listener) {
        showAnimation = listener;
    }

    public void setOnHideAnimator(TabPickAnimationListener<ViewPropertyAnimator> listener) {
        hideAnimation = listener;
    }

    /**
     * 显示面板，index 为当前栏目.
     */
    public void show(int index) {
        mSelectedIndex = index;
        // A fresh adapter each time, so the rows match the list as it is at this moment.
        mActiveAdapter = new TabPickAdapter(this, tabPickerManager.getCategories());
        mActiveAdapter.itemSelectListener = new TabPickSelectListener(this);
        mActiveAdapter.c();
        setVisibility(VISIBLE);
        // hide() fades the whole panel to alpha 0, so full opacity is restored here before the
        // inner animations start.
        setAlpha(1f);
        mTopLayout.setAlpha(0f);
        mTopLayout.animate().alpha(1f).setDuration(200).setListener(new TabPickFadeInListener(this));
        // Starts the list one full height above its place and slides it down over 200 ms; if it
        // has not been laid out yet, its height is 0 and it simply appears.
        mRecyclerView.setTranslationY(-mRecyclerView.getHeight());
        mRecyclerView.animate().translationY(0f).setDuration(200).setListener(new TabPickTranslateListener(this));
        if (showAnimation != null) {
            // The hook gets the panel's own animator, so it can add to the same animation.
            showAnimation.onAnimate(animate());
        }
    }

    /**
     * 收起面板（编辑中先保存），并告诉监听者选中的栏目.
     */
    public void hide() {
        // Saving first means the index reported below already reflects any moves made while
        // editing.
        if (editing) {
            finishEdit();
        }
        animate().alpha(0f).setDuration(200).setListener(new TabPickHideListener(this));
        if (hideAnimation != null) {
            hideAnimation.onAnimate(animate());
        }
        if (tabPickListener != null) {
            // Reported on every hide, even when the current category did not change.
            tabPickListener.onTabSelected(mSelectedIndex);
        }
    }

    private void finishEdit() {
        // Cleared before the rebuild so the tabs get normal selection listeners again.
        editing = false;
        editButton.setText("编辑");
        List<NewsCategoryBean> categories = tabPickerManager.getCategories();
        // Each category's move value becomes its new position; e.g. after moving D to the front of
        // A,B,C,D, D gets 0, A 1, B 2 and C 3.
        for (int i = 0; i < categories.size(); i++) {
            categories.get(i).setMove(i);
        }
        mActiveAdapter.c();
        if (tabPickListener != null) {
            tabPickListener.onEditFinished(categories);
        }
    }

    /**
     * 编辑中点一个栏目：移到最前，当前栏目跟着它的位置走.
     */
    final void moveToFront(int index) {
        List<NewsCategoryBean> categories = tabPickerManager.getCategories();
        // Removing and then inserting at 0 pushes every category that was before index back by
        // one; those after it keep their positions.
        NewsCategoryBean category = categories.remove(index);
        categories.add(0, category);
        // Example with A,B,C,D and index 2 (C): the list becomes C,A,B,D; if C was current the
        // index becomes 0, if B (1) it becomes 2, and if D (3) it stays 3.
        if (mSelectedIndex == index) {
            mSelectedIndex = 0;
        } else if (mSelectedIndex < index) {
            mSelectedIndex++;
        }
        if (tabPickListener != null) {
            // The move event is sent before the changed event, and the destination is always 0.
            tabPickListener.onCategoryMoved(index, 0);
            tabPickListener.onCategoryChanged(category);
        }
    }

    /**
     * 按行排列的栏目；点击交给 itemSelectListener（编辑中改为移到最前）.
     */
    public static class TabPickAdapter {
        final TabPickView tabPickView;
        final List<NewsCategoryBean> categories;
        /**
         * Receives tab selection when not editing; show() sets it right after constructing the
         * adapter.
         */
        TabPickAnimationListener<Integer> itemSelectListener;
        /**
         * One holder per category in list order, so items.get(i) is the tab for categories.get(i).
         */
        private final List<ItemHolder> items = new ArrayList<ItemHolder>();
        private final List<RowHolder> rows = new ArrayList<RowHolder>();

        TabPickAdapter(TabPickView tabPickView, List<NewsCategoryBean> categories) {
            this.tabPickView = tabPickView;
            this.categories = categories;
        }

        /** 重建全部栏目. */
        void c() {
            // Everything is discarded and rebuilt, so holder positions and click listeners always
            // match the current list order and editing state.
            tabPickView.mRecyclerView.removeAllViews();
            items.clear();
            rows.clear();
            Context context = tabPickView.getContext();
            int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
            for (int i = 0; i < categories.size(); i++) {
                // Example: 10 categories give rows of 4, 4 and 2; each tab has width 0 and weight
                // 1, so the two tabs in the last row split that row's width between them.
                if (i % COLUMNS == 0) {
                    LinearLayout row = new LinearLayout(context);
                    tabPickView.mRecyclerView.addView(row);
                    rows.add(new RowHolder(this, row));
                }
                TextView tab = new TextView(context);
                tab.setGravity(Gravity.CENTER);
                tab.setPadding(padding, padding, padding, padding);
                ItemHolder holder = new ItemHolder(tab, i);
                // The holder travels on the tab as its tag; the click listeners read it back to
                // find the position.
                tab.setTag(holder);
                tab.setOnClickListener(tabPickView.editing ? new MoveClickListener(this) : new TabPickItemClickListener(this));
                // The row added at the last multiple of COLUMNS is always the final entry in rows.
                rows.get(rows.size() - 1).row.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
                items.add(holder);
                // Text and colour are set only after the holder is in items, since c(int) looks it
                // up there.
                c(i);
            }
        }

        /** 刷新一个栏目：名称，当前栏目换色. */
        void c(int index) {
            // Indexes outside the built tabs are ignored, including any index before c() has run.
            if (index < 0 || index >= items.size()) {
                return;
            }
            TextView tab = items.get(index).tabView;
            tab.setText(categories.get(index).getName());
            // The colour is compared with mSelectedIndex at refresh time, so a tab keeps its
            // colour until it is refreshed or rebuilt.
            tab.setTextColor(index == tabPickView.mSelectedIndex ? Color.RED : Color.DKGRAY);
        }

        public static class RowHolder {
            final TabPickAdapter adapter;
            final LinearLayout row;

            RowHolder(TabPickAdapter adapter, LinearLayout row) {
                this.adapter = adapter;
                this.row = row;
            }
        }

        public static class ItemHolder {
            final TextView tabView;
            /**
             * Fixed when the tab is built and valid only until the next rebuild.
             */
            private final int position;

            ItemHolder(TextView tabView, int position) {
                this.tabView = tabView;
                this.position = position;
            }

            /** 栏目的位置 */
            int f() {
                return position;
            }
        }

        /** 编辑中：点的栏目移到最前，在新位置上闪一下. */
        private static class MoveClickListener implements OnClickListener {
            private final TabPickAdapter adapter;

            MoveClickListener(TabPickAdapter adapter) {
                this.adapter = adapter;
            }

            @Override
            public void onClick(View v) {
                ItemHolder holder = (ItemHolder) v.getTag();
                // Reorders the shared list and adjusts the current index before the rebuild reads
                // them.
                adapter.tabPickView.moveToFront(holder.f());
                adapter.c();
                // After the rebuild, the moved category is always the first tab.
                ItemHolder moved = adapter.items.get(0);
                moved.tabView.setSelected(true);
                new TabPickItemCallback(adapter.rows.get(0), 0).onSelected(moved);
            }
        }
    }
}
