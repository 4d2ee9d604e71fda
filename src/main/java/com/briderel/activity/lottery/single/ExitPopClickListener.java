/*
 * On OK it clears the selected matches before finishing, so no picks carry over; cancel and
 * dismiss leave the page untouched.
 */
package com.briderel.activity.lottery.single;

import com.briderel.component.CommonPopWindow;

/**
 * 有已选比赛时返回的确认框："是"清空已选并离开，"否"留在本页.
 */
class ExitPopClickListener implements CommonPopWindow.PopWindowListener {

    private final FootBallSingleActivity activity;

    ExitPopClickListener(FootBallSingleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnOkClick() {
        activity.clearSelectedMatches();
        activity.finish();
    }

    @Override
    public void OnCancleClick() {
    }

    @Override
    public void OnDismiss() {
    }
}
