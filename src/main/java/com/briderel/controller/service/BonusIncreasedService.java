/*
 * Both queries follow one pattern: fetch on the background executor, parse into a ReturnBean, then
 * on code "0000" call every ChaseListener of this instance with the caller's tag, otherwise report
 * through notifyFailure.
 */
package com.briderel.controller.service;

import com.google.inject.Inject;
import com.briderel.model.ReturnBean;

import app.lottery.callback.ChaseListener;
import app.lottery.callback.ErrorListener;
import http.HttpCommonInterface;

/**
 * 奖金增值：当前资产（可提现余额、彩金）与增值明细.
 * 资产结果交给 ChaseListener.onChaseResult，明细一页交给 ChaseListener.onChaseError（该监听接口的第二个回调，
 * 页面在那里按 totalPage 分页）；出错交给 ErrorListener。每个页面注入自己的一份，结果只回到登记它的页面.
 */
public class BonusIncreasedService extends CallbackService {

    @Inject
    HttpCommonInterface httpCommonInterface;

    /**
     * Adds rather than replaces despite the name; a second call keeps both listeners.
     */
    public void setChaseListener(ChaseListener listener) {
        addListener(listener);
    }

    public void setErrorListener(ErrorListener listener) {
        addErrorListener(listener);
    }

    public void queryCurrentMoney(final String tag, final String userNo) {
        execute(new Runnable() {
            @Override
            public void run() {
                ReturnBean returnBean = toReturnBean(httpCommonInterface.queryCurrentMoney(userNo));
                // A null answer fails here and then stops in notifyFailure, so the page gets no
                // callback when nothing could be parsed.
                if (isSuccess(returnBean)) {
                    for (ChaseListener listener : listenersOf(ChaseListener.class)) {
                        listener.onChaseResult(returnBean, tag);
                    }
                } else {
                    notifyFailure(returnBean, tag);
                }
            }
        });
    }

    public void queryBonusDetail(final String tag, final String userNo, final String pageNo, final String pageSize) {
        execute(new Runnable() {
            @Override
            public void run() {
                // pageNo and pageSize are passed through as text; the page reads totalPage from
                // the delivered answer.
                ReturnBean returnBean = toReturnBean(httpCommonInterface.queryBonusDetail(userNo, pageNo, pageSize));
                if (isSuccess(returnBean)) {
                    for (ChaseListener listener : listenersOf(ChaseListener.class)) {
                        listener.onChaseError(returnBean, tag);
                    }
                } else {
                    notifyFailure(returnBean, tag);
                }
            }
        });
    }
}
