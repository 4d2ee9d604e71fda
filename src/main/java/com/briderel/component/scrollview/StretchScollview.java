/*
 * A plain ScrollView that adds no behaviour of its own; both constructors pass their arguments
 * straight to the framework.
 */
package com.briderel.component.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 金豆大厅的整页滚动区.
 */
public class StretchScollview extends ScrollView {

    public StretchScollview(Context context) {
        super(context);
    }

    public StretchScollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
