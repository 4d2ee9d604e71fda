/*
 * Passes the clicked view, the pick listener and the row's team info captured at construction to
 * the against view's setCheckBoxClick, which does all the selection work.
 */
package com.briderel.component.lq;

import android.view.View;

import com.briderel.activity.lottery.lq.BankPickListener;
import com.briderel.component.jc.QmcCheckBox;
import com.briderel.model.LqTeamsInfo;

/**
 * 对阵选项格子的点击：交给对阵 View 处理选中、十场上限与已选场数.
 */
class CheckBoxClickListener implements View.OnClickListener {

    private final JcLqBaseAgainstView againstView;
    private final BankPickListener listener;
    private final LqTeamsInfo teamsInfo;

    CheckBoxClickListener(JcLqBaseAgainstView againstView, BankPickListener listener, LqTeamsInfo teamsInfo) {
        this.againstView = againstView;
        this.listener = listener;
        this.teamsInfo = teamsInfo;
    }

    @Override
    public void onClick(View v) {
        // Valid only when attached to QmcCheckBox views; any other view type fails this cast.
        againstView.setCheckBoxClick((QmcCheckBox) v, listener, teamsInfo);
    }
}
