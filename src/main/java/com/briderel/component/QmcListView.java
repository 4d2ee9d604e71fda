/*
 * Replaces only the height spec in onMeasure, so the list reports the full height of all its items
 * and an outer ListView or ScrollView does the scrolling; the width follows the parent's spec
 * unchanged.
 */
package com.briderel.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 嵌在ListView/ScrollView里的ListView: 高度按全部条目展开，自身不滚动.
 */
public class QmcListView extends ListView {

    public QmcListView(Context context) {
        super(context);
    }

    public QmcListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QmcListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with the largest size makes the list measure every item.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Integer.MAX_VALUE >> 2 keeps the size within the 30 size bits of a MeasureSpec.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
