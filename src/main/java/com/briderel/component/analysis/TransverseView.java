/*
 * A TextView that paints its whole area in a base color, then a bar in a float color over a share
 * of its width, then its own text on top. The bar grows from the left when isPositive is true and
 * from the right otherwise. Colors, direction and starting share come from XML attributes once, in
 * the constructor. setProgress changes the share later and asks for a redraw. Measuring uses a
 * static helper with a default size of 0.
 */
package com.briderel.component.analysis;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.calmelia.classroom.R;

/**
 * 功能：横向TextView，左边或者右边背景是浮动颜色
 */
public class TransverseView extends TextView {

    /**
     * 基础颜色
     */
    private int baseColor;
    private Paint mPaint;

    private int mWidth;
    private int mHeight;

    private float progress; //百分比
    private boolean isPositive; //绘制方向
    private int floatColor; //填充浮块色

    public TransverseView(Context context) {
        this(context, null);
    }

    public TransverseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TransverseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Indexes 0 to 3 below must follow the attribute order in R.styleable.TransverseView.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TransverseView, defStyleAttr, 0);
        baseColor = a.getColor(0, ContextCompat.getColor(getContext(),R.color.qiu_gray));
        floatColor = a.getColor(1, ContextCompat.getColor(getContext(),R.color.transverse_progress_red));
        isPositive = a.getBoolean(2, true);
        // Read as a fraction of the width, so 0.5 fills half the view.
        progress = a.getFloat(3, 0.0f);
    }

    protected void setProgress(float progress){
        this.progress = progress;
        // postInvalidate queues the redraw and may be called off the UI thread.
        postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a default of 0, a wrap_content width (AT_MOST) or an UNSPECIFIED width measures as
        // 0, so the view needs an exact size to show anything.
        this.mWidth = getSizeFromMeasureSpec(widthMeasureSpec, 0);
        this.mHeight = getSizeFromMeasureSpec(heightMeasureSpec, 0);
        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaint.setColor(baseColor);
        // The base color fills the full rectangle first, so the bar drawn next covers only part of
        // it.
        canvas.drawRect(0,0,mWidth,mHeight,mPaint);

        mPaint.setColor(floatColor);
        if(isPositive){ //正向绘制
            // With width 200 and progress 0.25, the bar spans x from 0 to 50.
            canvas.drawRect(0,0,mWidth*progress,mHeight,mPaint);
        }else{
            // With width 200 and progress 0.25, the bar spans x from 150 to 200 and stays against
            // the right edge.
            canvas.drawRect(mWidth*(1-progress),0,mWidth,mHeight,mPaint);
        }

        // Called last so the text is drawn over both rectangles.
        super.onDraw(canvas);
    }

    /**
     * Resolves one dimension from a MeasureSpec. EXACTLY takes the spec size, AT_MOST takes the
     * smaller of default and spec size, and every other mode takes the default.
     */
    public static int getSizeFromMeasureSpec(final int MeasureSpec, final int DefaultSize) {
        int _WidthHeight;
        final int SpecMode = View.MeasureSpec.getMode(MeasureSpec);
        final int SpecSize = View.MeasureSpec.getSize(MeasureSpec);
        switch (SpecMode) {
            case View.MeasureSpec.EXACTLY:
                // 父容器已经为此View决定了精确的大小。不论View多大它都必须呆在这个大小的区域里，
                // 因此View的大小应该就是由MeasureSpec指定的值
                _WidthHeight = SpecSize;
                break;
            case View.MeasureSpec.AT_MOST:
                // 父容器指定了一个可以使用的大小 — specSize ，
                // 尺寸不能超过 specSize
                _WidthHeight = Math.min(DefaultSize, SpecSize);
                break;
            case View.MeasureSpec.UNSPECIFIED:
                // 父容器没有对孩子强加任何约束，使用默认大小
                _WidthHeight = DefaultSize;
                break;
            default:
                // 其他模式使用默认大小
                _WidthHeight = DefaultSize;
                break;
        }
        return _WidthHeight;
    }
}
