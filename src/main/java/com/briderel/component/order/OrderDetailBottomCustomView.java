/*
 * Shows the bottom section of an order detail screen: order time and id, draw time, an explanation
 * block for some instant-guess states, a closing reminder, and rows that open prize optimisation,
 * game replay and play explanation screens. The host calls initBetMessage first, which takes lotNo
 * and orderId from whichever source bean is non-null and sets the labels. It then calls
 * setOrderDetailMessage once the OrderDetailBean arrives, which fills in times and decides which
 * rows are visible. Both entry points print and swallow any exception, so a failure skips the rest
 * of that call, and onClick works from whatever state the two calls left in the fields.
 */
package com.briderel.component.order;

import android.os.Parcelable;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmelia.classroom.R;
import com.briderel.activity.information.ActionDetailActivity;
import com.briderel.activity.lottery.jc.replay.GameReplayActivity;
import com.briderel.activity.lottery.join.JoinWinExplainActivity;
import com.briderel.activity.usercenter.JCPrizeOptDetailActivity;
import com.briderel.activity.usercenter.MoneyDetailCommonActivity;
import com.briderel.constants.AppConstants;
import com.briderel.model.BetQueryBean;
import com.briderel.model.OrderDetailBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.TrackListDetailBean;
import com.briderel.model.order.OrderTransmitBean;
import com.briderel.util.CacheUtil;
import com.briderel.util.LotteryTypeUtils;
import com.briderel.util.PublicMethod;
import com.briderel.util.StatisticsUtil2;

import toast.ToastUtils;
import storage.ShellRW;

import java.net.URLEncoder;

public class OrderDetailBottomCustomView  extends LinearLayout implements View.OnClickListener{

    /**
     * Target for every startActivity call. Two click paths cast it to MoneyDetailCommonActivity,
     * so those paths expect the view to be hosted by that activity.
     */
    private Context mContext;
    /**
     * Set by initBetMessage from one of the source beans, shown in orderIdView and passed to the
     * prize detail and replay screens.
     */
    private String orderId;
    /**
     * Lottery code set by initBetMessage; every label, visibility and routing choice below depends
     * on it.
     */
    private String lotNo;
    private BetQueryBean betQueryBean;
    /**
     * Null until setOrderDetailMessage runs; the replay click checks it before opening the replay
     * screen.
     */
    private OrderDetailBean orderDetailBean;
    private ReturnBean returnBean;
    private TrackListDetailBean trackListDetailBean;
    /**
     * Both flags are copied from orderTransmitBean. They choose the mode number sent to the play
     * explanation page and are forwarded to the prize and replay screens.
     */
    private boolean isGoldLottery;
    private boolean isLotteryMoneyBuy;
    private OrderTransmitBean orderTransmitBean;
    private ShellRW shellRW;
    private String turnDirection;//订单详情标示
    private RelativeLayout jcPrizeDetialLayout;
    private RelativeLayout gameReplayLayout;
    private RelativeLayout playDiscribeLayout;//玩法说明
    private LinearLayout functionLayout;
    private TextView orderCreatTimeView;
    private TextView lotteryOpenTimeView;
    private TextView orderIdView;
    private LinearLayout lotteryOpenTimeLayout;
    private LinearLayout goldReasonLayout;
    private TextView goldReasonNameText;
    private TextView goldReasonDetailText;
    private TextView orderTimeTextView;
    private TextView orderIdTextView;
    private TextView orderReminderTextView;

    /**
     * Inflates the layout into this view and caches its children. Only the play explanation row
     * gets a click listener here; the prize and replay rows get theirs when setOrderDetailMessage
     * makes them visible.
     */
    public OrderDetailBottomCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.order_detail_bottom_custom_layout, this);
        jcPrizeDetialLayout= (RelativeLayout)findViewById(R.id.jcPrizeDetialLayout);
        gameReplayLayout= (RelativeLayout)findViewById(R.id.gameReplayLayout);
        playDiscribeLayout= (RelativeLayout)findViewById(R.id.playDiscribeLayout);
        functionLayout= (LinearLayout)findViewById(R.id.functionLayout);
        orderCreatTimeView = findViewById(R.id.orderCreatTimeView);
        lotteryOpenTimeView = findViewById(R.id.lotteryOpenTimeView);
        orderIdView =  findViewById(R.id.orderIdView);
        lotteryOpenTimeLayout = findViewById(R.id.lotteryOpenTimeLayout);
        goldReasonLayout= findViewById(R.id.goldReasonLayout);
        goldReasonNameText = findViewById(R.id.goldReasonNameText);
        goldReasonDetailText = findViewById(R.id.goldReasonDetailText);
        orderTimeTextView =  findViewById(R.id.orderTimeTextView);
        orderIdTextView =  findViewById(R.id.orderIdTextView);
        orderReminderTextView =  findViewById(R.id.orderReminderTextView);
        playDiscribeLayout.setOnClickListener(this);
        this.mContext = context;
    }

    /**
     * Same setup as the XML constructor, for views created in code.
     */
    public OrderDetailBottomCustomView(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.order_detail_bottom_custom_layout, this);
        jcPrizeDetialLayout= (RelativeLayout)findViewById(R.id.jcPrizeDetialLayout);
        gameReplayLayout= (RelativeLayout)findViewById(R.id.gameReplayLayout);
        playDiscribeLayout= (RelativeLayout)findViewById(R.id.playDiscribeLayout);
        functionLayout  = (LinearLayout)findViewById(R.id.functionLayout);
        orderCreatTimeView = findViewById(R.id.orderCreatTimeView);
        lotteryOpenTimeView = findViewById(R.id.lotteryOpenTimeView);
        orderIdView =  findViewById(R.id.orderIdView);
        lotteryOpenTimeLayout  = findViewById(R.id.lotteryOpenTimeLayout);
        goldReasonLayout = findViewById(R.id.goldReasonLayout);
        goldReasonNameText = findViewById(R.id.goldReasonNameText);
        goldReasonDetailText  = findViewById(R.id.goldReasonDetailText);
        orderTimeTextView = findViewById(R.id.orderTimeTextView);
        orderIdTextView  = findViewById(R.id.orderIdTextView);
        orderReminderTextView = findViewById(R.id.orderReminderTextView);
        playDiscribeLayout.setOnClickListener(this);
        this.mContext = context;
    }

    /**
     * Uses exactly one source bean, tested in the order bet query, return, then track. If all
     * three are null, lotNo and orderId keep their previous values. orderTransmitBean is
     * dereferenced first, so a null one throws, is caught below, and leaves every later field and
     * label unset.
     */
    public void initBetMessage(BetQueryBean betQueryBean,ReturnBean returnBean,TrackListDetailBean trackListDetailBean,ShellRW shellRW,OrderTransmitBean orderTransmitBean){
        try {
            this.orderTransmitBean = orderTransmitBean;
            isGoldLottery = orderTransmitBean.isGoldLottery();
            this.betQueryBean = betQueryBean;
            this.returnBean = returnBean;
            this.trackListDetailBean = trackListDetailBean;
            isLotteryMoneyBuy = orderTransmitBean.isLotteryMoneyBuy();
            this.shellRW = shellRW;
            turnDirection = orderTransmitBean.getTurnDirection();
            if(betQueryBean != null){
                //来自投注记录
                setDataFormList();
             }else if(returnBean != null){
                //来自投注中奖页面
                setDataFormBetSuccess();
             }else if(trackListDetailBean !=null){
                //来自追号详情页面
                setDataFromTrack();
            }
             // Must run after lotNo is assigned, because both the labels and the reminder depend
             // on the instant-guess test.
             setOrderInfoText();
             setOrderReminder();
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * 显示走盘、赢半、输半说明或撤单原因
     */
    private void setGoldReasonLayout(){
    	// Applies only to instant-guess orders bought as gold lottery. The state memo is shown
    	// under a heading chosen by state: push, win half, lose half or canceled, and any other
    	// state hides the block. For all other orders the block's visibility is left unchanged.
    	String state = orderDetailBean.getState();
         if(isGoldLottery && LotteryTypeUtils.isInstantGuessLottery(lotNo)){
         	goldReasonLayout.setVisibility(VISIBLE);
         	 if(AppConstants.ORDER_STATE_PUSH.equals(state)){
      			goldReasonNameText.setText("走盘说明");
         		goldReasonDetailText.setText(orderDetailBean.getStateMemo());
      		}else if(AppConstants.ORDER_STATE_WIN_HALF.equals(state)){
      			goldReasonNameText.setText("赢半说明");
         		goldReasonDetailText.setText(orderDetailBean.getStateMemo());
      		}else if(AppConstants.ORDER_STATE_LOSE_HALF.equals(state)){
      			goldReasonNameText.setText("输半说明");
         		goldReasonDetailText.setText(orderDetailBean.getStateMemo());
      		}else if(AppConstants.ORDER_STATE_CANCELED.equals(state)){
                goldReasonNameText.setText("撤单原因");
                goldReasonDetailText.setText(orderDetailBean.getStateMemo());
            }else{
      			goldReasonLayout.setVisibility(GONE);
      		}
        }
     
    }

    /**
     * 设置订单信息  文字
     */
    private void setOrderInfoText(){
        // Instant-guess orders get guess time and guess number labels; all others get order time
        // and order number.
        if(LotteryTypeUtils.isInstantGuessLottery(lotNo)){
            // 竞猜
            orderTimeTextView.setText("竞猜时间");
            orderIdTextView.setText("竞猜编号");
        }else{
            orderTimeTextView.setText("下单时间");
            orderIdTextView.setText("订单编号");
        }
    }


    /**
     * For the bet success source, lotNo and orderId come from the transmit bean, not from the
     * return bean.
     */
    private void setDataFormBetSuccess(){
        lotNo = orderTransmitBean.getLotNo();
        orderId = orderTransmitBean.getOrderId();
    }

    /**
     * For the track source, the track record's id is used as the order id.
     */
    private void setDataFromTrack(){
        lotNo = trackListDetailBean.getLotNo();
        orderId = trackListDetailBean.getId();
    }

    private void setDataFormList(){
        lotNo = betQueryBean.getLotNo();
        orderId = betQueryBean.getId();
    }

    /**
     * All steps need a non-null orderDetailBean and a lotNo already set by initBetMessage. If one
     * step throws, the steps after it are skipped.
     */
    public void setOrderDetailMessage(OrderDetailBean orderDetailBean){
        try {
            this.orderDetailBean = orderDetailBean;
            setJcBonusOptimization();
            setGameReplayLayoutShowState();
            showLotteryTime();
            setOrderDetailMessage();
            setGoldReasonLayout();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    
    /**
     * The creation time comes from the detail bean, but the id is the one chosen by
     * initBetMessage.
     */
    private void setOrderDetailMessage(){
    	orderCreatTimeView.setText(orderDetailBean.getCreateTime());//创建时间
    	orderIdView.setText(orderId);//订单id
    }

    /**
     * 竞彩奖金优化显示
     */
    private void setJcBonusOptimization() {
        // Only the exact string "1" counts as optimised; null or any other value hides the row.
        if("1".equals(orderDetailBean.getPrizeOptimizeType())){
            //需要优化
            functionLayout.setVisibility(VISIBLE);
            jcPrizeDetialLayout.setVisibility(VISIBLE);
            jcPrizeDetialLayout.setOnClickListener(this);
        }else{
            // This also hides the shared function container. setGameReplayLayoutShowState runs
            // next and may show the container again for the replay row.
            functionLayout.setVisibility(GONE);
            jcPrizeDetialLayout.setVisibility(GONE);
        }
    }

    /**
     * 显示开奖时间
     */
    private void showLotteryTime(){
        try {
            String drawTime = orderDetailBean.getDrawTime();
            // The literal string "null" is treated the same as an empty value.
            if(TextUtils.isEmpty(drawTime) || "null".equals(drawTime)){
                lotteryOpenTimeLayout.setVisibility(GONE);
            }else if("1001".equals(lotNo) || "2001".equals(lotNo)){
                lotteryOpenTimeLayout.setVisibility(VISIBLE);
                lotteryOpenTimeView.setText(drawTime);
            }else{
                //其他彩种直接隐藏掉
                lotteryOpenTimeLayout.setVisibility(GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 竞彩比赛回放显示
     */
    private void setGameReplayLayoutShowState(){
        // Replay is offered for codes accepted by isJcZqLottery, except 3014. The other case hides
        // nothing, so the row keeps its current visibility.
        if(LotteryTypeUtils.isJcZqLottery(lotNo) && !"3014".equals(lotNo)){
            functionLayout.setVisibility(VISIBLE);
            gameReplayLayout.setVisibility(VISIBLE);
            gameReplayLayout.setOnClickListener(this);
        }
    }

    /**
     * 其他彩种玩法说明
     */
    private void lotNoWinDeal(){
        try {
            // Code 5006 is used unchanged; every other code is mapped through getPlayExplainLotNo.
            // The result keys the cache, the stored data and the explanation URL, so lotNo 5006
            // reads cache key "5006lottery_game_data".
            String currentLotnoStr = "5006".equals(lotNo) ? "5006" : PublicMethod.getPlayExplainLotNo(lotNo);
            Intent it = new Intent(mContext, ActionDetailActivity.class);
            String gameResultStr = CacheUtil.getCacheString(mContext, currentLotnoStr
    						+ "lottery_game_data");
            // Falls back to the ShellRW "addInfo" store under the same key, with empty as the
            // default.
            if (TextUtils.isEmpty(gameResultStr)) {
    			//如果缓存没有数据那么就走以下方法
    			gameResultStr = shellRW.readString("addInfo", currentLotnoStr
    					+ "lottery_game_data", "");
    		}
    		// 已开奖数据数据处理
    		if (!TextUtils.isEmpty(gameResultStr)) {
    			try {
    				// Encoded so the data can travel inside the parameter string. If encoding
    				// throws, the raw string is kept.
    				gameResultStr = URLEncoder.encode(gameResultStr, "UTF-8");
    			} catch (Exception e) {
    				e.printStackTrace();
    			}
    		}else {
    			gameResultStr = "";
    		}
    		// Read only from the ShellRW store, never from the cache, with empty as the default.
    		String leXuanShoworHideStr = shellRW.readString("addInfo", currentLotnoStr
    	            + "leXuanShoworHideKey", "");
    		
            it.putExtra("linkUrl", PublicMethod.getPlayExplainUrl(currentLotnoStr));
            // Mode number is 1 for gold lottery, otherwise 2 for lottery money buy, otherwise 0.
            // Gold wins when both flags are set.
            it.putExtra("h5PlayExplainParam", (isGoldLottery ? PublicMethod.getPlayExplainParam(
                    1, currentLotnoStr, gameResultStr,
    				leXuanShoworHideStr) : (isLotteryMoneyBuy ? PublicMethod.getPlayExplainParam(
    				2, currentLotnoStr, gameResultStr,
    				leXuanShoworHideStr) : PublicMethod.getPlayExplainParam(
    				0, currentLotnoStr, gameResultStr,
    				leXuanShoworHideStr))));
            it.putExtra("isLoadLocalHtml", true);
        	((MoneyDetailCommonActivity)mContext).queryAssistantLottery(currentLotnoStr);
        	// Runs after the host activity's queryAssistantLottery call. If that cast or call
        	// throws, the catch skips opening the screen.
        	mContext.startActivity(it);
    	}catch (Exception e){
    	    e.printStackTrace();
        }
    }


    /**
     * Opens a fixed explanation text and title that do not depend on lotNo.
     */
    private void winningDeal(){
        Intent intent = new Intent();
        intent.setClass(mContext, JoinWinExplainActivity.class);
        intent.putExtra("content", getResources().getString(R.string.join_hemai_zhongjiang_explain));
        intent.putExtra("title", "中奖怎么算");
        mContext.startActivity(intent);
    }

    //订单提醒
    private  void  setOrderReminder(){
        // Instant-guess orders get a note that live scores are for reference only, placed before
        // the payout note.
        if(LotteryTypeUtils.isInstantGuessLottery(lotNo)){
            orderReminderTextView.setText("比分直播仅供参考，不作为最终派奖依据\n奖金将会自动转入您的账户中");
        }else{
            orderReminderTextView.setText("奖金将会自动转入您的账户中");
        }
    }


    @Override
    public void onClick(View view) {
        // Three rows share this listener. The prize row is clickable only after prize optimisation
        // type "1" was seen, and the replay row only after the replay test passed.
        switch (view.getId()){
            case R.id.jcPrizeDetialLayout:
                Intent intent = new Intent(mContext, JCPrizeOptDetailActivity.class);
                intent.putExtra("orderId", orderId);
                intent.putExtra("goldLottery", isGoldLottery);
                mContext.startActivity(intent);
                break;
            case R.id.gameReplayLayout:
                // When no detail bean is held, a please-retry message is shown instead of opening
                // replay.
                if(orderDetailBean == null){
                   ToastUtils.showToast(mContext,"数据加载中，请稍后重试");
                }else{
                    Intent it = new Intent();
                    it.setClass(mContext, GameReplayActivity.class);
                    it.putExtra("lotNo", lotNo);
                    it.putExtra("orderDetailBean", orderDetailBean);
                    it.putExtra("orderId", orderId);
                    // Casting null passes through; a non-null returnBean must be Parcelable for
                    // this cast to succeed.
                    it.putExtra("returnBean", (Parcelable) returnBean);
                    it.putExtra("isLotteryMoneyBuy", isLotteryMoneyBuy);
                    it.putExtra("goldLottery", isGoldLottery);
                    ((MoneyDetailCommonActivity)mContext).startActivityForResult(it, 10000);
                    StatisticsUtil2.onEvent(mContext, "Dd_fupan");
                }
                break;
            case R.id.playDiscribeLayout:
                // Join orders get the general winning explanation, and normal or tracked bets get
                // the lottery-specific one. Any other turnDirection, including null, does nothing.
                if("JoinActivity".equals(turnDirection)){
                    winningDeal();
                }else if("puTongBet".equals(turnDirection) || "zhuiHaoBet".equals(turnDirection)){
                    lotNoWinDeal();
                }
                break;

            default:;
        }
    }
}
