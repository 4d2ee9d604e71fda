/*
 * Focus listener for the verify dialog's input field; it keeps a dialog reference and ignores
 * every focus change.
 */
package com.briderel.component;

import android.view.View;

class CodeDialogFocusListener implements View.OnFocusChangeListener {
    final VerifyCodeDialog dialog;
    CodeDialogFocusListener(VerifyCodeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // 焦点变化无需处理
    }
}
