/*
 * Routes title-bar actions to BasketBallActivity. Back reuses the activity's own back-key
 * handling, and a play pick stores the new title and switches play. The filter reads the
 * comma-separated league list of the current tab and shows it in a multi-choice dialog. It writes
 * the result into the static selectedLeagues set shared with the activity, then re-runs switchPlay
 * with the current play index and a flag that tells whether a filter is active.
 */
package com.briderel.activity.lottery.lq;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.briderel.component.CommonJCLotteryTopLayout;

import toast.ToastUtils;

/**
 * 标题栏：返回（同返回键，有选择时先确认）、切换玩法（0-4 过关，5-9 单关）、赛事筛选（按联赛）.
 */
class TopViewClickListener implements CommonJCLotteryTopLayout.CommonTopViewClickListener {

    private final BasketBallActivity activity;

    TopViewClickListener(BasketBallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectionMade(int gotoFlag, int playMethodTag, String lotno, String currentLotNo) {
        // Slot 0 of titles takes the layout's current title; passing false switches play without a
        // league filter.
        activity.titles[0] = activity.topLayout.getTitle();
        activity.switchPlay(playMethodTag, false);
    }

    @Override
    public void onBackClick() {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /**
     * 勾选要看的联赛，确定后只列这些联赛的比赛（一个不选则不筛选）.
     */
    @Override
    public void onFilterClick() {
        String leagues = activity.leaguesByType[activity.currentTab];
        if (TextUtils.isEmpty(leagues)) {
            ToastUtils.show(activity, "暂无可筛选的赛事");
            return;
        }
        final String[] names = leagues.split(",");
        final boolean[] checked = new boolean[names.length];
        for (int i = 0; i < names.length; i++) {
            // An empty stored set means no filter, so every league starts checked; otherwise only
            // the stored ones are. For example, stored {A} and list "A,B" give checked true,false.
            checked[i] = BasketBallActivity.selectedLeagues.isEmpty()
                    || BasketBallActivity.selectedLeagues.contains(names[i]);
        }
        new AlertDialog.Builder(activity)
                .setTitle("赛事筛选")
                .setMultiChoiceItems(names, checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        checked[which] = isChecked;
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The set is rebuilt from the checkbox state. Unchecking everything leaves
                        // it empty, and switchPlay then receives false, which means unfiltered.
                        BasketBallActivity.selectedLeagues.clear();
                        for (int i = 0; i < names.length; i++) {
                            if (checked[i]) {
                                BasketBallActivity.selectedLeagues.add(names[i]);
                            }
                        }
                        activity.switchPlay(activity.currentPlayIndex,
                                !BasketBallActivity.selectedLeagues.isEmpty());
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
