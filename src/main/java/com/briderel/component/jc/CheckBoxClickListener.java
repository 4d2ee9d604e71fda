/*
 * Click listener for one option cell of a match row. It hands the clicked view, plus the selector
 * and bean captured at construction, to setCheckBoxClick on the row view.
 */
package com.briderel.component.jc;

import android.view.View;

import com.briderel.activity.lottery.jc.JcBetSelector;
import com.briderel.model.JCAgainstDataBean;

/**
 * 对阵选项格子的点击：交给对阵 View 处理选中、十场上限与已选场数.
 */
class CheckBoxClickListener implements View.OnClickListener {

    private final JcBaseAgainstView againstView;
    private final JcBetSelector selector;
    private final JCAgainstDataBean bean;

    CheckBoxClickListener(JcBaseAgainstView againstView, JcBetSelector selector, JCAgainstDataBean bean) {
        this.againstView = againstView;
        this.selector = selector;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // The cast means this listener works only on QmcCheckBox views; any other view throws
        // ClassCastException.
        againstView.setCheckBoxClick((QmcCheckBox) v, selector, bean);
    }
}
