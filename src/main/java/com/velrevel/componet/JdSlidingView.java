/*
 * Renames three SlidingView calls for this module. initSlidingView passes titles, pages, parent
 * and text style straight to init, and the two tab setters forward unchanged to the title-height
 * and content-background setters.
 */
package com.velrevel.componet;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.briderel.component.SlidingView;

import java.util.List;

/**
 * 推荐模块分析页的分页标题栏（SlidingView 在推荐模块里的调用名）.
 */
public class JdSlidingView extends SlidingView {

    public JdSlidingView(Context context) {
        super(context);
    }

    public void initSlidingView(String[] titles, List<View> views, ViewGroup parent, int textSize, int textColor) {
        init(titles, views, parent, textSize, textColor);
    }

    /**
     * heightDp is handed to setTitleHeight as is, and no unit conversion happens here.
     */
    public void setTabHeight(float heightDp) {
        setTitleHeight(heightDp);
    }

    public void setTabBackground(int drawableRes) {
        setContentBackground(drawableRes);
    }
}
