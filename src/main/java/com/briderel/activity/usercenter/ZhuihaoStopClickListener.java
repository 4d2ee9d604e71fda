/*
 * Click listener bound to one row of the tracking detail list. A click forwards that row's
 * position to the activity's stopBatch.
 */
package com.briderel.activity.usercenter;

import android.view.View;

/**
 * 追号详情一行的"停追".
 */
class ZhuihaoStopClickListener implements View.OnClickListener {

    final MoneyDetailZhuihaoActivity activity;

    final int position;

    ZhuihaoStopClickListener(MoneyDetailZhuihaoActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        activity.stopBatch(position);
    }
}
