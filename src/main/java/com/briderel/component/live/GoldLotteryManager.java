/*
 * On each click runs the button's own action first, then clears the selector's mIsShowOkBtn flag
 * and has it re-run checkLeague, so the league check sees the button's updated state.
 */
package com.briderel.component.live;

import android.view.View;

import com.briderel.component.MyButton;

/**
 * 赛事筛选里点一个联赛：切换它的选中，再看还有没有选中的联赛，没有时“确定”不可点.
 */
class GoldLotteryManager implements View.OnClickListener {

    final SelectorButton selectorButton;
    final MyButton btn;

    GoldLotteryManager(SelectorButton selectorButton, MyButton btn) {
        this.selectorButton = selectorButton;
        this.btn = btn;
    }

    @Override
    public void onClick(View view) {
        btn.onAction();
        selectorButton.mIsShowOkBtn = false;
        selectorButton.checkLeague();
    }
}
