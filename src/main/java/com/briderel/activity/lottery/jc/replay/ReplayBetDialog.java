/*
 * Builds the replay-page bet dialog through a static factory, passing true as the base builder's
 * last flag.
 */
package com.briderel.activity.lottery.jc.replay;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.briderel.activity.lottery.jc.JcBetSelector;
import com.briderel.component.BetDialogBuilder;
import com.briderel.model.JCAgainstDataBean;

import java.util.List;

/**
 * 复盘页的全部玩法框：与选号页相同，但列出全部选项（包括未开售的），供对照赛果.
 */
public class ReplayBetDialog extends BetDialogBuilder {

    private ReplayBetDialog(Context context, JCAgainstDataBean bean, JcBetSelector selector, TextView detailBtn,
                            List<JCAgainstDataBean> teamList) {
        super(context, bean, selector, detailBtn, teamList, true);
    }

    /**
     * The constructor is private, so this factory is the only way to build one.
     */
    public static ReplayBetDialog create(Context context, JCAgainstDataBean bean, JcBetSelector selector,
                                         TextView detailBtn, List<JCAgainstDataBean> teamList, boolean fromOrder) {
        return new ReplayBetDialog(context, bean, selector, detailBtn, teamList);
    }

    public void show(View parent, String lotNo, boolean isDanGuan) {
        // This shorter overload always passes false as the fourth argument of the base show.
        show(parent, lotNo, isDanGuan, false);
    }
}
