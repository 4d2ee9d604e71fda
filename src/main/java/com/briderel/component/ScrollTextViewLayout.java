/*
 * Shows one message at a time in a single TextView and moves it with vertical TranslateAnimations
 * whose distance is the view's own height. setTextArray drops any running cycle and sends
 * ScrollTextHandler a message. ShowAnimation slides a message in from one height below, and
 * disMissAnimation slides it out to one height above, each with a listener created here. The cycle
 * state (mTextArray, mIndex, mLinkUrl, isLastScroll) and the step methods are package-private so
 * those helper classes can reach them. The arrow child is shown only while the current message has
 * a link.
 */
package com.briderel.component;

import android.content.Context;
import android.graphics.Color;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.briderel.util.DensityUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 滚动营销消息条: 消息一条条从下方滚入，停留3秒后向上滚出，循环显示.
 * 第0个子控件是显示消息的TextView；有链接的消息右侧显示箭头，点击打开链接.
 */
public class ScrollTextViewLayout extends FrameLayout {

    /** 动画时长 */
    private static final int ANIMATION_DURATION = 500;
    /** 奖金类消息里数字的提醒颜色 */
    private static final int REMIND_COLOR = Color.parseColor("#E73F3F");

    TextView mTextView;
    /** 有链接时显示的箭头 */
    private TextView mTurnView;

    /** 滚动高度(控件高度) */
    int mTextHight;
    /** TextView布局时的正常位置 */
    private int mTextTop;

    /**
     * Messages in display order; null when there are none, which makes ShowAnimation return at
     * once.
     */
    String[] mTextArray;
    /**
     * Either null or at least as long as mTextArray, as setTextArray ensures, so any valid mIndex
     * also indexes it.
     */
    String[] mLinkUrlArray;
    /** 当前显示消息的链接 */
    String mLinkUrl;
    /**
     * Position of the current message in mTextArray; reset to 0 by every setTextArray.
     */
    int mIndex = 0;
    /** true 表示循环滚动中, 否则待显示的消息不再滚出 */
    boolean isLastScroll = false;
    /** true 时消息里的数字用提醒颜色显示(奖金消息) */
    boolean bonusFlag = false;
    /** 点击时上报的统计事件 */
    private String qmcAnalyseString;

    /**
     * The handler and both runnables are created once per view and reused for every cycle.
     */
    ScrollTextHandler mHandler = new ScrollTextHandler(this);
    Runnable dismiss = new ScrollTextDismissRunnable(this);
    private Runnable show = new ScrollTextShowRunnable(this);

    public ScrollTextViewLayout(Context context) {
        super(context);
        init(context);
    }

    public ScrollTextViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mTextView = new TextView(context);
        LayoutParams textParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mTextView.setLayoutParams(textParams);
        mTextView.setGravity(Gravity.CENTER_VERTICAL);
        mTextView.setSingleLine(true);
        mTextView.setEllipsize(TextUtils.TruncateAt.END);
        mTextView.setTextSize(13);
        mTextView.setTextColor(Color.parseColor("#333333"));
        int padding = DensityUtil.dipToPx(10, context);
        // The 24 dp right padding leaves room for the arrow, so long text is cut with an ellipsis
        // before reaching it.
        mTextView.setPadding(padding, 0, DensityUtil.dipToPx(24, context), 0);
        // Index 0: callers read the message view with getChildAt(0).
        addView(mTextView, 0);

        mTurnView = new TextView(context);
        LayoutParams turnParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        turnParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        turnParams.rightMargin = padding;
        mTurnView.setLayoutParams(turnParams);
        mTurnView.setGravity(Gravity.CENTER_VERTICAL);
        mTurnView.setText(">");
        mTurnView.setTextSize(14);
        mTurnView.setTextColor(Color.parseColor("#999999"));
        // Hidden until a message with a link is shown; addTurnImage decides.
        mTurnView.setVisibility(GONE);
        addView(mTurnView);

        // The listener is set on the whole layout, so a tap anywhere on the bar counts.
        setOnClickListener(new ScrollTextClickListener(this));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The slide distance for both animations; e.g. a 40-pixel-high bar moves messages in from
        // 40 below and out to 40 above.
        mTextHight = h;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Recorded after every layout so ShowAnimation can undo the offset left by earlier cycles.
        mTextTop = mTextView.getTop();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the loop so no runnable keeps this view after its screen is gone.
        mHandler.removeCallbacks(dismiss);
        mHandler.removeCallbacks(show);
    }

    /**
     * 设置要滚动显示的消息并开始滚动; 没有消息时隐藏消息条.
     * @param textArray 消息(可含html)
     * @param linkUrlArray 与消息一一对应的链接, 可为null
     */
    public void setTextArray(String[] textArray, String[] linkUrlArray) {
        // Pending steps and the running animation for the old list are dropped before the new list
        // starts.
        mHandler.removeCallbacks(dismiss);
        mHandler.removeCallbacks(show);
        mTextView.clearAnimation();
        mIndex = 0;
        mLinkUrl = null;
        if (textArray == null || textArray.length == 0) {
            mTextArray = null;
            mLinkUrlArray = null;
            isLastScroll = false;
        } else {
            mTextArray = textArray;
            // A link list shorter than the texts is not used, so the index stays in range.
            mLinkUrlArray = (linkUrlArray != null && linkUrlArray.length >= textArray.length) ? linkUrlArray : null;
            // Only more than one message keeps the loop going; a single message is shown and
            // stays.
            isLastScroll = textArray.length > 1;
        }
        Message msg = mHandler.obtainMessage();
        // arg1 tells the handler which case applies: 1 when there are messages, 2 when there are
        // none.
        msg.arg1 = mTextArray == null ? 2 : 1;
        mHandler.sendMessage(msg);
    }

    /**
     * 消息里的数字用提醒颜色显示(奖金消息).
     */
    public void setBonusFlag(boolean bonusFlag) {
        this.bonusFlag = bonusFlag;
    }

    public void setQmcAnalyseString(String qmcAnalyseString) {
        this.qmcAnalyseString = qmcAnalyseString;
    }

    String getQmcAnalyseString() {
        return qmcAnalyseString;
    }

    /**
     * 显示消息条并开始滚动.
     */
    void animationOpen() {
        setVisibility(VISIBLE);
        // Before the first layout the height is unknown; the show then waits for it.
        if (mTextHight == 0) {
            post(show);
        } else {
            ShowAnimation();
        }
    }

    /**
     * 停止滚动并隐藏消息条.
     */
    void animationClose() {
        isLastScroll = false;
        mHandler.removeCallbacks(dismiss);
        mHandler.removeCallbacks(show);
        mTextView.clearAnimation();
        removeTurnImage();
        setVisibility(GONE);
    }

    /**
     * 下一条消息从下方滚入.
     */
    void ShowAnimation() {
        if (mTextArray == null) {
            return;
        }
        // Back to the normal place; the dismiss step left the view one height above it.
        mTextView.offsetTopAndBottom(mTextTop - mTextView.getTop());
        // Starts one height below the resting place and ends on it; e.g. with height 40, from y 40
        // to 0.
        TranslateAnimation animation = new TranslateAnimation(0, 0, mTextHight, 0);
        animation.setDuration(ANIMATION_DURATION);
        animation.setAnimationListener(new ScrollTextStartListener(this));
        mTextView.startAnimation(animation);
    }

    /**
     * 当前消息向上滚出，结束后显示下一条.
     */
    void disMissAnimation() {
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, -mTextHight);
        animation.setDuration(ANIMATION_DURATION);
        // setFillAfter keeps the message drawn above the bar after the animation ends instead of
        // letting it snap back before the next one arrives.
        animation.setFillAfter(true);
        animation.setAnimationListener(new ScrollTextLoopListener(this));
        mTextView.startAnimation(animation);
    }

    /**
     * 当前消息有链接时显示箭头.
     */
    void addTurnImage() {
        // Reads mLinkUrl, so the current message's link must be stored before this is called.
        mTurnView.setVisibility(TextUtils.isEmpty(mLinkUrl) ? GONE : VISIBLE);
    }

    void removeTurnImage() {
        mTurnView.setVisibility(GONE);
    }

    /**
     * 显示消息，其中的金额数字用提醒颜色.
     */
    void setRemindTextColor(String text) {
        if (text == null) {
            mTextView.setText("");
            return;
        }
        // HTML is parsed first so the tags are removed and matches are found in the displayed
        // text, which keeps the span offsets aligned with what is shown.
        CharSequence plain = Html.fromHtml(text);
        SpannableString spannable = new SpannableString(plain);
        // Colors each run of digits with an optional decimal part; e.g. in "won 1280.50 yuan" the
        // span covers 1280.50, and in "v2 3." it covers 2 and 3 separately.
        Matcher matcher = Pattern.compile("\\d+(\\.\\d+)?").matcher(plain);
        while (matcher.find()) {
            spannable.setSpan(new ForegroundColorSpan(REMIND_COLOR), matcher.start(), matcher.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mTextView.setText(spannable);
    }
}
