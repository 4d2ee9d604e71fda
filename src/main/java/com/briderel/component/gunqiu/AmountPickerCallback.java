/*
 * Writes the amount picked in the AmountPicker back into the owning SelroLorBetDialog: first the
 * two flags, then the numeric betAmount and the suffixed field text, then it recomputes the
 * winnings range and clears the quick-button highlights.
 */
package com.briderel.component.gunqiu;

import com.briderel.component.AmountPicker;

class AmountPickerCallback implements AmountPicker.SelectListener {
    final BetAmountClickListener clickListener;

    AmountPickerCallback(BetAmountClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSelected(String amountString, boolean flagOne, boolean flagTwo) {
        try {
            clickListener.dialog.flagOne = flagOne;
            clickListener.dialog.flagTwo = flagTwo;
            // A non-numeric amount throws here and is only logged, so the flags are already
            // updated while betAmount and the field text are unchanged.
            clickListener.dialog.betAmount = Double.valueOf(amountString);
            clickListener.dialog.betAmountEdit.setText(amountString + "金豆");
            clickListener.dialog.updateCanGetAmount();
            clickListener.dialog.resetQuickButtons();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
