/*
 * Draws a football formation as four columns of filled circles, each with a centred white label,
 * or a centred grey "no data" message when there is no formation to show. setFormationData stores
 * the column lists, leaves default mode and redraws. setDefaultView goes back to the message and
 * keeps the stored lists. The two drawing paths share textPaint. The message path changes its size
 * and colour, so the formation path calls initPaint again before drawing. Attribute values fix the
 * circle radius, the circle colour and whether columns run left-to-right or mirrored.
 */
package com.briderel.component.analysis;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.calmelia.classroom.R;
import com.briderel.util.DensityUtil;


import java.util.List;

public class AnalysisMatchFormationView extends View {

    /**
     * Horizontal space left out of the nine-unit grid; in mirrored mode every circle is also
     * shifted right by this amount.
     */
    int offset;
    float unitWidth;
    float radius;
    boolean isLeft;
    int ballColor;
    int viewHeight;
    int viewWidth;
    boolean isDefaultView = true; // 判断是否是默认显示
    Paint paint, textPaint;
    /**
     * Each inner list is one column, top to bottom. drawFormation reads indices 0 to 3, so fewer
     * than four columns, or null, makes it throw; onDraw then catches and prints the exception.
     */
    List<List<String>> playTeam;

    private Context mContext;

    public AnalysisMatchFormationView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnalysisMatchFormationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Styled attributes are read by position: index 0 is isLeft (default true), 1 the ball
        // colour, 3 the radius (default 10dp).
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.AnalysisMatchFormationView, defStyleAttr, 0);
        radius = array.getDimension(3, DensityUtil.dipToPx(10.0F, mContext));
        isLeft = array.getBoolean(0, true);
        ballColor = array.getColor(1, ContextCompat.getColor(getContext(), R.color.transverse_progress_red));
        // Screens whose width DensityUtil reports as at most 480 get the larger 8dp offset instead
        // of 5dp.
        if (DensityUtil.getScreenWidth(context) <= 480) {
            offset = DensityUtil.dipToPx(8.0F, mContext);
        } else {
            offset = DensityUtil.dipToPx(5.0F, mContext);
        }
        paint = new Paint();
        textPaint = new Paint();
        // Must run after ballColor is read, because the fill paint copies that colour.
        initPaint();
    }

    public AnalysisMatchFormationView(Context context) {
        this(context, null);
    }

    private void initPaint() {
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(ballColor);

        // -1 is the ARGB int 0xFFFFFFFF, opaque white.
        textPaint.setColor(-1);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(DensityUtil.spToPx(mContext, 12.0F));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Size is read on every draw, so a resized view lays out again without extra code.
        viewHeight = getHeight();
        viewWidth = getWidth();

        if (isDefaultView) {
            String text = mContext.getResources().getString(R.string.no_data_tips_text);
            drawDefaultView(canvas, text);
        } else {
            try {
                // 默认界面会改写文字画笔，这里恢复
                initPaint();
                drawFormation(canvas);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private void drawDefaultView(Canvas canvas, String text) {
        textPaint.setTextSize(DensityUtil.spToPx(mContext, 13.0F));
        textPaint.setColor(mContext.getResources().getColor(R.color.gray_little_color));
        Rect bounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        // The int arithmetic drops fractions before the float conversion. For example, width 300
        // and text width 101 give x = 99. The baseline (height + textHeight) / 2 puts the text
        // roughly in the vertical middle.
        float textLastWidth = (viewWidth - bounds.width()) / 2;
        canvas.drawText(text, textLastWidth, (viewHeight + bounds.height()) / 2, textPaint);
    }

    private void drawFormation(Canvas canvas) {
        // Integer division. For example, width 905 with offset 5 gives unitWidth 100, and column
        // centres fall at 1.5, 3.5, 5.5 and 7.5 units: 150, 350, 550 and 750 px.
        unitWidth = (viewWidth - offset) / 9;
        for (int i = 0; i < 4; i++) {
            if (isLeft) {
                float x = 2 * i * unitWidth + unitWidth * 3 / 2;
                drawLocationCircle(x, playTeam.get(i), canvas);
            } else {
                float x = 2 * i * unitWidth + unitWidth * 3 / 2;
                // Mirrored mode draws column 3 leftmost and moves every centre right by offset,
                // giving 155, 355, 555 and 755 in the example above.
                drawLocationCircle(x + offset, playTeam.get(3 - i), canvas);
            }

        }

    }

    private void drawLocationCircle(float x, List<String> list, Canvas canvas) {
        int y;
        // Columns with five or more entries get a smaller gap so they still fit. An empty list
        // draws nothing.
        if (list.size() < 5) {
            y = DensityUtil.dipToPx(15.0F, mContext);
        } else {
            y = DensityUtil.dipToPx(8.0F, mContext);
        }

        // Centres the whole stack: n circles of height 2r plus n-1 gaps. For example, height 200,
        // r 20, n 3 and gap 30 give startY 10 and centres 30, 100 and 170.
        float startY = (viewHeight - radius * list.size() * 2 - (list.size() - 1) * y) / 2;

        for (int i = 0; i < list.size(); i++) {
            float centreY = startY + radius * (2 * i + 1) + y * i;
            canvas.drawCircle(x, centreY, radius, paint);

            Rect textPosition = new Rect();
            textPaint.getTextBounds(list.get(i), 0, list.get(i).length(), textPosition);
            int height = textPosition.height();
            float textLength = textPaint.measureText(list.get(i));
            // measureText centres the label horizontally. The baseline sits half the text-bounds
            // height below the centre, using int division.
            canvas.drawText(list.get(i), x - textLength / 2, centreY + height / 2, textPaint);
        }

    }

    /**
     *  设置阵容数据
     * @param list 每一列要显示的文字
     */
    public void setFormationData(List<List<String>> list) {
        // Switches mode before storing the list so the next onDraw takes the formation path.
        isDefaultView = false;
        playTeam = list;
        invalidate();
    }

    /**
     *  显示默认界面
     */
    public void setDefaultView() {
        // playTeam stays set, so a later setFormationData replaces it and this call only changes
        // the mode.
        isDefaultView = true;
        invalidate();
    }

}
