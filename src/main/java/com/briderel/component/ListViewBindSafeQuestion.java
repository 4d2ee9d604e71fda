/*
 * A ListView that measures itself tall enough for every row instead of scrolling, for use inside a
 * dialog sized by its content.
 */
package com.briderel.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 选择安全问题弹窗里的列表：弹窗按内容定高，所以列表按全部条目展开.
 */
public class ListViewBindSafeQuestion extends ListView {

    public ListViewBindSafeQuestion(Context context) {
        super(context);
    }

    public ListViewBindSafeQuestion(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewBindSafeQuestion(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The top two bits of a MeasureSpec hold the mode, so MAX_VALUE >> 2 is the largest size
        // it can carry. With AT_MOST this lets every row be measured.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
