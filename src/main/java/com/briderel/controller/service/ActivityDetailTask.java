/*
 * Fetches one activity by id on whatever thread runs this task and reports back through the owning
 * service. Every registered listener gets the parsed bean along with the raw response. A failed
 * call or an empty result goes to notifyActivityError with the detail tag instead. Any exception
 * is printed and swallowed, so in that case neither path runs.
 */
package com.briderel.controller.service;

import com.briderel.model.ActivityQueryBean;
import com.briderel.model.ReturnBean;
import com.briderel.util.JsonUtils;

import app.lottery.callback.ActivityListener;

class ActivityDetailTask implements Runnable {

    final InfoActivityService owner;
    final String id;

    ActivityDetailTask(InfoActivityService owner, String id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public void run() {
        try {
            ReturnBean returnBean = JsonUtils.fromJson(owner.httpCommonInterface.getActivityDetail(id), ReturnBean.class);
            ActivityQueryBean activityBean = null;
            if (BaseListenerService.isSuccess(returnBean)) {
                activityBean = JsonUtils.parseObject(returnBean.getResult(), ActivityQueryBean.class);
            }
            if (activityBean != null) {
                for (ActivityListener listener : owner.listeners) {
                    listener.updateActivityDetailInfo(activityBean, returnBean);
                }
            } else {
                owner.notifyActivityError(returnBean, InfoActivityService.TAG_DETAIL);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
