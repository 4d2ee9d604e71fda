/*
 * Builds the view's background from XML shape attributes: the two-argument constructor reads
 * colours, stroke, corner radii and gradient settings into fields, turns them into one
 * GradientDrawable and installs it as the background. The drawable uses a three-colour gradient
 * when an orientation attribute is present and a single solid colour otherwise. Corners are either
 * one uniform radius or four per-corner radii. After the background is set, the constructor also
 * loads a slide icon drawable and records its minimum height. The one-argument constructor only
 * calls super, so a view built that way gets none of this.
 */
package com.briderel.component.gunqiu;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.calmelia.classroom.R;

public class GradientView extends RelativeLayout {
	
	
	/**
	 * Set only by the two-argument constructor and left null by the one-argument one.
	 */
	private Context mContext;
	/** 属性值的个体 **/
	private int solidColor, stroke_Width, stroke_Color, strokeDashWidth, strokeDashGap, gradientOrientation,
	gradientStartColor, gradientEndColor, gradientCenterColor, cornesRadius, topLeftRadius, topRightRadius,
	bottomLeftRadius, bottomRightRadius, gradientAngle, gradientRadius, gradientType, shapeType;
	boolean gradientUseLevel;
	/**
	 * Built once in initData and kept as the view's background, so changing it later also changes
	 * what the view shows.
	 */
	GradientDrawable gradientDrawable;
	/** 滑动图标的顶部偏移 **/
	private static final int mSlideIconOffSetTop = 2;
	private int touchColor; // 点中时的颜色
    private int mHeight;
    private Drawable mSlideIcon;
    private int mSlideIconHeight;
	
	public GradientView(Context context) {
		super(context);
	}
	
	public GradientView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initData(mContext, attrs);
		TypedArray typeArray = context.obtainStyledAttributes(attrs,
                R.styleable.GradientView);
        // Loaded after initData has already set the background, so the icon plays no part in
        // building the GradientDrawable.
        mSlideIcon = context.getResources().getDrawable(R.drawable.slide_icon);
        mSlideIconHeight = mSlideIcon.getMinimumHeight();
        typeArray.recycle();
	}
	
	/** 初始化属性值 **/
	private void initData(Context mContext, AttributeSet attrs) {
		// The indexes passed to the getters below are positions in the ShapeTextview attribute
		// array. Each getter returns its default when the attribute is missing, so colours and
		// sizes fall back to 0 and the int settings fall back to -1, meaning "not set".
		TypedArray array = mContext.obtainStyledAttributes(attrs, R.styleable.ShapeTextview);
		solidColor = array.getColor(1, 0);
		stroke_Color = array.getColor(8, 0);
		gradientStartColor = array.getColor(11, 0);
		gradientEndColor = array.getColor(12, 0);
		gradientCenterColor = array.getColor(13, 0);
		touchColor = array.getColor(0, 0);
		// ------------- 设置dimension尺寸-----------
		cornesRadius = (int) array.getDimension(2, 0);
		// getDimension gives pixels as a float, and the int cast drops the fraction, so 7.9px
		// becomes 7.
		topLeftRadius = (int) array.getDimension(3, 0);
		topRightRadius = (int) array.getDimension(4, 0);
		bottomLeftRadius = (int) array.getDimension(5, 0);
		bottomRightRadius = (int) array.getDimension(6, 0);
		stroke_Width = (int) array.getDimension(7, 0);
		strokeDashWidth = (int) array.getDimension(9, 0);
		strokeDashGap = (int) array.getDimension(10, 0);
		gradientAngle = (int) array.getDimension(15, 0);
		gradientRadius = (int) array.getDimension(19, 0);
		// ------------- 设置dimension尺寸-----------

		// ---------------设置布尔值------------
		gradientUseLevel = array.getBoolean(14, false);
		// ---------------设置布尔值------------

		// ---------------设置int值------------
		gradientType = array.getInt(18, -1);
		// Stays -1 when the attribute is missing, which selects a solid fill instead of a gradient
		// further down.
		gradientOrientation = array.getInt(16, -1);
		shapeType = array.getInt(17, -1);
		// ---------------设置int值------------
		
		gradientDrawable = new GradientDrawable();
		// The stroke is always applied, even when every stroke value is still at its default of 0.
		gradientDrawable.setStroke(stroke_Width, stroke_Color, strokeDashWidth, strokeDashGap);
		// The colours go from start through centre to end. If no centre colour is set it stays 0,
		// so the middle of the gradient is fully transparent.
		if (gradientOrientation != -1) {
			gradientDrawable.setOrientation(getOrientation(gradientOrientation));
			gradientDrawable.setColors(new int[] { gradientStartColor, gradientCenterColor, gradientEndColor });
		}else {
			gradientDrawable.setColor(solidColor);
		}
		// With no shape attribute the drawable keeps its default shape.
		if (shapeType != -1) 
			gradientDrawable.setShape(shapeType);
		// The default -1 is not OVAL, so corner radii are also applied when no shape is given.
		if (shapeType != GradientDrawable.OVAL) {
			// A non-zero uniform radius wins over the four per-corner values.
			if (cornesRadius != 0) {
				gradientDrawable.setCornerRadius(cornesRadius);
			}else {
				// The array holds an x/y pair for each corner, in the order top-left, top-right,
				// bottom-right, bottom-left. For example, topLeft 8 with the rest at 0 gives
				// {8,8,0,0,0,0,0,0}.
				gradientDrawable.setCornerRadii(new float[] { topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
					bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius });
			}
		} 
		// setUseLevel is called only to turn level use on and is never called with false.
		if (gradientUseLevel) 
			gradientDrawable.setUseLevel(gradientUseLevel);
		if (gradientType != -1) 
			gradientDrawable.setGradientType(gradientType);
		// Always called, so a missing radius attribute sets a radius of 0.
		gradientDrawable.setGradientRadius(gradientRadius);
		setBackgroundDrawable(gradientDrawable);
	}

	/**
	 * Maps an attribute value from 0 to 7 onto a GradientDrawable orientation, as the case
	 * comments describe.
	 */
	private GradientDrawable.Orientation getOrientation(int gradientOrientation) {
		GradientDrawable.Orientation tempOrientation = null;
		switch (gradientOrientation) {
		case 0:// 从左下角渐变到右上角
			tempOrientation = GradientDrawable.Orientation.BL_TR;
			break;
		case 1:// 从下方渐变到上方
			tempOrientation = GradientDrawable.Orientation.BOTTOM_TOP;
			break;
		case 2:// 从右下角渐变到左上角
			tempOrientation = GradientDrawable.Orientation.BR_TL;
			break;
		case 3:// 从左边渐变到右边
			tempOrientation = GradientDrawable.Orientation.LEFT_RIGHT;
			break;
		case 4:// 从右边渐变到左边
			tempOrientation = GradientDrawable.Orientation.RIGHT_LEFT;
			break;
		case 5:// 从左上角渐变到右下角
			tempOrientation = GradientDrawable.Orientation.TL_BR;
			break;
		case 6:// 从上方渐变到下方
			tempOrientation = GradientDrawable.Orientation.TOP_BOTTOM;
			break;
		case 7:// 从右上角渐变到左下角
			tempOrientation = GradientDrawable.Orientation.TR_BL;
			break;

		// Any value outside 0 to 7 leaves the result null.
		default:
			break;
		}
		return tempOrientation;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}
}
