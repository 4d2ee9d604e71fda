/*
 * Drives a looping 0-to-1 progress value with a linear ValueAnimator that repeats every 800 ms
 * without end. ConfirmAnimationDrawable registers an update listener so it can redraw, reads
 * getProgress and getStrokeWidth, and calls start, stop and isRunning. Each cycle boundary fires
 * the optional AnimationCallback.
 */
package animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.animation.LinearInterpolator;

/**
 * 支付等待动画：一圈转动的弧线，一圈 800 毫秒，无限重复；每转完一圈回调 AnimationCallback.onRepeat.
 * 由 ConfirmAnimationDrawable 绘制。
 */
public class ConfirmAnimation {

    /**
     * 每转完一圈的回调
     */
    public interface AnimationCallback {
        void onRepeat();
    }

    private static final long CYCLE_MILLIS = 800;

    private final ValueAnimator animator;

    private AnimationCallback animationCallback;

    private float progress;

    private final float density;

    public ConfirmAnimation(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(CYCLE_MILLIS);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                // The callback may be unset, in which case repeats pass without effect.
                if (animationCallback != null) {
                    animationCallback.onRepeat();
                }
            }
        });
    }

    public void setAnimationCallback(AnimationCallback callback) {
        this.animationCallback = callback;
    }

    /**
     * 每一帧的进度（0~1）交给 listener，用来重绘
     */
    void addUpdateListener(ValueAnimator.AnimatorUpdateListener listener) {
        animator.addUpdateListener(listener);
    }

    void start() {
        // Further start calls are ignored while the animator is started, so the current cycle is
        // not interrupted.
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    void stop() {
        animator.cancel();
    }

    boolean isRunning() {
        return animator.isRunning();
    }

    /**
     * 当前一圈的进度，0~1
     */
    float getProgress() {
        Object value = animator.getAnimatedValue();
        if (value instanceof Float) {
            // Only a Float value updates the cached progress; otherwise the last value is
            // returned, which starts at 0.
            progress = (Float) value;
        }
        return progress;
    }

    /**
     * 弧线的粗细（像素）
     */
    float getStrokeWidth() {
        // Returns 3 dp in pixels, for example 6 at density 2.
        return 3 * density;
    }
}
