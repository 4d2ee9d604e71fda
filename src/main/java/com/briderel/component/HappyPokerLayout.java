/*
 * Shows a draw number as three playing cards. initView inflates the layout and gathers each card's
 * container, suit image and rank text into three parallel arrays indexed 0 to 2, then resizes them
 * according to the hosting activity. setPokerShow splits the number string and fills card i from
 * part i, taking the rank from PublicMethod.getPokerNumber and the suit background from
 * PublicMethod.getPokerTypeBackground.
 */
package com.briderel.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmelia.classroom.R;
import com.briderel.activity.notice.NoticeHistoryActivity;
import com.briderel.activity.notice.NoticeInfoActivity;
import com.briderel.activity.notice.NoticeMainActivity;
import com.briderel.activity.usercenter.MoneyDetailCommonActivity;
import com.briderel.util.DensityUtil;
import com.briderel.util.PublicMethod;

/**
 * 快乐扑克
 */

public class HappyPokerLayout extends LinearLayout {

    private LinearLayout fristPokerLayout, secondPokerLayout, thridPokerLayout;
    private ImageView fristOpenImg, secondOpenImg, thridOpenImg;
    private TextView fristOpenText, secondOpenText, thridOpenText;
    /**
     * The three arrays are parallel: index i refers to the same card in each.
     */
    private TextView[] pokerText = new TextView[3];
    private ImageView[] pokerType = new ImageView[3];
    private LinearLayout[] pokerLayouts = new LinearLayout[3];
    private OneHappyPoker fristPoker, secondPoker, thridPoker;
    private Context context;

    public HappyPokerLayout(Context context) {
        super(context);
        // The context field is set before initView because the size helper converts dp values
        // through it.
        this.context = context;
        initView(context);
    }

    public HappyPokerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.happypoker_layout, this);
        fristPokerLayout = (LinearLayout) view.findViewById(R.id.frist_pokerLayout);
        secondPokerLayout = (LinearLayout) view.findViewById(R.id.second_pokerLayout);
        thridPokerLayout = (LinearLayout) view.findViewById(R.id.thrid_pokerLayout);
        fristOpenImg = (ImageView) view.findViewById(R.id.fristOpenImg);
        fristOpenText = (TextView) view.findViewById(R.id.fristOpenText);
        secondOpenImg = (ImageView) view.findViewById(R.id.secondOpenImg);
        secondOpenText = (TextView) view.findViewById(R.id.secondOpenText);
        thridOpenImg = (ImageView) view.findViewById(R.id.thridOpenImg);
        thridOpenText = (TextView) view.findViewById(R.id.thridOpenText);
        pokerLayouts[0] = fristPokerLayout;
        pokerLayouts[1] = secondPokerLayout;
        pokerLayouts[2] = thridPokerLayout;
        pokerText[0] = fristOpenText;
        pokerText[1] = secondOpenText;
        pokerText[2] = thridOpenText;
        pokerType[0] = fristOpenImg;
        pokerType[1] = secondOpenImg;
        pokerType[2] = thridOpenImg;
        // Sizing runs after the arrays are filled, since it loops over them.
        setPukerSize(context);
    }

    public void setPokerShow(String luckyNumber) {
        // Only as many cards as there are parts are touched, so with two parts the third card
        // keeps its earlier content; more than three parts runs past the three-element arrays.
        String[] numbers = PublicMethod.splitLotteryNumber(luckyNumber);
        for (int i = 0; i < numbers.length; i++) {
            String pokerNumber = PublicMethod.getPokerNumber(numbers[i]);
            // A part with no poker rank hides that card's suit image and shows "?". The hidden
            // image is made visible again in the other branch, so a later valid number on the
            // same view shows its suit.
            if (TextUtils.isEmpty(pokerNumber)) {
                pokerType[i].setVisibility(View.GONE);
                pokerText[i].setText("?");
            } else {
                pokerLayouts[i].setVisibility(View.VISIBLE);
                pokerType[i].setVisibility(View.VISIBLE);
                pokerText[i].setText(pokerNumber);
                // The suit background is chosen from the raw part, and the rank text view is
                // handed along with it.
                pokerType[i].setBackgroundResource(PublicMethod.getPokerTypeBackground(context, numbers[i], pokerText[i]));
            }
        }
    }

    /**
     * Each branch sets card size, suit image size and margins in dp, plus a text size. For a
     * NoticeMainActivity or MoneyDetailCommonActivity host, a card is 36 by 22 dp with a 5 dp
     * right margin, and its suit image is 11 by 13 dp with a 5 dp left margin. Any other host
     * keeps the sizes from the XML layout.
     */
    private void setPukerSize(Context context) {
        if (context instanceof NoticeMainActivity || context instanceof MoneyDetailCommonActivity) {
            for (int i = 0; i < pokerLayouts.length; i++) {
                setPoKerLinearLayoutSize(pokerLayouts[i], 36, 22, 0, 0, 5, 0);
                setPoKerLinearLayoutSize(pokerType[i], 11, 13, 5, 0, 0, 0);
                // With one argument setTextSize uses sp units; dropping the font padding keeps the
                // 13 sp rank inside the short card.
                pokerText[i].setTextSize(13);
                pokerText[i].setIncludeFontPadding(false);
            }
        } else if (context instanceof NoticeInfoActivity) {
            for (int i = 0; i < pokerLayouts.length; i++) {
                setPoKerLinearLayoutSize(pokerLayouts[i], 49, 29, 0, 0, 15, 0);
                setPoKerLinearLayoutSize(pokerType[i], 13, 15, 7, 0, 0, 0);
                pokerText[i].setTextSize(15);
                pokerText[i].setIncludeFontPadding(false);
            }
        } else if (context instanceof NoticeHistoryActivity) {
            for (int i = 0; i < pokerLayouts.length; i++) {
                setPoKerLinearLayoutSize(pokerLayouts[i], 40, 24, 0, 0, 10, 0);
                setPoKerLinearLayoutSize(pokerType[i], 11, 13, 6, 0, 0, 0);
                pokerText[i].setTextSize(13);
                pokerText[i].setIncludeFontPadding(false);
            }
        }
    }

    private void setPoKerLinearLayoutSize(View view, int width, int height, int left, int top, int right, int bottom) {
        // The cast requires the view to sit inside a LinearLayout; layout params from another
        // parent type would throw ClassCastException. The existing params object is changed in
        // place and then set again, so the view is laid out anew.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.width = DensityUtil.dip2px(width, context);
        layoutParams.height = DensityUtil.dip2px(height, context);
        layoutParams.setMargins(DensityUtil.dip2px(left, context), DensityUtil.dip2px(top, context), DensityUtil.dip2px(right, context), DensityUtil.dip2px(bottom, context));
        view.setLayoutParams(layoutParams);

    }

}
