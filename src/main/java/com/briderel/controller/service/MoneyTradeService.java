/*
 * Runs the personal-centre record queries and order actions on background tasks and reports each
 * outcome to QueryListener instances. Every public method follows the same pattern: call one HTTP
 * endpoint, convert the reply with toReturnBean, then on success parse the result into a typed
 * list where there is one and call the matching listener method. Failures go through notifyFailure
 * with the caller's request code. Recipients come from queryListeners, which merges the base
 * listener list with the single listener held in queryListener.
 */
package com.briderel.controller.service;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.briderel.model.AccountDetailQureyBean;
import com.briderel.model.BetQueryBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.TrackListDetailBean;
import com.briderel.model.TrackQueryBean;
import com.briderel.util.JsonUtils;

import app.lottery.callback.QueryListener;
import http.HttpCommonInterface;

import java.util.List;

/**
 * 个人中心的记录查询：投注记录（分页、删除）、用户买过的彩种、追号记录与追号详情、资金明细.
 * 结果交给 QueryListener（setQueryListener 或 addListener 登记的），出错交给 ErrorListener.
 * 分页接口在返回的 totalPage（资金明细另有 totalAmt）中给出总页数.
 */
@Singleton
public class MoneyTradeService extends CallbackService {

    @Inject
    HttpCommonInterface httpCommonInterface;

    /**
     * Single listener slot kept alongside the base list; setting it replaces the previous one, and
     * release clears it.
     */
    private QueryListener queryListener;

    public void setQueryListener(QueryListener queryListener) {
        this.queryListener = queryListener;
    }

    @Override
    public void release() {
        super.release();
        // Cleared after the base release so the slot listener is dropped too; otherwise
        // queryListeners would still find it.
        queryListener = null;
    }

    List<QueryListener> queryListeners() {
        // Base-list listeners, with the slot listener appended unless it is already there, so a
        // page registered both ways is called only once.
        List<QueryListener> result = listenersOf(QueryListener.class);
        QueryListener current = queryListener;
        if (current != null && !result.contains(current)) {
            result.add(current);
        }
        return result;
    }

    /**
     * 投注记录，一页 pageSize 条；requestCode 原样带回（页面用它区分标签页）.
     */
    public void queryBetRecords(final String userNo, final String pageNo, final String pageSize, final String lotNo,
                                final String orderState, final String queryType, final String requestCode,
                                final boolean goldLottery) {
        execute(new Runnable() {
            @Override
            public void run() {
                // The boolean gold flag is sent as the string "true" or "false", as in the other
                // queries here.
                ReturnBean returnBean = toReturnBean(httpCommonInterface.queryBetRecords(userNo, pageNo, pageSize,
                        lotNo, orderState, queryType, String.valueOf(goldLottery)));
                if (isSuccess(returnBean)) {
                    // Listeners receive both the parsed rows and the full ReturnBean, so paging
                    // fields such as totalPage can be read from the bean.
                    List<BetQueryBean> list = JsonUtils.parseList(returnBean.getResult(), BetQueryBean.class);
                    for (QueryListener listener : queryListeners()) {
                        listener.onBetQueryList(list, returnBean, requestCode);
                    }
                } else {
                    notifyFailure(returnBean, requestCode);
                }
            }
        });
    }

    /**
     * 删除投注记录，orderIds 为逗号分隔的订单号.
     */
    public void deleteOrders(final String userNo, final String orderIds, final String requestCode) {
        execute(new Runnable() {
            @Override
            public void run() {
                // One ReturnBean comes back for all the ids in orderIds, so listeners see a single
                // success or failure for the whole batch.
                ReturnBean returnBean = toReturnBean(httpCommonInterface.deleteOrders(userNo, orderIds));
                if (isSuccess(returnBean)) {
                    for (QueryListener listener : queryListeners()) {
                        listener.onQueryResult(returnBean, requestCode);
                    }
                } else {
                    notifyFailure(returnBean, requestCode);
                }
            }
        });
    }

    /**
     * 用户买过的彩种（scene 为 "gold" 金豆彩种或 "queryLot" 现金彩种；type 1 投注记录、2 追号记录）.
     * 列表在 onQueryFailed 回调中交给页面（页面在那里解析 MoneyDetailLotteryBean）.
     */
    public void queryLotteryList(final String scene, final String userNo, final String type, final String requestCode) {
        execute(new Runnable() {
            @Override
            public void run() {
                ReturnBean returnBean = toReturnBean(httpCommonInterface.queryBoughtLotteries(scene, userNo, type));
                if (isSuccess(returnBean)) {
                    for (QueryListener listener : queryListeners()) {
                        // Success arrives through a callback named for failure, so a listener must
                        // tell this call apart from others by requestCode.
                        listener.onQueryFailed(returnBean, requestCode);
                    }
                } else {
                    notifyFailure(returnBean, requestCode);
                }
            }
        });
    }

    /**
     * 追号记录.
     */
    public void queryTrackList(final String userNo, final String lotNo, final String state, final String pageNo,
                               final String pageSize, final String requestCode, final boolean goldLottery) {
        execute(new Runnable() {
            @Override
            public void run() {
                // Takes the same paging parameters as queryBetRecords, but the state filter goes
                // to the endpoint before pageNo.
                ReturnBean returnBean = toReturnBean(httpCommonInterface.queryTrackList(userNo, lotNo, state, pageNo,
                        pageSize, String.valueOf(goldLottery)));
                if (isSuccess(returnBean)) {
                    List<TrackQueryBean> list = JsonUtils.parseList(returnBean.getResult(), TrackQueryBean.class);
                    for (QueryListener listener : queryListeners()) {
                        listener.onTrackQueryList(list, returnBean, requestCode);
                    }
                } else {
                    notifyFailure(returnBean, requestCode);
                }
            }
        });
    }

    /**
     * 追号方案的各期（result 为数组，value 为 {"batchnum","remainNum"}）.
     */
    public void queryTrackDetailList(final String trackId, final String pageNo, final String pageSize,
                                     final String userNo, final String requestCode) {
        execute(new Runnable() {
            @Override
            public void run() {
                ReturnBean returnBean = toReturnBean(httpCommonInterface.queryTrackDetailList(trackId, pageNo,
                        pageSize, userNo));
                if (isSuccess(returnBean)) {
                    // Rows are parsed as TrackListDetailBean, and listeners receive them together
                    // with the raw bean.
                    List<TrackListDetailBean> list = JsonUtils.parseList(returnBean.getResult(), TrackListDetailBean.class);
                    for (QueryListener listener : queryListeners()) {
                        listener.onTrackDetailList(list, returnBean, requestCode);
                    }
                } else {
                    notifyFailure(returnBean, requestCode);
                }
            }
        });
    }

    /**
     * 停止追号方案中还没投注的一期.
     */
    public void stopTrackBatch(final String trackId, final String batchId, final String userNo,
                               final String requestCode) {
        execute(new Runnable() {
            @Override
            public void run() {
                // The reply carries no list, so listeners get only the ReturnBean through
                // onQueryResult, the same method deleteOrders uses; requestCode keeps the two
                // apart.
                ReturnBean returnBean = toReturnBean(httpCommonInterface.stopTrackBatch(trackId, batchId, userNo));
                if (isSuccess(returnBean)) {
                    for (QueryListener listener : queryListeners()) {
                        listener.onQueryResult(returnBean, requestCode);
                    }
                } else {
                    notifyFailure(returnBean, requestCode);
                }
            }
        });
    }

    /**
     * 追号方案详情（result 与订单详情同形）。订单详情页按订单号认领，成功与否都经 onQueryError 交回，
     * 由页面按 errorCode 处理.
     */
    public void queryTrackDetail(final String orderId, final boolean goldLottery) {
        execute(new Runnable() {
            @Override
            public void run() {
                ReturnBean returnBean = toReturnBean(httpCommonInterface.queryTrackDetail(orderId,
                        String.valueOf(goldLottery)));
                // Only a missing reply is dropped here. Any parsed reply, successful or not, is
                // passed on, and no ErrorListener is notified from this method.
                if (returnBean == null) {
                    return;
                }
                for (QueryListener listener : queryListeners()) {
                    // The order id is passed in the request-code position, which is how the detail
                    // page recognises its own reply.
                    listener.onQueryError(returnBean, orderId);
                }
            }
        });
    }

    /**
     * 资金明细（queryType 收支类别，querySubType 时间段）.
     */
    public void queryAccountDetail(final String userNo, final String pageNo, final String pageSize,
                                   final String queryType, final String querySubType, final String requestCode,
                                   final boolean goldLottery) {
        execute(new Runnable() {
            @Override
            public void run() {
                // queryType and querySubType are forwarded unchanged, together with the string
                // form of goldLottery.
                ReturnBean returnBean = toReturnBean(httpCommonInterface.queryAccountDetail(userNo, pageNo, pageSize,
                        queryType, querySubType, String.valueOf(goldLottery)));
                if (isSuccess(returnBean)) {
                    // Rows become AccountDetailQureyBean instances; summary fields stay in the raw
                    // bean passed alongside them.
                    List<AccountDetailQureyBean> list = JsonUtils.parseList(returnBean.getResult(),
                            AccountDetailQureyBean.class);
                    for (QueryListener listener : queryListeners()) {
                        listener.onAccountDetailList(list, returnBean, requestCode);
                    }
                } else {
                    notifyFailure(returnBean, requestCode);
                }
            }
        });
    }
}
