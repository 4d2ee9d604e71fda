/*
 * Renders a selectable bet cell as one spannable text: an optional title and an optional odds
 * string, joined by a space or a newline, each tinted from a two-entry color array indexed by the
 * checked state, with an optional background resource picked the same way. Every setter that
 * changes appearance calls refresh, so text and background always match the current fields.
 * position and lotno are plain tags that never affect drawing.
 */
package com.briderel.component.jc;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Checkable;
import android.widget.TextView;

/**
 * 对阵选项格子：上（或左）为选项名称，下（或右）为赔率，选中与否换背景与文字颜色.
 * bgArray 为 {未选背景, 选中背景}（颜色或图片资源）；两个颜色数组为 {未选, 选中} 的颜色值.
 * 点击不自己改变状态，由对阵 View 的点击监听决定是否选中.
 */
public class QmcCheckBox extends TextView implements Checkable {

    /**
     * Selects index 1 (checked) or 0 (unchecked) in every array that refresh reads.
     */
    private boolean checked = false;
    private boolean horizontal = false;
    private int position = 0;
    private String lotno = "";
    private String checkTitle = "";
    private String checkText = "";
    private int[] bgArray = null;
    /**
     * Index 0 is unchecked, index 1 checked; a replacement array needs at least two entries
     * because refresh indexes it by state.
     */
    private int[] textPaintColorArray = {Color.parseColor("#666666"), Color.WHITE};
    private int[] oddsPaintColorArray = {Color.parseColor("#999999"), Color.WHITE};

    public QmcCheckBox(Context context) {
        super(context);
        init(null);
    }

    public QmcCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    /**
     * Called from both constructors after the superclass has applied any layout text, which is why
     * that text can be taken over as the title here.
     */
    private void init(AttributeSet attrs) {
        setGravity(Gravity.CENTER);
        setClickable(true);
        // 布局里 android:text 作为选项名称
        if (!TextUtils.isEmpty(getText())) {
            checkTitle = getText().toString();
        }
        // Replaces the layout text with the spanned version built from the fields.
        refresh();
    }

    /**
     * Example: title "主胜", odds "1.85", vertical, checked gives "主胜\n1.85", with the title colored
     * by textPaintColorArray[1] and the odds by oddsPaintColorArray[1].
     */
    private void refresh() {
        int state = checked ? 1 : 0;
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(checkTitle)) {
            builder.append(checkTitle);
            builder.setSpan(new ForegroundColorSpan(textPaintColorArray[state]), 0, builder.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (!TextUtils.isEmpty(checkText)) {
            // The separator goes in only after a title, so an odds-only cell has no leading space
            // or line break.
            if (builder.length() > 0) {
                builder.append(horizontal ? " " : "\n");
            }
            int start = builder.length();
            builder.append(checkText);
            builder.setSpan(new ForegroundColorSpan(oddsPaintColorArray[state]), start, builder.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // SPANNABLE buffer type keeps the per-part color spans.
        super.setText(builder, BufferType.SPANNABLE);
        // The background changes only when bgArray has a nonzero entry for the state; otherwise
        // the previous background stays, so a zero unchecked entry leaves the checked background
        // showing after unchecking.
        if (bgArray != null && bgArray.length > state && bgArray[state] != 0) {
            setBackgroundResource(bgArray[state]);
        }
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        refresh();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    /**
     * Chooses the separator: a space when true, a newline when false.
     */
    public void setHorizontal(boolean horizontal) {
        this.horizontal = horizontal;
        refresh();
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getLotno() {
        return lotno;
    }

    public void setLotno(String lotno) {
        this.lotno = lotno;
    }

    public void setBgArray(int[] bgArray) {
        this.bgArray = bgArray;
        refresh();
    }

    public void setTextPaintColorArray(int[] textPaintColorArray) {
        this.textPaintColorArray = textPaintColorArray;
        refresh();
    }

    public void setOddsPaintColorArray(int[] oddsPaintColorArray) {
        this.oddsPaintColorArray = oddsPaintColorArray;
        refresh();
    }

    public void setCheckTitle(String checkTitle) {
        // Null becomes empty, so refresh skips the title part rather than appending "null".
        this.checkTitle = checkTitle == null ? "" : checkTitle;
        refresh();
    }

    public String getChcekTitle() {
        return checkTitle;
    }

    public void setCheckText(String checkText) {
        this.checkText = checkText == null ? "" : checkText;
        refresh();
    }

    public String getCheckText() {
        return checkText;
    }
}
