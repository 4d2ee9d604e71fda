/*
 * Click listener for the dialog's confirm button. It calls BetDialogBuilder.dismiss, which
 * triggers onDismissed through the dialog's dismiss listener.
 */
package com.briderel.component;

import android.view.View;

/**
 * 全部玩法选择框的"确定".
 */
class BetDialogConfirmListener implements View.OnClickListener {

    private final BetDialogBuilder builder;

    BetDialogConfirmListener(BetDialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(View v) {
        builder.dismiss();
    }
}
