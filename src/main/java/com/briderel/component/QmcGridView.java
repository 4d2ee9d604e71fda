/*
 * Replaces only the height spec in onMeasure, so the grid reports the full height of all its rows
 * and an outer ListView or ScrollView does the scrolling; the width follows the parent's spec
 * unchanged.
 */
package com.briderel.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 嵌在ListView/ScrollView里的GridView: 高度按全部行展开，自身不滚动.
 */
public class QmcGridView extends GridView {

    public QmcGridView(Context context) {
        super(context);
    }

    public QmcGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QmcGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with the largest size makes the grid measure every row.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Integer.MAX_VALUE >> 2 keeps the size within the 30 size bits of a MeasureSpec.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
