/*
 * Builds a row of ImageView dots inside a LinearLayout and tracks which dot shows the selected
 * image. addDots must run first. It stores the two images, creates one dot per page tagged with
 * its index, and clears the selection. setSelection then swaps the images of the old and new dots.
 * A tap on a dot goes through onClick to the same path, but only while clicking is enabled.
 */
package com.briderel.component;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.briderel.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图下方的指示圆点: 每页一个点，当前页的点用选中图.
 */
public class IndicatorDots implements View.OnClickListener {

    private final Context mContext;
    private final List<ImageView> dots = new ArrayList<ImageView>();
    /** [0] 普通圆点, [1] 选中圆点 */
    private int[] dotImages;
    private boolean dotClickable = true;
    /**
     * -1 means no dot is selected yet, so the first setSelection has no previous dot to restore.
     */
    private int selection = -1;

    public IndicatorDots(Context context) {
        this.mContext = context;
    }

    public void setDotClickable(boolean clickable) {
        this.dotClickable = clickable;
        for (ImageView dot : dots) {
            dot.setClickable(clickable);
        }
    }

    /**
     * 在parent里加count个圆点.
     * @param images 普通和选中两张图
     */
    public void addDots(int count, int[] images, LinearLayout parent) {
        this.dotImages = images;
        dots.clear();
        // Reset together with the list so that an index from an earlier call never points into the
        // new dots.
        selection = -1;
        // 3 dp on each side, converted to pixels, so neighbouring dots sit 6 dp apart.
        int margin = DensityUtil.dipToPx(3, mContext);
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = margin;
            params.rightMargin = margin;
            dot.setLayoutParams(params);
            dot.setImageResource(images[0]);
            // onClick reads this index tag back to know which dot was tapped.
            dot.setTag(i);
            dot.setClickable(dotClickable);
            dot.setOnClickListener(this);
            dots.add(dot);
            parent.addView(dot);
        }
    }

    public void setInitialSelection(int index) {
        setSelection(index);
    }

    /**
     * 选中第index个点，其余点恢复普通图；超出范围的index不处理.
     */
    public void setSelection(int index) {
        // This also ignores calls made before addDots, when no images are stored. With 4 dots, for
        // example, index 4 or -1 returns without changing anything.
        if (index < 0 || index >= dots.size() || dotImages == null) {
            return;
        }
        // Skips the -1 starting value, so only a dot that was really selected is reset to the
        // normal image.
        if (selection >= 0 && selection < dots.size()) {
            dots.get(selection).setImageResource(dotImages[0]);
        }
        dots.get(index).setImageResource(dotImages[1]);
        selection = index;
    }

    @Override
    public void onClick(View v) {
        if (dotClickable && v.getTag() instanceof Integer) {
            setSelection((Integer) v.getTag());
        }
    }
}
