/*
 * Applies a choice from PlayMethodPopup to one CommonJCLotteryTopLayout, keeping the tab position
 * it was created with so the page learns which tab changed.
 */
package com.briderel.component;

import com.briderel.model.JCAgainstDataBean;

/**
 * 标题栏玩法弹层的选择：标题换成所选玩法，并把 tab 位置、玩法序号、玩法彩种编号和页面彩种编号交给页面.
 */
public class PlayMethodSelectListener implements PlayMethodPopup.SelectListener {

    private final CommonJCLotteryTopLayout topLayout;
    private final int tabPosition;

    public PlayMethodSelectListener(CommonJCLotteryTopLayout topLayout, int tabPosition) {
        this.topLayout = topLayout;
        this.tabPosition = tabPosition;
    }

    @Override
    public void onPlayMethodSelected(int playIndex, String playName) {
        topLayout.setTitle(playName);
        topLayout.playMethodTag = playIndex;
        // The layout's click listener may be unset; then only the title and playMethodTag change.
        if (topLayout.commonTopViewClickListener != null) {
            topLayout.commonTopViewClickListener.onSelectionMade(tabPosition, playIndex,
                    JCAgainstDataBean.playLotNo(playIndex), topLayout.lotNo);
        }
    }
}
