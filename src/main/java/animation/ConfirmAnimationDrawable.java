/*
 * Draws a white three-quarter arc whose start angle follows ConfirmAnimation's progress, turning
 * once per cycle. The constructor adds an update listener that invalidates the drawable on every
 * frame, so draw only has to reread getProgress. start, stop and isRunning are passed through to
 * the animation.
 */
package animation;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * 绘制 ConfirmAnimation 的转圈弧线（白色，画在按钮上方的动画层里）.
 */
public class ConfirmAnimationDrawable extends Drawable implements Animatable {

    private final ConfirmAnimation animation;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final RectF arcBounds = new RectF();

    public ConfirmAnimationDrawable(ConfirmAnimation animation) {
        this.animation = animation;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(animation.getStrokeWidth());
        animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                invalidateSelf();
            }
        });
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // There is nothing to draw until bounds are set.
        if (bounds.isEmpty()) {
            return;
        }
        // The arc's box is half the shorter side and centered; bounds of 200x100 give a 50-pixel
        // square.
        float size = Math.min(bounds.width(), bounds.height()) / 2f;
        float inset = paint.getStrokeWidth();
        // Each side is moved in by the stroke width so the stroke stays inside the box; with a 6
        // px stroke the 50 px square becomes 38 px.
        arcBounds.set(bounds.centerX() - size / 2 + inset, bounds.centerY() - size / 2 + inset,
                bounds.centerX() + size / 2 - inset, bounds.centerY() + size / 2 - inset);
        // The start angle is 360 times progress, so 0.25 starts the arc at 90 degrees. The sweep
        // is fixed at 270 degrees and no wedge to the center is drawn.
        canvas.drawArc(arcBounds, 360 * animation.getProgress(), 270, false, paint);
    }

    @Override
    public void start() {
        animation.start();
    }

    @Override
    public void stop() {
        animation.stop();
    }

    @Override
    public boolean isRunning() {
        return animation.isRunning();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        // A value of -1 means no intrinsic size, so the drawable fills whatever bounds it is
        // given.
        return -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return -1;
    }
}
