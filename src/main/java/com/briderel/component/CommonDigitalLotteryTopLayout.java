/*
 * A title bar for a digital lottery betting screen. It inflates back, title, help, draw-time and
 * badge views, and one onClick handles taps on all of them. Tapping the title opens a popup that
 * offers two play methods, titled by playMessage[0] and playMessage[1]. The choice is stored in
 * playMethodTag as 1 or 2 and reported to the registered CommonTopViewClickListener. The host must
 * set lotNo, the managers, betAndGift and the listener before the user taps, because the popup,
 * badge and help paths read them. Gold-lottery mode and the bet-add-award state both control the
 * addAwardImageView badge and the page it opens.
 */
package com.briderel.component;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmelia.classroom.R;
import com.briderel.constants.GoldLotteryManager;
import com.briderel.constants.LotteryManager;
import com.briderel.data.net.newtransaction.BetAndGiftPojo;
import com.briderel.model.GoldLotteryBean;
import com.briderel.util.PublicMethod;
import com.briderel.util.StatisticsUtil;
import storage.ShellRW;

public class CommonDigitalLotteryTopLayout extends LinearLayout implements View.OnClickListener {
    private Button backFinishBtn;
    private TextView topTitleText, lotteryTime, puTongPlay, danTuoPlay, helpBtn;

    RelativeLayout topTitleLayout;
    private RelativeLayout lotteryTimeLayout;
    ImageView imageArrowUp;
    PlayMenuPopupWindow popupWindow = null;
    private CommonTopViewClickListener commonTopViewClickListener;
    private FrameLayout parentLayout;
    /**
     * 1 selects the first play method and 2 the second; setGoldLottery resets it to 1.
     */
    public int playMethodTag = 1;
    /**
     * Starts non-null because setGoldLottery calls lotNo.equals directly.
     */
    private String lotNo = "";
    /**
     * Loaded from a string array resource in init and replaceable through setPlayMessage; index 0
     * titles the first play method and index 1 the second.
     */
    private String[] playMessage;
    private ShellRW rwSharedPreferences;
    /**
     * Passed only to the help dialog; the popup's cached-selection key uses
     * betAndGift.isLotteryMoneyBuy() instead.
     */
    private boolean isLotteryMoneyBuy = false; // 是否是金额投注
    private String jiXuanFlag = "";
    private LotteryManager lotteryManager;
    private GoldLotteryManager goldLotteryManager;
    private boolean isGoldBuy;
    private String currentBatchCode;
    private String shoeMissFlag = "";
    private BetAndGiftPojo betAndGift;
    private boolean isGoldLottery = false;
    private ImageView addAwardImageView;
    /**
     * Values 1, 2 and 3 show the badge; any other value hides it.
     */
    private int betAddAwardState;
    private String betAddAwardUrl;

    Context context;

    public CommonDigitalLotteryTopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
        // Created after init, which does not use it; showPlayMethodMenuDialog reads from it later.
        rwSharedPreferences = new ShellRW();
        rwSharedPreferences.init(context);
    }

    public void setCurrentBatchCode(String currentBatchCode) {
        this.currentBatchCode = currentBatchCode;
    }


    public void setBetAndGift(BetAndGiftPojo betAndGift) {
        this.betAndGift = betAndGift;
    }

    public void setIsGoldBuy(boolean isGoldBuy) {
        this.isGoldBuy = isGoldBuy;
    }

    public void setGoldLotteryManager(GoldLotteryManager goldLotteryManager) {
        this.goldLotteryManager = goldLotteryManager;
    }

    public void setLotteryManager(LotteryManager lotteryManager) {
        this.lotteryManager = lotteryManager;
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

    // 设置投注加奖状态
    public void setBetAddAwardState(int state) {
        // The state is stored even when it is out of range, so getBetAddAwardState returns exactly
        // what was passed.
        betAddAwardState = state;
        // For example, state 2 shows new_surprise, while 0 or 4 hides the badge; the badge URL is
        // left unchanged either way.
        if (state == 1 || state == 2 || state == 3) {
            addAwardImageView.setVisibility(VISIBLE);
            if (state == 1) {
                addAwardImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.jiajiang));
            } else if (state == 2) {
                addAwardImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.new_surprise));
            } else if (state == 3) {
                addAwardImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.new_preference));
            }
        } else {
            addAwardImageView.setVisibility(GONE);
        }
    }

    public int getBetAddAwardState() {
        return betAddAwardState;
    }

    public String getBetAddAwardUrl() {
        return betAddAwardUrl;
    }

    public void setBetAddAwardUrl(String betAddAwardUrl) {
        this.betAddAwardUrl = betAddAwardUrl;
    }

    private void init() {
        playMessage = getResources().getStringArray(R.array.digital_lottery_play);  //获取玩法数据

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Using this view as the root attaches the inflated children to it, which is why the
        // findViewById calls below find them.
        inflater.inflate(R.layout.common_lottery_title_layout, this);

        lotteryTimeLayout = (RelativeLayout) findViewById(R.id.lotteryTimeLayout);
        lotteryTime = (TextView) findViewById(R.id.lotteryTime);
        backFinishBtn = (Button) findViewById(R.id.backFinishBtn);
        topTitleLayout = (RelativeLayout) findViewById(R.id.topTitleLayout);  //点击标题显示二级菜单
        topTitleText = (TextView) findViewById(R.id.topTitleText);
        imageArrowUp = (ImageView) findViewById(R.id.imageArrowUp); // 切换箭头
        helpBtn = (TextView) findViewById(R.id.helpBtn);
        addAwardImageView = (ImageView) findViewById(R.id.addAwardImageView);

        topTitleText.setText(playMessage[0]);    //标题显示第一种玩法

        // Four views send clicks to this class's onClick; the two popup items are wired up later,
        // each time the popup is built.
        backFinishBtn.setOnClickListener(this);
        topTitleLayout.setOnClickListener(this);
        helpBtn.setOnClickListener(this);
        addAwardImageView.setOnClickListener(this);
    }

    public void setLotteryTime(boolean isVisible) {
        // Passing false leaves the current visibility as it is; it does not hide the layout.
        if (isVisible) {
            lotteryTimeLayout.setVisibility(View.VISIBLE);
        }
    }

    public void setGoldLottery(boolean isLottery) {
        isGoldLottery = isLottery;
        // The tag and title are reset first, then either branch below overwrites the title text
        // right away.
        playMethodTag = 1;
        setTitle(playMessage[0]);
        // For example, gold mode with lotNo "1001" shows fixed text, disables the title and hides
        // the arrow, so the play-method popup cannot be opened.
        if (isLottery && lotNo.equals("1001")) {
            topTitleText.setText("我的金豆双色球");
            topTitleLayout.setEnabled(false);
            imageArrowUp.setVisibility(GONE);
        } else {
            topTitleText.setText("普通投注");
            topTitleLayout.setEnabled(true);
            imageArrowUp.setVisibility(VISIBLE);
        }

        // Gold mode hides the badge first and shows it again only when a bean for lotNo exists
        // with status "1", a non-empty img and a matching small icon. In non-gold mode the badge
        // stays as setBetAddAwardState left it.
        if (isLottery) {
            addAwardImageView.setVisibility(GONE);
            // Gold mode with lotNo "1001" and isGoldBuy false keeps the badge hidden.
            if (!lotNo.equals("1001") || isGoldBuy) {
                GoldLotteryBean goldLotteryBean = goldLotteryManager.lotteryBeans.get(lotNo);
                if (goldLotteryBean != null) {
                    if ("1".equals(goldLotteryBean.getStatus())) {
                        if (!TextUtils.isEmpty(goldLotteryBean.getImg())) {
                            // An img name missing from lotteryIconsSmall leaves the badge
                            // hidden.
                            Integer imageId = goldLotteryManager.lotteryIconsSmall.get(goldLotteryBean.getImg());
                            if (imageId != null) {
                                addAwardImageView.setImageDrawable(context.getResources().getDrawable(imageId));
                                addAwardImageView.setVisibility(VISIBLE);
                            }
                        }
                    }
                }

            }
        }
    }

    public void addCommonTopViewClickListener(CommonTopViewClickListener commonTopViewClickListener) {
        this.commonTopViewClickListener = commonTopViewClickListener;
    }

    public void setParentLayout(FrameLayout layout) {
        parentLayout = layout;
    }

    /**
     * Call this before setGoldLottery, which reads lotNo.
     */
    public void setLotNo(String lotno) {
        lotNo = lotno;
    }

    /**
     * The visible title is not changed here; only later setTitle(int) calls and popup choices use
     * the new array.
     */
    public void setPlayMessage(String[] playMessage) {
        this.playMessage = playMessage;
    }

    /**
     * 显示玩法选择菜单
     */
    private void showPlayMethodMenuDialog() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The popup content is inflated again on every title tap, so puTongPlay and danTuoPlay
        // always refer to the latest popup; setPlayBgShow relies on these fields, which are
        // assigned only here.
        LinearLayout playMethodLayout = (LinearLayout) inflater.inflate(R.layout.common_lottery_digital_top_layout, null);
        puTongPlay = (TextView) playMethodLayout.findViewById(R.id.lotteryCommonPlay);     //普通投注
        danTuoPlay = (TextView) playMethodLayout.findViewById(R.id.lotteryDanTuoPlay);   //胆拖投注

        puTongPlay.setOnClickListener(this);
        danTuoPlay.setOnClickListener(this);

        popupWindow = new PlayMenuPopupWindow(playMethodLayout,
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // A focusable, outside-touchable popup with a background drawable is dismissed when the
        // user touches outside it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //显示pop位置
        popupWindow.showAsDropDown(topTitleLayout);

        //设置选中背景
        int playTag = rwSharedPreferences.getInt("lottery_play_cache", lotNo + isGoldLottery + betAndGift.isLotteryMoneyBuy(), 1);
        setPlayBgShow(playTag);

        // Both listeners are handed this layout so they can reach back into it.
        popupWindow.setOnDismissListener(new PopupDismissListener(this));
        playMethodLayout.setOnClickListener(new PopupClickListener2(this));

    }

    /**
     * 设置标题
     */
    private void setTitle(String title) {
        topTitleText.setText(title);
    }

    /**
     * 设置标题
     */
    public void setTitle(int title) {
        // The argument is an index into playMessage, so it must be smaller than the array's
        // length.
        topTitleText.setText(playMessage[title]);
    }

    public void setLotteryTime(String time) {
        // Formatting and display of the time string are delegated to PublicMethod.
        PublicMethod.showLotteryTime(time, lotteryTime, context);
    }

    @Override
    public void onClick(View v) {
        // Any exception thrown in a branch is printed and the click is then dropped, so the view
        // keeps working.
        try {
            switch (v.getId()) {
                case R.id.backFinishBtn: //返回
                    if (commonTopViewClickListener != null) {
                        commonTopViewClickListener.onBackClick();
                    }
                    break;

                case R.id.helpBtn: //帮助
                    showHelpDialog();
                    if ("1001".equals(lotNo)) {
                        StatisticsUtil.onEvent(context, "ssq_zs");
                    }
                    break;

                case R.id.topTitleLayout: //玩法选择
                    // The arrow is switched to the up image before the popup opens; this class
                    // does not switch it back.
                    imageArrowUp.setBackgroundResource(R.drawable.comm_arrow_up);
                    showPlayMethodMenuDialog();
                    if ("1001".equals(lotNo)) {
                        StatisticsUtil.onEvent(context, "ssq_wfxz");
                    }
                    break;

                case R.id.lotteryCommonPlay: //普通投注
                    // Order: title, tag, listener notified, highlight, then dismiss. Unlike the
                    // back branch, the listener is called without a null check.
                    setTitle(playMessage[0]);
                    playMethodTag = 1;
                    commonTopViewClickListener.onPlayMethodChange(playMethodTag, "");
                    setPlayBgShow(playMethodTag);
                    popupWindow.dismiss();
                    break;

                case R.id.lotteryDanTuoPlay: //胆拖投注
                    setTitle(playMessage[1]);
                    playMethodTag = 2;
                    commonTopViewClickListener.onPlayMethodChange(playMethodTag, "");
                    setPlayBgShow(playMethodTag);
                    popupWindow.dismiss();
                    break;

                case R.id.addAwardImageView:
                    String url = "";
                    // In gold mode the URL comes from the bean for lotNo in goldLotteryManager;
                    // otherwise it is the value given to setBetAddAwardUrl.
                    if (isGoldLottery) {
                        GoldLotteryBean goldLotteryBean = goldLotteryManager.lotteryBeans.get(lotNo);
                        url = goldLotteryBean.getUrl();

                    } else {
                        url = betAddAwardUrl;
                    }

                    PublicMethod.openWebPage(context, url);
                    if ("1001".equals(lotNo)) {
                        StatisticsUtil.onEvent(context, "ssq_jjtb");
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
     * 设置菜单背景
     *
     * @param playTag
     */
    public void setPlayBgShow(int playTag) {
        // Only 1 highlights the first item; any other value, such as 2 or 0, highlights the
        // second.
        if (playTag == 1) {
            puTongPlay.setBackgroundResource(R.drawable.common_btn_click);
            danTuoPlay.setBackgroundResource(R.drawable.common_btn_normal);
            puTongPlay.setTextColor(context.getResources().getColor(R.color.pull_play_text_color));
            danTuoPlay.setTextColor(context.getResources().getColor(R.color.gray2));
        } else {
            puTongPlay.setBackgroundResource(R.drawable.common_btn_normal);
            danTuoPlay.setBackgroundResource(R.drawable.common_btn_click);
            puTongPlay.setTextColor(context.getResources().getColor(R.color.gray2));
            danTuoPlay.setTextColor(context.getResources().getColor(R.color.pull_play_text_color));
        }
    }

    /**
     * 显示帮助说明投注页信息
     */
    private void showHelpDialog() {
        // All current fields are pushed into the dialog before show; the callback is attached only
        // after show is called.
        HelpDialog helpDialog = HelpDialog.getInstance();
        helpDialog.setLotNo(lotNo);   //彩种代码
        helpDialog.setSubType("");
        helpDialog.setJiXuanFlag(jiXuanFlag);  //机选标志
        helpDialog.setShoeMissFlag(shoeMissFlag);
        helpDialog.setGoldLottery(isGoldLottery); //是否彩金彩种
        helpDialog.setLotteryMoneyBuy(isLotteryMoneyBuy); //是否通过金额投注方式进行投注
        helpDialog.setBatchCode(currentBatchCode); //当前奖期号
        helpDialog.show(CommonDigitalLotteryTopLayout.this.context, helpBtn, lotNo, lotteryManager);

        helpDialog.setCallback(new HelpDialogCallback(this));
    }

    /**
     * 设置是否是金额投注
     */
    public void setIsLotteryMoneyBuy(boolean isLotteryMoneyBuy) {
        this.isLotteryMoneyBuy = isLotteryMoneyBuy;
    }

    /**
     * onBackClick fires from the back button; onPlayMethodChange receives 1 or 2, and this class
     * always passes an empty string as the second argument.
     */
    public interface CommonTopViewClickListener {
        void onBackClick();

        void onPlayMethodChange(int playTag, String playMethodChanaged);
    }
}
