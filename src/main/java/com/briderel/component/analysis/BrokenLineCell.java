/*
 * Draws three polylines (win, draw, loss) from string values, all scaled against one shared
 * maximum so they can be compared. setBrokenLineData stores the bean and schedules a redraw.
 * onDraw finds the largest value across the three lists, then spreads each list evenly across the
 * full width. Zero sits on the bottom edge and the maximum on the top edge. Null or unparseable
 * entries count as zero.
 */
package com.briderel.component.analysis;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.briderel.model.analysis.BrokenLineBean;

import java.util.List;

/**
 * 必发成交量折线：胜（红）、平（绿）、负（蓝）三条线，横轴为时间点，纵轴按三者的最大值.
 */
public class BrokenLineCell extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BrokenLineBean data;

    public BrokenLineCell(Context context) {
        this(context, null);
    }

    public BrokenLineCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBrokenLineData(BrokenLineBean data) {
        this.data = data;
        invalidate();
    }

    public BrokenLineBean getBrokenLineData() {
        return data;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null) {
            return;
        }
        // One maximum for all three lists keeps them on a common vertical scale; win max 8, draw
        // max 4 and loss max 2 give max 8, so a draw value of 4 lands at half height.
        float max = Math.max(max(data.getWin()), Math.max(max(data.getDraw()), max(data.getLoss())));
        // If every value is zero, negative or unparseable, max is zero and y() would divide by it,
        // so nothing is drawn.
        if (max <= 0) {
            return;
        }
        // Line width grows with the view height; a view 120 px tall gets 3 px lines.
        paint.setStrokeWidth(getHeight() / 60f + 1);
        line(canvas, data.getWin(), max, Color.rgb(0xee, 0x31, 0x4b));
        line(canvas, data.getDraw(), max, Color.rgb(0x33, 0xa9, 0x24));
        line(canvas, data.getLoss(), max, Color.rgb(0x3d, 0x7d, 0xd8));
    }

    private void line(Canvas canvas, List<String> values, float max, int color) {
        if (values == null || values.size() < 2) {
            return;
        }
        paint.setColor(color);
        // Five values give four gaps, so across 400 px the points fall every 100 px, from x=0 to
        // x=400.
        float step = getWidth() / (float) (values.size() - 1);
        for (int i = 1; i < values.size(); i++) {
            canvas.drawLine(step * (i - 1), y(values.get(i - 1), max), step * i, y(values.get(i), max), paint);
        }
    }

    private float y(String value, float max) {
        // Canvas y grows downward, so the scaled value is subtracted from the height; with height
        // 200, max 8 and value 2 this gives 200 - 50 = 150.
        return getHeight() - getHeight() * number(value) / max;
    }

    private static float max(List<String> values) {
        float max = 0;
        if (values != null) {
            for (String value : values) {
                max = Math.max(max, number(value));
            }
        }
        return max;
    }

    private static float number(String value) {
        try {
            return Float.parseFloat(value);
        } catch (Exception e) {
            // Any parse failure, including a null entry, becomes 0 instead of stopping the draw.
            return 0;
        }
    }
}
