/*
 * A title bar view for the basketball play page that inflates the shared title layout and routes
 * its buttons. Back and filter go to the CommonTopViewClickListener, the add-award icon opens
 * betAddAwardUrl, and help configures and shows HelpDialog. Tapping the title opens the
 * PlayMethodSelector menu with the current play index. A choice comes back through onSelected,
 * which updates playIndex, the single-match flag and the title before notifying the listener. The
 * setters only store values, so they must run before the user taps anything that reads them.
 */
package com.briderel.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmelia.classroom.R;
import com.briderel.constants.GoldLotteryManager;
import com.briderel.constants.LotteryManager;
import com.briderel.model.LqTeamsInfo;
import com.briderel.util.PublicMethod;

/**
 * 竞彩篮球头布局：返回、玩法菜单（PlayMethodSelector：0-4 过关，5-9 单关）、赛事筛选、帮助、加奖图标.
 */
public class LqLotteryTopLayout extends LinearLayout implements View.OnClickListener, PlayMethodSelector.SelectionListener {

    private final Context context;
    private TextView topTitleText;
    private ImageView addAwardImageView;
    private ImageView jcEventFilterIcon;
    private View parentLayout;
    private CommonJCLotteryTopLayout.CommonTopViewClickListener clickListener;
    /**
     * An empty default keeps lotNo non-null for HelpDialog and the selection callback.
     */
    private String lotNo = "";
    private boolean isDanGuan;
    /**
     * While true, the next menu opening resets the selector's selection once. setFirst(true) arms
     * it again.
     */
    private boolean isFirst = true;
    private String betAddAwardUrl = "";
    private LotteryManager lotteryManager;
    private GoldLotteryManager goldLotteryManager;
    private boolean goldLottery;
    /**
     * Default play index. Indexes 0-4 are parlay plays and 5-9 are single-match plays.
     */
    private int playIndex = 4;
    private boolean lotteryMoneyBuy;

    public LqLotteryTopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.common_lottery_title_layout, this);
        topTitleText = (TextView) findViewById(R.id.topTitleText);
        addAwardImageView = (ImageView) findViewById(R.id.addAwardImageView);
        jcEventFilterIcon = (ImageView) findViewById(R.id.jcEventFilterIcon);
        // The shared title layout is inflated with its own visibility for this icon. This layout
        // always starts with it shown.
        jcEventFilterIcon.setVisibility(View.VISIBLE);
        findViewById(R.id.backFinishBtn).setOnClickListener(this);
        findViewById(R.id.topTitleLayout).setOnClickListener(this);
        findViewById(R.id.helpBtn).setOnClickListener(this);
        jcEventFilterIcon.setOnClickListener(this);
        addAwardImageView.setOnClickListener(this);
    }

    public void setBetAddAwardState(int betAddAwardState) {
        // States 1 to 3 pick an icon by state minus one, so state 2 shows new_surprise. Any other
        // value hides the icon.
        if (betAddAwardState >= 1 && betAddAwardState <= 3) {
            int[] icons = {R.drawable.jiajiang, R.drawable.new_surprise, R.drawable.new_preference};
            addAwardImageView.setImageResource(icons[betAddAwardState - 1]);
            addAwardImageView.setVisibility(View.VISIBLE);
        } else {
            addAwardImageView.setVisibility(View.GONE);
        }
    }

    public void setBetAddAwardUrl(String betAddAwardUrl) {
        this.betAddAwardUrl = betAddAwardUrl;
    }

    public void setLotNo(String lotNo) {
        this.lotNo = lotNo;
    }

    public void setDanGuan(boolean isDanGuan) {
        this.isDanGuan = isDanGuan;
    }

    public void setTitle(String title) {
        topTitleText.setText(title);
    }

    public String getTitle() {
        return topTitleText.getText().toString();
    }

    public void setLotteryManager(LotteryManager lotteryManager) {
        this.lotteryManager = lotteryManager;
    }

    public void setGoldLotteryManager(GoldLotteryManager goldLotteryManager) {
        this.goldLotteryManager = goldLotteryManager;
    }

    /** 金彩对阵与当前玩法序号（菜单打开时高亮它） */
    public void setGoldLottery(boolean goldLottery, int playIndex) {
        this.goldLottery = goldLottery;
        this.playIndex = playIndex;
        // Gold-lottery matches never show the add-award icon. Turning goldLottery off does not
        // bring the icon back.
        if (goldLottery) {
            addAwardImageView.setVisibility(View.GONE);
        }
    }

    public void setIsLotteryMoneyBuy(boolean lotteryMoneyBuy) {
        this.lotteryMoneyBuy = lotteryMoneyBuy;
    }

    public void setParentLayout(View parentLayout) {
        this.parentLayout = parentLayout;
    }

    public void setFirst(boolean isFirst) {
        this.isFirst = isFirst;
    }

    public void addCommonTopViewClickListener(CommonJCLotteryTopLayout.CommonTopViewClickListener listener) {
        this.clickListener = listener;
    }

    public void setEventFilterIconState(int visibility) {
        jcEventFilterIcon.setVisibility(visibility);
    }

    private void showPlayMethodMenu() {
        PlayMethodSelector selector = PlayMethodSelector.getInstance();
        if (isFirst) {
            isFirst = false;
            // Runs before the index below is applied.
            selector.resetSelection();
        }
        // A single-match page still holding a parlay index opens on index 9. For example,
        // isDanGuan with playIndex 4 gives 9, while playIndex 7 passes through.
        selector.setGuoguanIndex(isDanGuan && playIndex < 5 ? 9 : playIndex);
        // The selector's jbp option is enabled only for gold-lottery matches.
        selector.setJbpEnabled(goldLottery);
        selector.setSelectionListener(this);
        selector.showPopup(context, topTitleText, parentLayout, 1);
    }

    @Override
    public void onSelected(int index, String itemString) {
        playIndex = index;
        // Keeps the single-match flag consistent with the ranges: index 5 or above means
        // single-match.
        isDanGuan = index >= 5;
        setTitle(itemString);
        if (clickListener != null) {
            // The play code comes from LqTeamsInfo.playLotNo for the chosen index. The page's own
            // lotNo is passed alongside it.
            clickListener.onSelectionMade(0, index, LqTeamsInfo.playLotNo(index), lotNo);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.backFinishBtn) {
            if (clickListener != null) {
                clickListener.onBackClick();
            }
        } else if (id == R.id.topTitleLayout) {
            showPlayMethodMenu();
        } else if (id == R.id.jcEventFilterIcon) {
            if (clickListener != null) {
                clickListener.onFilterClick();
            }
        } else if (id == R.id.helpBtn) {
            // Every option is set before each show, so flags from a previous page do not carry
            // over.
            HelpDialog helpDialog = HelpDialog.getInstance();
            helpDialog.setLotteryType("jclq");
            helpDialog.setBetType("");
            helpDialog.setDanGuan(isDanGuan);
            helpDialog.setGoldLottery(goldLottery);
            helpDialog.setLotteryMoneyBuy(lotteryMoneyBuy);
            helpDialog.show(context, v, lotNo, lotteryManager);
        } else if (id == R.id.addAwardImageView) {
            PublicMethod.openUrl(context, betAddAwardUrl);
        }
    }
}
