/*
 * Animates a white check mark stroke by stroke. startAnimation runs a 0..1 ValueAnimator; each
 * update stores the value in progress and redraws. onDraw turns progress into a two-segment path.
 * When the animation ends, progress is pinned at 1 and the stop listener is told. Nothing is drawn
 * before the first frame.
 */
package com.briderel.component.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 支付成功的按钮：startAnimation() 画出一个对勾（400 毫秒），画完通知 AnimationStopListener.
 */
public class ConfirmAnimationButton extends View {

    /**
     * 对勾动画结束
     */
    public interface AnimationStopListener {
        void onAnimationStop();
    }

    /**
     * Length of the check mark animation in milliseconds.
     */
    private static final long CHECK_MILLIS = 400;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Path path = new Path();

    /**
     * 0 draws nothing and 1 draws the full check; it is written only by the animator callbacks.
     */
    private float progress;

    private AnimationStopListener animationStopListener;

    public ConfirmAnimationButton(Context context) {
        this(context, null);
    }

    public ConfirmAnimationButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        // A 3 dp stroke; at density 2 that is 6 px.
        paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    public void setAnimationStopListener(AnimationStopListener listener) {
        this.animationStopListener = listener;
    }

    /**
     * 画对勾；结束时（动画读的是当时的 listener）回调 onAnimationStop
     */
    public void startAnimation() {
        // Each call builds a fresh animator, so the check is drawn again from the start.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(CHECK_MILLIS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                progress = (Float) valueAnimator.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Pinning progress at 1 makes sure the full check shows even if the last update
                // fell short. ValueAnimator also calls onAnimationEnd after a cancel, so the
                // listener fires then as well.
                progress = 1f;
                if (animationStopListener != null) {
                    animationStopListener.onAnimationStop();
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progress <= 0) {
            return;
        }
        float h = getHeight();
        float cx = getWidth() / 2f;
        float cy = h / 2f;
        // The geometry is scaled to the height; at height 60 the unit is 10, so the points are
        // (cx-20, 30), (cx-5, 45) and (cx+20, 15).
        float unit = h / 6f;
        // 对勾两段：先短边后长边，按进度画出
        float x0 = cx - 2 * unit, y0 = cy;
        float x1 = cx - unit / 2, y1 = cy + 1.5f * unit;
        float x2 = cx + 2 * unit, y2 = cy - 1.5f * unit;
        // The path is reset each frame so earlier frames' segments do not pile up.
        path.reset();
        path.moveTo(x0, y0);
        // The first 40 percent of progress draws the short stroke; at progress 0.2, t is 0.5 and
        // the line reaches halfway to the corner.
        if (progress < 0.4f) {
            float t = progress / 0.4f;
            path.lineTo(x0 + (x1 - x0) * t, y0 + (y1 - y0) * t);
        } else {
            // The remaining 60 percent draws the long stroke; at progress 0.7, t is 0.5.
            float t = (progress - 0.4f) / 0.6f;
            path.lineTo(x1, y1);
            path.lineTo(x1 + (x2 - x1) * t, y1 + (y2 - y1) * t);
        }
        canvas.drawPath(path, paint);
    }
}
