/*
 * Applies request results to MoneyDetailZhuihaoActivity on the handler's thread. Code 0 shows a
 * loaded track list. Code 1 marks one list item with status "3" and counts down the remaining
 * issues. Code 2 ends a failed load by rolling back paging and reporting the message. Exceptions,
 * including bad casts of msg.obj, are printed and dropped.
 */
package com.briderel.activity.usercenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.briderel.model.TrackListDetailBean;
import com.briderel.util.CommonUtils;
import toast.ToastUtils;

import java.util.List;

class MoneyDetailZhuihaoHandler extends Handler {
    final MoneyDetailZhuihaoActivity activity;

    MoneyDetailZhuihaoHandler(MoneyDetailZhuihaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case 0:
                    this.activity.loadMorePending = true;
                    this.activity.refreshPending = true;
                    List<TrackListDetailBean> trackList = (List<TrackListDetailBean>) msg.obj;
                    this.activity.setTrackList(trackList);
                    this.activity.finishRefresh();
                    break;

                case 1:
                    // obj must be a boxed Integer that indexes mAdapter's data list. A stale
                    // position throws and is swallowed after the counter below has already been
                    // decremented.
                    int itemPosition = (int) msg.obj;
                    this.activity.remainingIssues--;
                    // The displayed remaining count is clamped at zero even when the field goes
                    // negative. For example, total 10 with remaining 0 decremented to -1 shows
                    // "共10期，剩余0期".
                    this.activity.remainingIssueText.setText("共" + this.activity.totalIssues + "期，剩余" + (this.activity.remainingIssues > 0 ? this.activity.remainingIssues : 0) + "期");
                    TrackListDetailBean trackDetailBean = (TrackListDetailBean) this.activity.mAdapter.getDataList().get(itemPosition);
                    trackDetailBean.setStatus("3");
                    this.activity.mAdapter.notifyDataSetChanged();
                    break;

                case 2:
                    this.activity.loadMorePending = false;
                    this.activity.refreshPending = true;
                    // This is the same rollback as in MoneyDetailHandler: pageNo 4 of totalPage 4
                    // becomes 3 and load-more is re-armed. Landing on page 1 re-arms it too.
                    if (this.activity.pageNo == this.activity.totalPage) {
                        int page = this.activity.pageNo;
                        int newPage = page - 1;
                        this.activity.pageNo = newPage;
                        this.activity.loadMorePending = true;
                    }

                    if (this.activity.pageNo == 1) {
                        this.activity.loadMorePending = true;
                    }

                    this.activity.finishRefresh();
                    Bundle bundle = msg.getData();
                    String msgString = bundle.getString("message");
                    String code = bundle.getString("code");
                    if (!CommonUtils.handleSpecialPayCode(this.activity, code, msgString)) {
                        ToastUtils.showToast(this.activity, msgString);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
