/*
 * A long press on the payment code first checks that external storage is ready and has free space,
 * with 2 and false passed to CacheUtil.hasFreeSpace. Only then does it offer a one-item save
 * dialog. The item's click goes to SaveScannerCodeClickListener, which reaches the activity
 * through this listener.
 */
package com.briderel.recharge.acitivity;

import android.app.AlertDialog;
import android.view.View;

import com.briderel.util.CacheUtil;

import com.calmelia.classroom.R;
import toast.ToastUtils;

/**
 * 保存二维码
 */
class ScannerCodeLongClickListener implements View.OnLongClickListener {
    final ScannerCodePayActivity activity;

    ScannerCodeLongClickListener(ScannerCodePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        if (CacheUtil.isSdCardReady() && CacheUtil.hasFreeSpace(activity, 2, false)) {
            new AlertDialog.Builder(activity)
                    .setItems(
                            new String[]{activity.getResources().getString(R.string.save_picture)},
                            new SaveScannerCodeClickListener(this))
                    .show();
        } else {
            // When storage is unavailable or full, a toast is shown instead of the dialog.
            ToastUtils.show(activity, "未找到SD卡SD卡空间已满!");
        }
        // Returning true consumes the long press in both branches.
        return true;
    }
}
