/*
 * Builds the header bar of the single-match football play screen. It inflates a shared title
 * layout into itself and routes taps on the back button, title, help, event filter and bonus image
 * through one onClick. Tapping the title flips the arrow up and opens a full-screen popup grid of
 * play methods built from a string array. Picking one sets the title, stores its index in itemId,
 * closes the popup and reports the position, the sliding-view index and lotNo to the registered
 * listener. itemId carries the highlighted choice into every later popup, and onDismiss turns the
 * arrow back down. lotNo, lotteryManager and the flags are read only when the popup or help dialog
 * opens, so they should be set before the user taps.
 */
package com.briderel.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calmelia.classroom.R;
import com.briderel.constants.LotteryManager;
import com.briderel.util.PublicMethod;
import com.briderel.util.StatisticsUtil2;

import java.util.Arrays;
import java.util.List;

/**
 * 单关彩种界面头部
 */
public class FootBallSingleLotteryTopLayout extends LinearLayout implements
        View.OnClickListener, PlayMethodSelector.DismissListener {

    // 单关彩种
    public int playMethodTag = 1;

    private TextView topTitleText;
    private ImageView jcEventFilterIcon;
    ImageView imageArrowUp;
    RelativeLayout topTitleLayout;
    private Button backFinishBtn;
    private PlayMethodMenu.PlayMethodAdapter showPtMenuAdapter;

    private String[] playMessage;

    private CommonTopViewClickListener commonTopViewClickListener;
    private QmcGridView pTGridView; // 下拉弹出窗口

    private View parentLayout;

    private TextView helpBtn;

    private String lotNo = "";
    private String subLotNo = "";
    private String jiXuanFlag = "";
    private String shoeMissFlag = "";//是否载入遗漏
    private String[] puTongPlayMessage; // 单式
    PlayMenuPopupWindow popupWindow;
    /**
     * Index 0 is the normal item background and index 1 the pressed one; both go to the adapter
     * each time the popup is built.
     */
    private int[] popupWindowItemClckBackGroud = {R.drawable.common_btn_normal, R.drawable.common_btn_click};

    private int itemId = 0;
    /**
     * Index 0 holds gray2 and index 1 pull_play_text_color, both filled in the constructor; an
     * array passed to setPlayMethodTextColor reaches the grid only the next time the popup is
     * built.
     */
    private int[] playMethodTextColor = new int[2];
    private Context context;
    private ImageView addAwardImageView;
    public void setLotteryManager(LotteryManager lotteryManager) {
        this.lotteryManager = lotteryManager;
    }

    private LotteryManager lotteryManager;
    private String betAddAwardUrl;
    private SlidingView slidingView;
    public void setSlidingView(SlidingView slidingView) {
        this.slidingView = slidingView;
    }
    public void setShoeMissFlag(String shoeMissFlag){
        this.shoeMissFlag = shoeMissFlag;
    }
    public void setJiXuanFlag(String jiXuanFlag){
        this.jiXuanFlag = jiXuanFlag;
    }
    public String getJiXuanFlag(){
        return jiXuanFlag;
    }

    private int betAddAwardState;
    public int getBetAddAwardState() {
        return betAddAwardState;
    }

    /**
     * Only states 1, 2 and 3 show the image, each with its own drawable; any other value,
     * including 0, hides it. For example, 2 makes it visible with new_surprise. It uses
     * addAwardImageView, so it works only after the constructor has run init.
     */
    public void setBetAddAwardState(int betAddAwardState) {
        this.betAddAwardState = betAddAwardState;
        if(betAddAwardState == 1 || betAddAwardState ==2  || betAddAwardState == 3) {
            addAwardImageView.setVisibility(View.VISIBLE);
            if(betAddAwardState == 1) {
                addAwardImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.jiajiang));
            } else if(betAddAwardState == 2) {
                addAwardImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.new_surprise));
            } else if(betAddAwardState == 3) {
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

    /**
     * init runs first and reads the play array for the starting title; puTongPlayMessage, read
     * from the same resource afterwards, is the list the popup grid shows.
     */
    public FootBallSingleLotteryTopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
        puTongPlayMessage = getResources().getStringArray(R.array.football_single_play_choose_type);
        playMethodTextColor[0] = context.getResources().getColor(R.color.gray2);
        playMethodTextColor[1] = context.getResources().getColor(R.color.pull_play_text_color);
    }

    private void init() {
        playMessage = getResources().getStringArray(R.array.football_single_play_choose_type);
        // Inflating with this as the root attaches the title layout as children of this view, so
        // the findViewById calls below search that layout.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.common_lottery_title_layout, this);
        jcEventFilterIcon = (ImageView) findViewById(R.id.jcEventFilterIcon);
        backFinishBtn = (Button) findViewById(R.id.backFinishBtn);
        topTitleLayout = (RelativeLayout) findViewById(R.id.topTitleLayout);
        topTitleText = (TextView) findViewById(R.id.topTitleText);
        imageArrowUp = (ImageView) findViewById(R.id.imageArrowUp);
        helpBtn = (TextView) findViewById(R.id.helpBtn);
        addAwardImageView = (ImageView) findViewById(R.id.addAwardImageView);

        jcEventFilterIcon.setVisibility(View.VISIBLE);
        // The first entry of the play array becomes the starting title, so the array must have at
        // least one element.
        topTitleText.setText(playMessage[0]);

        backFinishBtn.setOnClickListener(this);
        topTitleLayout.setOnClickListener(this);
        helpBtn.setOnClickListener(this);
        jcEventFilterIcon.setOnClickListener(this);
        addAwardImageView.setOnClickListener(this);

    }

    public void addCommonTopViewClickListener(CommonTopViewClickListener commonTopViewClickListener) {
        this.commonTopViewClickListener = commonTopViewClickListener;
    }

    public void setLotNo(String lotNo) {
        this.lotNo = lotNo;
    }

    public void setSubLotNo(String subLotNo) {
        this.subLotNo = subLotNo;
    }

    public void setPlayMessage(String[] playMessage) {
        this.playMessage = playMessage;
    }

    public void setParentLayout(View parentLayout) {
        this.parentLayout = parentLayout;
    }

    public void setPlayMethodTextColor(int[] playMethodTextColor) {
        this.playMethodTextColor = playMethodTextColor;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    // 展示选择球种界面
    public void showPlayMethodMenuDialog() {
        // A new popup, grid and adapter are built on every call, so the adapter gets lotNo and
        // lotteryManager as they stand at this moment.
        LayoutInflater inflaterDl = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout topPlayMethodWindow = (LinearLayout) inflaterDl.inflate(R.layout.top_play_method_window, null);
        ScrollView popuWindowBgLayout = (ScrollView) topPlayMethodWindow.findViewById(R.id.popuWindowBgLayout);
        popuWindowBgLayout.setBackgroundColor(Color.WHITE);

        pTGridView = (QmcGridView) topPlayMethodWindow.findViewById(R.id.chooseviewfirst);
        // Arrays.asList gives a fixed-size list backed by puTongPlayMessage.
        List<String> list = Arrays.asList(puTongPlayMessage);
        showPtMenuAdapter = new PlayMethodMenu.PlayMethodAdapter(context, new PlayMethodClickHandler(), list, lotteryManager, lotNo);
        showPtMenuAdapter.setItemBackgrounds(popupWindowItemClckBackGroud);
        showPtMenuAdapter.setTextColors(playMethodTextColor);

        pTGridView.setAdapter(showPtMenuAdapter);

        popupWindow = new PlayMenuPopupWindow(topPlayMethodWindow, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        // The empty BitmapDrawable gives the popup a non-null background, which older platform
        // versions need before outside touches and the back key dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        // The popup opens just below the title row, sized to match its parent.
        popupWindow.showAsDropDown(topTitleLayout);
        popupWindow.setOnDismissListener(new LastUserStore(this));
        topPlayMethodWindow.setOnClickListener(new PopupClickListener(this));

        // Re-applies the last chosen index so the grid opens with the current play method
        // highlighted.
        setPtAdapter(itemId);
    }

    private void setPtAdapter(int itemId) {
        showPtMenuAdapter.setSelectedItem(itemId);
        // Invalidating the data set makes the grid rebuild its item views, so the highlight moves
        // to the new selected item.
        showPtMenuAdapter.notifyDataSetInvalidated();
    }

    /**
     * Runs when a grid item is picked. The title, itemId and highlight change before the popup
     * closes, and the listener is called last, when the bar already shows the new choice.
     */
    public class PlayMethodClickHandler implements PlayMethodMenu.PlayMethodAdapter.OnPlayMethodClickListener {

        @Override
        public void onPlayMethodSelected(View view, int position, String title) {
            setTitle(title);
            itemId = position;
            setPtAdapter(itemId);
            popupWindow.dismiss();
            if(commonTopViewClickListener != null){
                // 单关和过关状态
                int slidingPosition = 0;
                // Without a sliding view the index stays 0. For example, picking position 1 while
                // the sliding view is on page 1 reports (1, 1, lotNo, title).
                if(slidingView != null){
                    slidingPosition = slidingView.getCurrentIndex();
                }
                commonTopViewClickListener.onPlayMethodSelected(position, slidingPosition, lotNo, title);
            }
        }
    }

    public void setTitle(String title) {
        topTitleText.setText(title);
    }

    public String getTitle() {
        return topTitleText.getText().toString();
    }

    @Override
    public void onClick(View v) {
        // Every branch is wrapped, so any exception thrown while handling a tap is printed and
        // swallowed instead of reaching the framework.
        try {
            switch (v.getId()) {
                case R.id.backFinishBtn:
                    if(commonTopViewClickListener != null){
                        commonTopViewClickListener.onBackClick();
                    }
                    break;
                case R.id.helpBtn://玩法介绍
                    showHelpDialog();
                    break;
                case R.id.topTitleLayout:
                    // The arrow is switched up before the popup opens.
                    imageArrowUp.setBackgroundResource(R.drawable.comm_arrow_up);
                    showPlayMethodMenuDialog();
                    break;
                case R.id.jcEventFilterIcon:
                    if(commonTopViewClickListener != null){
                        commonTopViewClickListener.onFilterClick();
                    }
                    // The statistics event is sent even when no listener is registered.
                    StatisticsUtil2.onEvent(context, "Screening");
                    break;
                /** 加奖活动查看详情 */
                case R.id.addAwardImageView:
                    // Opens the URL last passed to setBetAddAwardUrl.
                    PublicMethod.startWebPage(context, betAddAwardUrl);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*** 显示玩法介绍 **/
    private void showHelpDialog() {
    	// HelpDialog comes from getInstance, and every setter is called on each opening so values
    	// from an earlier lotNo do not carry over.
    	HelpDialog helpDialog = HelpDialog.getInstance();
    	// Only the sub number "5006" is passed on; any other value is replaced by an empty string.
    	if("5006".equals(subLotNo)){
    		helpDialog.setSubLotNo(subLotNo);
    	}else{
    		helpDialog.setSubLotNo("");
    	}
        helpDialog.setLotNo(lotNo);
        helpDialog.setJiXuanFlag(jiXuanFlag);
        helpDialog.setShowMissFlag(shoeMissFlag);
        // This header turns off the recommend and options sections of the help dialog.
        helpDialog.setShowRecommend(false);
        helpDialog.setShowOptions(false);
        helpDialog.show(context, helpBtn, lotNo, lotteryManager);
    }

    @Override
    public void onDismiss() {
        // Counterpart of the up arrow set when the title is tapped.
        imageArrowUp.setBackgroundResource(R.drawable.comm_arrow_down);
    }

    /**
     * Callbacks to the hosting screen. Each call is guarded by a null check, so a header with no
     * listener still opens its own popup and help dialog.
     */
    public interface CommonTopViewClickListener {
        void onBackClick();

        void onPlayMethodSelected(int position, int slidingPosition, String lotNo, String title);

        void onFilterClick();
    }

    /**
     * 设置赛事筛选图标隐藏与展示
     */
    public void setEventFilterIconState(int state){
        // The value goes straight to setVisibility, so callers pass View.VISIBLE, View.INVISIBLE
        // or View.GONE.
        jcEventFilterIcon.setVisibility(state);
    }
}
