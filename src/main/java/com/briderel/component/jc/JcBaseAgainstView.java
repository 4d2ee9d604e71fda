/*
 * Builds and fills one match row in a betting list. initView stores the match bean, lottery code,
 * single-match flag, play index, shared match list and one of two adapters, then fills the common
 * header: teams, ranks, league colour, end time, video entry and award icon. Callers then use one
 * init*View method to inflate the ViewStub for the active play once, bind the first N ids of
 * mCheckBoxId into the shared checkBoxs array and copy odds from the bean, and setMyCheckBox wires
 * selection through setCheckBoxClick into a JcBetSelector. The analysis panel is inflated lazily
 * and filled from cached bean data or requested from the host activity; onClick toggles it. The
 * header views, stubs and mContext must already hold values before initView runs, otherwise each
 * caught exception leaves that part unfilled.
 */
package com.briderel.component.jc;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmelia.classroom.R;
import com.briderel.activity.information.ActionDetailActivity;
import com.briderel.activity.lottery.jc.JCBaseActivity;
import com.briderel.activity.lottery.jc.JcBetSelector;
import com.briderel.activity.lottery.jc.replay.GameReplayActivity;
import com.briderel.activity.lottery.jc.replay.ReplayBetDialog;
import com.briderel.activity.lottery.jc.replay.ReplayTitleUtils;
import com.briderel.activity.lottery.jc.zq.ZqMainActivity;
import com.briderel.component.BetDialogBuilder;
import com.briderel.model.JCAgainstDataBean;
import com.briderel.model.JCAnalysisBaseDataBean;
import com.briderel.model.JCAnalysisBetScale2x1Bean;
import com.briderel.util.PublicMethod;
import com.briderel.util.StatisticsUtil;
import com.briderel.util.LotteryTypeUtils;
import jclist.JcAgainstListAdapter;
import replayadapter.ReplayBaseListAdapter;

import toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Listens for the detail buttons and the analysis toggle itself, and acts as a JcBetSelector
 * refresh listener so a selector can push the selected-match count back to the host activity.
 */
public class JcBaseAgainstView extends LinearLayout implements View.OnClickListener, JcBetSelector.OnRefreshListener {

    /**
     * 包含公共信息布局
     */
    protected TextView home_team_name, guest_team_name, game_vs, game_name, game_time, game_num;
    /**
     * Filled by setRank, which wraps a non-empty rank in square brackets and hides the label when
     * the rank is empty.
     */
    protected TextView homeTeamRanking, guestTeamRanking;
    /**
     * 胜平负布局相关
     */
    protected ViewStub spfStub, jczqBfStub, orderHunHeStub, bqcStub, jqsStub, jczqExyStub;
    /**
     * Used only by initHunheView, and hidden by setDefaultView when lotNo is "3011".
     */
    protected ViewStub hunHeStub;
    /**
     * Wraps the handicap row; checkSupportPlay hides it when the match offers only the
     * detail-button play and shows it again otherwise.
     */
    private LinearLayout rangQiuShuLayout;
    private TextView showAllPalyText, jczqSpfNoData, jczqRqSpfNoData, rqSpfHandicap, spfHandicap;
    protected TextView detailBtn;
    /**
     * Inflated stub roots; a non-null value means that init*View already did its one-time inflate
     * and view lookups, so later calls only refill data for the recycled row.
     */
    private View spfView, bfView, hunHeView, orderHunHeView, bqcView, jqsView, exyView;
    /**
     * Click target of the order mixed layout; detailBtn is rebound to the text view inside it.
     */
    protected RelativeLayout jczqHunHeDetailBtn;
    private LinearLayout showAllPaly;
    protected LinearLayout oddsPlayLayout;
    private LinearLayout spfPlayLayout;
    private LinearLayout rqSpfPlayLayout;
    /**
     * Shared by whichever play layout was initialised last: each init*View replaces it with an
     * array of 6, 9, 8 or 2 boxes, so setMyCheckBox, setCheckBoxBg and the set*Data methods always
     * act on the most recently bound layout.
     */
    protected QmcCheckBox[] checkBoxs;
    protected ImageView addAwardIcon;
    /**
     * Nine ids reused by every layout in order; a layout with N boxes binds the first N entries,
     * so the two-option layout uses only jczq_bqc_check01 and jczq_bqc_check02.
     */
    protected int[] mCheckBoxId = {R.id.jczq_bqc_check01, R.id.jczq_bqc_check02,
            R.id.jczq_bqc_check03, R.id.jczq_bqc_check04, R.id.jczq_bqc_check05, R.id.jczq_bqc_check06,
            R.id.jczq_bqc_check07, R.id.jczq_bqc_check08, R.id.jczq_bqc_check09};
    /**
     * The host screens decide what onClick does: a detail tap opens BetDialogBuilder only when
     * mJCBaseActivity is set, and ReplayBetDialog only when gameReplayActivity is set.
     */
    protected JCBaseActivity mJCBaseActivity = null;
    protected GameReplayActivity gameReplayActivity = null;
    /**
     * Shared list reference handed to every JcBetSelector and dialog; setCheckBoxClick treats its
     * size as the number of matches already picked and blocks new picks on other matches once it
     * reaches 10.
     */
    protected List<JCAgainstDataBean> mTeamInfoList = new ArrayList<JCAgainstDataBean>();

    /**
     * The match currently bound to this row; replaced on every initView call as the row is reused.
     */
    protected JCAgainstDataBean jcAgainstDataBean;
    protected String lotNo;
    protected boolean isDanGuan;
    /**
     * Not read in this class.
     */
    protected boolean isSupportDanFromGuo;
    /**
     * Either flag hides the video entry and the award icon; goldLottery alone also makes
     * getEndTime use the single-match or parlay end time instead of the general one.
     */
    protected boolean goldLottery, isLotteryMoneyBuy;
    /**
     * Passed to isShowData together with 0 or 1 to decide whether the plain and handicap odds rows
     * are shown.
     */
    protected int playIndex;
    protected Context mContext;
    /**
     * Set only by the first initView overload; setCheckBoxClick and onRefresh call it, so they
     * depend on that overload having run.
     */
    protected JcAgainstListAdapter listAdapter;
    /**
     * Set only by the second initView overload, for replay rows.
     */
    protected ReplayBaseListAdapter replayBaseListAdapter;

    /**
     * 竞彩分析页面相关
     */
    protected LinearLayout analysisLayout;
    /**
     * Root returned by inflating jczqAnalyseStub; non-null means the stub was already inflated.
     */
    protected View AnalyseView;
    protected ViewStub jczqAnalyseStub;
    /**
     * Clickable panel root; turnExplainActivity attaches the click listener to it after each fill.
     */
    protected View jczq_analyse_inflate_id;
    /**
     * Analysis panel labels, looked up again on every initAnalyseLayout call; they stay null until
     * the panel has been shown once, so the set* fillers below must run only after
     * initAnalyseLayout.
     */
    private TextView winOdds, levelOdds, loseOdds,
            betScaleWin, betScaleLeve, betScaleLose,
            betScaleRqWin, betScaleRqLeve, betScaleRqLose, betScaleRqCount,
            jc_negate_per, jc_sure_per, focusTv, history, record;
    private LinearLayout betScale2x1Layout, focusLayout;
    private RelativeLayout betScaleLayout;
    private View line;
    private LinearLayout zq_fenxi_average_price;


    /**
     * Only hands the context to LinearLayout; no field of this class is assigned.
     */
    public JcBaseAgainstView(Context context) {
        super(context);
    }

    /**
     * Only hands context and attributes to LinearLayout; no field of this class is assigned.
     */
    public JcBaseAgainstView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    /**
     * Stores the row state and fills the header; the list reference is kept, not copied, so
     * changes by selectors show up here. Any exception is printed and swallowed, leaving the row
     * partly filled.
     */
    public void initView(String lotNo, JCAgainstDataBean jcAgainstDataBean,
                         List<JCAgainstDataBean> mTeamInfoList, boolean isDanGuan, int playIndex, JcAgainstListAdapter listAdapter) {
        try {
            this.jcAgainstDataBean = jcAgainstDataBean;
            this.lotNo = lotNo;
            this.isDanGuan = isDanGuan;
            this.playIndex = playIndex;
            this.mTeamInfoList = mTeamInfoList;
            this.listAdapter = listAdapter;
            initCommonTitleLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replay counterpart of the first overload; it stores the adapter in replayBaseListAdapter and
     * leaves listAdapter unchanged, so setCheckBoxClick and onRefresh must not rely on it for
     * replay rows.
     */
    public void initView(String lotNo, JCAgainstDataBean jcAgainstDataBean,
                         List<JCAgainstDataBean> mTeamInfoList, boolean isDanGuan, int playIndex, ReplayBaseListAdapter listAdapter) {
        try {
            this.jcAgainstDataBean = jcAgainstDataBean;
            this.lotNo = lotNo;
            this.isDanGuan = isDanGuan;
            this.playIndex = playIndex;
            this.mTeamInfoList = mTeamInfoList;
            this.replayBaseListAdapter = listAdapter;
            initCommonTitleLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the header from jcAgainstDataBean; the single try means a failure at one step, such as
     * a null team view, skips every later step, including the video and award icons.
     */
    protected void initCommonTitleLayout() {
        try {
            home_team_name.setText(jcAgainstDataBean.getHomeTeam());
            guest_team_name.setText(jcAgainstDataBean.getGuestTeam());
            game_num.setText(jcAgainstDataBean.getTeamId());
            game_name.setText(jcAgainstDataBean.getLeague());
            setRank(homeTeamRanking, jcAgainstDataBean.getHomeRank());
            setRank(guestTeamRanking, jcAgainstDataBean.getAwayRank());
            String bgColorName = jcAgainstDataBean.getLeagueColor();
            setGameNameColor(game_name, bgColorName);
            // The end time comes from getEndTime, so gold-lottery rows show the single-match or
            // parlay deadline; the suffix is appended after PublicMethod formats it.
            game_time.setText(PublicMethod.formatEndTime(getEndTime()) + " 截止");
            setVideoIcon();
            setTeamAwardIcon();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lays a box out horizontally only when the screen is wider than 480 pixels; for example 720
     * gives horizontal and exactly 480 gives vertical.
     */
    private void setCheckBoxHorizontal(QmcCheckBox item) {
        int width = PublicMethod.getScreenWidth(mContext);

        if (width > 480) {
            item.setHorizontal(true);
        } else {
            item.setHorizontal(false);
        }
    }

    /**
     * 加载胜平负布局
     *
     * @param jcAgainstDataBean
     */
    protected void initSpfView(JCAgainstDataBean jcAgainstDataBean) {
        try {
            // The block runs only on the first call for this row; later calls skip straight to
            // refreshing data.
            if (spfView == null) {
                // A stub with no parent has already been inflated and replaced; then spfView stays
                // null and the lookups below run again on the next call.
                if (spfStub.getParent() != null) {
                    spfView = spfStub.inflate();
                }
                // Six boxes: three for the plain odds and three for the handicap odds, matching
                // the indices used by setSpfData.
                checkBoxs = new QmcCheckBox[6];
                for (int i = 0; i < checkBoxs.length; i++) {
                    // findViewById searches the whole row, so these ids must be unique within the
                    // inflated layouts present in it.
                    checkBoxs[i] = (QmcCheckBox) findViewById(mCheckBoxId[i]);
                    checkBoxs[i].setLotno("3010");
                    checkBoxs[i].setPosition(i);
                    checkBoxs[i].setBgArray(new int[]{R.color.white,
                            R.color.jc_against_selected_color});
                    setCheckBoxHorizontal(checkBoxs[i]);
                }
                oddsPlayLayout = (LinearLayout) findViewById(R.id.oddsPlayLayout);
                spfPlayLayout = (LinearLayout) findViewById(R.id.spfPlayLayout);
                rqSpfPlayLayout = (LinearLayout) findViewById(R.id.rqSpfPlayLayout);
                rangQiuShuLayout = (LinearLayout) findViewById(R.id.rangQiuShuLayout);
                jczqSpfNoData = (TextView) findViewById(R.id.jczqSpfNoData);
                jczqRqSpfNoData = (TextView) findViewById(R.id.jczqRqSpfNoData);
                rqSpfHandicap = (TextView) findViewById(R.id.rqSpfHandicap);
                spfHandicap = (TextView) findViewById(R.id.spfHandicap);
            }
            // Shows the stub again after setDefaultView may have hidden it for a recycled row.
            spfStub.setVisibility(View.VISIBLE);
            // setLetScore must run before checkoutSpfSupportPlay, because the latter can override
            // the handicap text to "0" and grey it out when the handicap row has no data.
            setSpfData(jcAgainstDataBean);
            setLetScore();
            checkoutSpfSupportPlay();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds nine boxes whose order matches setBqcData, from index 0 for getHalf_v33 to index 8 for
     * getHalf_v00; layout is always horizontal regardless of screen width.
     */
    protected void initBqcView(JCAgainstDataBean jcAgainstDataBean) {
        try {
            if (bqcView == null) {
                if (bqcStub.getParent() != null) {
                    bqcView = bqcStub.inflate();
                }
                checkBoxs = new QmcCheckBox[9];
                for (int i = 0; i < checkBoxs.length; i++) {
                    checkBoxs[i] = (QmcCheckBox) findViewById(mCheckBoxId[i]);
                    checkBoxs[i].setLotno("3010");
                    checkBoxs[i].setPosition(i);
                    checkBoxs[i].setBgArray(new int[]{R.color.white,
                            R.color.jc_against_selected_color});
                    checkBoxs[i].setHorizontal(true);
                }
            }
            bqcStub.setVisibility(View.VISIBLE);
            setBqcData(jcAgainstDataBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds eight boxes in goal-count order so that box i shows getGoal_v{i} from setJqsData;
     * layout is always horizontal.
     */
    protected void initJqsView(JCAgainstDataBean jcAgainstDataBean) {
        try {
            if (jqsView == null) {
                if (jqsStub.getParent() != null) {
                    jqsView = jqsStub.inflate();
                }
                checkBoxs = new QmcCheckBox[8];
                for (int i = 0; i < checkBoxs.length; i++) {
                    checkBoxs[i] = (QmcCheckBox) findViewById(mCheckBoxId[i]);
                    checkBoxs[i].setLotno("3008");
                    checkBoxs[i].setPosition(i);
                    checkBoxs[i].setBgArray(new int[]{R.color.white,
                            R.color.jc_against_selected_color});
                    checkBoxs[i].setHorizontal(true);
                }
            }
            jqsStub.setVisibility(View.VISIBLE);
            setJqsData(jcAgainstDataBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same six boxes as the plain layout, plus the expand button showAllPaly whose click goes to
     * onClick. After data is set, checkSupportPlay decides between odds rows and the detail
     * button, and setDetailBtnHigh marks the expand button when selections exist.
     */
    protected void initHunheView(JCAgainstDataBean jcAgainstDataBean) {
        try {
            if (hunHeView == null) {
                if (hunHeStub.getParent() != null) {
                    hunHeView = hunHeStub.inflate();
                }
                checkBoxs = new QmcCheckBox[6];
                for (int i = 0; i < checkBoxs.length; i++) {
                    checkBoxs[i] = (QmcCheckBox) findViewById(mCheckBoxId[i]);
                    checkBoxs[i].setLotno("3010");
                    checkBoxs[i].setPosition(i);
                    checkBoxs[i].setBgArray(new int[]{R.color.white,
                            R.color.jc_against_selected_color});
                    setCheckBoxHorizontal(checkBoxs[i]);
                }
                showAllPaly = (LinearLayout) findViewById(R.id.showAllPaly);
                showAllPalyText = (TextView) findViewById(R.id.showAllPalyText);
                detailBtn = (TextView) findViewById(R.id.detailBtn);
                oddsPlayLayout = (LinearLayout) findViewById(R.id.oddsPlayLayout);
                spfPlayLayout = (LinearLayout) findViewById(R.id.spfPlayLayout);
                rqSpfPlayLayout = (LinearLayout) findViewById(R.id.rqSpfPlayLayout);
                rangQiuShuLayout = (LinearLayout) findViewById(R.id.rangQiuShuLayout);
                jczqSpfNoData = (TextView) findViewById(R.id.jczqSpfNoData);
                jczqRqSpfNoData = (TextView) findViewById(R.id.jczqRqSpfNoData);
                rqSpfHandicap = (TextView) findViewById(R.id.rqSpfHandicap);
                spfHandicap = (TextView) findViewById(R.id.spfHandicap);
                showAllPaly.setOnClickListener(this);
            }
            hunHeStub.setVisibility(View.VISIBLE);
            setSpfData(jcAgainstDataBean);
            setLetScore();
            checkSupportPlay();
            setDetailBtnHigh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Score layout has no check boxes, only a detail button. There is no getParent check here, so
     * it relies on bfView being null only before the first inflate of this stub.
     */
    protected void initBfView(JCAgainstDataBean jcAgainstDataBean) {
        try {
            if (bfView == null) {
                bfView = jczqBfStub.inflate();
                detailBtn = (TextView) findViewById(R.id.jc_main_show_detail_button);
                detailBtn.setOnClickListener(this);
            }
            jczqBfStub.setVisibility(View.VISIBLE);
            setBfDetailText();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds two boxes whose titles and odds depend on the handicap sign; see setJcZqExyData.
     */
    protected void initExyView(JCAgainstDataBean jcAgainstDataBean) {
        try {
            if (exyView == null) {
                exyView = jczqExyStub.inflate();
                checkBoxs = new QmcCheckBox[2];
                for (int i = 0; i < checkBoxs.length; i++) {
                    checkBoxs[i] = (QmcCheckBox) findViewById(mCheckBoxId[i]);
                    checkBoxs[i].setLotno("3014");
                    checkBoxs[i].setPosition(i);
                    checkBoxs[i].setBgArray(new int[]{R.color.white,
                            R.color.jc_against_selected_color});
                    checkBoxs[i].setHorizontal(true);
                }
            }
            jczqExyStub.setVisibility(View.VISIBLE);
            setJcZqExyData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates the order mixed layout once and routes clicks on jczqHunHeDetailBtn to onClick;
     * detailBtn now refers to the text view inside it.
     */
    protected void initOrderHunheView(JCAgainstDataBean jcAgainstDataBean) {
        setDanGuan(isDanGuan);
        try {
            if (orderHunHeView == null) {
                if (orderHunHeStub.getParent() != null) {
                    orderHunHeView = orderHunHeStub.inflate();
                }
                jczqHunHeDetailBtn = (RelativeLayout) findViewById(R.id.jczqHunHeDetailBtn);
                detailBtn = (TextView) findViewById(R.id.jczqHunHeDetailTextView);
                jczqHunHeDetailBtn.setOnClickListener(this);
            }
            orderHunHeStub.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置单关标识
     */
    protected void setSupportDanGuanFlag() {
        // Runs only in parlay mode. All three backgrounds are reset first, then one is painted
        // red: both flags set marks the whole odds layout, only the "3010" flag marks the plain
        // row, only the "3006" flag marks the handicap row. It has no try, so it needs the layouts
        // looked up by initSpfView or initHunheView first.
        if (!isDanGuan) {
            boolean isShowHhDanGuanFlag = jcAgainstDataBean.isShowDanGuanFlag("3010");
            boolean isShowSpfDanGuanFlag = jcAgainstDataBean.isShowDanGuanFlag("3006");
            oddsPlayLayout.setBackgroundColor(mContext.getResources().getColor(R.color.new_qiu_gray));
            spfPlayLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            rqSpfPlayLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            if (isShowHhDanGuanFlag && isShowSpfDanGuanFlag) {
                oddsPlayLayout.setBackgroundColor(mContext.getResources().getColor(R.color.red));
            } else if (isShowHhDanGuanFlag) {
                spfPlayLayout.setBackgroundColor(mContext.getResources().getColor(R.color.red));
            } else if (isShowSpfDanGuanFlag) {
                rqSpfPlayLayout.setBackgroundColor(mContext.getResources().getColor(R.color.red));
            }
        }
    }

    /**
     * 设置二选一选项数据
     */
    private void setJcZqExyData() {
        // Picks the two options from the handicap: "+1" pairs the plain getV0 odds with the
        // handicap getLetVs_v3 odds, "-1" pairs getV3 with getLetVs_v0. Any other or empty
        // handicap shows the default titles with blank odds.
        try {
            if (!TextUtils.isEmpty(jcAgainstDataBean.getLetVs_letPoint())) {
                if ("+1".equals(jcAgainstDataBean.getLetVs_letPoint())) {
                    checkBoxs[0].setCheckTitle("主负");
                    checkBoxs[0].setCheckText(jcAgainstDataBean.getV0());
                    checkBoxs[1].setCheckTitle("主不负");
                    checkBoxs[1].setCheckText(jcAgainstDataBean.getLetVs_v3());
                } else if ("-1".equals(jcAgainstDataBean.getLetVs_letPoint())) {
                    checkBoxs[0].setCheckTitle("主胜");
                    checkBoxs[0].setCheckText(jcAgainstDataBean.getV3());
                    checkBoxs[1].setCheckTitle("主不胜");
                    checkBoxs[1].setCheckText(jcAgainstDataBean.getLetVs_v0());
                } else {
                    checkBoxs[0].setCheckTitle("主胜");
                    checkBoxs[0].setCheckText("");
                    checkBoxs[1].setCheckTitle("主不胜");
                    checkBoxs[1].setCheckText("");
                }
            } else {//没有让球数时只显示默认标题
                checkBoxs[0].setCheckTitle("主胜");
                checkBoxs[0].setCheckText("");
                checkBoxs[1].setCheckTitle("主不胜");
                checkBoxs[1].setCheckText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only for lotNo "3011", and it needs showAllPaly and showAllPalyText from initHunheView. The
     * text shows the number of entries in the selected-state map whatever their Boolean values,
     * for example three entries give a count of 3; an empty or null map shows the default prompt.
     */
    private void setDetailBtnHigh() {
        try {
            if ("3011".equals(lotNo)) {
                if (jcAgainstDataBean.isSelectedBqc()) {
                    showAllPaly.setBackgroundResource(R.color.jc_against_selected_color);
                    showAllPalyText.setTextColor(Color.WHITE);
                } else {
                    showAllPaly.setBackgroundResource(R.color.white);
                    showAllPalyText.setTextColor(mContext.getResources().getColor(R.color.jc_item_show_detail_text_color));
                }
                Map<Integer, Boolean> map = jcAgainstDataBean.getSelectedStateMap();
                if (map == null || map.size() == 0) {
                    showAllPalyText.setText("更多\n玩法");
                } else {
                    int selectedNum = map.size();
                    showAllPalyText.setText("已选\n" + selectedNum + "项");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The handicap text is set before the try, even when empty. The colour follows the sign: "+1"
     * uses the add background, "-1" the minus background, and anything else non-empty, such as
     * "0", gets grey. An empty handicap leaves the previous colours, which a recycled row may
     * still carry.
     */
    private void setLetScore() {
        String letScore = jcAgainstDataBean.getLetVs_letPoint();
        rqSpfHandicap.setText(letScore);
        try {
            if (!TextUtils.isEmpty(letScore)) {
                if (letScore.contains("+")) {
                    setRangQiuShuDefault(R.color.jczq_against_rqspf_rf_add_bg, mContext.getResources().getColor(R.color.white));
                } else if (letScore.contains("-")) {
                    setRangQiuShuDefault(R.color.jczq_against_rqspf_rf_minous_bg, mContext.getResources().getColor(R.color.white));
                } else {
                    setRangQiuShuDefault(R.color.new_qiu_gray, mContext.getResources().getColor(R.color.jczq_against_rqspf_rf_wu_text_color));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * bgId is a resource id, but textColorId receives a colour value already resolved with
     * getColor by every caller.
     */
    private void setRangQiuShuDefault(int bgId, int textColorId) {
        rqSpfHandicap.setBackgroundResource(bgId);
        rqSpfHandicap.setTextColor(textColorId);
    }

    //检查是否是只有胜负彩
    private boolean isOnlyHasSfcPlay(boolean isDanGuan) {
        boolean result = false;
        if (isDanGuan) {
            result = jcAgainstDataBean.isHDOnlyHasSfcPlay();
        } else {
            result = jcAgainstDataBean.isOnlyHasSfcPlay();
        }
        return result;
    }

    /**
     * Both no-data labels are hidden first so a recycled row starts clean. When the plain row is
     * missing only its label shows, even if the handicap row is also missing; when only the
     * handicap row is missing, its label shows and the handicap is reset to "0" in grey,
     * overriding setLetScore.
     */
    private void checkoutSpfSupportPlay() {
        jczqSpfNoData.setVisibility(View.GONE);
        jczqRqSpfNoData.setVisibility(View.GONE);

        boolean isHaveSpf = jcAgainstDataBean.isShowData(playIndex, 0);//胜平负
        boolean isHaveRqSpf = jcAgainstDataBean.isShowData(playIndex, 1);//让球胜平负

        spfPlayLayout.setVisibility(isHaveSpf ? VISIBLE : GONE);
        rqSpfPlayLayout.setVisibility(isHaveRqSpf ? VISIBLE : GONE);

        if (!isHaveSpf) {
            jczqSpfNoData.setVisibility(View.VISIBLE);
        } else if (!isHaveRqSpf) {
            jczqRqSpfNoData.setVisibility(View.VISIBLE);
            rqSpfHandicap.setText("0");
            setRangQiuShuDefault(R.color.new_qiu_gray, mContext.getResources().getColor(R.color.jczq_against_rqspf_rf_wu_text_color));
        }
    }

    /**
     * When the match only offers the detail-button play, the handicap row and both odds rows are
     * hidden and the button shows the bean's text, or the default string if empty. The button
     * listener is attached here, not at inflate time. Otherwise it applies the same row rules as
     * checkoutSpfSupportPlay.
     */
    private void checkSupportPlay() {
        jczqSpfNoData.setVisibility(View.GONE);
        jczqRqSpfNoData.setVisibility(View.GONE);
        if (isOnlyHasSfcPlay(isDanGuan)) {
            rangQiuShuLayout.setVisibility(View.GONE);
            detailBtn.setVisibility(View.VISIBLE);
            detailBtn.setOnClickListener(this);
            spfPlayLayout.setVisibility(GONE);
            rqSpfPlayLayout.setVisibility(GONE);
            if (TextUtils.isEmpty(jcAgainstDataBean.getDetailBtnText())) {
                detailBtn.setText(mContext.getResources().getString(R.string.buy_jczq_sfc_select_text));
            } else {
                detailBtn.setText(jcAgainstDataBean.getDetailBtnText());
            }
        } else {
            rangQiuShuLayout.setVisibility(View.VISIBLE);
            detailBtn.setVisibility(View.GONE);
            boolean isHaveSpf = jcAgainstDataBean.isShowData(playIndex, 0);//胜平负
            boolean isHaveRqSpf = jcAgainstDataBean.isShowData(playIndex, 1);//让球胜平负

            spfPlayLayout.setVisibility(isHaveSpf ? VISIBLE : GONE);
            rqSpfPlayLayout.setVisibility(isHaveRqSpf ? VISIBLE : GONE);

            if (!isHaveSpf) {
                jczqSpfNoData.setVisibility(View.VISIBLE);
            } else if (!isHaveRqSpf) {
                jczqRqSpfNoData.setVisibility(View.VISIBLE);
                rqSpfHandicap.setText("0");
                setRangQiuShuDefault(R.color.new_qiu_gray, mContext.getResources().getColor(R.color.jczq_against_rqspf_rf_wu_text_color));
            }
        }
    }

    /**
     * Needs the six-box array from initSpfView or initHunheView; with a shorter array the index
     * error is caught and the remaining boxes keep old text.
     */
    private void setSpfData(JCAgainstDataBean jcAgainstDataBean) {
        try {
            checkBoxs[0].setCheckText(jcAgainstDataBean.getV3());
            checkBoxs[1].setCheckText(jcAgainstDataBean.getV1());
            checkBoxs[2].setCheckText(jcAgainstDataBean.getV0());
            checkBoxs[3].setCheckText(jcAgainstDataBean.getLetVs_v3());
            checkBoxs[4].setCheckText(jcAgainstDataBean.getLetVs_v1());
            checkBoxs[5].setCheckText(jcAgainstDataBean.getLetVs_v0());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs the nine-box array from initBqcView; each box gets the odds for one
     * half-time/full-time pair.
     */
    private void setBqcData(JCAgainstDataBean jcAgainstDataBean) {
        try {
            checkBoxs[0].setCheckText(jcAgainstDataBean.getHalf_v33());
            checkBoxs[1].setCheckText(jcAgainstDataBean.getHalf_v31());
            checkBoxs[2].setCheckText(jcAgainstDataBean.getHalf_v30());
            checkBoxs[3].setCheckText(jcAgainstDataBean.getHalf_v13());
            checkBoxs[4].setCheckText(jcAgainstDataBean.getHalf_v11());
            checkBoxs[5].setCheckText(jcAgainstDataBean.getHalf_v10());
            checkBoxs[6].setCheckText(jcAgainstDataBean.getHalf_v03());
            checkBoxs[7].setCheckText(jcAgainstDataBean.getHalf_v01());
            checkBoxs[8].setCheckText(jcAgainstDataBean.getHalf_v00());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs the eight-box array from initJqsView; box i shows the odds getter with suffix i.
     */
    private void setJqsData(JCAgainstDataBean jcAgainstDataBean) {
        try {
            checkBoxs[0].setCheckText(jcAgainstDataBean.getGoal_v0());
            checkBoxs[1].setCheckText(jcAgainstDataBean.getGoal_v1());
            checkBoxs[2].setCheckText(jcAgainstDataBean.getGoal_v2());
            checkBoxs[3].setCheckText(jcAgainstDataBean.getGoal_v3());
            checkBoxs[4].setCheckText(jcAgainstDataBean.getGoal_v4());
            checkBoxs[5].setCheckText(jcAgainstDataBean.getGoal_v5());
            checkBoxs[6].setCheckText(jcAgainstDataBean.getGoal_v6());
            checkBoxs[7].setCheckText(jcAgainstDataBean.getGoal_v7());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the stub for the current lotNo so a recycled row shows nothing until an init*View call
     * makes it visible again. Only one branch can match, since each branch tests a different fixed
     * value.
     */
    public void setDefaultView() {
        try {
            if ("3010".equals(lotNo)) {
                spfStub.setVisibility(View.GONE);
            } else if ("3009".equals(lotNo)) {
                bqcStub.setVisibility(View.GONE);
            } else if ("3008".equals(lotNo)) {
                jqsStub.setVisibility(View.GONE);
            } else if ("3011".equals(lotNo)) {
                hunHeStub.setVisibility(View.GONE);
            }
            if ("3007".equals(lotNo)) {
                jczqBfStub.setVisibility(View.GONE);
            } else if ("3014".equals(lotNo)) {
                jczqExyStub.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the video icon and attaches its listener only when a link exists and neither gold nor
     * lottery-money mode is on; otherwise the label shows plain text with no background and is
     * disabled, so no stale listener can fire.
     */
    private void setVideoIcon() {
        try {
            String link = jcAgainstDataBean.getVideoLink();
            boolean noVideo = TextUtils.isEmpty(link) || goldLottery || isLotteryMoneyBuy;
            if (noVideo) {
                game_vs.setText("VS");
                game_vs.setBackgroundResource(0);
                game_vs.setEnabled(false);
            } else {
                game_vs.setText("");
                game_vs.setBackgroundResource(R.drawable.jczq_betting_video_icon);
                game_vs.setEnabled(true);
                game_vs.setOnClickListener(new VideoClickListener(this, link));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty award string hides the icon; otherwise isSupportAward decides.
     */
    private void setTeamAwardIcon() {
        try {
            String tuanWinAward = jcAgainstDataBean.getSupportAwards();
            if (TextUtils.isEmpty(tuanWinAward)) {
                addAwardIcon.setVisibility(View.GONE);
            } else {
                boolean isSupport = isSupportAward(tuanWinAward);
                addAwardIcon.setVisibility(isSupport ? View.VISIBLE : View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches by substring on lotNo plus the play style; for lotNo "3010" in parlay mode it looks
     * for "3010_02". Gold or lottery-money mode always returns false.
     */
    private boolean isSupportAward(String award) {
        boolean result = false;
        if (!goldLottery && !isLotteryMoneyBuy) {
            result = award.contains(lotNo + getPlayStyle());
        }
        return result;
    }

    /**
     * Parlay mode gives "_02" and single-match mode gives "_01".
     */
    private String getPlayStyle() {
        return !isDanGuan ? "_02" : "_01";
    }

    /**
     * Uses the general end time unless goldLottery is set, in which case it picks the single-match
     * or parlay end time by isDanGuan.
     */
    private String getEndTime() {
        String time = jcAgainstDataBean.getEndTime();
        if (goldLottery) {
            time = isDanGuan ? jcAgainstDataBean.getDgEndTime() : jcAgainstDataBean.getGgEndTime();
        }
        return time;
    }

    /**
     * 跳转视频直播
     */
    final void toWatchMatchVideo(String url) {
        Intent intent = new Intent();
        intent.setClass(mContext, ActionDetailActivity.class);
        intent.putExtra("linkUrl", url);
        mContext.startActivity(intent);
        StatisticsUtil.onEvent(mContext, "jczq_sp");
    }

    /**
     * 球队排名
     *
     * @param rankingView
     * @param team_rank
     */
    protected void setRank(TextView rankingView, String team_rank) {
        // For a rank "5" the label reads "[5]"; an empty or null rank hides the label.
        if (!TextUtils.isEmpty(team_rank)) {
            rankingView.setText("[" + team_rank + "]");
            rankingView.setVisibility(View.VISIBLE);
        } else {
            rankingView.setVisibility(View.GONE);
        }
    }

    /**
     * 联赛name填充，属性填充
     *
     * @param gameName
     * @param gameColor
     */
    protected void setGameNameColor(TextView gameName, String gameColor) {
        // A null or blank colour falls back to gray2. Color.parseColor rejects unknown formats
        // with an exception, which the catch absorbs, leaving the label's previous colour.
        try {
            if (gameColor == null || "".equals(gameColor.trim())) {
                gameName.setTextColor(mContext.getResources().getColor(R.color.gray2));
            } else {
                gameName.setTextColor(Color.parseColor(gameColor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Inflates the analysis stub at most once, but repeats every lookup on each call, so the
     * labels always refer to views in the current row.
     */
    private void initAnalyseLayout() {
        try {
            if (AnalyseView == null && jczqAnalyseStub.getParent() != null) {
                AnalyseView = jczqAnalyseStub.inflate();
            }
            jczq_analyse_inflate_id = findViewById(R.id.jczq_analyse_inflate_id);
            focusLayout = (LinearLayout) findViewById(R.id.jc_focus_info_layout);
            focusTv = (TextView) findViewById(R.id.jc_focus_info);
            line = findViewById(R.id.zeroLine);
            history = (TextView) findViewById(R.id.jc_event_history);
            record = (TextView) findViewById(R.id.jc_recent_record_text);
            winOdds = (TextView) findViewById(R.id.jc_average_price_1);
            levelOdds = (TextView) findViewById(R.id.jc_average_price_2);
            loseOdds = (TextView) findViewById(R.id.jc_average_price_3);
            betScaleWin = (TextView) findViewById(R.id.betScaleWin);
            betScaleLeve = (TextView) findViewById(R.id.betScaleLeve);
            betScaleLose = (TextView) findViewById(R.id.betScaleLose);
            betScaleRqWin = (TextView) findViewById(R.id.betScaleRqWin);
            betScaleRqLeve = (TextView) findViewById(R.id.betScaleRqLeve);
            betScaleRqLose = (TextView) findViewById(R.id.betScaleRqLose);
            betScaleRqCount = (TextView) findViewById(R.id.betScaleRqCount);

            jc_negate_per = (TextView) findViewById(R.id.jc_negate_per);
            jc_sure_per = (TextView) findViewById(R.id.jc_sure_per);

            betScaleLayout = (RelativeLayout) findViewById(R.id.betScaleLayout);

            zq_fenxi_average_price = (LinearLayout) findViewById(R.id.zq_fenxi_average_price);
            betScale2x1Layout = (LinearLayout) findViewById(R.id.betScale2x1Layout);

            jczqAnalyseStub.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks a box only when selectedStateMap has its index, using the stored value, and clears it
     * otherwise. Each bind attaches a fresh CheckBoxClickListener, replacing the one from the
     * previous match on this recycled row. A null map throws, which is caught and leaves later
     * boxes unbound.
     */
    public void setMyCheckBox(final JCAgainstDataBean jcAgainstDataBean, final JcBetSelector easySelector) {
        try {
            for (int i = 0; i < checkBoxs.length; i++) {
                if (jcAgainstDataBean.selectedStateMap.containsKey(i)) {
                    checkBoxs[i].setChecked(jcAgainstDataBean.selectedStateMap.get(i));
                } else {
                    checkBoxs[i].setChecked(false);
                }
                checkBoxs[i].setOnClickListener(new CheckBoxClickListener(this,easySelector,jcAgainstDataBean));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Caps picks at 10 matches: with 10 matches already in the list and this match not among them,
     * a checked box may still be cleared, sending code 1, but checking is blocked with a toast.
     * Otherwise the box toggles and sends code 0 after checking or 1 after clearing, along with
     * its position. The expand button is then refreshed, and the adapter is told only when the
     * context is a ZqMainActivity.
     */
    final void setCheckBoxClick(QmcCheckBox check,JcBetSelector easySelector,JCAgainstDataBean jcAgainstDataBean){
        if (mTeamInfoList != null && mTeamInfoList.size() >= 10 && !mTeamInfoList.contains(jcAgainstDataBean)) {
            if (check.isChecked()) {
                check.setChecked(false);
                easySelector.updateSelection(1, check.getPosition());
            } else {
                ToastUtils.showToast(mContext, "最多选择10场比赛");
            }
        } else {
            check.setChecked(!check.isChecked());
            if (check.isChecked()) {
                easySelector.updateSelection(0, check.getPosition());
            } else {
                easySelector.updateSelection(1, check.getPosition());
            }
        }

        setDetailBtnHigh();
        if(mContext instanceof ZqMainActivity){
            listAdapter.onCheckBoxClick(check,jcAgainstDataBean);
        }
    }

    /**
     * Refills the panel from the bean's cached analysis when the bean says it is open, so a
     * recycled row keeps each match's open or closed state.
     */
    public void setAnalyseLayoutStatus() {
        try {
            if (jcAgainstDataBean.isShowAnalysisLayout()) {
                setAnalysisData(jcAgainstDataBean.analysisInfo);
            } else {
                jczqAnalyseStub.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Non-football rows hide both bet-scale blocks. For "3014" all three blocks are hidden and
     * only the two-option percentages are filled. Every other football play shows the average
     * price and bet-scale blocks. Focus, history, recent record and average odds are then filled
     * for all cases, and the click target is rebound.
     */
    public void setAnalysisData(JCAnalysisBaseDataBean analysisBaseDataBean) {
        try {
            initAnalyseLayout();
            if (!LotteryTypeUtils.isJczqLottery(lotNo)) {
                betScaleLayout.setVisibility(View.GONE);
                betScale2x1Layout.setVisibility(View.GONE);
            } else if ("3014".equals(lotNo)) { //二选一
                betScale2x1Layout.setVisibility(View.GONE);
                zq_fenxi_average_price.setVisibility(View.GONE);
                betScaleLayout.setVisibility(View.GONE);
                setBetScale(analysisBaseDataBean);
            } else { //其他玩法
                betScale2x1Layout.setVisibility(View.GONE);
                zq_fenxi_average_price.setVisibility(View.VISIBLE);
                betScaleLayout.setVisibility(View.VISIBLE);
                setBetScaleRqCount(jcAgainstDataBean.getLetVs_letPoint());
                setSpfScaleData(analysisBaseDataBean);
                setRqSpfScaleData(analysisBaseDataBean);
            }
            setMatchFocus(analysisBaseDataBean);
            setHistoryData(analysisBaseDataBean, jcAgainstDataBean.getHomeTeam());
            setLastData(analysisBaseDataBean);
            setAverageOdds(analysisBaseDataBean);
            turnExplainActivity();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置让球数
     *
     * @param letPoint
     */
    private void setBetScaleRqCount(String letPoint) {
        // An empty handicap shows "--" instead of blank text.
        betScaleRqCount.setText(TextUtils.isEmpty(letPoint) ? "--" : letPoint);
    }

    /**
     * 设置平均赔率
     *
     * @param analysisBaseDataBean
     */
    private void setAverageOdds(JCAnalysisBaseDataBean analysisBaseDataBean) {
        // Each odds value falls back to "--" when empty or the literal text "null".
        winOdds.setText(isEmpty(analysisBaseDataBean.getWinOdds()) ? "--" : analysisBaseDataBean.getWinOdds());
        levelOdds.setText(isEmpty(analysisBaseDataBean.getLevelOdds()) ? "--" : analysisBaseDataBean.getLevelOdds());
        loseOdds.setText(isEmpty(analysisBaseDataBean.getLoseOdds()) ? "--" : analysisBaseDataBean.getLoseOdds());
    }

    /**
     * Also treats the text "null" as empty, since odds may arrive as that string.
     */
    private boolean isEmpty(String s) {
        return TextUtils.isEmpty(s) || "null".equals(s);
    }

    /**
     * 设置赛事焦点
     *
     * @param analysisBaseDataBean
     */
    private void setMatchFocus(JCAnalysisBaseDataBean analysisBaseDataBean) {
        // The separator line follows the focus block, so both hide together when there is no focus
        // text.
        if (TextUtils.isEmpty(analysisBaseDataBean.getFocus())) {
            focusLayout.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        } else {
            focusLayout.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            focusTv.setText(analysisBaseDataBean.getFocus());
        }
    }

    /**
     * A null bean leaves the previous labels; empty percentages show "--".
     */
    private void setSpfScaleData(JCAnalysisBaseDataBean analysisBaseDataBean) {
        if (analysisBaseDataBean != null) {
            try {
                String betScaleWinString = analysisBaseDataBean.getWinPer();
                betScaleWin.setText(TextUtils.isEmpty(betScaleWinString) ? "--" : betScaleWinString);
                String betScaleLeveString = analysisBaseDataBean.getDrawPer();
                betScaleLeve.setText(TextUtils.isEmpty(betScaleLeveString) ? "--" : betScaleLeveString);
                String betScaleLoseString = analysisBaseDataBean.getLosePer();
                betScaleLose.setText(TextUtils.isEmpty(betScaleLoseString) ? "--" : betScaleLoseString);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Handicap counterpart of setSpfScaleData, with the same "--" fallback.
     */
    private void setRqSpfScaleData(JCAnalysisBaseDataBean analysisBaseDataBean) {
        if (analysisBaseDataBean != null) {
            try {
                String betScaleRqWinString = analysisBaseDataBean.getWinPerRq();
                betScaleRqWin.setText(TextUtils.isEmpty(betScaleRqWinString) ? "--" : betScaleRqWinString);
                String betScaleRqLeveString = analysisBaseDataBean.getDrawPerRq();
                betScaleRqLeve.setText(TextUtils.isEmpty(betScaleRqLeveString) ? "--" : betScaleRqLeveString);
                String betScaleRqLoseString = analysisBaseDataBean.getLosePerRq();
                betScaleRqLose.setText(TextUtils.isEmpty(betScaleRqLoseString) ? "--" : betScaleRqLoseString);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置近期战绩
     *
     * @param analysisBaseDataBean
     */
    private void setLastData(JCAnalysisBaseDataBean analysisBaseDataBean) {
        // Builds an HTML string where each count is wrapped by setColorState; for counts 3, 1 and
        // 2 the home part reads the label followed by a red "3" win, a blue "1" draw and a green
        // "2" loss. Html.fromHtml turns it into styled text.
        try {
            StringBuffer random = new StringBuffer();
            random.append("主队 ").append(setColorState(analysisBaseDataBean.getHomeWinCount() + "胜 ", "red"))
                    .append(setColorState(analysisBaseDataBean.getHomeLevelCount() + "平 ", "blue"))
                    .append(setColorState(analysisBaseDataBean.getHomeLoseCount() + "负", "green"))
                    .append("，" + " 客队 ")
                    .append(setColorState(analysisBaseDataBean.getGuestWinCount() + "胜 ", "red"))
                    .append(setColorState(analysisBaseDataBean.getGuestLevelCount() + "平 ", "blue"))
                    .append(setColorState(analysisBaseDataBean.getGuestLoseCount() + "负", "green"));
            record.setText(Html.fromHtml(random.toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置历史交锋战绩
     *
     * @param analysisBaseDataBean
     */
    private void setHistoryData(JCAnalysisBaseDataBean analysisBaseDataBean, String homeTeamName) {
        // Has no try of its own, so a null bean or label throws into setAnalysisData's catch,
        // skipping the recent record, average odds and click binding.
        StringBuffer history = new StringBuffer();
        history.append("近").append(analysisBaseDataBean.getClashMatchCount())
                .append("次交锋，")
                .append(homeTeamName + " ")
                .append(setColorState(analysisBaseDataBean.getClashWinCount() + "胜 ", "red"))
                .append(setColorState(analysisBaseDataBean.getClashLevelCount() + "平 ", "blue"))
                .append(setColorState(analysisBaseDataBean.getClashLoseCount() + "负", "green"));
        // The local buffer hides the field of the same name, so the field is reached through this.
        this.history.setText(Html.fromHtml(history.toString()));
    }

    /**
     * A missing two-option bean leaves both labels unchanged, which a recycled row may still show.
     */
    private void setBetScale(JCAnalysisBaseDataBean analysisBaseDataBean) {
        JCAnalysisBetScale2x1Bean betScaleBean2x1 = analysisBaseDataBean.getBetScaleBean2x1();
        if (betScaleBean2x1 != null) {
            String negatePer = betScaleBean2x1.getHomeNegatePer();
            jc_negate_per.setText(TextUtils.isEmpty(negatePer) ? "--" : negatePer);

            String surePer = betScaleBean2x1.getHomeSurePer();
            jc_sure_per.setText(TextUtils.isEmpty(surePer) ? "--" : surePer);
        }
    }

    /**
     * Maps the names "red", "blue" and "green" to fixed hex colours through
     * PublicMethod.formatColorText; any other name returns an empty string, dropping that
     * fragment.
     */
    private static String setColorState(String content, String color) {
        String resultContent = "";
        if ("red".equals(color)) {
            resultContent = PublicMethod.formatColorText(content, "#ee314b");
        } else if ("blue".equals(color)) {
            resultContent = PublicMethod.formatColorText(content, "#4599e6");
        } else if ("green".equals(color)) {
            resultContent = PublicMethod.formatColorText(content, "#65b745");
        }
        return resultContent;
    }

    /**
     * Cached analysis is shown at once and the bean is marked open; without cache, the host
     * activity is asked to fetch it with this view as the target. Replay rows, where
     * mJCBaseActivity is null, request nothing.
     */
    private void checkAnalyseStatus() {
        //有数据，默认显示数据
        if (jcAgainstDataBean.analysisInfo != null) {
            jczqAnalyseStub.setVisibility(View.VISIBLE);
            jcAgainstDataBean.setShowAnalysisLayout(true);
            setAnalysisData(jcAgainstDataBean.analysisInfo);
        }
        // 如果没有数据，则请求接口
        else {
            if (mJCBaseActivity != null) {
             mJCBaseActivity.requestAnalysis(jcAgainstDataBean,this,"1002");
            }
        }
    }

    /**
     * 跳转到交锋历史-近期战绩-平均赔率的活动说明界面
     */
    private void turnExplainActivity() {
        // Both keys are the bean's day followed by its team id, so they are identical strings.
        String key1 = jcAgainstDataBean.getDay() + jcAgainstDataBean.getTeamId();
        String key2 = jcAgainstDataBean.getDay() + jcAgainstDataBean.getTeamId();
        jczq_analyse_inflate_id.setOnClickListener(new AnalysisClickListener(this,key1,key2));
    }

    /**
     * Forwards the count to the host activity only when one is attached.
     */
    protected void setSelectedTemaNum(int selectedTemaNum) {
        if (mJCBaseActivity != null) {
            mJCBaseActivity.updateTeamNumText(selectedTemaNum);
        }
    }

    /**
     * An empty detail text shows the normal drawable with the default prompt. Any text marks the
     * button with the selected colour and white text, showing the stored text.
     */
    protected void setBfDetailText() {
        try {
            if (TextUtils.isEmpty(jcAgainstDataBean.detailBtnText)) {
                detailBtn.setBackgroundResource(R.drawable.buy_jc_show_detail_normal);
                detailBtn.setTextColor(mContext.getResources().getColor(R.color.jc_xi_data_text));
                detailBtn.setText(mContext.getResources().getString(R.string.buy_jc_click_select_bf_text));
            } else {
                detailBtn.setBackgroundColor(mContext.getResources().getColor(R.color.jc_against_selected_color));
                detailBtn.setTextColor(mContext.getResources().getColor(R.color.white));
                detailBtn.setText(jcAgainstDataBean.detailBtnText);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cuts a title that contains "(" to its first two characters, so "ab(x)" gives "ab"; a title
     * of just "(" would throw, and a null title throws too.
     */
    private String checkTitleString(String title) {
        if (title.contains("(")) {
            return title.substring(0,2);
        }
        return title;
    }

    /**
     * 赛果，用户竞猜检测
     * 用户选择：检查userSelectedFlagMap，根据玩法名称查询是否选中
     * 赛果：检查resultsFlagMap，根据玩法名称查询是否为赛果
     * 选中并且为赛果，则为命中
     */
    protected void setCheckBoxBg() {
        // For each box, the title is converted to a play name and looked up in the user-selection
        // and result maps. Selected and matching the result gets the combined drawable with red
        // text; selected only gets a grey-text drawable; result only gets a red-text drawable;
        // neither gets white with grey text.
        for (int i = 0; i < checkBoxs.length; i++) {
            String playTypeName = ReplayTitleUtils.getPlayTypeName(checkTitleString(checkBoxs[i].getChcekTitle()));
            // A null bean ends the whole loop, leaving all later boxes with their old styles.
            if (jcAgainstDataBean == null) {
                break;
            }
            Map<String, Boolean> selectMap = jcAgainstDataBean.getUserSelectedFlagMap();
            boolean selected = false;
            if (selectMap != null) {
                // Boolean.TRUE.equals treats a missing key or a null value as false.
                selected = Boolean.TRUE.equals(selectMap.get(playTypeName));

            }
            Map<String, Boolean> resultMap = jcAgainstDataBean.getResultsFlagMap();
            boolean showed = false;
            if (resultMap != null) {
                showed = Boolean.TRUE.equals(resultMap.get(playTypeName));
            }

            if (selected && showed) {//用户选中，赛果已出
                checkBoxs[i].setBgArray(new int[]{
                        R.drawable.order_game_result_and_select,
                        R.color.gamereplay_against_selected_color});
                checkBoxs[i].setTextPaintColorArray(new int[]{
                        mContext.getResources().getColor(R.color.common_item_text_red_color), Color.WHITE});
                checkBoxs[i].setOddsPaintColorArray(new int[]{
                        mContext.getResources().getColor(R.color.common_item_text_red_color), Color.WHITE});
            } else if (selected) {//用户选中，尚未出赛果
                checkBoxs[i].setBgArray(new int[]{
                        R.drawable.order_game_user_select,
                        R.color.gamereplay_against_selected_color});
                checkBoxs[i].setTextPaintColorArray(new int[]{
                        mContext.getResources().getColor(R.color.jc_hunhe_gray_textcolor), Color.WHITE});
                checkBoxs[i].setOddsPaintColorArray(new int[]{
                        mContext.getResources().getColor(R.color.jc_hunhe_gray_textcolor), Color.WHITE});
            } else if (showed) {//用户未选中，已出赛果
                checkBoxs[i].setBgArray(new int[]{
                        R.drawable.order_game_result,
                        R.color.gamereplay_against_selected_color});
                checkBoxs[i].setTextPaintColorArray(new int[]{
                        mContext.getResources().getColor(R.color.common_item_text_red_color), Color.WHITE});
                checkBoxs[i].setOddsPaintColorArray(new int[]{
                        mContext.getResources().getColor(R.color.common_item_text_red_color), Color.WHITE});
            } else {// 未出赛果，用户未选
                checkBoxs[i].setBgArray(new int[]{R.color.white,
                        R.color.gamereplay_against_selected_color});
                checkBoxs[i].setTextPaintColorArray(new int[]{mContext.getResources()
                        .getColor(R.color.gray2), Color.WHITE});
                checkBoxs[i].setOddsPaintColorArray(new int[]{mContext.getResources()
                        .getColor(R.color.gray_little_color), Color.WHITE});
            }
        }
    }

    /**
     * Replay variant of setDetailBtnHigh: a selected bqc play gives the highlighted colour, any
     * other user selection the lighter content colour, and none the white default.
     */
    protected void setSelectorData() {
        if (jcAgainstDataBean.isSelectedBqc()) {
            showAllPaly.setBackgroundResource(R.color.gamereplay_against_selected_color);
            showAllPalyText.setTextColor(Color.WHITE);
        } else if (jcAgainstDataBean.isUserSelector()) {
            showAllPaly.setBackgroundResource(R.color.money_detail_item_content_bg);
            showAllPalyText.setTextColor(mContext.getResources().getColor(R.color.jczq_item_against_ch));
        } else {
            showAllPaly.setBackgroundResource(R.color.white);
            showAllPalyText.setTextColor(mContext.getResources().getColor(R.color.jc_item_show_detail_text_color));
        }
    }


    /**
     * Any exception inside a click, for example a null detailBtn, is printed and the click is
     * ignored.
     */
    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                // Three detail buttons share this branch; each opens a dialog with a new
                // JcBetSelector whose refresh listener is this view.
                case R.id.jc_main_show_detail_button:
                case R.id.showAllPaly:
                case R.id.detailBtn:
                    if (mJCBaseActivity != null) {
                        // Live betting screen: the dialog is shown on the host's root layout, with
                        // the current lotNo and single-match mode.
                        BetDialogBuilder.create(mContext, jcAgainstDataBean, new JcBetSelector(jcAgainstDataBean, lotNo, mTeamInfoList,this,false), detailBtn, mTeamInfoList, false).show(mJCBaseActivity.rootLayout, lotNo, isDanGuan, false);
                    }
                    if(gameReplayActivity != null){
                        // Replay screen: same selector setup, shown on the replay activity's root
                        // layout.
                        ReplayBetDialog.create(mContext,jcAgainstDataBean,new JcBetSelector(jcAgainstDataBean,lotNo,mTeamInfoList,this,false),detailBtn,mTeamInfoList,false).show(gameReplayActivity.rootLayout,lotNo,isDanGuan);
                    }
                    // The statistics event is logged even when neither host is set and no dialog
                    // opens.
                    StatisticsUtil.onEvent(mContext, "jczqwf_qbwf");
                    break;
                case R.id.buy_jc_expand_analysis_layout:
                    // Toggles the analysis panel: a closed panel is opened through
                    // checkAnalyseStatus, an open one is hidden and the bean is marked closed so
                    // rebinding keeps it closed.
                    if (!jcAgainstDataBean.isShowAnalysisLayout()) {
                        checkAnalyseStatus();
                    } else {
                        jcAgainstDataBean.setShowAnalysisLayout(false);
                        jczqAnalyseStub.setVisibility(View.GONE);
                    }
                    break;
                default:break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public List<JCAgainstDataBean> getmTeamInfoList() {
        return mTeamInfoList;
    }

    public void setmTeamInfoList(List<JCAgainstDataBean> mTeamInfoList) {
        this.mTeamInfoList = mTeamInfoList;
    }

    public boolean isGoldLottery() {
        return goldLottery;
    }

    public void setGoldLottery(boolean goldLottery) {
        this.goldLottery = goldLottery;
    }

    public boolean isLotteryMoneyBuy() {
        return isLotteryMoneyBuy;
    }

    public void setLotteryMoneyBuy(boolean lotteryMoneyBuy) {
        isLotteryMoneyBuy = lotteryMoneyBuy;
    }

    public void setDanGuan(boolean danGuan) {
        isDanGuan = danGuan;
    }

    /**
     * Called by JcBetSelector after a selection change; needs listAdapter, which only the first
     * initView overload sets.
     */
    @Override
    public void onRefresh() {
        setSelectedTemaNum(listAdapter.getSelectedCount());
    }
}
