/*
 * Fetches the activity list on whatever thread runs this task. It hands the result to the owning
 * service's listeners, or to notifyActivityError with the list tag when the call does not succeed.
 * Exceptions are printed and swallowed, so no callback fires in that case.
 */
package com.briderel.controller.service;

import com.briderel.model.ActivityQueryBean;
import com.briderel.model.ReturnBean;
import com.briderel.util.JsonUtils;

import app.lottery.callback.ActivityListener;

import java.util.ArrayList;
import java.util.List;

class ActivityListTask implements Runnable {

    final InfoActivityService owner;

    ActivityListTask(InfoActivityService owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            ReturnBean returnBean = JsonUtils.fromJson(owner.httpCommonInterface.getActivityList(), ReturnBean.class);
            if (BaseListenerService.isSuccess(returnBean)) {
                List<ActivityQueryBean> activityList = JsonUtils.parseList(returnBean.getResult(),
                        ActivityQueryBean.class, "activityList");
                // Listeners get an empty list rather than null when the parser finds no
                // activityList entry.
                if (activityList == null) {
                    activityList = new ArrayList<ActivityQueryBean>();
                }
                for (ActivityListener listener : owner.listeners) {
                    listener.updateActivityListInfo(activityList, returnBean);
                }
            } else {
                owner.notifyActivityError(returnBean, InfoActivityService.TAG_LIST);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
