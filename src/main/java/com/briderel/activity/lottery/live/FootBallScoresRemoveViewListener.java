/*
 * When the dialog action fires, queries scores and then removes the captured view from the score
 * layout at the current kind position. That position must still index mFootBallScoreLayouts at
 * that moment.
 */
package com.briderel.activity.lottery.live;

import android.view.View;

import com.briderel.component.ActionDialog;

class FootBallScoresRemoveViewListener implements ActionDialog.ActionListener {
    final FootBallScoresActivity activity;
    final View view;

    FootBallScoresRemoveViewListener(FootBallScoresActivity footBallScoresActivity, View view1) {
        activity = footBallScoresActivity;
        view = view1;
    }

    @Override
    public void onAction() {
        this.activity.queryScore();
        this.activity.mFootBallScoreLayouts[this.activity.mFootBallKindPos].removeView(view);
    }
}
