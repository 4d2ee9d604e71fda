/*
 * Click listener that forwards a bottom-bar tap to BetBottomLayout.onButtonClick, with submit true
 * for the next-step button and false for the clear button.
 */
package com.briderel.component;

import android.view.View;

/**
 * 选号页底栏"清空"/"下一步"的点击.
 */
class BetBottomButtonListener implements View.OnClickListener {

    private final BetBottomLayout layout;
    private final boolean submit;

    BetBottomButtonListener(BetBottomLayout layout, boolean submit) {
        this.layout = layout;
        this.submit = submit;
    }

    @Override
    public void onClick(View v) {
        layout.onButtonClick(submit);
    }
}
