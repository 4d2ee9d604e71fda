/*
 * Runs on the main looper, so the service can post results from any thread and every view change
 * here happens on the UI thread. Message 4 starts the cycle: it marks the page ready, starts the
 * countdown and fetches the teams. Countdown ticks (3) end in 2, which clears the selection and
 * fetches the batch again. Failures (6 and 7) schedule a reload for the current play type's batch
 * index.
 */
package com.briderel.activity.lottery.zc;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.briderel.model.TeamInfo;
import com.briderel.util.CommonUtils;
import toast.ToastUtils;

import java.util.List;

/**
 * 足彩选号页的主线程消息：期号到了就显示倒计时并取对阵，对阵到了就刷新列表，倒计时每秒刷新，
 * 截止时提示并重取期号，出错时一分钟后重取.
 */
class UiHandler extends Handler {

    private final FootBallMainActivity activity;

    UiHandler(FootBallMainActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: // 取到的期已过截止
                activity.cutDownTimeText.setText("本期已截止");
                break;
            case 2: // 倒计时到点：本期截止，清空所选，取新一期
                activity.cutDownTimeText.setText("本期已截止");
                ToastUtils.showToast(activity, "第" + activity.batchCode + "期已截止");
                activity.clearSelection();
                activity.refreshBatchCode();
                break;
            case 3: // 倒计时每秒
                activity.remainSeconds = (Integer) msg.obj;
                activity.updateCutDownTime(activity.remainSeconds);
                break;
            case 4: // 期号已取到
                activity.isReady = true;
                activity.updateCutDownTime((Integer) msg.obj);
                // The countdown and team requests are keyed by lotNo plus a suffix, so the two
                // jobs for one lottery stay apart; obj must be an Integer of remaining seconds.
                activity.lotteryZcService.startCountDown(activity.lotNo + "cutdown", (Integer) msg.obj);
                activity.lotteryZcService.fetchTeams(activity.lotNo + "data", activity.lotNo, activity.batchCode);
                break;
            case 5: // 对阵已取到
                CommonUtils.dismissDialog(activity.progressDialog);
                activity.refreshMatchList((List<TeamInfo>) msg.obj);
                // The selected count comes from the adapter for the current playType, applied to
                // the same freshly received list.
                activity.updateBetSummary(activity.adapters[activity.playType].getSelectedCount((List<TeamInfo>) msg.obj));
                break;
            case 6: // 对阵出错
                activity.matchListView.setVisibility(View.GONE);
                activity.noListDataLayout.setVisibility(View.VISIBLE);
                activity.delayReload(activity.batchIndexes[activity.playType]);
                break;
            case 7: // 期号出错
                activity.delayReload(activity.batchIndexes[activity.playType]);
                break;
            default:
                break;
        }
    }
}
