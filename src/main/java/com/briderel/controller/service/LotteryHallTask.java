/*
 * Runnable that loads the hall's lottery info, replaces LotteryManager.hallInfoMap with the parsed
 * map and then notifies every BaseBeanListener. Failures go to notifyError with the tag.
 */
package com.briderel.controller.service;

import com.briderel.model.LotteryHallInfo;
import com.briderel.model.ReturnBean;
import com.briderel.util.JsonUtils;

import app.lottery.callback.BaseBeanListener;

class LotteryHallTask implements Runnable {

    final LotteryHallService owner;
    final String tag;

    LotteryHallTask(LotteryHallService owner, String tag) {
        this.owner = owner;
        this.tag = tag;
    }

    @Override
    public void run() {
        ReturnBean returnBean = JsonUtils.fromJson(owner.httpCommonInterface.getLotteryHallInfo(), ReturnBean.class);
        if (BaseListenerService.isSuccess(returnBean)) {
            // The map is assigned before any listener runs, so listeners that read hallInfoMap see
            // the new data. lotnoLabelMap is passed to parseMap together with the result.
            owner.lotteryManager.hallInfoMap = JsonUtils.parseMap(returnBean.getResult(), LotteryHallInfo.class,
                    owner.lotteryManager.lotnoLabelMap);
            for (BaseBeanListener listener : owner.listeners) {
                listener.onBaseResult(returnBean, tag);
            }
        } else {
            owner.notifyError(returnBean, tag);
        }
    }
}
