/*
 * Opens an AmountPicker when the bet-amount field of SelroLorBetDialog is tapped, seeded with the
 * current amount, and sends the chosen value back through AmountPickerCallback.
 */
package com.briderel.component.gunqiu;

import android.text.TextUtils;
import android.view.View;

import com.briderel.component.AmountPicker;

class BetAmountClickListener implements View.OnClickListener {
    final SelroLorBetDialog dialog;

    BetAmountClickListener(SelroLorBetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // This uses the same slideBar.isSelector() guard as the dialog's quick-bet buttons.
        if(!dialog.slideBar.isSelector()) {
            // Removing the 金豆 suffix gives back the bare number, and an empty field falls back to
            // "20", the minimum that validateBet enforces.
            String betAmountStr = dialog.betAmountEdit.getText().toString().replace("金豆", "");
            AmountPicker amountPicker = new AmountPicker(dialog.context);
            amountPicker.setup("gq", "20", TextUtils.isEmpty(betAmountStr) ? "20" : betAmountStr, "1", dialog.flagOne, dialog.flagTwo, 1L);
            amountPicker.setUnit(true);
            amountPicker.setCancelable("金豆");
            amountPicker.show(dialog.context, dialog.anchorView);
            amountPicker.setQuickAmounts("100", "500", "2000", "5000", "10000");
            // The default amount is the quota truncated by formatAmount, so "1234.99" is offered
            // as "1234".
            amountPicker.setDefaultAmount(dialog.formatAmount(dialog.quota));
            amountPicker.setSelectListener(new AmountPickerCallback(this));
        }
    }
}
