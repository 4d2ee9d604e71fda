/*
 * A compound title bar for the lottery betting screens. It inflates a back button, a tappable
 * title with an arrow, a help button, an event-filter icon and an add-award image into this
 * LinearLayout, and routes all of their clicks through onClick. The host configures state through
 * setters (lot number, flags, managers, sliding view, parent view). That state is read later, when
 * the shared play-method popup or help dialog is opened. Every click branch records a statistics
 * event, using a separate event name when gold-lottery mode is on, and the popup calls back into
 * onDismiss to restore the title arrow.
 */
package com.briderel.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmelia.classroom.R;
import com.briderel.constants.AppConstants;
import com.briderel.constants.GoldLotteryManager;
import com.briderel.constants.LotteryManager;
import com.briderel.model.GoldLotteryBean;
import com.briderel.util.DensityUtil;
import com.briderel.util.LotteryTypeUtils;
import com.briderel.util.PublicMethod;
import com.briderel.util.StatisticsUtil;
import com.briderel.util.StatisticsUtil2;

/**
 * 竞彩通用头布局
 */

public class CommonJCLotteryTopLayout extends LinearLayout implements View.OnClickListener, PlayMethodPopup.DismissListener {

    public int playMethodTag = 1;
    private TextView helpBtn;
    private Button backFinishBtn;
    private RelativeLayout topTitleLayout;
    private ImageView imageArrowUp, addAwardImageView;
    private PlayMethodPopup changeWindow;
    private Context context;
    private View parentLayout;
    /**
     * True until the play-method popup is first opened from this view; that opening resets the
     * shared popup instance, and setFirst(true) re-arms it.
     */
    private boolean isFirst = true;
    private SlidingView slidingView;
    private String[] playMessage;
    private ImageView jcEventFilterIcon;//赛事筛选按钮
    TextView topTitleText;
    String[] heMaiSearch = new String[]{"jzspf", "3007", "3009", "3008", };
    String lotNo = "";
    CommonTopViewClickListener commonTopViewClickListener;
    /**
     * One-shot flag: the next popup opening selects play method 9 and clears it, so later openings
     * do not repeat the selection; the help dialog also receives its current value.
     */
    private boolean isDanGuan = false;
    // 是否有加奖和其他详情
    private int betAddAwardState = 0;// 0 无； 1 加奖； 2-惊喜；3-优惠；
    /**
     * Opened when the add-award image is tapped; set through the setter or overwritten with a bean
     * URL by the gold-lottery path.
     */
    private String betAddAwardUrl = "";
    private LotteryManager lotteryManager;
    private String jiXuanFlag = "";
    // 遗漏数据标识
    private String shoeMissFlag = "";
    private GoldLotteryManager goldLotteryManager;
    private boolean isGoldLottery = false;
    /* 判断是否是彩金投注**/
    private boolean lotteryMoneyBuy = false;

    /**
     * Inflation constructor; init runs here, so every child view field is assigned before any
     * setter that touches views can be called.
     */
    public CommonJCLotteryTopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * Passed to the popup's show call as its parent; stays null until set.
     */
    public void setParentLayout(View parentLayout) {
        this.parentLayout = parentLayout;
    }

    public int getBetAddAwardState() {
        return betAddAwardState;
    }

    /**
     * States 1, 2 and 3 show the icon with their own drawable and apply the small-screen title
     * margins; any other value, such as 0 or 8, hides it. The URL is not changed here and must be
     * set separately.
     */
    public void setBetAddAwardState(int betAddAwardState) {
        this.betAddAwardState = betAddAwardState;
        if (betAddAwardState == 1 || betAddAwardState == 2 || betAddAwardState == 3) {
            addAwardImageView.setVisibility(View.VISIBLE);
            setLayoutParamsForTitle();
            if (betAddAwardState == 1) {
                addAwardImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.jiajiang));

            } else if (betAddAwardState == 2) {
                addAwardImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.new_surprise));
            } else if (betAddAwardState == 3) {
                addAwardImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.new_preference));
            }

        } else {
            addAwardImageView.setVisibility(View.GONE);
        }
    }

    public String getBetAddAwardUrl() {
        return betAddAwardUrl;
    }

    public void setBetAddAwardUrl(String betAddAwardUrl) {
        this.betAddAwardUrl = betAddAwardUrl;
    }

    public void setFirst(boolean isFirst) {
        this.isFirst = isFirst;
    }

    public void setGoldLotteryManager(GoldLotteryManager goldLotteryManager) {
        this.goldLotteryManager = goldLotteryManager;
    }

    /**
     * 设置彩金彩种
     */
    public void setGoldLottery(boolean isGoldLottery, int betAddAwardState) {
        this.isGoldLottery = isGoldLottery;
        if (isGoldLottery) {
            addAwardImageView.setVisibility(View.GONE);
            getGoldLotteryAddAward(betAddAwardState);
        }
    }

    /**
     * 获取彩金加奖按钮
     */
    public void getGoldLotteryAddAward(int betAddAwardState) {
        // Does nothing outside gold mode; the icon is hidden first, so it stays hidden unless a
        // matching bean and image resource are found.
        if (isGoldLottery) {
            addAwardImageView.setVisibility(View.GONE);
            // 彩金底部图片背景切换加奖图片
            if (0 == betAddAwardState || 1 == betAddAwardState || 2 == betAddAwardState || 3 == betAddAwardState || 8 == betAddAwardState) {
                GoldLotteryBean goldLotteryBean = goldLotteryManager.lotteryBeans.get("jczq");
                // The bean must have status "1" and a non-empty image name; otherwise the icon
                // stays hidden and betAddAwardUrl keeps its previous value.
                if (null != goldLotteryBean && "1".equals(goldLotteryBean.getStatus()) && !TextUtils.isEmpty(goldLotteryBean.getImg())) {
                    // The URL is stored before the icon lookup, so a bean whose image is not in
                    // lotteryIconsSmall still replaces the URL while the icon stays hidden.
                    betAddAwardUrl = goldLotteryBean.getUrl();
                    // goldLotteryManager must be set before this runs. An image name missing from
                    // lotteryIconsSmall leaves the icon hidden.
                    Integer propResId = goldLotteryManager.lotteryIconsSmall.get(goldLotteryBean.getImg());
                    if (propResId != null) {
                        addAwardImageView.setImageDrawable(context.getResources().getDrawable(propResId));
                        addAwardImageView.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                GoldLotteryBean goldLotteryBean = goldLotteryManager.lotteryBeans.get("jzdg");
                if (null != goldLotteryBean && "1".equals(goldLotteryBean.getStatus()) && !TextUtils.isEmpty(goldLotteryBean.getImg())) {
                    betAddAwardUrl = goldLotteryBean.getUrl();
                    Integer propResId = goldLotteryManager.lotteryIconsSmall.get(goldLotteryBean.getImg());
                    if (propResId != null) {
                        addAwardImageView.setImageDrawable(context.getResources().getDrawable(propResId));
                        addAwardImageView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    public void setLotteryManager(LotteryManager lotteryManager) {
        this.lotteryManager = lotteryManager;
    }

    /**
     * Optional; when null, the popup is shown with position 0.
     */
    public void setSlidingView(SlidingView slidingView) {
        this.slidingView = slidingView;
    }

    public void setShoeMissFlag(String shoeMissFlag) {
        this.shoeMissFlag = shoeMissFlag;
    }

    public String getJiXuanFlag() {
        return jiXuanFlag;
    }

    public void setJiXuanFlag(String jiXuanFlag) {
        this.jiXuanFlag = jiXuanFlag;
    }

    /**
     * Loads the default play names and inflates the title layout with this view as root. It then
     * looks up the children and registers this view as the click listener for the five clickable
     * ones.
     */
    private void init() {
        playMessage = getResources().getStringArray(R.array.zq_touzhu_wanfa);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.common_lottery_title_layout, this);

        jcEventFilterIcon = (ImageView) findViewById(R.id.jcEventFilterIcon);
        backFinishBtn = (Button) findViewById(R.id.backFinishBtn);
        topTitleLayout = (RelativeLayout) findViewById(R.id.topTitleLayout);
        topTitleText = (TextView) findViewById(R.id.topTitleText);
        imageArrowUp = (ImageView) findViewById(R.id.imageArrowUp);
        helpBtn = (TextView) findViewById(R.id.helpBtn);
        addAwardImageView = (ImageView) findViewById(R.id.addAwardImageView);
        // 竞彩赛事筛选按钮默认显示
        jcEventFilterIcon.setVisibility(View.VISIBLE);
        // The string array must have at least one entry, or construction fails with an index
        // exception.
        topTitleText.setText(playMessage[0]);

        backFinishBtn.setOnClickListener(this);
        topTitleLayout.setOnClickListener(this);
        helpBtn.setOnClickListener(this);
        jcEventFilterIcon.setOnClickListener(this);
        addAwardImageView.setOnClickListener(this);
    }

    private void setLayoutParamsForTitle() {
        try {
            // When AppConstants.screenWidth is at most 480, the title gets a 30dp left margin and a
            // 2dp bottom margin. Any exception, such as parameters that are not RelativeLayout
            // ones, is logged and the layout is left as it was.
            if (AppConstants.screenWidth <= 480) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topTitleLayout.getLayoutParams();
                // setMargins replaces all four margins, so any top or right margin from the layout
                // becomes 0; dip2px converts the dp values for this context.
                layoutParams.setMargins(DensityUtil.dip2px(30, context), 0, 0, DensityUtil.dip2px(2, context));
                topTitleLayout.setLayoutParams(layoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 返回、下拉框点击事件
     */
    public void addCommonTopViewClickListener(CommonTopViewClickListener commonTopViewClickListener) {
        // Only one listener is held; a later call replaces the earlier one.
        this.commonTopViewClickListener = commonTopViewClickListener;
    }

    public void setLotNo(String lotNo) {
        this.lotNo = lotNo;
    }

    public void setDanGuan(Boolean isDanGuan) {
        this.isDanGuan = isDanGuan;
    }

    public void setPlayMessage(String[] playMessage) {
        this.playMessage = playMessage;
    }

    /**
     * The popup comes from getInstance and is shared, so its flags, dismiss listener and select
     * listener are set again on every opening. The order is: mode flags, one-time reset, dismiss
     * listener, position, optional method 9, show.
     */
    private void showPlayMethodMenuDialog() {
        changeWindow = PlayMethodPopup.getInstance();
        changeWindow.setGoldLottery(isGoldLottery);
        changeWindow.setLotteryMoneyBuy(lotteryMoneyBuy);
        if (isFirst) {
            isFirst = false;
            changeWindow.reset();
        }
        changeWindow.setDismissListener(this);
        int position = 0;
        if (slidingView != null) {
            position = slidingView.getPosition();
        }
        if (isDanGuan) {
            isDanGuan = false;
            changeWindow.selectPlayMethod(9);
        }
        changeWindow.show(context, topTitleText, parentLayout, position);
        // The title takes the popup's selected text right after show, before the new select
        // listener is attached.
        topTitleText.setText(changeWindow.getSelectedText());
        // A new listener is created on each opening and captures the position read above.
        changeWindow.setSelectListener(new PlayMethodSelectListener(this, position));
    }

    public void setTitle(String title) {
        topTitleText.setText(title);
    }

    public String getTitle() {
        return topTitleText.getText().toString();
    }

    /**
     * The whole switch sits in one try block; any exception from a listener, dialog or statistics
     * call is printed and swallowed, and the remaining steps of that branch are skipped.
     */
    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.backFinishBtn:
                    if (commonTopViewClickListener != null) {
                        commonTopViewClickListener.onBackClick();
                    }
                    // The event is recorded after the host callback, so if the callback throws, no
                    // event is logged.
                    if (isGoldLottery) {
                        StatisticsUtil.recordEvent(context, "jbpjbpjczq_fh");
                    } else {
                        StatisticsUtil.recordEvent(context, "jczq_fh");
                    }
                    break;
                case R.id.helpBtn:// 帮助
                    showHelpDialog();
                    if (isGoldLottery) {
                        StatisticsUtil.recordEvent(context, "jbpjczq_zs");
                    } else {
                        StatisticsUtil.recordEvent(context, "jczq_zs");
                    }
                    break;
                case R.id.topTitleLayout:// 顶部玩法改变布局
                    // The arrow is flipped up before the popup opens; onDismiss flips it back
                    // down.
                    imageArrowUp.setBackgroundResource(R.drawable.comm_arrow_up);
                    showPlayMethodMenuDialog();
                    if (isGoldLottery) {
                        StatisticsUtil.recordEvent(context, "jbpjczq_wfxz");
                    } else {
                        StatisticsUtil.recordEvent(context, "jczq_wfxz");
                    }
                    break;
                case R.id.jcEventFilterIcon:// 竞彩赛事筛选
                    if (commonTopViewClickListener != null) {
                        commonTopViewClickListener.onFilterClick();
                    }
                    // The filter click always logs this second event, whether or not gold mode is
                    // on.
                    StatisticsUtil2.recordEvent(context, "Screening");
                    if (isGoldLottery) {
                        StatisticsUtil.recordEvent(context, "jbpjczq_sx");
                    } else {
                        StatisticsUtil.recordEvent(context, "jczq_sx");
                    }
                    break;
                case R.id.addAwardImageView:
                    // Opens whatever betAddAwardUrl currently holds, which is "" until something
                    // sets it.
                    PublicMethod.openUrl(context, betAddAwardUrl);
                    if (isGoldLottery) {
                        StatisticsUtil.recordEvent(context, "jbpjczq_jjtb");
                    } else {
                        StatisticsUtil.recordEvent(context, "jczq_jjtb");
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * HelpDialog is a shared instance, so every field is set again before showing, and the bet
     * type is cleared each time. An empty lot number, as judged by LotteryTypeUtils, falls back to
     * "jczq" as the type, while show still receives the raw lotNo.
     */
    private void showHelpDialog() {
        HelpDialog helpDialog = HelpDialog.getInstance();
        if (LotteryTypeUtils.isEmptyLotNo(lotNo)) {
            helpDialog.setLotteryType("jczq");
        } else {
            helpDialog.setLotteryType(lotNo);
        }
        helpDialog.setBetType("");
        // If the popup has already consumed the flag, this passes false.
        helpDialog.setDanGuan(isDanGuan);
        helpDialog.setJiXuanFlag(jiXuanFlag);
        helpDialog.setShoeMissFlag(shoeMissFlag);
        helpDialog.setGoldLottery(isGoldLottery);
        helpDialog.setLotteryMoneyBuy(lotteryMoneyBuy);
        helpDialog.show(context, helpBtn, lotNo, lotteryManager);
    }

    /**
     * Implemented by the host screen. onBackClick and onFilterClick are called from the back
     * button and the filter icon, and both are skipped when no listener is registered.
     */
    public interface CommonTopViewClickListener {
        void onSelectionMade(int gotoFlag, int playMethodTag, String lotno, String currentLotNo);

        void onBackClick();

        //赛事筛选按钮点击事件
        void onFilterClick();

    }

    public void setLotteryMoneyBuy(boolean lotteryMoneyBuy) {
        this.lotteryMoneyBuy = lotteryMoneyBuy;
    }

    @Override
    public void onDismiss() {
        imageArrowUp.setBackgroundResource(R.drawable.comm_arrow_down);
        topTitleLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
    }

    /**
     * 设置竞彩赛事筛选的可见性
     */
    public void setEventFilterIconState(int visibility) {
        jcEventFilterIcon.setVisibility(visibility);
    }

}
