/*
 * Cancel button of the company filter: it closes the dialog and reports nothing to the listener.
 */
package com.briderel.component.analysis;

import android.view.View;

/**
 * 公司筛选“取消”：关掉对话框.
 */
class MobileTextWatcher implements View.OnClickListener {
    final FilterDialog dialog;

    MobileTextWatcher(FilterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dialog.dismiss();
    }
}
