/*
 * Binds one play index to one button in PlayMethodPopup; a click passes that index to the popup,
 * which records it, closes and notifies its listener.
 */
package com.briderel.component;

import android.view.View;

/**
 * 玩法弹层里一种玩法的点击.
 */
class PlayMethodItemClickListener implements View.OnClickListener {

    private final PlayMethodPopup popup;
    private final int playIndex;

    PlayMethodItemClickListener(PlayMethodPopup popup, int playIndex) {
        this.popup = popup;
        this.playIndex = playIndex;
    }

    @Override
    public void onClick(View v) {
        popup.onItemClick(playIndex);
    }
}
