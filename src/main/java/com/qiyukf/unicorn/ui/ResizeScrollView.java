/*
 * Detects soft-keyboard show and hide by comparing the view's last laid-out height with the height
 * offered in each measure pass, and reports the change to an optional listener. Both callbacks can
 * fire again on every later measure pass where the gap still exceeds the threshold. All touch
 * input is swallowed.
 */
package com.qiyukf.unicorn.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.qiyukf.nim.uikit.common.util.sys.ScreenUtil;

public class ResizeScrollView extends ScrollView {

    public interface KeyboardListener {
        void onKeyboardShown();

        void onKeyboardHidden();
    }

    /**
     * A null listener means changes are still detected but not reported.
     */
    public KeyboardListener listener;

    public ResizeScrollView(Context context) {
        super(context);
    }

    public ResizeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResizeScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(21)
    public ResizeScrollView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    private int keyboardHeight;

    private void notifyKeyboardState(boolean isKeyboardShown) {
        if (listener != null) {
            if (isKeyboardShown) {
                listener.onKeyboardShown();
            } else {
                listener.onKeyboardHidden();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int availableHeight = MeasureSpec.getSize(heightMeasureSpec);
        // This is the previous layout's height, so it is 0 on the first pass and only the hidden
        // branch can fire then.
        int allowSize = getHeight();
        if (allowSize > availableHeight + ScreenUtil.heightThreshold) {
            // For example, a height of 1800 measured down to 1000 with a threshold of 100 gives
            // 700.
            keyboardHeight = allowSize - availableHeight - ScreenUtil.heightThreshold;
            notifyKeyboardState(true);
        } else if (allowSize + ScreenUtil.heightThreshold < availableHeight) {
            notifyKeyboardState(false);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Consumes every touch event without scrolling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return true;
    }
}
