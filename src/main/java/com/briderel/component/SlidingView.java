/*
 * Builds a vertical stack of title row, cursor strip, divider line and a swipe-lockable ViewPager,
 * and keeps title colors and cursor position in step with the pager. Page changes flow from the
 * ViewPager into MyOnPageChangeListener. It updates currentIndex, the titles and the cursor, then
 * forwards the raw events to OnViewPageListener and posts the SlidingViewPageChangeListener call
 * to run later. Title clicks go through onTitleClick, which sets tabClicking around the page
 * change so the page listener is skipped when a tab listener is set; the tab listener then gets
 * its three callbacks. The many differently named setters are aliases for a few real ones.
 */
package com.briderel.component;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 带标题栏的滑动页：上面一排标题（点击切换），标题下的游标随页面移动，下面是可左右滑动的页面.
 * 用法：new SlidingView(context)（可在 Activity 的字段初始化时创建，此时还不建任何 View），
 * 再 init(标题, 页面, 父布局, 字号, 颜色) 建好视图并加进父布局；其余设置在 init 之后调用.
 * 颜色为一个值时所有标题同色；为数组时 [0] 是选中标题的颜色，[1] 是其它标题的颜色.
 */
public class SlidingView {

    /**
     * 页面切换（滑动或 setCurrentPage）后回调.
     */
    public interface SlidingViewPageChangeListener {
        void SlidingViewPageChange(int position);
    }

    /**
     * 点击标题切换页面时回调；实现者按自己的习惯实现其中一个方法，三个都会被调用.
     */
    public interface SlidingViewChangeListener {
        default void onSlidingViewChange(int position) {
        }

        default void onTabSelected(int position) {
        }

        default void onPageChanged(int position) {
        }
    }

    private LinearLayout titleLayout;
    private FrameLayout cursorLayout;
    private ImageView cursorView;
    private View lineView;
    private LockableViewPager viewPager;
    /**
     * Starts empty so refreshTitles, moveCursor and the color loops work on zero titles.
     */
    private TextView[] titleViews = new TextView[0];
    private final List<View> pages = new ArrayList<View>();

    private int selectedColor;
    private int normalColor;
    /**
     * Index of the selected page, set by setCurrentPage, onPageSelectedInternal and reset to 0 by
     * init.
     */
    private int currentIndex;
    /**
     * Pixel width from setCursor; it is also the per-tab step in moveCursor until the title row
     * has a width.
     */
    private int cursorWidth;
    /**
     * Pixel shift added to every cursor position so the cursor can sit inside its tab.
     */
    private float cursorOffset;
    private boolean tabsEnabled = true;
    /** 点击标题引起的翻页：此时页面切换监听不再回调，由标题监听处理. */
    private boolean tabClicking;

    /**
     * Package-private so MyOnPageChangeListener can read it.
     */
    SlidingViewPageChangeListener pageChangeListener;
    private OnViewPageListener onViewPageListener;
    private SlidingViewChangeListener tabChangeListener;

    private final Context context;
    private LinearLayout rootLayout;

    public SlidingView(Context context) {
        // No views are made here, so every method except init would hit null view fields if called
        // first.
        this.context = context;
    }

    private void buildViews() {
        // Order of rows: 40dp titles, a cursor strip, a 1px divider, then the pager, which takes
        // all remaining height through weight 1.
        rootLayout = new LinearLayout(context);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        titleLayout = new LinearLayout(context);
        titleLayout.setOrientation(LinearLayout.HORIZONTAL);
        rootLayout.addView(titleLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(40)));

        cursorLayout = new FrameLayout(context);
        cursorView = new ImageView(context);
        cursorView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Width 0 keeps the cursor invisible until setCursor gives it a width and image.
        cursorLayout.addView(cursorView, new FrameLayout.LayoutParams(0, dp(2)));
        rootLayout.addView(cursorLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        lineView = new View(context);
        rootLayout.addView(lineView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

        viewPager = new LockableViewPager(context);
        viewPager.setId(View.generateViewId());
        viewPager.addOnPageChangeListener(new MyOnPageChangeListener(this));
        rootLayout.addView(viewPager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
    }

    // ---------------------------------------------------------------- 初始化

    public void init(String[] titles, List<View> views, ViewGroup parent, int textSize, int textColor) {
        // One color is repeated so selected and other titles look the same.
        init(titles, views, parent, textSize, new int[]{textColor, textColor});
    }

    public void init(String[] titles, List<View> views, ViewGroup parent, int textSize, int[] textColors) {
        // textColors needs at least one element; a one-element array is used for both states.
        selectedColor = textColors[0];
        normalColor = textColors.length > 1 ? textColors[1] : textColors[0];
        // Views are built once; a repeated init reuses them and only replaces titles, pages and
        // adapter.
        if (rootLayout == null) {
            buildViews();
        }
        // Copies the page references into this object's own list, which the adapter shares.
        pages.clear();
        if (views != null) {
            pages.addAll(views);
        }
        buildTitles(titles, textSize);
        viewPager.setAdapter(new PagesAdapter(pages));
        currentIndex = 0;
        if (parent != null) {
            // Detaches the root from any earlier parent, since Android refuses to add a view that
            // already has one; this lets a second init move it.
            if (rootLayout.getParent() instanceof ViewGroup) {
                ((ViewGroup) rootLayout.getParent()).removeView(rootLayout);
            }
            parent.addView(rootLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Applies the colors and places the cursor for page 0.
        refreshTitles();
    }

    /**
     * initViews, initTabs, setupTabs and setupPages are plain aliases of init.
     */
    public void initViews(String[] titles, List<View> views, ViewGroup parent, int textSize, int textColor) {
        init(titles, views, parent, textSize, textColor);
    }

    public void initViews(String[] titles, List<View> views, ViewGroup parent, int textSize, int[] textColors) {
        init(titles, views, parent, textSize, textColors);
    }

    public void initTabs(String[] titles, List<View> views, ViewGroup parent, int textSize, int textColor) {
        init(titles, views, parent, textSize, textColor);
    }

    public void setupTabs(String[] titles, List<View> views, ViewGroup parent, int textSize, int textColor) {
        init(titles, views, parent, textSize, textColor);
    }

    public void setupPages(String[] titles, List<View> views, ViewGroup parent, int textSize, int textColor) {
        init(titles, views, parent, textSize, textColor);
    }

    private void buildTitles(String[] titles, int textSize) {
        titleLayout.removeAllViews();
        // Null titles give an empty title row. The number of titles need not match the number of
        // pages.
        int count = titles == null ? 0 : titles.length;
        titleViews = new TextView[count];
        for (int i = 0; i < count; i++) {
            TextView title = new TextView(context);
            title.setText(titles[i]);
            title.setGravity(Gravity.CENTER);
            // Size is in sp, so it follows the user's font scale.
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            title.setOnClickListener(new TitleClickListener(this, i));
            // Equal weights split the row width evenly, which moveCursor relies on to compute each
            // tab's position.
            titleLayout.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
            titleViews[i] = title;
        }
    }

    // ---------------------------------------------------------------- 外观

    /** 标题栏高度（dp），0 隐藏标题栏. */
    public void setTitleHeight(float heightDp) {
        // Reads the layout params set in buildViews; 0 also hides the row.
        ViewGroup.LayoutParams params = titleLayout.getLayoutParams();
        params.height = dp(heightDp);
        titleLayout.setLayoutParams(params);
        titleLayout.setVisibility(heightDp > 0 ? View.VISIBLE : View.GONE);
    }

    public void setTitleTextSize(float heightDp) {
        // Despite its name, this changes the row height in dp, not the text size.
        setTitleHeight(heightDp);
    }

    public void setTitleVisible(boolean visible) {
        // Hides or shows the title row, cursor strip and divider together.
        int visibility = visible ? View.VISIBLE : View.GONE;
        titleLayout.setVisibility(visibility);
        cursorLayout.setVisibility(visibility);
        lineView.setVisibility(visibility);
    }

    public void setTitleBackground(int drawableRes) {
        titleLayout.setBackgroundResource(drawableRes);
    }

    public void setContentBackground(int drawableRes) {
        viewPager.setBackgroundResource(drawableRes);
    }

    /**
     * 游标：宽 width 像素，距每个标题左边 offset 像素，图片为 drawableRes.
     */
    public void setCursor(int width, int offset, int drawableRes) {
        // width and offset are pixels; the cursor moves to the current tab at once.
        cursorWidth = width;
        cursorOffset = offset;
        cursorView.setImageResource(drawableRes);
        ViewGroup.LayoutParams params = cursorView.getLayoutParams();
        params.width = width;
        cursorView.setLayoutParams(params);
        moveCursor(currentIndex, 0f);
    }

    public void initCursor(int width, int offset, int drawableRes) {
        setCursor(width, offset, drawableRes);
    }

    public void setCursorOffset(float offset) {
        cursorOffset = offset;
        moveCursor(currentIndex, 0f);
    }

    /** 标题栏下分隔线的颜色. */
    public void setCursorColor(int colorRes) {
        // Colors the 1px divider, not the cursor; the next three methods are aliases.
        lineView.setBackgroundResource(colorRes);
    }

    public void setDividerColor(int colorRes) {
        setCursorColor(colorRes);
    }

    public void setLineColor(int colorRes) {
        setCursorColor(colorRes);
    }

    public void setTitleLineColor(int colorRes) {
        setCursorColor(colorRes);
    }

    /** 把所有标题设成同一颜色（例如不可用时的灰色）；之后切换页面时恢复选中/普通颜色. */
    public void setTabTextColor(int color) {
        // Colors stay until refreshTitles runs again, for example on the next page change or
        // setCurrentPage.
        for (TextView title : titleViews) {
            title.setTextColor(color);
        }
    }

    /** 标题能否点击、页面能否滑动. */
    public void setTabsEnabled(boolean enabled) {
        // Turns off both title clicks and swiping; setCurrentPage still works from code.
        tabsEnabled = enabled;
        viewPager.scrollable = enabled;
        for (TextView title : titleViews) {
            title.setEnabled(enabled);
        }
    }

    /** 页面能否左右滑动（标题仍可点击）. */
    public void setScrollable(boolean scrollable) {
        // Affects swiping only; title clicks still change pages.
        viewPager.scrollable = scrollable;
    }

    public void setCanScroll(boolean scrollable) {
        setScrollable(scrollable);
    }

    // ---------------------------------------------------------------- 当前页

    public void setCurrentPage(int index) {
        // Out-of-range indexes are ignored; for example, index 3 with 3 pages does nothing.
        if (index < 0 || index >= pages.size()) {
            return;
        }
        // Jumps without animation. When the item actually changes, the pager calls onPageSelected
        // inside this call, so the listener chain runs before the lines below.
        viewPager.setCurrentItem(index, false);
        currentIndex = index;
        refreshTitles();
    }

    public void setCurrentItem(int index) {
        setCurrentPage(index);
    }

    public void setCurrentTab(int index) {
        setCurrentPage(index);
    }

    public void setDefaultPage(int index) {
        setCurrentPage(index);
    }

    public void setSelectedPage(int index) {
        setCurrentPage(index);
    }

    public void setSelectedTitle(int index) {
        setCurrentPage(index);
    }

    public void scrollToTab(int index) {
        setCurrentPage(index);
    }

    public int getPosition() {
        // getPosition and getCurrentIndex return the same value.
        return currentIndex;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    // ---------------------------------------------------------------- 监听

    public void setOnPageChangeListener(SlidingViewPageChangeListener listener) {
        // The SlidingViewPageChangeListener setters all share one field, and the
        // SlidingViewChangeListener setters share another; each call replaces the previous
        // listener.
        pageChangeListener = listener;
    }

    public void setOnPageChangeListener(OnViewPageListener listener) {
        // Receives all three raw ViewPager events unfiltered, including those from title clicks.
        onViewPageListener = listener;
    }

    public void setPageChangeListener(SlidingViewPageChangeListener listener) {
        pageChangeListener = listener;
    }

    public void setPageListener(SlidingViewPageChangeListener listener) {
        pageChangeListener = listener;
    }

    public void setPageChangeListener(SlidingViewChangeListener listener) {
        tabChangeListener = listener;
    }

    public void setTabChangeListener(SlidingViewChangeListener listener) {
        tabChangeListener = listener;
    }

    public void setOnTabChangeListener(SlidingViewChangeListener listener) {
        tabChangeListener = listener;
    }

    public void setSlidingListener(SlidingViewChangeListener listener) {
        tabChangeListener = listener;
    }

    // ---------------------------------------------------------------- 内部

    final void onTitleClick(int index) {
        // A click while tabs are disabled does nothing and fires no listener.
        if (!tabsEnabled) {
            return;
        }
        // The flag is set only while setCurrentPage runs, so onPageSelected can tell a click from
        // a swipe; finally clears it even if something throws.
        tabClicking = true;
        try {
            setCurrentPage(index);
        } finally {
            tabClicking = false;
        }
        // Runs even when the clicked tab is already selected. For example, clicking index 2
        // selects page 2, skips the page listener if a tab listener exists, then calls the three
        // methods in order with 2.
        if (tabChangeListener != null) {
            tabChangeListener.onSlidingViewChange(index);
            tabChangeListener.onTabSelected(index);
            tabChangeListener.onPageChanged(index);
        }
    }

    final void onPageSelectedInternal(int position) {
        // Called for swipes and programmatic changes alike.
        currentIndex = position;
        refreshTitles();
        moveCursor(position, 0f);
    }

    private void refreshTitles() {
        for (int i = 0; i < titleViews.length; i++) {
            titleViews[i].setTextColor(i == currentIndex ? selectedColor : normalColor);
        }
        moveCursor(currentIndex, 0f);
    }

    final void moveCursor(int position, float fraction) {
        // Step is one tab's width. For example, a 900px row with 3 titles gives 300, so position
        // 1, fraction 0.5 and offset 20 place the cursor at 1.5 × 300 + 20 = 470. Before layout
        // the step falls back to cursorWidth.
        float step = titleViews.length > 0 && titleLayout.getWidth() > 0
                ? (float) titleLayout.getWidth() / titleViews.length : cursorWidth;
        cursorView.setTranslationX((position + fraction) * step + cursorOffset);
    }

    private int dp(float value) {
        // Adding 0.5 before truncating rounds to the nearest pixel; for example, 2dp at density
        // 2.625 gives 5.75, which becomes 5.
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * ViewPager 的翻页事件：移动游标、刷新标题颜色，再转给调用方的监听.
     */
    class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * Holds the SlidingView explicitly and reads its package-private and private fields.
         */
        final SlidingView slidingView;

        MyOnPageChangeListener(SlidingView slidingView) {
            this.slidingView = slidingView;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Passes the swipe fraction so the cursor slides between tabs with the finger.
            slidingView.moveCursor(position, positionOffset);
            if (slidingView.onViewPageListener != null) {
                slidingView.onViewPageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Internal state is updated first, so listeners see the new currentIndex.
            slidingView.onPageSelectedInternal(position);
            if (slidingView.onViewPageListener != null) {
                slidingView.onViewPageListener.onPageSelected(position);
            }
            // The page listener is skipped only for a title click while a tab listener exists.
            // Without a tab listener, clicks still reach the page listener.
            if (slidingView.pageChangeListener != null
                    && !(slidingView.tabClicking && slidingView.tabChangeListener != null)) {
                // 等翻页动画的这一帧结束后再通知，调用方可能在回调里刷新页面内容
                slidingView.rootLayout.post(new SlidingPageChangeRunnable(this, position));
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Forwarded as is; this class does nothing else with scroll state.
            if (slidingView.onViewPageListener != null) {
                slidingView.onViewPageListener.onPageScrollStateChanged(state);
            }
        }
    }

    /**
     * 标题点击.
     */
    static class TitleClickListener implements View.OnClickListener {
        /**
         * One instance per title, fixed to that title's index at build time.
         */
        final SlidingView slidingView;
        final int index;

        TitleClickListener(SlidingView slidingView, int index) {
            this.slidingView = slidingView;
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            slidingView.onTitleClick(index);
        }
    }

    /**
     * 页面列表的适配器：页面在 init 时一次给定.
     */
    static class PagesAdapter extends PagerAdapter {
        /**
         * Same list object as SlidingView.pages, so init's clear and refill change what this
         * adapter reads; a new adapter is set right after.
         */
        final List<View> pages;

        PagesAdapter(List<View> pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page view is its own key object.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = pages.get(position);
            // Detaches the page from any earlier parent, for example after a re-init, since a view
            // can have only one parent.
            if (page.getParent() instanceof ViewGroup) {
                ((ViewGroup) page.getParent()).removeView(page);
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only removes the view from the pager; the page stays in the list for reuse.
            container.removeView((View) object);
        }
    }

    /**
     * 可关闭左右滑动的 ViewPager.
     */
    static class LockableViewPager extends ViewPager {
        /**
         * Written by setTabsEnabled and setScrollable.
         */
        boolean scrollable = true;

        LockableViewPager(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            // When false, the pager neither intercepts nor handles touches, so swipes do nothing
            // while setCurrentItem still changes pages.
            return scrollable && super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            // Returning false lets the touch go to other views.
            return scrollable && super.onTouchEvent(ev);
        }
    }
}
