/*
 * Applies the results of a group-buy list load on the main thread. It first dismisses the progress
 * dialog. On success it either replaces the adapter's items or appends a page, and it toggles the
 * empty-state layout. On failure it shows the message text. In both cases it sets the paging flags
 * and finishes the loading state of the owning JoinInfoActivity.
 */
package com.briderel.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.briderel.model.HeMaiInfoBean;
import com.briderel.util.CommonUtils;

import java.util.List;

import toast.ToastUtils;

/**
 * 合买大厅的界面更新：方案列表（翻页时接在后面，否则替换）或出错提示.
 */
class BankNameWatcher extends Handler {
    final JoinInfoActivity activity;

    BankNameWatcher(JoinInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        // The dialog is dismissed before branching, so it closes on both success and error.
        CommonUtils.dismissDialog(activity.progressDialog);
        // what 0 carries the page list in obj; any other value carries a "message" string in the
        // data bundle.
        if (msg.what == 0) {
            List<HeMaiInfoBean> items = (List<HeMaiInfoBean>) msg.obj;
            // loadingFlag set means a further page is being appended; otherwise the old rows are
            // cleared first, so a refresh replaces the list.
            if (!activity.loadingFlag) {
                activity.mAdapter.getItems().clear();
            }
            // A null list adds nothing; on a refresh the list then stays empty and the empty-state
            // layout appears.
            if (items != null) {
                activity.mAdapter.getItems().addAll(items);
            }
            activity.mAdapter.notifyDataSetChanged();
            activity.noBetDataLayout.setVisibility(activity.mAdapter.getItems().isEmpty() ? View.VISIBLE : View.GONE);
            // 下一次上拉加载下一页
            activity.pendingPageIncrement = true;
            activity.loadMoreRequested = true;
        } else {
            ToastUtils.show(activity, msg.getData().getString("message"));
        }
        // Runs on both branches so the pull or load indicator always stops.
        activity.finishLoading();
    }
}
