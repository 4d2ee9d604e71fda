/*
 * Handles a choice in the lottery filter window: it updates the title arrow and text, switches
 * JoinInfoActivity to the chosen lottery code, saves the choice and reloads from the first page.
 */
package com.briderel.activity;

import com.briderel.component.LotteryFilterWindow;
import com.calmelia.classroom.R;

/**
 * 合买大厅选了彩种：记下选择，标题显示彩种名，重新加载第一页.
 */
class BankNumFocusListener implements LotteryFilterWindow.OnSelectListener {
    final JoinInfoActivity activity;

    BankNumFocusListener(JoinInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(int index, String name) {
        activity.topArrowImage.setBackgroundResource(R.drawable.comm_arrow_down);
        activity.titleRightText.setText(name);
        // index must fall within lotteryCodes, because the window's positions map one-to-one onto
        // that array.
        activity.lotteryCode = activity.lotteryCodes[index];
        // Stores the position, not the code, so the saved value stays meaningful only while
        // lotteryCodes keeps the same order.
        activity.rwSharedPreferences.putInt("lottery_play_cache", "joinLotno", index);
        activity.reloadFirstPage();
    }
}
