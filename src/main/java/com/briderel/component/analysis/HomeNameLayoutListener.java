/*
 * When the home name's width changes by d, moves its start X left by d/2 to stay centered and its
 * end X left by d so its right edge keeps its end place, then stores the width and places it
 * again. For example, going from 200 to 260 wide moves start 116 to 86 and end 192 to 132.
 */
package com.briderel.component.analysis;

import android.view.View;

class HomeNameLayoutListener implements View.OnLayoutChangeListener {
    final TeamHeaderAnimator owner;

    HomeNameLayoutListener(TeamHeaderAnimator animator) {
        this.owner = animator;
    }

    @Override
    public void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        if (this.owner.homeNameView.getMeasuredWidth() != this.owner.homeNameWidth) {
            int measuredWidth = this.owner.homeNameView.getMeasuredWidth() - this.owner.homeNameWidth;
            this.owner.homeNameStartX -= measuredWidth / 2;
            TeamHeaderAnimator animator = this.owner;
            animator.homeNameEndX = animator.homeNameEndX - measuredWidth;
            this.owner.homeNameWidth = this.owner.homeNameView.getMeasuredWidth();
            this.owner.updateHomeName();
        }
    }
}
