/*
 * Renders one basketball match row in a betting list: the team names and schedule, odds checkboxes
 * for the win/lose, handicap and over/under plays, a score-difference button, and a collapsible
 * analysis panel. A caller first binds data through one of the two initView overloads. Then one of
 * the init*View methods inflates its ViewStub on first use, looks up the checkboxes, fills titles
 * and odds, and attaches a BankPickListener through setCheckBoxService. Checkbox taps end in
 * setCheckBoxClick, which enforces the ten-match limit and reports each change to the listener.
 * onClick opens the detail popup or toggles the analysis panel, whose state is stored on the bound
 * LqTeamsInfo.
 */
package com.briderel.component.lq;

import android.content.Context;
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
import com.briderel.activity.lottery.lq.BankPickListener;
import com.briderel.activity.lottery.lq.BasketBallActivity;
import com.briderel.component.JcDetailPopup;
import com.briderel.component.jc.QmcCheckBox;
import com.briderel.model.LqJCAnalysisBean;
import com.briderel.model.LqTeamsInfo;
import com.briderel.util.PublicMethod;

import app.basketball.adapter.BasketBallBaseAdapter;
import adapter.GoldLotteryManager;

import toast.ToastUtils;

import java.util.List;
import java.util.Map;

/**
 * 竞彩篮球的对阵View
 */
public class JcLqBaseAgainstView extends LinearLayout implements View.OnClickListener {


    protected Context mContext;
    /**
     * Consulted only by isSupportAward: when true, the add-award icon stays hidden.
     */
    protected boolean goldLottery = false;//是否是金牌方案
    /**
     * Consulted only by isSupportAward: when true, the add-award icon stays hidden.
     */
    protected boolean isLotteryMoneyBuy = false;//是否是乐彩代买
    protected TextView noDataView1;  //胜负
    protected TextView noDataView2;
    protected TextView noRfDataView; //让分胜负
    protected TextView noDxDataView;//大小分
    /**
     * Roots of the inflated stubs; null means that stub has not been inflated yet. jcLqSfView is
     * shared by the win/lose, handicap and over/under layouts, because all three inflate
     * jcLqSfLayout.
     */
    private View jcLqView, jcLqSfView, jcLqSfcView;
    protected RelativeLayout playLayout; // 显示所有玩法（已选和更多玩法）
    protected RelativeLayout jclqHunHeDetailBtn;
    protected LinearLayout linearLayout1;// 胜负 layout
    protected LinearLayout linearLayout2;// 让分胜负 layout
    protected LinearLayout linearLayout3;//大小分
    protected View jcLqAnalyseView;//分析页
    protected ViewStub jcLqHunheLayout, jcLqSfcLayout, jcLqSfLayout; //全部玩法，胜分差，主客
    protected ViewStub orderHunHeStub;//金牌方案混合玩法stub
    protected View orderHunHeView;
    protected LinearLayout playSelectedLayout; // 界面主要显示玩法小圆点布局
    protected LinearLayout selectCheckBoxLayout;
    protected TextView showAllPaly, rfsfView, dxfView; //所有玩法;让分【主客】;大小分【主大小】
    protected TextView showDetailButton;
    protected LinearLayout showAllPalyLayout, rangFenLayout;
    protected TextView game_num; //对阵场次
    protected TextView game_name;//比赛名称
    protected TextView game_time; //比赛时间
    protected LinearLayout analysisLayout; //分析layout
    protected ViewStub jclqAnalyseStub;//分析stub
    /**
     * Allocated with 2 entries for the single-play layouts or 6 for the mixed layout. The index is
     * also the checkbox position and the key into the match's selectedStateMap.
     */
    protected QmcCheckBox[] checkBoxs;
    protected TextView homeTeamName;  //主队
    protected QmcCheckBox homeLayout; //主队
    protected QmcCheckBox guestLayout; //客队
    protected TextView guestTeamName; //客队
    protected LinearLayout analysisExpandLayout;    //分析页 layout
    protected TextView detailTextView;//浮层
    protected TextView rangFenTextView;//让分

    protected LqTeamsInfo teamsInfo;
    protected List<LqTeamsInfo> mTeamInfoList;
    protected List<LqTeamsInfo> mCancelSelectedTeamList;
    protected String lotNo;// 当前彩种编号
    /**
     * Set only by the five-argument initView. It backs the non-order BankPickListener, the detail
     * popup and onCheckBoxChanged.
     */
    private BasketBallBaseAdapter againstAdapter;
    protected GoldLotteryManager orderAdapter;
    protected ImageView addAwardIcon, lqOlderDeleteIcon;
    protected TextView lqOrderDanIcon;
    protected boolean isDanGuan;
    /**
     * When true, listeners work on mCancelSelectedTeamList and orderAdapter, and both the award
     * icon and the analysis click handler are left untouched.
     */
    protected boolean isOrder = false;// 是否是详情
    protected boolean isSupportDanFromGuo;// 是否是支持单关
    protected boolean mIsShowDan = true;// 金牌玩法小圆点单关支持显示

    private View jclq_analyse_inflate_id;
    private LinearLayout focusLayout, hosityLayout;
    private TextView focusTv, history, record, winOdds, levelOdds;
    private View line;
    private ImageView hunHeDivideFirst, hunHeDivideSecond;


    /**
     * initCheckBox reads only the first checkBoxs.length ids, so a two-box layout uses the first
     * pair and the mixed layout uses all six, one pair per play group as labelled.
     */
    protected int[] mCheckBoxId = {

            //3001
            R.id.jclq_check01,
            R.id.jclq_check02,

            //3002
            R.id.jclq_check03,
            R.id.jclq_check04,


            //3004
            R.id.jclq_check05,
            R.id.jclq_check06

    };

    /**
     * The stored context supplies resources and toasts, and it is type-checked against
     * BasketBallActivity before activity-only calls.
     */
    public JcLqBaseAgainstView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public JcLqBaseAgainstView(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * Binds a row for the order path. It keeps both team lists, the order adapter and the
     * single-match flags, and it sets only the team names. Any exception is printed and swallowed,
     * leaving the row partly bound.
     */
    public void initView(String lotNo, List<LqTeamsInfo> mTeamInfoList, List<LqTeamsInfo> mCancelSelectedTeamList,
                         LqTeamsInfo lqTeamsInfo, GoldLotteryManager orderAdapter, boolean isDanguan, boolean isShowDan, boolean isSupportDanFromGuo) {
        try {

            this.lotNo = lotNo;
            this.teamsInfo = lqTeamsInfo;
            this.mTeamInfoList = mTeamInfoList;

            this.mCancelSelectedTeamList = mCancelSelectedTeamList;
            this.orderAdapter = orderAdapter;
            this.isDanGuan = isDanguan;
            this.mIsShowDan = isShowDan;
            this.isSupportDanFromGuo = isSupportDanFromGuo;
            initTeamInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Binds a row for the main betting list. It keeps the adapter used for checkbox callbacks,
     * fills number, league and deadline, and wires the analysis toggle. Exceptions are swallowed.
     */
    public void initView(String lotNo, List<LqTeamsInfo> mTeamInfoList, LqTeamsInfo lqTeamsInfo,
                         BasketBallBaseAdapter mAdapter, boolean isDanguan) {

        try {

            this.lotNo = lotNo;
            this.teamsInfo = lqTeamsInfo;
            this.mTeamInfoList = mTeamInfoList;
            this.againstAdapter = mAdapter;
            this.isDanGuan = isDanguan;

            initTeamBaseInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run after checkBoxs is allocated and the layout holding the ids is inflated; otherwise
     * findViewById returns null and the loop aborts into the catch. Each box is told its own
     * index, and setCheckBoxClick later reads it back via getPosition.
     */
    private void initCheckBox() {

        try {

            for (int i = 0; i < checkBoxs.length; i++) {
                checkBoxs[i] = (QmcCheckBox) findViewById(mCheckBoxId[i]);
                checkBoxs[i].setTextPaintColorArray(new int[]{mContext.getResources().getColor(R.color.jczq_against_check_title_color),
                        Color.WHITE});
                checkBoxs[i].setHorizontal(true);
                checkBoxs[i].setPosition(i);// 将CheckBox 的索引也传递过去
                checkBoxs[i].setBgArray(new int[]{R.color.white, R.color.jc_against_selected_color});
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化胜负布局
     *
     * @param teamsInfo
     */
    protected void initSfView(LqTeamsInfo teamsInfo) {

        try {
            // ViewStub.inflate detaches the stub from its parent, so getParent() is null after the
            // first inflation. A second inflate would throw, so it is guarded and the cached root
            // skips the lookups when a recycled row is rebound.
            if (jcLqSfView == null) {
                if (jcLqSfLayout.getParent() != null) {
                    jcLqSfView = jcLqSfLayout.inflate();
                }
                // The array is reallocated only on first inflation; later binds reuse the same box
                // instances.
                checkBoxs = new QmcCheckBox[2];
                initCheckBox();
                playSelectedLayout = (LinearLayout) findViewById(R.id.playSelectedLayout);
            }

            // After inflation, setting visibility on the stub applies to the inflated view.
            jcLqSfLayout.setVisibility(View.VISIBLE);
            initSfData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化让分胜负 布局
     *
     * @param teamsInfo
     */
    protected void initRfSfView(LqTeamsInfo teamsInfo) {

        try {
            // Shares the stub and cached root with initSfView and initDxfView, so whichever of the
            // three runs first does the one-time lookups.
            if (jcLqSfView == null) {
                if (jcLqSfLayout.getParent() != null) {
                    jcLqSfView = jcLqSfLayout.inflate();
                }
                checkBoxs = new QmcCheckBox[2];
                initCheckBox();
                rangFenTextView = (TextView) findViewById(R.id.rangFenTextView);
                rangFenLayout = (LinearLayout) findViewById(R.id.rangFenLayout);
                playSelectedLayout = (LinearLayout) findViewById(R.id.playSelectedLayout);
            }

            jcLqSfLayout.setVisibility(View.VISIBLE);
            initRfSfData();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化胜分差 布局
     *
     * @param teamsInfo
     */
    protected void initSfcView(LqTeamsInfo teamsInfo) {

        try {
            // The score-difference layout has no checkboxes. Its only interactive view is the
            // detail button that opens the popup.
            if (jcLqSfcView == null) {
                if (jcLqSfcLayout.getParent() != null) {
                    jcLqSfcView = jcLqSfcLayout.inflate();
                }
                showDetailButton = (TextView) findViewById(R.id.showDetailButton);
            }
            jcLqSfcLayout.setVisibility(View.VISIBLE);
            initSfcData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化大小分 布局
     *
     * @param teamsInfo
     */
    protected void initDxfView(LqTeamsInfo teamsInfo) {

        try {
            if (jcLqSfView == null) {
                if (jcLqSfLayout.getParent() != null) {
                    jcLqSfView = jcLqSfLayout.inflate();
                }
                checkBoxs = new QmcCheckBox[2];
                initCheckBox();
                rangFenTextView = (TextView) findViewById(R.id.rangFenTextView);
                rangFenLayout = (LinearLayout) findViewById(R.id.rangFenLayout);
                playSelectedLayout = (LinearLayout) findViewById(R.id.playSelectedLayout);
            }

            jcLqSfLayout.setVisibility(View.VISIBLE);
            initDxfData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化混合玩法 布局
     *
     * @param teamsInfo
     */
    protected void initHunHeView(LqTeamsInfo teamsInfo) {

        try {
            // Six boxes are allocated, then the no-data labels, the three play rows, the selection
            // summary and the dividers are looked up once.
            if (jcLqView == null) {
                if (jcLqHunheLayout.getParent() != null) {
                    jcLqView = jcLqHunheLayout.inflate();
                }
                checkBoxs = new QmcCheckBox[6];
                initCheckBox();
                noDataView1 = (TextView) findViewById(R.id.jclq_paly_nosfdata);
                noRfDataView = (TextView) findViewById(R.id.jclq_paly_norfdata);
                noDxDataView = (TextView) findViewById(R.id.jclq_paly_nodxdata);
                linearLayout1 = (LinearLayout) findViewById(R.id.jclq_play_layout1);
                linearLayout2 = (LinearLayout) findViewById(R.id.jclq_play_layout2);
                linearLayout3 = (LinearLayout) findViewById(R.id.jclq_play_layout3);
                showAllPalyLayout = (LinearLayout) findViewById(R.id.showAllPalyLayout);
                rfsfView = (TextView) findViewById(R.id.rfsfTextView);
                dxfView = (TextView) findViewById(R.id.dxfTextView);
                showAllPaly = (TextView) findViewById(R.id.showAllPaly);
                playSelectedLayout = (LinearLayout) findViewById(R.id.playSelectedLayout);
                playLayout = (RelativeLayout) findViewById(R.id.playLayout);
                showDetailButton = (TextView) findViewById(R.id.showDetailButton);
                hunHeDivideFirst = (ImageView) findViewById(R.id.hunHeDivideFirst);
                hunHeDivideSecond = (ImageView) findViewById(R.id.hunHeDivideSecond);
            }

            jcLqHunheLayout.setVisibility(View.VISIBLE);
            setHunHeData();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 主要是初始化数据
     */
    private void initTeamBaseInfo() {

        try {

            // Deadline text is the formatted end time with "截止" appended.
            initTeamInfo();// 初始化主客 基本信息
            game_num.setText(teamsInfo.getTeamId());//场次号
            game_name.setText(teamsInfo.getLeague());// 比赛名称
            game_time.setText(PublicMethod.formatTime(teamsInfo.getEndTime()) + "截止");
            analysisExpandLayout.setOnClickListener(this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initTeamInfo() {
        try {
            homeTeamName.setText(teamsInfo.getHomeTeam() + "(主)");// 主队
            guestTeamName.setText(teamsInfo.getGuestTeam() + "(客)");// 客队
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 混合投注 初始化数据
     */
    private void initHunHeBaseData() {

        try {
            // Pairs follow mCheckBoxId order: 0/1 win/lose, 2/3 handicap, 4/5 over/under. Within
            // the first two pairs the guest option comes before the home option.
            checkBoxs[0].setCheckTitle("客胜");
            checkBoxs[1].setCheckTitle("主胜");
            checkBoxs[2].setCheckTitle("客胜");
            checkBoxs[3].setCheckTitle("主胜");
            checkBoxs[4].setCheckTitle("大");
            checkBoxs[5].setCheckTitle("小");

            checkBoxs[0].setCheckText(teamsInfo.getV0());// 客队胜
            checkBoxs[1].setCheckText(teamsInfo.getV3());// 主队胜

            checkBoxs[2].setCheckText(teamsInfo.getLetVs_v0());//让分 主客
            checkBoxs[3].setCheckText(teamsInfo.getLetVs_v3());

            checkBoxs[4].setCheckText(teamsInfo.getG());//大
            checkBoxs[5].setCheckText(teamsInfo.getL());//小

            // Every checkbox receives the same code "3001", whichever play it belongs to.
            setCheckBoxLotNo();
            // The handicap is prefixed with "主 " to show it applies to the home side. The
            // over/under base point is shown unprefixed.
            rfsfView.setText("主 " + teamsInfo.getLetPoint());
            dxfView.setText(teamsInfo.getBasePoint());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initRfSfData() {

        try {

            // The listener and checked state are attached last, after titles and odds are set, so
            // a recycled row shows this match's selection.
            setTeamAwardIcon(teamsInfo);
            rangFenTextView.setVisibility(View.VISIBLE);
            rangFenLayout.setVisibility(View.VISIBLE);

            checkBoxs[1].setCheckTitle("主胜");
            checkBoxs[0].setCheckTitle("客胜");
            checkBoxs[1].setCheckText(teamsInfo.getLetVs_v3());// 主队胜
            checkBoxs[0].setCheckText(teamsInfo.getLetVs_v0());// 客队胜

            setCheckBoxLotNo();
            rangFenTextView.setText("主 " + teamsInfo.getLetPoint());

            setCheckBoxService();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When the match carries no detail-button text, the button shows the default prompt with the
     * normal background. Otherwise it shows that text on the selected colour, marking an existing
     * score-difference pick. A click is handled by onClick, which opens the popup.
     */
    private void initSfcData() {

        try {
            setTeamAwardIcon(teamsInfo);
            showDetailButton.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(teamsInfo.getDetailBtnText())) {
                showDetailButton.setText(mContext.getResources().getString(R.string.new_buy_jclq_sfc_select_text));
                showDetailButton.setBackgroundResource(R.drawable.buy_jc_show_detail_normal);
                showDetailButton.setTextColor(mContext.getResources().getColor(R.color.jc_xi_data_text));
            } else {
                showDetailButton.setBackgroundColor(mContext.getResources().getColor(R.color.jc_against_selected_color));
                showDetailButton.setTextColor(mContext.getResources().getColor(R.color.white));
                showDetailButton.setText(teamsInfo.getDetailBtnText());
            }
            showDetailButton.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化大小分数据
     */
    private void initDxfData() {

        try {
            setTeamAwardIcon(teamsInfo);
            rangFenTextView.setVisibility(View.VISIBLE);
            rangFenLayout.setVisibility(View.VISIBLE);
            checkBoxs[0].setCheckTitle("大");
            checkBoxs[1].setCheckTitle("小");

            checkBoxs[0].setCheckText(teamsInfo.getG());//大
            checkBoxs[1].setCheckText(teamsInfo.getL());// 小

            setCheckBoxLotNo();

            // In the over/under layout the handicap label is reused to show the base point.
            rangFenTextView.setText(teamsInfo.getBasePoint());

            setCheckBoxService();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run after the boxes exist; a null entry ends the loop in the catch.
     */
    private void setCheckBoxLotNo() {

        try {
            for (int i = 0; i < checkBoxs.length; i++) {
                checkBoxs[i].setLotno("3001");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 初始化胜负界面
     */
    private void initSfData() {

        try {
            setTeamAwardIcon(teamsInfo);

            checkBoxs[1].setCheckTitle("主胜");
            checkBoxs[0].setCheckTitle("客胜");

            checkBoxs[1].setCheckText(teamsInfo.getV3());// 主队胜
            checkBoxs[0].setCheckText(teamsInfo.getV0());// 客队胜

            setCheckBoxLotNo();
            setCheckBoxService();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The order matters. Titles and odds need the boxes looked up. initHunHePlayView picks which
     * rows are visible. The popup is prepared with this match. setDetailBtn runs last so the
     * "已选N项" count reflects the state restored by setCheckBoxService.
     */
    private void setHunHeData() {

        try {
            initHunHeBaseData();
            setTeamAwardIcon(teamsInfo);
            initHunHePlayView();
            JcDetailPopup.prepare(teamsInfo);
            setCheckBoxService();
            setDetailBtn();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The mode flag picks both the team list and the adapter handed to the listener, and the
     * trailing boolean passes the same mode on. setMyCheckBox then restores checked state and
     * installs click handlers.
     */
    private void setCheckBoxService() {
        try {
            BankPickListener listener = null;
            if (isOrder) {
                listener = new BankPickListener(teamsInfo, lotNo, mCancelSelectedTeamList, orderAdapter, true);
            } else {
                listener = new BankPickListener(teamsInfo, lotNo, mTeamInfoList, againstAdapter, false);
            }
            setMyCheckBox(teamsInfo, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化混合玩法页数据(放到一个方法里 以便每次更新)
     */
    private void initHunHePlayView() {
        // All three rows are first made visible because the row view is recycled across matches.
        // The branches below then hide whatever this match does not offer.
        noDataView1.setVisibility(View.GONE);
        showAllPaly.setOnClickListener(this);
        showAllPalyLayout.setOnClickListener(this);

        linearLayout1.setVisibility(View.VISIBLE);
        linearLayout2.setVisibility(View.VISIBLE);
        linearLayout3.setVisibility(View.VISIBLE);

        // When the match offers only the score-difference play, the odds area is hidden and the
        // detail button, with its default or selected text, takes its place.
        if (isOnlyHasSfcPlay(isDanGuan, teamsInfo)) {
            showDetailButton.setVisibility(View.VISIBLE);
            showDetailButton.setOnClickListener(this);
            playSelectedLayout.setVisibility(View.GONE);
            if (TextUtils.isEmpty(teamsInfo.getDetailBtnText())) {
                showDetailButton.setText(mContext.getResources().getString(R.string.new_buy_jclq_sfc_select_text));
            } else {
                showDetailButton.setText(teamsInfo.getDetailBtnText());
            }
        } else {
            // The value chosen from isDanGuan is passed to isShowData together with play index 0,
            // 1 or 2, one for each of the three rows. A play without data swaps its row for the
            // matching no-data label.
            int playType = isDanGuan ? 9 : 4;

            boolean sfPlayShow = teamsInfo.isShowData(playType, 0);
            boolean rfPlayShow = teamsInfo.isShowData(playType, 1);
            boolean dxfPlayShow = teamsInfo.isShowData(playType, 2);


            if (sfPlayShow) {
                linearLayout1.setVisibility(View.VISIBLE);
                noDataView1.setVisibility(View.GONE);
            } else {
                linearLayout1.setVisibility(View.GONE);
                noDataView1.setVisibility(View.VISIBLE);
            }

            if (rfPlayShow) {
                linearLayout2.setVisibility(View.VISIBLE);
                noRfDataView.setVisibility(View.GONE);
            } else {
                linearLayout2.setVisibility(View.GONE);
                noRfDataView.setVisibility(View.VISIBLE);
            }

            if (dxfPlayShow) {
                linearLayout3.setVisibility(View.VISIBLE);
                noDxDataView.setVisibility(View.GONE);
            } else {
                linearLayout3.setVisibility(View.GONE);
                noDxDataView.setVisibility(View.VISIBLE);
            }
            showDetailButton.setVisibility(View.GONE);
            playSelectedLayout.setVisibility(View.VISIBLE);
        }


    }

    /**
     * 设置混合玩法投注项
     */
    private void setDetailBtn() {
        try {

            // Applies only when lotNo is "3005"; for any other code the summary is left as is.
            // Example: a selectedStateMap with 3 entries shows "已选\n3项", and a null or empty map
            // shows "更多\n玩法".
            if ("3005".equals(lotNo)) {
                if (teamsInfo.isSelectedSfc()) {
                    showAllPalyLayout.setBackgroundResource(R.color.jc_against_selected_color);
                    showAllPaly.setTextColor(Color.WHITE);
                } else {
                    showAllPalyLayout.setBackgroundResource(R.color.white);
                    showAllPaly.setTextColor(mContext.getResources().getColor(R.color.jc_item_show_detail_text_color));
                }
                Map selectedMap = teamsInfo.getSelectedStateMap();
                if (selectedMap == null || selectedMap.size() == 0) {
                    showAllPaly.setText("更多\n玩法");
                } else {
                    showAllPaly.setText("已选\n" + selectedMap.size() + "项");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Skipped entirely in order mode, so the icon keeps whatever visibility it had. An empty award
     * string hides it.
     */
    protected void setTeamAwardIcon(LqTeamsInfo data) {
        // 设置投注加奖

        if (!isOrder) {
            String supportAward = data.getSupportAwards();
            if (TextUtils.isEmpty(supportAward)) {
                addAwardIcon.setVisibility(View.GONE);
            } else {
                addAwardIcon.setVisibility(isSupportAward(supportAward) ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * 是否显示加奖
     *
     * @param supportWard
     * @return
     */
    private boolean isSupportAward(String supportWard) {
        // Example: with lotNo "3001" in parlay mode, the icon shows only if supportAwards contains
        // "3001_02" and both goldLottery and isLotteryMoneyBuy are false.
        return !goldLottery && !isLotteryMoneyBuy && supportWard.contains(lotNo + getPlayStyle());
    }

    private String getPlayStyle() {
        return isDanGuan ? "_01" : "_02";
    }

    /**
     * 设置单关支持状态
     */
    protected void setSupportDanGuanFlag() {
        // Only in parlay mode: the dot layout turns red when the match supports single betting for
        // lotNo, and gray otherwise. It requires playSelectedLayout to be looked up already.
        if (!isDanGuan) {
            boolean flag = teamsInfo.isShowDanGuanFlag(lotNo);

            if (flag) {
                playSelectedLayout.setBackgroundColor(mContext.getResources().getColor(R.color.red));
            } else {
                playSelectedLayout.setBackgroundColor(mContext.getResources().getColor(R.color.new_qiu_gray));
            }
        }
    }

    /**
     * 设置混合玩法的单关支持状态
     */
    protected void setHunHeSupportDanGuanFlag() {

        // Every row is reset to gray and both dividers to transparent, then the supported rows are
        // painted red. Example: with only flag1 and flag3 true, rows 1 and 3 and both dividers
        // turn red. With all three flags true the dividers stay transparent. Nothing happens in
        // single mode.
        if (!isDanGuan) {
            boolean flag1 = teamsInfo.isShowDanGuanFlag("3001");
            boolean flag2 = teamsInfo.isShowDanGuanFlag("3002");
            boolean flag3 = teamsInfo.isShowDanGuanFlag("3004");

            linearLayout1.setBackgroundColor(mContext.getResources().getColor(R.color.new_qiu_gray));
            linearLayout2.setBackgroundColor(mContext.getResources().getColor(R.color.new_qiu_gray));
            linearLayout3.setBackgroundColor(mContext.getResources().getColor(R.color.new_qiu_gray));

            hunHeDivideFirst.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
            hunHeDivideSecond.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
            if (flag1 && flag2 && flag3) {
                linearLayout1.setBackgroundColor(mContext.getResources().getColor(R.color.red));
                linearLayout2.setBackgroundColor(mContext.getResources().getColor(R.color.red));
                linearLayout3.setBackgroundColor(mContext.getResources().getColor(R.color.red));
            } else if (flag2 && flag3) {
                linearLayout2.setBackgroundColor(mContext.getResources().getColor(R.color.red));
                linearLayout3.setBackgroundColor(mContext.getResources().getColor(R.color.red));
                hunHeDivideFirst.setBackgroundColor(mContext.getResources().getColor(R.color.red));
            } else if (flag1 && flag3) {
                linearLayout1.setBackgroundColor(mContext.getResources().getColor(R.color.red));
                linearLayout3.setBackgroundColor(mContext.getResources().getColor(R.color.red));
                hunHeDivideFirst.setBackgroundColor(mContext.getResources().getColor(R.color.red));
                hunHeDivideSecond.setBackgroundColor(mContext.getResources().getColor(R.color.red));
            } else if (flag1 && flag2) {
                linearLayout1.setBackgroundColor(mContext.getResources().getColor(R.color.red));
                linearLayout2.setBackgroundColor(mContext.getResources().getColor(R.color.red));
                hunHeDivideSecond.setBackgroundColor(mContext.getResources().getColor(R.color.red));
            } else if (flag1) {
                linearLayout1.setBackgroundColor(mContext.getResources().getColor(R.color.red));
                hunHeDivideFirst.setBackgroundColor(mContext.getResources().getColor(R.color.red));
            } else if (flag2) {
                linearLayout2.setBackgroundColor(mContext.getResources().getColor(R.color.red));
                hunHeDivideFirst.setBackgroundColor(mContext.getResources().getColor(R.color.red));
                hunHeDivideSecond.setBackgroundColor(mContext.getResources().getColor(R.color.red));
            } else if (flag3) {
                hunHeDivideSecond.setBackgroundColor(mContext.getResources().getColor(R.color.red));
                linearLayout3.setBackgroundColor(mContext.getResources().getColor(R.color.red));
            }
        }
    }


    /**
     * The key is the day string directly followed by the team id. It needs initAnalyseLayout to
     * have found jclq_analyse_inflate_id first, which setAnalysisData ensures. In order mode no
     * handler is attached.
     */
    protected void turnExplainActivity() {
        if (!isOrder) {
            final String dateAndTeamId = teamsInfo.getDay() + teamsInfo.getTeamId();
            final String leagueId = teamsInfo.getLeagueId();
            final String seasonId = teamsInfo.getSeasonId();

            jclq_analyse_inflate_id.setOnClickListener(new AnalysisClickListener(this, dateAndTeamId, leagueId, seasonId));


        }
    }

    /**
     * Records the collapsed state on the model as well, so a recycled row rebinding through
     * setAnalyseLayoutStatus stays collapsed.
     */
    private void hideAnalysis(LinearLayout analysisLayout, LqTeamsInfo teamsInfo) {
        analysisLayout.setVisibility(View.GONE);
        teamsInfo.isShowAnalysisLayout = false;
    }

    /**
     * The flag selects between the model's single-match check and its parlay check.
     */
    private boolean isOnlyHasSfcPlay(boolean isSpwron, LqTeamsInfo teamsInfo) {
        if (isSpwron) {
            return teamsInfo.isHDOnlyHasSfcPlay();
        } else {
            return teamsInfo.isOnlyHasSfcPlay();
        }

    }

    /**
     * selectedStateMap is keyed by checkbox index. Missing keys clear the box, which is needed
     * because recycled rows keep the previous match's state. A new click handler bound to this
     * match and listener replaces the old one on every bind.
     */
    public void setMyCheckBox(final LqTeamsInfo teamsInfo, final BankPickListener listener) {

        //这里设置CheckBox 的选中状态
        for (int j = 0; j < checkBoxs.length; j++) {
            if (teamsInfo.selectedStateMap.containsKey(j)) {
                checkBoxs[j].setChecked(teamsInfo.selectedStateMap.get(j));
            } else {
                checkBoxs[j].setChecked(false);
            }
            checkBoxs[j].setOnClickListener(new CheckBoxClickListener(this, listener, teamsInfo));
        }
    }

    /**
     * 设置CheckBox 的点击事件
     *
     * @param checkBox
     * @param listener
     * @param teamsInfo
     */
    final void setCheckBoxClick(QmcCheckBox checkBox, BankPickListener listener, LqTeamsInfo teamsInfo) {

        try {
            // Once ten or more matches are in the list and this match is not one of them, only
            // unchecking is allowed. Example: with 10 other matches selected, tapping an unchecked
            // box shows the toast and changes nothing, while tapping a checked one clears it and
            // reports 1.
            if (mTeamInfoList != null && mTeamInfoList.size() >= 10 && !mTeamInfoList.contains(teamsInfo)) { //最多只能选10场

                if (checkBox.isChecked()) {
                    checkBox.setChecked(false);
                    listener.updateSelection(1, checkBox.getPosition());
                } else {
                    ToastUtils.showToast(mContext, "最多选择10场比赛");
                }
            } else {

                // After toggling, the listener receives 0 for newly selected and 1 for deselected,
                // along with the box position.
                checkBox.setChecked(!checkBox.isChecked()); //状态转变
                if (checkBox.isChecked()) { //如果选中 传递 选中的状态给adapter
                    listener.updateSelection(0, checkBox.getPosition());
                } else {
                    listener.updateSelection(1, checkBox.getPosition());
                }
            }

            // Refreshes the "更多玩法/已选N项" summary after every change.
            setDetailBtn();//混合过关里面的选项更多玩法

            // The adapter callback runs only when the host is BasketBallActivity.
            if (mContext instanceof BasketBallActivity) {
                againstAdapter.onCheckBoxChanged(checkBox, teamsInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called on rebind to restore the panel from the model: show and fill it from the cached
     * analysis, or hide it.
     */
    public void setAnalyseLayoutStatus() {
        try {

            if (teamsInfo.isShowAnalysisLayout()) {
                setAnalysisData(teamsInfo.lqAnalysisInfo);
            } else {
                jclqAnalyseStub.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void setAnalysisData(LqJCAnalysisBean lqJCAnalysisBean) {
        // A null bean leaves the panel untouched. initAnalyseLayout must run first because every
        // setter after it uses the views it looks up.
        if (lqJCAnalysisBean != null) {
            try {
                initAnalyseLayout();
                setMatchFocus(lqJCAnalysisBean);
                setHistoryData(lqJCAnalysisBean);
                setLastData(lqJCAnalysisBean);
                setBetScaleData(lqJCAnalysisBean);
                turnExplainActivity();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setBetScaleData(LqJCAnalysisBean lqJCAnalysisBean) {

        // An empty value or the literal text "null" is shown as "--". winOdds takes OddsNowAo and
        // levelOdds takes OddsNowHo.
        if (TextUtils.isEmpty(lqJCAnalysisBean.getResult().getPlAnalyse().getOddsNowAo()) || "null".equals(lqJCAnalysisBean.getResult().getPlAnalyse().getOddsNowAo())) {
            winOdds.setText("--");
        } else {
            winOdds.setText(lqJCAnalysisBean.getResult().getPlAnalyse().getOddsNowAo());
        }

        if (TextUtils.isEmpty(lqJCAnalysisBean.getResult().getPlAnalyse().getOddsNowHo()) || "null".equals(lqJCAnalysisBean.getResult().getPlAnalyse().getOddsNowHo())) {
            levelOdds.setText("--");
        } else {
            levelOdds.setText(lqJCAnalysisBean.getResult().getPlAnalyse().getOddsNowHo());
        }

    }

    /**
     * 设置最近一段时间的数据
     *
     * @param lqJCAnalysisBean
     */
    private void setLastData(LqJCAnalysisBean lqJCAnalysisBean) {
        try {
            // 例如：客队 2胜 1负， 主队 1胜 2负
            StringBuffer sb = new StringBuffer();
            // Example: guest wins "2" and losses "1" become "客队 " followed by "2胜 " in red and
            // "1负" in green, and then the home part. The assembled string is parsed as HTML so the
            // colour markup takes effect.
            sb.append("客队 ").append(setColorState(lqJCAnalysisBean.getResult().getIdeaRecommend().getStandAwaywins() + "胜 ", "red"))
                    .append(setColorState(lqJCAnalysisBean.getResult().getIdeaRecommend().getStandAwayLossess() + "负", "green"))
                    .append("， 主队 ")
                    .append(setColorState(lqJCAnalysisBean.getResult().getIdeaRecommend().getStandHomewins() + "胜 ", "red"))
                    .append(setColorState(lqJCAnalysisBean.getResult().getIdeaRecommend().getStandHomeLossess() + "负", "green"));


            record.setText(Html.fromHtml(sb.toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置交锋历史
     */
    private void setHistoryData(LqJCAnalysisBean lqJCAnalysisBean) {

        // The block is hidden only when the home battle-wins value equals the empty string. The
        // heading count is built from home wins plus away wins.
        if ("".equals(lqJCAnalysisBean.getResult().getIdeaRecommend().getBattleHomewins())) {
            hosityLayout.setVisibility(View.GONE);
        } else {
            StringBuffer sb = new StringBuffer();
            sb.append("近").append((lqJCAnalysisBean.getResult().getIdeaRecommend().getBattleHomewins() +
                    lqJCAnalysisBean.getResult().getIdeaRecommend().getBattleAwaywins())).append("次交锋，")
                    .append(teamsInfo.getHomeTeam() + " ").append(setColorState(lqJCAnalysisBean.getResult().getIdeaRecommend().getBattleHomewins() + "胜 ", "red"))
                    .append(setColorState(lqJCAnalysisBean.getResult().getIdeaRecommend().getBattleAwaywins() + "负", "green"));
            history.setText(Html.fromHtml(sb.toString()));
        }

    }

    /**
     * 比赛焦点数据
     */
    private void setMatchFocus(LqJCAnalysisBean lqJCAnalysisBean) {
        // Empty focus text hides both the focus block and the divider line beside it.
        if (TextUtils.isEmpty(lqJCAnalysisBean.getResult().getFocus())) {
            focusLayout.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        } else {
            focusLayout.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            focusTv.setText(lqJCAnalysisBean.getResult().getFocus());
        }
    }

    /**
     * The stub is inflated only once, but the child lookups repeat on every call, so the fields
     * always point into the current row.
     */
    private void initAnalyseLayout() {
        try {
            if (jcLqAnalyseView == null && jclqAnalyseStub.getParent() != null) {
                jcLqAnalyseView = jclqAnalyseStub.inflate();
            }
            jclq_analyse_inflate_id = findViewById(R.id.jclq_analyse_inflate_id);
            focusLayout = (LinearLayout) findViewById(R.id.jc_focus_info_layout);
            hosityLayout = (LinearLayout) findViewById(R.id.hosityLayout);
            focusTv = (TextView) findViewById(R.id.jc_focus_info);
            line = findViewById(R.id.zeroLine);
            history = (TextView) findViewById(R.id.jc_event_history);
            record = (TextView) findViewById(R.id.jc_recent_record_text);
            winOdds = (TextView) findViewById(R.id.jc_average_price_1);
            levelOdds = (TextView) findViewById(R.id.jc_average_price_2);
            jclqAnalyseStub.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 标签颜色转换
     */
    private static String setColorState(String state, String stateColor) {
        String str = "";
        if ("red".equals(stateColor)) {
            str = PublicMethod.getColorText(state, "#ee314b");
        } else if ("blue".equals(stateColor)) {
            str = PublicMethod.getColorText(state, "#4599e6");
        } else if ("green".equals(stateColor)) {
            str = PublicMethod.getColorText(state, "#65b745");
        }
        return str;
    }

    /**
     * When cached analysis exists, the panel is shown, the model flag is set and the data is
     * drawn. Otherwise BasketBallActivity is asked to request it, passing this view and its
     * request code. Under any other host nothing happens.
     */
    private void checkAnalyseStatus() {
        if (teamsInfo.analysisInfo != null) {
            jclqAnalyseStub.setVisibility(View.VISIBLE);
            teamsInfo.setShowAnalysisLayout(true);
            setAnalysisData(teamsInfo.lqAnalysisInfo);
        } else {
            if (mContext != null && mContext instanceof BasketBallActivity) {
                BasketBallActivity basketBallActivity = (BasketBallActivity) mContext;
                basketBallActivity.requestAnalysis(teamsInfo, this, basketBallActivity.analysisRequestCode);
            }
        }
    }

    /**
     * The three detail ids open the bet-option popup, anchored on the activity's buyMainLayout and
     * always built with a non-order listener. The analysis id toggles the panel and stores the new
     * state on the model. Any exception is swallowed.
     */
    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {

                case R.id.showDetailButton:// 篮彩混合投注显示投注选项
                case R.id.showAllPaly:
                case R.id.showAllPalyLayout:

                    if (mContext != null) {
                        JcDetailPopup detailPopup = JcDetailPopup.create(mContext,
                                teamsInfo,
                                new BankPickListener(teamsInfo, lotNo, mTeamInfoList, againstAdapter, false),
                                showDetailButton,
                                mTeamInfoList,
                                false);
                        detailPopup.setDanGuan(isDanGuan);
                        detailPopup.show(((BasketBallActivity) mContext).buyMainLayout, lotNo, false);
                    }

                    break;

                case R.id.analysisClickLayout:// 显示分析界面

                    if (!teamsInfo.isShowAnalysisLayout()) {
                        checkAnalyseStatus();
                    } else {
                        teamsInfo.setShowAnalysisLayout(false);
                        jclqAnalyseStub.setVisibility(View.GONE);
                    }

                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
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

    /**
     * Stores the flag that isSupportAward checks before showing the add-award icon.
     */
    public void setLotteryMoneyBuy(boolean isAgent) {
        this.isLotteryMoneyBuy = isAgent;
    }
}
