/*
 * Draws an on/off switch whose look depends only on isSelected(): the track colour changes, and a
 * round thumb sits at the right end when on and at the left end when off. The view does not handle
 * touches itself; whoever owns it calls setSelected, which redraws it.
 */
package com.briderel.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关按钮：选中（setSelected(true)）为开，滑块在右侧；点击由调用方处理并切换选中状态.
 */
public class SwitchButton extends View {

    private static final int COLOR_ON = 0xFFE53935;
    private static final int COLOR_OFF = 0xFFCCCCCC;
    private static final int COLOR_THUMB = 0xFFFFFFFF;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // The selected state only changes what onDraw paints, so the view has to be invalidated to
        // show the new state.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        // Before layout the size is 0; nothing is drawn until the view has real dimensions.
        if (width <= 0 || height <= 0) {
            return;
        }
        // Half the height makes both track ends semicircles and gives the thumb's centre line; for
        // a 100x40 view, radius 20, inset 4, thumb radius 16, centre x 80 when on and 20 when off.
        float radius = height / 2f;
        paint.setColor(isSelected() ? COLOR_ON : COLOR_OFF);
        rect.set(0, 0, width, height);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(COLOR_THUMB);
        float inset = height * 0.1f;
        float cx = isSelected() ? width - radius : radius;
        canvas.drawCircle(cx, radius, radius - inset, paint);
    }
}
