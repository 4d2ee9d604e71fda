/*
 * A custom view that draws one centred label and renders two states from a single flag. It picks
 * index 1 of the colour and background arrays when selected and index 0 otherwise. setOnClick
 * changes only the flag. switchBg, initBg or onAction must follow for the background to change and
 * the view to redraw.
 */
package com.briderel.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 赛事筛选里的一个联赛按钮：居中画出联赛名，选中与否决定文字颜色（setPaintColorArray）和背景
 * （initBg，均为 [未选中, 选中]）. setOnClick 只改状态，switchBg 才换颜色和背景；onAction 切换选中.
 */
public class MyButton extends View {

    private String btnText = "";
    /**
     * The selected flag, not a click callback. It picks the array entries used in switchBg and
     * onDraw.
     */
    private boolean onClick;
    private int[] bgIds;
    /**
     * Default colours until setPaintColorArray replaces them. Any replacement needs at least two
     * entries.
     */
    private int[] paintColors = {Color.GRAY, Color.RED};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MyButton(Context context) {
        this(context, null);
    }

    public MyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        // 14 dp scaled by screen density, so at density 2 the text is 28 px.
        paint.setTextSize(14 * context.getResources().getDisplayMetrics().density);
    }

    public String getBtnText() {
        return btnText;
    }

    public void setBtnText(String btnText) {
        // Null becomes empty so onDraw never draws a null string.
        this.btnText = btnText == null ? "" : btnText;
        invalidate();
    }

    /** 字号，单位像素. */
    public void setTextSize(int px) {
        paint.setTextSize(px);
        invalidate();
    }

    public void setPaintColorArray(int[] paintColors) {
        // No redraw here. The new colours appear on the next invalidate.
        this.paintColors = paintColors;
    }

    public void initBg(int[] bgIds) {
        this.bgIds = bgIds;
        switchBg();
    }

    public boolean isOnClick() {
        return onClick;
    }

    public void setOnClick(boolean onClick) {
        this.onClick = onClick;
    }

    public void switchBg() {
        if (bgIds != null) {
            setBackgroundResource(bgIds[onClick ? 1 : 0]);
        }
        invalidate();
    }

    public void onAction() {
        onClick = !onClick;
        switchBg();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(paintColors[onClick ? 1 : 0]);
        // Centres the glyph box vertically. With height 100, ascent -20 and descent 5, the
        // baseline is 50 + 7.5 = 57.5.
        float baseline = getHeight() / 2f - (paint.ascent() + paint.descent()) / 2f;
        canvas.drawText(btnText, getWidth() / 2f, baseline, paint);
    }
}
