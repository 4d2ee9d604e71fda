/*
 * Does nothing on click; registering it makes the overlay take taps meant for the list beneath.
 */
package com.briderel.activity.lottery.single;

import android.view.View;

/**
 * 引导层本身的点击：吃掉点击，不让它落到下面的列表上.
 */
class GuideLayoutClickListener implements View.OnClickListener {

    GuideLayoutClickListener(FootBallSingleActivity activity) {
    }

    @Override
    public void onClick(View v) {
    }
}
