/*
 * A RelativeLayout whose background is one GradientDrawable with rounded corners. init installs
 * the drawable as a transparent background unless the layout already has one, and setSolidColor
 * recolors that same drawable and installs it.
 */
package com.briderel.component;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 圆角纯色背景的相对布局，背景色可用 setSolidColor 随时更换.
 */
public class ShapeBackGroundRelationView extends RelativeLayout {

    private static final float CORNER_DP = 4f;

    private final GradientDrawable background = new GradientDrawable();

    public ShapeBackGroundRelationView(Context context) {
        super(context);
        init();
    }

    public ShapeBackGroundRelationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Converts dp to pixels; for example, 4dp at density 2.0 gives an 8px radius.
        background.setCornerRadius(CORNER_DP * getResources().getDisplayMetrics().density);
        // A background given in XML is kept until setSolidColor replaces it.
        if (getBackground() == null) {
            background.setColor(0x00000000);
            setBackgroundDrawable(background);
        }
    }

    /**
     * Reuses the single drawable, so the corner radius survives every color change.
     */
    public void setSolidColor(int color) {
        background.setColor(color);
        setBackgroundDrawable(background);
    }
}
