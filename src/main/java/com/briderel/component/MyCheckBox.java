/*
 * A TextView that shows an option name followed by its odds and keeps a checked flag used to style
 * both. Every setter stores its value and calls refresh, which rebuilds the text from the current
 * name, odds, colours and flag. Setters can therefore be called in any order. position and lotno
 * are only stored for the click listener to read.
 */
package com.briderel.component;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Checkable;
import android.widget.TextView;

/**
 * 对阵列表里的投注选项格：布局里写的文字是选项名（如“胜”），setCheckText 给出赔率.
 * 选中与否决定选项名颜色（textPaintColorArray）、赔率颜色（oddsPaintColorArray）和背景（bgArray，
 * 均为 [未选中, 选中]）. 赔率为空表示暂无赔率，由点击监听拒绝选择.
 * 选中状态由点击监听自己切换（setChecked），本类不在点击时切换.
 */
public class MyCheckBox extends TextView implements Checkable {

    private String checkTitle = "";
    private String checkText = "";
    private boolean checked;
    private int position;
    private String lotno;
    private int[] textPaintColorArray;
    private int[] oddsPaintColorArray;
    private int[] bgArray;

    public MyCheckBox(Context context) {
        this(context, null);
    }

    public MyCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The text set in the layout is taken as the option name once, at construction.
        CharSequence title = getText();
        checkTitle = title == null ? "" : title.toString();
        setGravity(Gravity.CENTER);
    }

    public String getCheckText() {
        return checkText;
    }

    public void setCheckText(String checkText) {
        // Null odds become empty, which refresh treats as "no odds" and leaves out.
        this.checkText = checkText == null ? "" : checkText;
        refresh();
    }

    public String getCheckTitle() {
        return checkTitle;
    }

    public void setCheckTitle(String checkTitle) {
        this.checkTitle = checkTitle == null ? "" : checkTitle;
        refresh();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        refresh();
    }

    @Override
    public void toggle() {
        setChecked(!checked);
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

    public void setTextPaintColorArray(int[] colors) {
        this.textPaintColorArray = colors;
        refresh();
    }

    public void setOddsPaintColorArray(int[] colors) {
        this.oddsPaintColorArray = colors;
        refresh();
    }

    /**
     * @param backgrounds 背景资源（颜色或图片）[未选中, 选中]
     */
    public void setBgArray(int[] backgrounds) {
        this.bgArray = backgrounds;
        refresh();
    }

    private int stateIndex() {
        return checked ? 1 : 0;
    }

    private void refresh() {
        // Rebuilt from scratch on every call. For example, name 胜 with odds 1.85 becomes "胜 1.85",
        // with only "1.85" spanned.
        SpannableStringBuilder text = new SpannableStringBuilder(checkTitle);
        if (!TextUtils.isEmpty(checkText)) {
            if (text.length() > 0) {
                // The space is added only when there is a name, so odds alone show without a
                // leading space.
                text.append(' ');
            }
            int start = text.length();
            text.append(checkText);
            // Arrays shorter than the needed index are ignored, so a one-entry array styles only
            // the unchecked state.
            if (oddsPaintColorArray != null && oddsPaintColorArray.length > stateIndex()) {
                text.setSpan(new ForegroundColorSpan(oddsPaintColorArray[stateIndex()]), start, text.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        if (textPaintColorArray != null && textPaintColorArray.length > stateIndex()) {
            // The text colour covers the whole label. The odds span, when present, overrides it
            // for the odds part.
            setTextColor(textPaintColorArray[stateIndex()]);
        }
        if (bgArray != null && bgArray.length > stateIndex()) {
            setBackgroundResource(bgArray[stateIndex()]);
        }
        // The base class setText is called directly with SPANNABLE so the odds colour span is
        // kept.
        super.setText(text, BufferType.SPANNABLE);
    }
}
