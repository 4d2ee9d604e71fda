/*
 * Ring-shaped progress view. setProgress clamps the percentage, stores the label and schedules a
 * redraw. onDraw paints a full grey ring, then a coloured arc from the top whose length matches
 * the progress, then the label centred inside the ring.
 */
package com.briderel.component.analysis;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 环形进度：灰色底环上按百分比（0-100）画一段彩色弧，中间写文字（如 "45%"）.
 */
public class CircleProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progress;
    private String text = "";

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(float progress, String text) {
        // Clamped to 0..100 so the arc never passes one full turn; 150 becomes 100 and -5 becomes
        // 0.
        this.progress = Math.max(0, Math.min(100, progress));
        this.text = text == null ? "" : text;
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    public String getText() {
        return text;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The ring is a tenth of the width thick, and the oval is inset by half the stroke so the
        // stroke stays inside the view; a 100x100 view gets stroke 10 and an oval from 5 to 95.
        float stroke = getWidth() / 10f;
        float size = Math.min(getWidth(), getHeight()) - stroke;
        oval.set(stroke / 2, stroke / 2, stroke / 2 + size, stroke / 2 + size);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.rgb(0xee, 0x31, 0x4b));
        // -90 degrees starts the arc at twelve o'clock; 45 percent sweeps 162 degrees clockwise.
        canvas.drawArc(oval, -90, 360 * progress / 100f, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(size / 4);
        paint.setTextAlign(Paint.Align.CENTER);
        // Moving the baseline down by a tenth of the ring size places the text near the vertical
        // centre, since drawText positions by baseline, not by middle.
        canvas.drawText(text, oval.centerX(), oval.centerY() + size / 10, paint);
    }
}
