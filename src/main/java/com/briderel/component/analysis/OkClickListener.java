/*
 * Confirm button of the filter settings. save runs before dismiss so the choices are kept. Then
 * the listener, if set, receives matchChecked and spaceChecked as they stand on the dialog.
 */
package com.briderel.component.analysis;

import android.view.View;

/**
 * 筛选设置“确定”：按类型保存两项选择（recordFilter 组，filterMatch/filterSpace + 类型），
 * 关掉对话框，再通知选择结果.
 */
class OkClickListener implements View.OnClickListener {
    final FilterSettingsDialog dialog;

    OkClickListener(FilterSettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.save();
        dialog.dialog.dismiss();
        if (dialog.listener != null) {
            dialog.listener.onFilterConfirmed(dialog.matchChecked, dialog.spaceChecked);
        }
    }
}
