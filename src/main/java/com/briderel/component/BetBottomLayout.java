/*
 * Builds the bet page's bottom bar in code: a tip row above a dark bar. The bar holds the clear
 * button, a centred two-line text of match count over amount that takes the leftover width, and
 * the next-step button. Both buttons share BetBottomButtonListener, which calls onButtonClick with
 * a flag, and that dispatches to the single registered BetBottomLayoutClickListener. The remaining
 * methods are setters the page calls to change texts and visibility.
 */
package com.briderel.component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briderel.util.DensityUtil;
import com.briderel.util.PublicMethod;

/**
 * 选号页底栏：上方一行提示（可隐藏），下方"清空"、已选场数/金额文字和"下一步".
 */
public class BetBottomLayout extends LinearLayout {

    /** 底栏按钮 */
    public interface BetBottomLayoutClickListener {
        void onClearClick();

        void onSubmitClick();
    }

    private final TextView tishiText;
    private final LinearLayout barLayout;
    private final TextView clearButton;
    private final TextView teamNumText;
    private final TextView amountText;
    private final TextView submitButton;
    private BetBottomLayoutClickListener clickListener;
    /**
     * Starts as an empty string, so getLotNo returns null only if a caller passes null in.
     */
    private String lotNo = "";
    private PublicMethod publicMethod;

    public BetBottomLayout(Context context) {
        this(context, null);
    }

    public BetBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // One 8 dp unit drives all padding: half of it vertically on the tip row, and double it
        // horizontally on the submit button.
        int padding = DensityUtil.dip2px(8, context);

        tishiText = new TextView(context);
        tishiText.setPadding(padding, padding / 2, padding, padding / 2);
        tishiText.setTextColor(Color.WHITE);
        tishiText.setBackgroundColor(Color.parseColor("#99000000"));
        addView(tishiText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        barLayout = new LinearLayout(context);
        barLayout.setOrientation(HORIZONTAL);
        barLayout.setGravity(Gravity.CENTER_VERTICAL);
        barLayout.setBackgroundColor(Color.parseColor("#333333"));
        barLayout.setPadding(padding, padding, padding, padding);
        addView(barLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        clearButton = new TextView(context);
        clearButton.setText("清空");
        clearButton.setTextColor(Color.WHITE);
        clearButton.setPadding(padding, padding, padding, padding);
        clearButton.setOnClickListener(new BetBottomButtonListener(this, false));
        barLayout.addView(clearButton);

        LinearLayout textLayout = new LinearLayout(context);
        textLayout.setOrientation(VERTICAL);
        textLayout.setGravity(Gravity.CENTER);
        teamNumText = new TextView(context);
        teamNumText.setTextColor(Color.WHITE);
        teamNumText.setGravity(Gravity.CENTER);
        amountText = new TextView(context);
        amountText.setTextColor(Color.parseColor("#ffcc00"));
        amountText.setGravity(Gravity.CENTER);
        textLayout.addView(teamNumText);
        textLayout.addView(amountText);
        // Width 0 with weight 1 lets the text column fill the space between the two buttons, which
        // keep their natural width.
        barLayout.addView(textLayout, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));

        submitButton = new TextView(context);
        submitButton.setText("下一步");
        submitButton.setTextColor(Color.WHITE);
        submitButton.setBackgroundColor(Color.parseColor("#ee314b"));
        submitButton.setPadding(padding * 2, padding, padding * 2, padding);
        submitButton.setOnClickListener(new BetBottomButtonListener(this, true));
        barLayout.addView(submitButton);
    }

    public void addBetBottomLayoutClickListener(BetBottomLayoutClickListener clickListener) {
        // Replaces any earlier listener; only one is kept.
        this.clickListener = clickListener;
    }

    void onButtonClick(boolean submit) {
        // Taps made before a listener is set are ignored.
        if (clickListener == null) {
            return;
        }
        if (submit) {
            clickListener.onSubmitClick();
        } else {
            clickListener.onClearClick();
        }
    }

    public void setTeamNum(String text) {
        teamNumText.setText(text);
    }

    public void setTeamNum(CharSequence text, TextView.BufferType type) {
        teamNumText.setText(text, type);
    }

    public String getTeamNum() {
        // Returns whatever text is shown, including a styled value set through the two-argument
        // overload, flattened to a plain String.
        return teamNumText.getText().toString();
    }

    /** 金额一行的显隐（View.VISIBLE / GONE，8 即 GONE） */
    public void setAmountShowState(int visibility) {
        amountText.setVisibility(visibility);
    }

    public void setAmount(String text) {
        amountText.setText(text);
    }

    /** 整个底栏的显隐（合买 tab 隐藏） */
    public void setBetBottomShowState(int visibility) {
        setVisibility(visibility);
    }

    public void setHideBottomTishiLayout() {
        tishiText.setVisibility(View.GONE);
    }

    public void removeBottomTiShiLayout() {
        tishiText.setVisibility(View.GONE);
    }

    public void showBottomTishiLayout() {
        tishiText.setVisibility(View.VISIBLE);
    }

    /** 提示行文字；color 为 -1 时用默认白色 */
    public void setMessageShow(String message, int color) {
        tishiText.setText(message);
        // Color.WHITE is the int -1, so passing -1 and passing white both give a white tip.
        tishiText.setTextColor(color == -1 ? Color.WHITE : color);
        // Setting a message always makes the tip row visible again, even after it was hidden.
        tishiText.setVisibility(View.VISIBLE);
    }

    /** 提示行底色随彩种：竞彩足球为深色，其余默认 */
    public void setTiShiLayoutBg(String lotNo) {
        this.lotNo = lotNo;
        tishiText.setBackgroundColor(Color.parseColor("#99000000"));
    }

    public void setLotNo(String lotNo) {
        this.lotNo = lotNo;
    }

    public String getLotNo() {
        return lotNo;
    }

    public void setPublicMethod(PublicMethod publicMethod) {
        this.publicMethod = publicMethod;
    }

    /** 提示行显示营销提示（多条时以空格隔开） */
    public void setMutilTextLayout(java.util.List<com.briderel.model.MsgBean> msgList) {
        // Joins the contents with two spaces between entries, so contents A and B give "A  B". An
        // empty list clears the text, and visibility is not changed here.
        StringBuilder text = new StringBuilder();
        for (com.briderel.model.MsgBean msg : msgList) {
            text.append(text.length() > 0 ? "  " : "").append(msg.getContent());
        }
        tishiText.setText(text.toString());
    }
}
