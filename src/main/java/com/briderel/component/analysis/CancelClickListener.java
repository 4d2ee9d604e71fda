/*
 * Closes the filter settings dialog without calling save, so the choices made in it are dropped.
 */
package com.briderel.component.analysis;

import android.view.View;

/**
 * 筛选设置“取消”：关掉对话框，不保存.
 */
class CancelClickListener implements View.OnClickListener {
    final FilterSettingsDialog dialog;

    CancelClickListener(FilterSettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dialog.dismiss();
    }
}
