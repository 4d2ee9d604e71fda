/*
 * Bar chart that gives each ColumnBar an equal-width slot. Each bar's height is its progress
 * fraction of the space left between a top margin for the value text and a bottom margin for
 * labels. setBarLists replaces the list and redraws. A null list is stored as empty, so onDraw
 * needs only the isEmpty check.
 */
package com.briderel.component.analysis;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.briderel.model.analysis.ColumnBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 柱状图：每根柱子按 progress（0-1）占高度，柱上写文字，柱下写标签，颜色取柱子自己的.
 */
public class ColumnView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<ColumnBar> bars = new ArrayList<ColumnBar>();

    public ColumnView(Context context) {
        this(context, null);
    }

    public ColumnView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBarLists(List<ColumnBar> bars) {
        // The caller's list is kept by reference, so changes made to it later show up on the next
        // redraw.
        this.bars = bars == null ? new ArrayList<ColumnBar>() : bars;
        invalidate();
    }

    public List<ColumnBar> getBarLists() {
        return bars;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bars.isEmpty()) {
            return;
        }
        // Margins come from the text size; a view 200 px tall gets 20 px text and a chart area
        // from y=30 to y=170.
        float textSize = getHeight() / 10f;
        float slot = getWidth() / (float) bars.size();
        float chartTop = textSize * 1.5f;
        float chartBottom = getHeight() - textSize * 1.5f;
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < bars.size(); i++) {
            ColumnBar bar = bars.get(i);
            // NaN is forced to 0 and other values are clamped to 0..1, so a progress of 1.3 draws
            // a full-height bar.
            float progress = Float.isNaN(bar.getProgress()) ? 0 : Math.max(0, Math.min(1, bar.getProgress()));
            // Each bar fills the middle half of its slot; with 100 px slots, the second bar spans
            // 125 to 175.
            float left = slot * i + slot / 4;
            float right = slot * (i + 1) - slot / 4;
            float top = chartBottom - (chartBottom - chartTop) * progress;
            paint.setColor(bar.getColor());
            canvas.drawRect(left, top, right, chartBottom, paint);
            paint.setColor(Color.DKGRAY);
            canvas.drawText(bar.getText() == null ? "" : bar.getText(), (left + right) / 2, top - textSize / 3, paint);
            canvas.drawText(bar.getLabel() == null ? "" : bar.getLabel(), (left + right) / 2, getHeight() - textSize / 3, paint);
        }
    }
}
