/*
 * Redeclares the three ViewPager page-change callbacks unchanged, so any implementation is also a
 * ViewPager.OnPageChangeListener and can be registered on a ViewPager directly.
 */
package com.briderel.component;

import android.support.v4.view.ViewPager;

/**
 * SlidingView 的页面滑动监听：与 ViewPager.OnPageChangeListener 的三个回调相同.
 */
public interface OnViewPageListener extends ViewPager.OnPageChangeListener {

    @Override
    void onPageSelected(int position);

    @Override
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    @Override
    void onPageScrollStateChanged(int state);
}
