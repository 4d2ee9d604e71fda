/*
 * Click listener bound to one option cell. It keeps the cell it was created for and passes that
 * cell, rather than the clicked view, to BetDialogBuilder.onOptionClick.
 */
package com.briderel.component;

import android.view.View;

import com.briderel.component.jc.QmcCheckBox;

/**
 * 全部玩法选择框里一个选项的点击.
 */
class BetDialogOptionListener implements View.OnClickListener {

    private final BetDialogBuilder builder;
    private final QmcCheckBox box;

    BetDialogOptionListener(BetDialogBuilder builder, QmcCheckBox box) {
        this.builder = builder;
        this.box = box;
    }

    @Override
    public void onClick(View v) {
        builder.onOptionClick(box);
    }
}
