/*
 * Forwards every dismissal of the dialog, however it happened, to BetDialogBuilder.onDismissed, so
 * the selection is written to the match and the list is refreshed.
 */
package com.briderel.component;

import android.content.DialogInterface;

/**
 * 全部玩法选择框关闭后把选择写回对阵.
 */
class BetDialogDismissListener implements DialogInterface.OnDismissListener {

    private final BetDialogBuilder builder;

    BetDialogDismissListener(BetDialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        builder.onDismissed();
    }
}
