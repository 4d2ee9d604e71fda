/*
 * Reacts to the user settling on a guide page by running only that page's animation.
 */
package com.briderel.activity.home;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.briderel.component.guidelayout.GuideFourLayout;
import com.briderel.component.guidelayout.GuideFristLayout;
import com.briderel.component.guidelayout.GuideSecondLayout;
import com.briderel.component.guidelayout.GuideThridLayout;

/**
 * 切到一页时播放它的动画，停止其它页的动画.
 */
class GuidePageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final View[] pages;

    GuidePageChangeListener(View[] pages) {
        this.pages = pages;
    }

    /**
     * All four animations are stopped first, so at most the selected page animates. For example,
     * position 2 ends with only GuideThridLayout running.
     */
    @Override
    public void onPageSelected(int position) {
        ((GuideFristLayout) pages[0]).stopAnimation();
        ((GuideSecondLayout) pages[1]).stopAnimation();
        ((GuideThridLayout) pages[2]).stopAnimation();
        ((GuideFourLayout) pages[3]).stopAnimation();
        View page = pages[position];
        // A page not of the first three types is cast to GuideFourLayout, so the array must hold
        // exactly these four types.
        if (page instanceof GuideFristLayout) {
            ((GuideFristLayout) page).startAnimation();
        } else if (page instanceof GuideSecondLayout) {
            ((GuideSecondLayout) page).startAnimation();
        } else if (page instanceof GuideThridLayout) {
            ((GuideThridLayout) page).startAnimation();
        } else {
            ((GuideFourLayout) page).startAnimation();
        }
    }
}
