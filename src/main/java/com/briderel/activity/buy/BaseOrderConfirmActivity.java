/*
 * Base for order confirmation pages. Subclasses supply the coupon id and the coupon lottery
 * category. getLotNo reads the lottery number from the bet info held in the injected SessionState,
 * so it reflects whatever bet page last stored its order there.
 */
package com.briderel.activity.buy;

import com.briderel.activity.QmcBaseActivity;
import com.briderel.application.SessionState;
import com.briderel.data.net.newtransaction.BetAndGiftPojo;
import com.google.inject.Inject;

/**
 * 订单确认页面的基类：订单确认控件（OrderConfirmView）从这里取当前订单的代金券编号和彩种编号，
 * 用来拼出选代金券页面的地址.
 */
public abstract class BaseOrderConfirmActivity extends QmcBaseActivity {

    @Inject
    private SessionState sessionState;

    /**
     * 当前选中的代金券编号，没有时为空串
     */
    public abstract String getCouponId();

    /**
     * 代金券服务使用的彩种分类（竞彩足球为 jczq 等）
     */
    public abstract String getCouponLotno();

    /**
     * 正在确认的订单的彩种编号（取自会话中的投注信息）
     */
    public String getLotNo() {
        // When no bet info has been stored, this returns an empty string rather than null.
        BetAndGiftPojo betInfo = sessionState.getBetAndGift();
        return betInfo == null ? "" : betInfo.getLotno();
    }
}
