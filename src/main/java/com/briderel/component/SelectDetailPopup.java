/*
 * Thin subclass of BetDetailDialog that adds a static factory and a show method for the selection
 * page, passing all real work to the parent dialog.
 */
package com.briderel.component;

import android.content.Context;
import android.view.View;

import com.briderel.activity.lottery.single.SelectionWatcher;
import com.briderel.model.single.FootBallSingleInfoBean;

/**
 * 北京单场比分玩法的选项窗口（选号页用），与投注页的 BetDetailDialog 相同.
 */
public class SelectDetailPopup extends BetDetailDialog {

    /**
     * Private, so instances come only from create.
     */
    private SelectDetailPopup(Context context, FootBallSingleInfoBean bean, SelectionWatcher watcher,
                              JcGroupViewHolders.OrderItemHolder holder) {
        super(context, bean, watcher, holder);
    }

    /**
     * Builds the dialog from the context, bean, watcher and holder.
     */
    public static SelectDetailPopup create(Context context, FootBallSingleInfoBean bean, SelectionWatcher watcher,
                                           JcGroupViewHolders.OrderItemHolder holder, boolean lotteryMoneyBuy,
                                           boolean fromOrder) {
        return new SelectDetailPopup(context, bean, watcher, holder);
    }

    /**
     * Shows the popup through the inherited showAt, anchored to parent.
     */
    public void show(View parent, boolean leagueFilterOn) {
        showAt(parent);
    }
}
