/*
 * Two Beijing single-match requests, the current issue and one issue's matches, both funnel into
 * deliver. deliver parses the reply and sends failures to notifyFailure and successes to every
 * ViewStateListener, always with the caller's requestCode.
 */
package com.briderel.controller.service;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.briderel.model.ReturnBean;

import app.lottery.callback.ViewStateListener;
import http.HttpCommonInterface;

/**
 * 北京单场：当前期号（getBdBatchCode，result 为 {"batchCode":"..."}）与该期某玩法的对阵
 * （getBdAgainstData，result 为按比赛日分组的对阵数组，信封带 leagues）. 成功的应答以
 * ViewStateListener.onViewStateLoaded(应答, requestCode) 交给页面；出错时交给 ErrorListener.
 */
@Singleton
public class LotteryBdService extends CallbackService {

    @Inject
    HttpCommonInterface httpCommonInterface;

    public void addViewStateListener(ViewStateListener listener) {
        addListener(listener);
    }

    /**
     * @param batchType "current" 为当前在售的一期
     */
    public void requestBatchCode(final String requestCode, final String lotNo, final String batchType) {
        execute(new Runnable() {
            @Override
            public void run() {
                deliver(httpCommonInterface.getBdBatchCode(lotNo, batchType), requestCode);
            }
        });
    }

    /**
     * @param type        "duiZhen" 对阵
     * @param lotteryType "beiDan" 北京单场
     */
    public void requestMatchData(final String requestCode, final String lotNo, final String batchCode,
                                 final String type, final String lotteryType) {
        execute(new Runnable() {
            @Override
            public void run() {
                deliver(httpCommonInterface.getBdAgainstData(lotNo, batchCode), requestCode);
            }
        });
    }

    private void deliver(String answer, String requestCode) {
        ReturnBean returnBean = toReturnBean(answer);
        // A reply that does not parse is replaced by the parsed NETWORK_ERROR answer, so it takes
        // the failure path instead of disappearing unreported.
        if (returnBean == null) {
            returnBean = toReturnBean(HttpCommonInterface.NETWORK_ERROR);
        }
        // The order matters: the early return keeps a failed reply away from onViewStateLoaded.
        if (!isSuccess(returnBean)) {
            notifyFailure(returnBean, requestCode);
            return;
        }
        for (ViewStateListener listener : listenersOf(ViewStateListener.class)) {
            listener.onViewStateLoaded(returnBean, requestCode);
        }
    }
}
