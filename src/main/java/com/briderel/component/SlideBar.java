/*
 * Draws a full-size hint label with a 60dp red thumb over it, and moves the thumb from touch
 * events. A press on or left of the thumb starts a drag, and each move keeps the thumb between the
 * left edge and the far right. On release, the bar either fires onTrigger with the thumb left at
 * the end or sends the thumb back through resetControls. While unlocked is true every touch is
 * refused, so the thumb stays at the end until the owner clears the flag.
 */
package com.briderel.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 滑动确认条：按住左侧滑块拖到最右端即触发 onTrigger（例如滑动投注），松手未到头则滑块回到起点.
 * 触发后由使用者 setUnLoack(true) 记下已解锁；resetControls 让滑块回到起点重新可滑.
 */
public class SlideBar extends RelativeLayout {

    /**
     * 滑到头时回调.
     */
    public interface OnTriggerListener {
        void onTrigger();

        /**
         * 开始拖动滑块.
         */
        default void onSlideStart() {
        }

        /**
         * 滑块回到起点（松手未到头或 resetControls）.
         */
        default void onSlideReset() {
        }
    }

    private OnTriggerListener triggerListener;
    private TextView thumb;
    private TextView hint;
    /**
     * True only between an accepted ACTION_DOWN and the next release, cancel or resetControls.
     */
    private boolean selector = false;
    /**
     * Blocks all touch handling. resetControls does not clear it, so only setUnLoack(false)
     * re-enables sliding.
     */
    private boolean unlocked = false;
    /**
     * Finger x minus the thumb's translation at press time, so the thumb keeps the same grab point
     * while dragging.
     */
    private float downX;

    public SlideBar(Context context) {
        super(context);
        init(context);
    }

    public SlideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        float density = getResources().getDisplayMetrics().density;
        hint = new TextView(context);
        hint.setText("滑动确认投注");
        hint.setGravity(Gravity.CENTER);
        addView(hint, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        thumb = new TextView(context);
        thumb.setText(">>");
        thumb.setGravity(Gravity.CENTER);
        thumb.setTextColor(Color.WHITE);
        GradientDrawable thumbBg = new GradientDrawable();
        thumbBg.setColor(0xFFE64A3B);
        thumbBg.setCornerRadius(4 * density);
        thumb.setBackgroundDrawable(thumbBg);
        // The thumb is added after the hint so it is drawn on top of it.
        addView(thumb, new LayoutParams((int) (60 * density), LayoutParams.MATCH_PARENT));
    }

    public void setOnTriggerListener(OnTriggerListener listener) {
        this.triggerListener = listener;
    }

    /**
     * 滑块是否正被按住拖动.
     */
    public boolean isSelector() {
        return selector;
    }

    public void setUnLoack(boolean unlocked) {
        this.unlocked = unlocked;
    }

    public boolean isUnLoack() {
        return unlocked;
    }

    /**
     * 滑块回到起点.
     */
    public void resetControls() {
        // Clears the drag flag and the translation; this also runs after every release that does
        // not reach the end.
        selector = false;
        thumb.setTranslationX(0);
        if (triggerListener != null) {
            triggerListener.onSlideReset();
        }
    }

    private float maxOffset() {
        // The far right position for the thumb. For example, a 300px bar with a 120px thumb gives
        // 180; it is 0 before layout or when the thumb is as wide as the bar.
        return Math.max(0, getWidth() - thumb.getWidth());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the touch go to other views.
        if (!isEnabled() || unlocked) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Presses to the right of the thumb's current right edge (its layout right plus
                // translation) are ignored, so only the thumb or the space it has passed can start
                // a drag.
                if (event.getX() > thumb.getRight() + thumb.getTranslationX()) {
                    return false;
                }
                selector = true;
                downX = event.getX() - thumb.getTranslationX();
                if (triggerListener != null) {
                    triggerListener.onSlideStart();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (selector) {
                    // Clamps to [0, maxOffset]. For example, with downX 20 and finger x 250 on a
                    // bar with maxOffset 180, the thumb stops at 180.
                    thumb.setTranslationX(Math.max(0, Math.min(maxOffset(), event.getX() - downX)));
                }
                return true;
            default:
                // Handles ACTION_UP, ACTION_CANCEL and any other action. It triggers only if a
                // drag was active and the thumb sits at the end; the maxOffset above 0 check stops
                // an unmeasured bar from firing.
                boolean reachedEnd = selector && maxOffset() > 0 && thumb.getTranslationX() >= maxOffset();
                selector = false;
                if (reachedEnd) {
                    // Snaps the thumb exactly to the end before the callback, so it stays there
                    // while the owner handles the trigger.
                    thumb.setTranslationX(maxOffset());
                    if (triggerListener != null) {
                        triggerListener.onTrigger();
                    }
                } else {
                    resetControls();
                }
                return true;
        }
    }
}
