/*
 * Callback holder; getMaxTeamCount returns 8 unless an adapter overrides it.
 */
package com.briderel.activity.lottery.lq;

/**
 * 竞彩篮球选号的回调：选项变化后通知列表（或投注确认页）的适配器.
 */
public class LqBuyCallbacks {

    public interface LqAdapterCallback {

        /** 已选场次或选项变了 */
        void notifyCountChanged();

        /** 这一玩法过关最多可选的场次（胜负、让分、大小分 8 场，胜分差 4 场） */
        default int getMaxTeamCount() {
            return 8;
        }
    }
}
