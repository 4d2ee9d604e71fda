/*
 * Mirrors a ViewPager as a row of text tabs and keeps both sides in step. A tap on a tab sets the
 * pager's page, and the pager's page-selected callback recolours the tabs and redraws.
 * setViewPager must be called first, because updateTabs and onDraw read the pager that it stores.
 * The dividers and the underline are painted by this view over the strip, not by the tabs.
 */
package com.briderel.component.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 页面标签条：ViewPager 的每页一个标签，点击切换页面；选中的标签换色并在下方画指示线，标签之间画分隔线.
 */
public class SmartTabLayout extends HorizontalScrollView {

    /**
     * The single child of the scroll view; tabs are added in page order, so a child's index is
     * also its page position.
     */
    private final LinearLayout tabStrip;
    private final Paint paint = new Paint();
    private ViewPager viewPager;
    private boolean pageListenerAdded;
    /** 指示线只画在文字下（不含标签左右的留白） */
    private boolean indicatorWithoutPadding;
    private int defaultTabTextColor = Color.GRAY;
    private int selectTabTextColor = Color.RED;
    private float tabTextSize = 14f;
    private int dividerColor = Color.TRANSPARENT;

    public SmartTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        // A ViewGroup skips onDraw by default, so without this call the dividers and the underline
        // would never appear.
        setWillNotDraw(false);
        tabStrip = new LinearLayout(context);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setIndicatorWithoutPadding(boolean withoutPadding) {
        indicatorWithoutPadding = withoutPadding;
    }

    public void setDefaultTabTextColor(int color) {
        defaultTabTextColor = color;
    }

    public void setSelectTabTextColor(int color) {
        selectTabTextColor = color;
    }

    /**
     * The size is read only while tabs are built, so a new size shows after the next setViewPager
     * call; the two text colours likewise apply at the next updateTabs.
     */
    public void setTabTextSize(float size) {
        tabTextSize = size;
    }

    public void setDividerColors(int color) {
        dividerColor = color;
        invalidate();
    }

    /**
     * 按 ViewPager 当前的页面重建标签（栏目调整后再调用一次）.
     */
    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        tabStrip.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // This is 12 dp in pixels for each side of a tab; at density 2.0 it gives 24 px.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setTextSize(tabTextSize);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new TabClickListener(i));
            tabStrip.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // Keeps repeated setViewPager calls from registering a second page listener.
        if (!pageListenerAdded) {
            pageListenerAdded = true;
            pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    updateTabs();
                }
            });
        }
        updateTabs();
    }

    private void updateTabs() {
        int current = viewPager.getCurrentItem();
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            ((TextView) tabStrip.getChildAt(i)).setTextColor(i == current ? selectTabTextColor : defaultTabTextColor);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewPager == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        paint.setColor(dividerColor);
        // Starting at 1 draws dividers only between tabs: a 1 dp line at each tab's left edge,
        // over the middle half of the height. At 48 px tall and density 2, it covers y 12 to 36
        // and is 2 px wide.
        for (int i = 1; i < tabStrip.getChildCount(); i++) {
            View tab = tabStrip.getChildAt(i);
            canvas.drawRect(tab.getLeft(), getHeight() / 4f, tab.getLeft() + density, getHeight() * 3 / 4f, paint);
        }
        // getChildAt returns null for an index outside the strip, which covers a pager with no
        // pages.
        View selected = tabStrip.getChildAt(viewPager.getCurrentItem());
        if (selected != null) {
            // The left padding is cut from both ends of the underline; every tab has equal left
            // and right padding, so the underline then spans only the content area.
            int inset = indicatorWithoutPadding ? selected.getPaddingLeft() : 0;
            paint.setColor(selectTabTextColor);
            canvas.drawRect(selected.getLeft() + inset, getHeight() - 2 * density, selected.getRight() - inset, getHeight(), paint);
        }
    }

    private class TabClickListener implements OnClickListener {
        private final int position;

        TabClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            viewPager.setCurrentItem(position);
        }
    }
}
