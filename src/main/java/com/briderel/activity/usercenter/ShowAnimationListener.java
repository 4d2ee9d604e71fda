/*
 * Animation listener for MoneyDetailActivity's delete bar. Only the end callback acts: it reads
 * the activity's deleteOrderLayout field and makes that layout visible.
 */
package com.briderel.activity.usercenter;

import android.view.View;
import android.view.animation.Animation;

/**
 * 进入删除模式时底部“删除”栏滑入：动画开始前已设为可见，结束时保证仍可见.
 */
class ShowAnimationListener implements Animation.AnimationListener {
    /**
     * Holds the activity so the end callback can reach its layout.
     */
    final MoneyDetailActivity activity;

    ShowAnimationListener(MoneyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.activity.deleteOrderLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
