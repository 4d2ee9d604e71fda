/*
 * Forwards a click to the owning against view's toWatchMatchVideo with the link captured at
 * construction, so each match's icon carries its own link.
 */
package com.briderel.component.jc;

import android.view.View;

/**
 * 对阵中间的视频图标：打开该场的直播页面.
 */
class VideoClickListener implements View.OnClickListener {

    private final JcBaseAgainstView againstView;
    private final String link;

    VideoClickListener(JcBaseAgainstView againstView, String link) {
        this.againstView = againstView;
        this.link = link;
    }

    @Override
    public void onClick(View v) {
        againstView.toWatchMatchVideo(link);
    }
}
