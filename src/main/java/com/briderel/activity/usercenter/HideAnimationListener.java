/*
 * Hides MoneyDetailActivity's delete bar only after its exit animation finishes.
 */
package com.briderel.activity.usercenter;

import android.view.View;
import android.view.animation.Animation;

/**
 * 退出删除模式时底部“删除”栏滑出，滑完才隐藏（提前隐藏会截断动画）.
 */
class HideAnimationListener implements Animation.AnimationListener {
    final MoneyDetailActivity activity;

    HideAnimationListener(MoneyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Hidden at the end so the slide-out plays fully; GONE also frees the bar's layout space.
        this.activity.deleteOrderLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
