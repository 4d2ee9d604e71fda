/*
 * When the guest name's measured width changes, moves its start X left by half the change so it
 * stays centered (a name going from 200 to 260 pixels wide moves it from 116 to 86), stores the
 * new width and places the name again at the current progress.
 */
package com.briderel.component.analysis;

import android.view.View;

class GuestNameLayoutListener implements View.OnLayoutChangeListener {
    final TeamHeaderAnimator owner;

    GuestNameLayoutListener(TeamHeaderAnimator animator) {
        this.owner = animator;
    }

    @Override
    public void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        if (this.owner.guestNameView.getMeasuredWidth() != this.owner.guestNameWidth) {
            int measuredWidth = this.owner.guestNameView.getMeasuredWidth() - this.owner.guestNameWidth;
            this.owner.guestNameStartX -= measuredWidth / 2;
            this.owner.guestNameWidth = this.owner.guestNameView.getMeasuredWidth();
            this.owner.updateGuestName();
        }
    }
}
