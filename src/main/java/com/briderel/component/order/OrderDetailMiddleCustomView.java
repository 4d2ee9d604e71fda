/*
 * Builds the middle part of an order detail page, using either a sports-bet (jc) layout or a
 * number-lottery layout, chosen by lotNo. initBetMessage must run first: it takes lotNo from the
 * first non-null of betQueryBean, trackListDetailBean and transmitBean, then inflates the matching
 * ViewStub. setOrderDetailMessage then fills that layout from an OrderDetailBean. For jc orders,
 * setJcZqCurrestScoreListData later adds per-match scores, and the top-right toggle swaps the bet
 * list and the score list with a slide animation. Several steps call back into the host
 * MoneyDetailCommonActivity, and most methods catch and print exceptions, so a failing step leaves
 * earlier views as they were.
 */
package com.briderel.component.order;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmelia.classroom.R;
import com.briderel.activity.usercenter.MoneyDetailCommonActivity;
import app.selrolor.adapter.JcOrderDetailAdapter;
import com.briderel.component.HappyPokerLayout;
import com.briderel.component.QmcListView;
import com.briderel.component.ShapeBackGroundView;
import com.briderel.model.BetQueryBean;
import com.briderel.model.JcOrderDetatilBean;
import com.briderel.model.OrderDetailBean;
import com.briderel.model.OrderDetailMatchScoreBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.TrackListDetailBean;
import com.briderel.model.order.OrderDetailBetListBean;
import com.briderel.model.order.OrderTransmitBean;
import com.briderel.util.PublicMethod;
import com.briderel.util.StatisticsUtil2;
import com.briderel.util.JsonUtils;
import com.briderel.util.LotteryTypeUtils;

import orderadapter.BetListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情中间部分布局
 */
public class OrderDetailMiddleCustomView extends LinearLayout implements View.OnClickListener {

    //玩法
    private TextView jcConnectionModeDetailsView;
    //优惠详情
    private TextView jcDiscountDetailsView;
    private TextView numberDiscountDetailsView;
    //停止追号原因解释符标题
    private String chaseHelpTitle = "";
    //中奖号码
    private TextView numberWinCodeView;
    //内容描述
    private TextView numberBetMessageView;
    //玩法右边的倍数
    private TextView numberBetDetailView;
    //明细列表标题
    private TextView jcBetDetailView;
    /**
     * Root returned by inflating the jc stub; while it is null, initJcBetDetailView looks up the
     * jc child views again.
     */
    private View jcBetDetailLayoutView;
    /**
     * Root returned by inflating the number stub; while it is null, initNumberBetDetailView looks
     * up the number child views again.
     */
    private View numberBetDetailLayoutView;
    //停止追号原因解释符内容
    private String chaseHelpString = "";
    /**
     * Context passed to the constructor; when it is a MoneyDetailCommonActivity it also receives
     * score, match id and popup calls.
     */
    private Context mContext;
    private ImageView stopReasonHelp;
    private TextView jcCancleReasonView;
    private TextView numberCancleReasonView;
    //理论奖金
    private TextView jcTheoreticalBonusView;
    private QmcListView teamEventDetailList;
    private PublicMethod publicMethod;
    /**
     * Lottery code set by initBetMessage; the choice between the number and jc layouts and the
     * special cases for win codes and bet lists all test this value.
     */
    private String lotNo;
    private OrderTransmitBean orderTransmitBean;
    /**
     * Copied from the transmit bean; when true, the stop-chasing row and the order status view are
     * not shown.
     */
    private boolean isGoldLottery = false;
    private TextView changeText;
    private LinearLayout topRightCustomLayout, jcBetInfoLayout, specialStyleWinCodeLayout;
    private ImageView changeIcon, jcTheoreticalBonusExplainView;
    private QmcListView jcBetOrderDetailList;
    private ShapeBackGroundView jcBetListDataView;
    private OrderDetailBean orderDetailBean;
    //投注信息布局包含优惠布局,理论奖金布局,玩法布局
    private RelativeLayout jcDiscountDetailLayout, jcTheoreticalBonusLayout, jcConnectionModeLayout, jcCancleReasonLayout, numberDiscountDetailLayout, numberStopChasingLayout, numberCancleReasonLayout;
    private TextView numberStopChasingReasonView, teamEventTipText;
    //竞彩投注详情布局
    private ViewStub jcBetDetailLayout;
    //数字彩投注详情布局
    private ViewStub numberBetDetailLayout;
    /**
     * Status strip that sits in the always-inflated layout; only setOrderStateLayout makes it
     * visible.
     */
    private OrderDetailStatusCustomView orderStateView;

    /**
     * Inflates the shared layout into this view and looks up only the two stubs and the status
     * view; the stub contents are looked up after initBetMessage inflates one of them.
     */
    public OrderDetailMiddleCustomView(Context context) {
        super(context);
        LayoutInflater mInflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.order_detail_middle_custom_layout, this);
        jcBetDetailLayout = (ViewStub) findViewById(R.id.jcBetDetailLayout);
        numberBetDetailLayout = (ViewStub) findViewById(R.id.numberBetDetailLayout);
        orderStateView = (OrderDetailStatusCustomView) findViewById(R.id.orderStateView);
        mContext = context;
    }

    /**
     * Same setup as the one-argument constructor, used when the view is inflated from XML.
     */
    public OrderDetailMiddleCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater mInflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.order_detail_middle_custom_layout, this);
        jcBetDetailLayout = (ViewStub) findViewById(R.id.jcBetDetailLayout);
        numberBetDetailLayout = (ViewStub) findViewById(R.id.numberBetDetailLayout);
        orderStateView = (OrderDetailStatusCustomView) findViewById(R.id.orderStateView);
        mContext = context;
    }

    /**
     * 初始化布局
     *
     * @param publicMethod
     * @param betQueryBean
     * @param returnBean
     * @param trackListDetailBean
     * @param transmitBean
     */
    public void initBetMessage(PublicMethod publicMethod, BetQueryBean betQueryBean, ReturnBean returnBean, TrackListDetailBean trackListDetailBean, OrderTransmitBean transmitBean) {
        // A null transmitBean throws on the next lines and is caught here, leaving lotNo unset and
        // neither stub inflated.
        try {
            this.publicMethod = publicMethod;
            orderTransmitBean = transmitBean;
            isGoldLottery = transmitBean.isGoldLottery();
            // lotNo comes from the first non-null source; for example, with betQueryBean null and
            // trackListDetailBean present, the track's code is used even if transmitBean has one
            // too.
            if (betQueryBean != null) {
                lotNo = betQueryBean.getLotNo();
            } else if (trackListDetailBean != null) {
                lotNo = trackListDetailBean.getLotNo();
            } else {
                lotNo = transmitBean.getLotNo();
            }
            // Number and fast-number lotteries share the number layout; every other code takes the
            // jc layout.
            if (LotteryTypeUtils.isNumberLottery(lotNo) || LotteryTypeUtils.isFastNumberLottery(lotNo)) {
                initNumberBetDetailView();
            } else {
                initJcBetDetailView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置详细内容
     *
     * @param orderDetailBean
     */
    public void setOrderDetailMessage(OrderDetailBean orderDetailBean) {
        // Needs initBetMessage first so that lotNo and the view fields exist; the same lotNo test
        // is repeated here so the data goes into the layout that was inflated.
        try {
            this.orderDetailBean = orderDetailBean;
            if (LotteryTypeUtils.isNumberLottery(lotNo) || LotteryTypeUtils.isFastNumberLottery(lotNo)) {
                setNumberBetDetailData();
                setStopChasingMessage();
                setCancleReason(numberCancleReasonLayout, numberCancleReasonView);
            } else {
                setJcBetDetailData();
                setJcOrderDetailListData();
                // Runs after the bonus, coupon and play rows have set their visibility, because it
                // reads them to decide whether to hide the whole info block.
                checkBetInfoLayoutShow();
                setCancleReason(jcCancleReasonLayout, jcCancleReasonView);
            }
            // The status strip is handled the same way for both layouts.
            setOrderStateLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initJcBetDetailView() {
        try {
            // A ViewStub can be inflated only once and has no parent afterwards, so the parent
            // check keeps a repeated call from inflating it again.
            if (jcBetDetailLayoutView == null) {
                if (jcBetDetailLayout.getParent() != null) {
                    jcBetDetailLayoutView = jcBetDetailLayout.inflate();
                }
                // findViewById searches this whole view, so the inflated children are found from
                // here instead of through jcBetDetailLayoutView.
                jcDiscountDetailLayout = (RelativeLayout) findViewById(R.id.jcDiscountDetailLayout);
                jcDiscountDetailsView = (TextView) findViewById(R.id.jcDiscountDetailsView);
                jcTheoreticalBonusView = (TextView) findViewById(R.id.jcTheoreticalBonusView);
                jcBetDetailView = (TextView) findViewById(R.id.jcBetDetailView);
                jcBetOrderDetailList = (QmcListView) findViewById(R.id.jcBetOrderDetailList);
                teamEventDetailList = (QmcListView) findViewById(R.id.teamEventDetailList);
                teamEventTipText = (TextView) findViewById(R.id.teamEventTipText);
                jcTheoreticalBonusLayout = (RelativeLayout) findViewById(R.id.jcTheoreticalBonusLayout);

                topRightCustomLayout = (LinearLayout) findViewById(R.id.topRightCustomLayout);
                jcConnectionModeLayout = (RelativeLayout) findViewById(R.id.jcConnectionModeLayout);

                jcConnectionModeDetailsView = (TextView) findViewById(R.id.jcConnectionModeDetailsView);
                jcTheoreticalBonusExplainView = (ImageView) findViewById(R.id.jcTheoreticalBonusExplainView);
                jcBetInfoLayout = (LinearLayout) findViewById(R.id.jcBetInfoLayout);
                jcBetListDataView = (ShapeBackGroundView) findViewById(R.id.jcBetListDataView);
                changeIcon = (ImageView) findViewById(R.id.changeIcon);
                changeText = (TextView) findViewById(R.id.changeText);
                jcCancleReasonLayout = (RelativeLayout) findViewById(R.id.jcCancleReasonLayout);
                jcCancleReasonView = (TextView) findViewById(R.id.jcCancleReasonView);
                // Tag 1 means the bet list is showing and the button offers the live scores;
                // changeTopShowBtn flips the tag between 1 and 0.
                changeText.setTag(1);
            }
            jcBetDetailLayout.setVisibility(View.VISIBLE);
            // The toggle reacts through onClick, while showLiveLayout is what makes it visible.
            topRightCustomLayout.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initNumberBetDetailView() {
        try {
            if (numberBetDetailLayoutView == null) {
                if (numberBetDetailLayout.getParent() != null) {
                    // Same single-inflate guard as the jc stub; the child lookups below go through
                    // this view.
                    numberBetDetailLayoutView = numberBetDetailLayout.inflate();
                }
                numberDiscountDetailLayout = (RelativeLayout) findViewById(R.id.numberDiscountDetailLayout);
                numberDiscountDetailsView = (TextView) findViewById(R.id.numberDiscountDetailsView);
                numberWinCodeView = (TextView) findViewById(R.id.numberWinCodeView);
                numberBetDetailView = (TextView) findViewById(R.id.numberBetDetailView);
                specialStyleWinCodeLayout = (LinearLayout) findViewById(R.id.specialStyleWinCodeLayout);
                numberBetMessageView = (TextView) findViewById(R.id.numberBetMessageView);

                numberStopChasingLayout = (RelativeLayout) findViewById(R.id.numberStopChasingLayout);
                numberStopChasingReasonView = (TextView) findViewById(R.id.numberStopChasingReasonView);

                numberCancleReasonLayout = (RelativeLayout) findViewById(R.id.numberCancleReasonLayout);
                numberCancleReasonView = (TextView) findViewById(R.id.numberCancleReasonView);
                stopReasonHelp = (ImageView) findViewById(R.id.stopReasonHelp);
            }
            numberBetDetailLayout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setCancleReason(RelativeLayout parent, TextView reason) {
        // Turns the row on only when a reason exists; with an empty reason the row keeps whatever
        // visibility the layout gave it.
        if (!TextUtils.isEmpty(orderDetailBean.getCancelReason())) {
            parent.setVisibility(View.VISIBLE);
            reason.setText(orderDetailBean.getCancelReason());
        }
    }

    private void setOrderStateLayout() {
        // Status steps appear only for orders that are neither gold-lottery nor paid with lottery
        // money, and only when a state list is present.
        if (!isGoldLottery && !orderTransmitBean.isLotteryMoneyBuy()) {
            if (orderDetailBean.getStateList() != null) {
                orderStateView.setVisibility(View.VISIBLE);
                orderStateView.setOrderMessage(orderDetailBean);
            }
        }
    }

    /**
     * 设置足球篮球布局
     */
    private void setJcBetDetailData() {
        try {
            // Bonus and coupon rows set their own visibility here, and checkBetInfoLayoutShow
            // reads it afterwards.
            setJcTheoreticalBonus();
            setCouponShow(jcDiscountDetailLayout, jcDiscountDetailsView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置数字彩布局
     */
    private void setNumberBetDetailData() {
        try {
            // The bet code is parsed as HTML so that markup in it can style the numbers; the line
            // below reads, for example, "5注 2倍" for zhushu 5 and multiple 2.
            numberBetMessageView.setText(Html.fromHtml(orderDetailBean.getBetCode()));
            numberBetDetailView.setText(orderDetailBean.getZhushu() + "注 " + orderDetailBean.getMultiple() + "倍");
            setNumberWinCode();
            setCouponShow(numberDiscountDetailLayout, numberDiscountDetailsView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 订单详情比分数据
     *
     * @param returnBean
     */
    public void setJcZqCurrestScoreListData(ReturnBean returnBean) {
        // Needs setOrderDetailMessage first, because matching scores reads the bet details of
        // orderDetailBean.
        setScoreData(returnBean);
        chooseListViewToShow();
    }

    /**
     * 比分与明细转换显示隐藏
     */
    private void chooseListViewToShow() {
        try {
            // Keeps the current list on screen: if the score list is not visible, the bet list is
            // shown without the tip; otherwise the score list and its tip stay and the bet list is
            // hidden.
            if (teamEventDetailList.getVisibility() != View.VISIBLE) {
                teamEventTipText.setVisibility(View.GONE);
                teamEventDetailList.setVisibility(View.GONE);
                jcBetOrderDetailList.setVisibility(View.VISIBLE);
            } else {
                teamEventTipText.setVisibility(View.VISIBLE);
                teamEventDetailList.setVisibility(View.VISIBLE);
                jcBetOrderDetailList.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 订单列表与明细列表交互
     *
     * @param isShow
     */
    public void changeListToShow(boolean isShow) {
        // true brings in the bet list, false brings in the score list with its tip; either one
        // slides in from the right.
        if (isShow) {
            teamEventTipText.setVisibility(View.GONE);
            teamEventDetailList.setVisibility(View.GONE);
            jcBetOrderDetailList.setVisibility(View.VISIBLE);
            // Starts one screen width to the right and moves back to its normal place.
            slideview(PublicMethod.getScreenWidth(mContext), 0, jcBetOrderDetailList);
        } else {
            jcBetOrderDetailList.setVisibility(View.GONE);
            teamEventDetailList.setVisibility(View.VISIBLE);
            teamEventTipText.setVisibility(View.VISIBLE);
            slideview(PublicMethod.getScreenWidth(mContext), 0, teamEventDetailList);
        }
    }

    public void slideview(float fromXDelta, float toXDelta, View v) {

        // Moves only along x, from fromXDelta to toXDelta, with y fixed at 0.
        TranslateAnimation anim = new TranslateAnimation(fromXDelta, toXDelta, 0, 0);

        // The overshoot interpolator carries the view slightly past its end point before it
        // settles; the whole slide lasts 500 ms.
        anim.setInterpolator(new OvershootInterpolator());
        anim.setDuration(500);
        anim.setStartOffset(0);

        anim.setAnimationListener(new SlideAnimationListener(this));
        //指定播放
        v.startAnimation(anim);
    }

    private void setScoreData(ReturnBean returnBean) {
        // The header is added only once, so repeated score updates don't stack headers.
        if (teamEventDetailList.getHeaderViewsCount() == 0) {
            View headerView = LayoutInflater.from(mContext).inflate(R.layout.order_detail_score_item_title, null);
            teamEventDetailList.addHeaderView(headerView);
        }
        // The result is parsed as a JSON list of scores, which is attached to the matching bet
        // rows before the adapter is built.
        List<OrderDetailMatchScoreBean> list = JsonUtils.parseList(returnBean.getResult(), OrderDetailMatchScoreBean.class);
        JcOrderDetailAdapter teamMatchScoreAdapter = new JcOrderDetailAdapter(mContext, checkTeamMatchEvent(list), lotNo);
        teamEventDetailList.setAdapter(teamMatchScoreAdapter);
        // Scrolling, focus, clicks and enabled state are turned off so that the list acts as
        // static content inside the page.
        teamEventDetailList.setOnScrollListener(null);
        teamEventDetailList.setFocusable(false);
        teamEventDetailList.setClickable(false);
        teamEventDetailList.setEnabled(false);
        // The host activity receives the parsed score list.
        if (mContext instanceof MoneyDetailCommonActivity) {
            ((MoneyDetailCommonActivity) mContext).markMatchScoresFinished(list);
        }
    }

    /**
     * 为投注明细匹配对应场次的比分
     *
     * @param arrayList
     */
    private List<JcOrderDetatilBean> checkTeamMatchEvent(List<OrderDetailMatchScoreBean> arrayList) {
        // The returned list is the one getBetDetailList gave, with scores set on its matching
        // items.
        List<JcOrderDetatilBean> beans = orderDetailBean.getBetDetailList();
        try {
            for (int i = 0; i < beans.size(); i++) {
                for (int j = 0; j < arrayList.size(); j++) {
                    // A row matches when its day followed by its teamId equals the score's event
                    // string; for example, day "A" and teamId "7" match event "A7". If several
                    // scores match, the last one in the list is kept.
                    if ((beans.get(i).getDay() + beans.get(i).getTeamId()).equals(arrayList.get(j).getEvent())) {
                        beans.get(i).setOrderDetailMatchScoreBean(arrayList.get(j));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return beans;
    }

    /**
     * 竞彩订单详情列表Title
     */
    private void setJcListViewTitle() {
        try {
            // The title is added only once and is built for the current lotNo.
            if (jcBetOrderDetailList.getHeaderViewsCount() == 0) {
                OrderDetailListTitleCustomView topTitleView = new OrderDetailListTitleCustomView(mContext);
                topTitleView.initListViewTitle(lotNo);
                jcBetOrderDetailList.addHeaderView(topTitleView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 竞彩订单详情数据
     */
    private void setJcOrderDetailListData() {
        try {
            setJcListViewTitle();
            BetListAdapter betListAdapter = new BetListAdapter(mContext, lotNo);
            // The same converted list feeds the bet-count text, the play row, the adapter and both
            // activity calls.
            List<OrderDetailBetListBean> beans = getBetListData(orderDetailBean.getOrderDetaiBetList());
            setBetMessage(beans);
            setConnectionModeDetails(beans);
            betListAdapter.setData(beans);
            jcBetOrderDetailList.setAdapter(betListAdapter);
            jcBetOrderDetailList.setOnScrollListener(null);

            jcBetOrderDetailList.setFocusable(false);
            jcBetOrderDetailList.setClickable(false);
            jcBetOrderDetailList.setEnabled(false);
            // Decides which list is visible from the score list's current visibility.
            chooseListViewToShow();
            jcBetListDataView.setVisibility(View.VISIBLE);
            getMatchEventId(beans);
            setSelroLorCountTime(beans);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getMatchEventId(List<OrderDetailBetListBean> beans) {
        try {
            // Only a MoneyDetailCommonActivity host receives the bet rows to build its match id
            // list; other hosts skip this step.
            if (mContext instanceof MoneyDetailCommonActivity) {
                ((MoneyDetailCommonActivity) mContext).buildMatchIdList(beans);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setSelroLorCountTime(List<OrderDetailBetListBean> beans) {
        try {
            // For instant-guess lotteries the host activity is asked to check the states of these
            // matches.
            if (LotteryTypeUtils.isInstantGuessLottery(lotNo)) {
                ((MoneyDetailCommonActivity) mContext).checkMatchStates(beans);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private List<OrderDetailBetListBean> getBetListData(List<OrderDetailBetListBean> beans) {
        // For lotNo 4001 and 4002 the real rows are a JSON list stored in the first item's result,
        // so that string is parsed; a null or empty input gives an empty list. Other codes pass
        // through unchanged.
        if ("4001".equals(lotNo) || "4002".equals(lotNo)) {
            if (beans != null && beans.size() != 0) {
                return JsonUtils.parseList(beans.get(0).getResult(), OrderDetailBetListBean.class);
            } else {
                return new ArrayList<OrderDetailBetListBean>();
            }
        }
        return beans;
    }

    private void setStopChasingMessage() {
        // Gold-lottery orders never show the stop-chasing row.
        if (!isGoldLottery) {
            if (!TextUtils.isEmpty(orderDetailBean.getChaseType())) {
                numberStopChasingLayout.setVisibility(View.VISIBLE);
                // The title and explanation are kept for the popup that stopReasonHelp opens.
                chaseHelpTitle = orderDetailBean.getChaseType();
                chaseHelpString = orderDetailBean.getChaseTypeCopy();
                numberStopChasingReasonView.setText(chaseHelpTitle);
                stopReasonHelp.setOnClickListener(this);
            }
        }
    }

    private void setJcTheoreticalBonus() {
        // Nothing is shown without an expected prize amount. When PrizeOptimizeType is "1" the
        // amount row is not turned on, but odds lotteries still get the explain icon.
        if (!TextUtils.isEmpty(orderDetailBean.getExpectPrizeAmt())) {
            if (!"1".equals(orderDetailBean.getPrizeOptimizeType())) {
                jcTheoreticalBonusLayout.setVisibility(View.VISIBLE);
                jcTheoreticalBonusView.setText(checkString(orderDetailBean.getExpectPrizeAmt()));
            }
            if (LotteryTypeUtils.isOddsLottery(lotNo)) {
                jcTheoreticalBonusExplainView.setVisibility(View.VISIBLE);
                jcTheoreticalBonusExplainView.setOnClickListener(this);
            }
        }
    }

    private void setBetMessage(List<OrderDetailBetListBean> beans) {
        // Football, basketball, odds and single-match lotteries all read "N注  M倍", with " (奖金优化)"
        // added when PrizeOptimizeType is "1"; for example, 3 bets at 2 times with type "1" read
        // "3注  2倍 (奖金优化)". Other codes get empty text.
        if (LotteryTypeUtils.isFootballLottery(lotNo)) {
            if ("1".equals(orderDetailBean.getPrizeOptimizeType())) {
                jcBetDetailView.setText(orderDetailBean.getZhushu() + "注  " + orderDetailBean.getMultiple() + "倍 (奖金优化)");
            } else {
                jcBetDetailView.setText(orderDetailBean.getZhushu() + "注  " + orderDetailBean.getMultiple() + "倍");
            }

        } else if (LotteryTypeUtils.isBasketballLottery(lotNo)) {
            if ("1".equals(orderDetailBean.getPrizeOptimizeType())) {
                jcBetDetailView.setText(orderDetailBean.getZhushu() + "注  " + orderDetailBean.getMultiple() + "倍 (奖金优化)");
            } else {
                jcBetDetailView.setText(orderDetailBean.getZhushu() + "注  " + orderDetailBean.getMultiple() + "倍");
            }
        } else if (LotteryTypeUtils.isOddsLottery(lotNo)) {
            if ("1".equals(orderDetailBean.getPrizeOptimizeType())) {
                jcBetDetailView.setText(orderDetailBean.getZhushu() + "注  " + orderDetailBean.getMultiple() + "倍 (奖金优化)");
            } else {
                jcBetDetailView.setText(orderDetailBean.getZhushu() + "注  " + orderDetailBean.getMultiple() + "倍");
            }
        } else if (LotteryTypeUtils.isSingleMatchLottery(lotNo)) {
            if ("1".equals(orderDetailBean.getPrizeOptimizeType())) {
                jcBetDetailView.setText(orderDetailBean.getZhushu() + "注  " + orderDetailBean.getMultiple() + "倍 (奖金优化)");
            } else {
                jcBetDetailView.setText(orderDetailBean.getZhushu() + "注  " + orderDetailBean.getMultiple() + "倍");
            }
        } else {
            jcBetDetailView.setText("");
        }
    }


    private void setConnectionModeDetails(List<OrderDetailBetListBean> beans) {
        // The play text comes from the first bet row only; a null or empty list, a null first row
        // or an empty play all hide the row.
        if (beans != null && beans.size() > 0 && beans.get(0) != null) {
            if (TextUtils.isEmpty(beans.get(0).getPlay())) {
                jcConnectionModeLayout.setVisibility(View.GONE);
            } else {
                jcConnectionModeLayout.setVisibility(View.VISIBLE);
                jcConnectionModeDetailsView.setText(beans.get(0).getPlay());
            }
        } else {
            jcConnectionModeLayout.setVisibility(View.GONE);
        }

    }

    private void setNumberWinCode() {
        // With no win code yet, the text shows "---".
        if (orderDetailBean.getWinCode() == null || "".equals(orderDetailBean.getWinCode())) {
            numberWinCodeView.setText("---");
        } else if ("2009".equals(lotNo)) {
            numberWinCodeView.setVisibility(GONE);
            specialStyleWinCodeLayout.setVisibility(VISIBLE);
            specialStyleWinCodeLayout.removeAllViews();
            HappyPokerLayout happyPokerLayout = new HappyPokerLayout(mContext);
            happyPokerLayout.setPokerShow(orderDetailBean.getWinCode());
            specialStyleWinCodeLayout.addView(happyPokerLayout);
        } else if ("1001".equals(lotNo) || "2001".equals(lotNo) || "1003".equals(lotNo)) {
            String winCode = orderDetailBean.getWinCode();
            publicMethod.setTwoColorText(numberWinCodeView, winCode, 0, winCode.indexOf("|"), winCode.indexOf("|") + 1, winCode.length(), this.getResources().getColor(R.color.order_detail_wincode_red_color), this.getResources().getColor(R.color.blue_lan1));
        } else {
            numberWinCodeView.setText(orderDetailBean.getWinCode());
        }
    }

    /**
     * 优惠信息
     */
    private void setCouponShow(RelativeLayout parent, TextView textView) {
        // Shared by both layouts: the row shows the memo, or is hidden when the memo is empty.
        String couponsTypeMemo = orderDetailBean.getCouponsTypeMemo();
        if (TextUtils.isEmpty(couponsTypeMemo)) {
            parent.setVisibility(View.GONE);
        } else {
            parent.setVisibility(View.VISIBLE);
            textView.setText(couponsTypeMemo);
        }
    }

    /**
     * 显示直播布局
     */
    public void showLiveLayout() {
        // Needs the jc layout to be inflated first; it only reveals the toggle, which then works
        // through onClick.
        topRightCustomLayout.setVisibility(View.VISIBLE);
    }

    private void changeTopShowBtn() {
        try {
            // A statistics event is logged on every toggle.
            StatisticsUtil2.onEvent(mContext, "Dd_jishibifen");
            // Tag 1 switches to the score list and relabels the button "订单"; tag 0 switches back
            // to the bet list labelled "直播". initJcBetDetailView starts the tag at 1.
            if (((Integer) changeText.getTag()) == 1) {
                changeText.setText("订单");
                changeText.setTag(0);
                changeIcon.setBackgroundResource(R.drawable.money_detail_order_icon);
                changeListToShow(false);
            } else {
                changeText.setText("直播");
                changeText.setTag(1);
                changeIcon.setBackgroundResource(R.drawable.money_detail_directer_icon);
                changeListToShow(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 检查投注信息布局是否显示
     */
    private void checkBetInfoLayoutShow() {
        try {
            // Hides the whole bet info block only when all three rows are gone; nothing here shows
            // it again.
            if (jcDiscountDetailLayout. getVisibility() == View.GONE
                    && jcTheoreticalBonusLayout.getVisibility() == View.GONE
                    && jcConnectionModeLayout.getVisibility() == View.GONE) {
                jcBetInfoLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String checkString(String str) {
        // A null or empty input shows a dash placeholder.
        return TextUtils.isEmpty(str) ? "— —" : str;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jcTheoreticalBonusExplainView:
                ((MoneyDetailCommonActivity) mContext).showCommonPopWindow("理论奖金", "理论奖金是根据您下单时赔率进行计算的，仅供参考。投注过程中官方赔率会有上下波动，中奖算奖赔率以官方最终开奖赔率为准。", "我知道了", false);
                break;
            case R.id.topRightCustomLayout:
                // Switches between the bet list and the live score list.
                changeTopShowBtn();
                break;
            case R.id.stopReasonHelp:
                ((MoneyDetailCommonActivity) mContext).showCommonPopWindow(chaseHelpTitle, chaseHelpString, "我知道了", false);
                break;
            default:
                break;
        }
    }

}
