/*
 * Confirm button of the company filter. It dismisses the dialog first, then, if a listener is set,
 * reports selectedIndex with an empty key.
 */
package com.briderel.component.analysis;

import android.view.View;

/**
 * 公司筛选“确定”：关掉对话框，把所选公司的序号交给监听者.
 */
class MobileFocusListener implements View.OnClickListener {
    final FilterDialog dialog;

    MobileFocusListener(FilterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dialog.dismiss();
        if (dialog.listener != null) {
            dialog.listener.onFilterSelected(dialog.selectedIndex, "");
        }
    }
}
