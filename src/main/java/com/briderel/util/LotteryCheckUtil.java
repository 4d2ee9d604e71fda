/*
 * An injected singleton that copies hall data into the "caizhongNewSetting" store: checkLottery
 * writes an on or off switch per lottery code, and isClosed reads that switch back. Codes map to
 * store keys through LotteryManager's settingKeyMap and lotnoLabelMap, and codes missing from a
 * map are skipped. isWillSale and isClosed also read the sale state from hallInfoMap, treating a
 * missing map or entry as no information.
 */
package com.briderel.util;

import android.text.TextUtils;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.briderel.constants.LotteryManager;
import com.briderel.model.LotteryHallInfo;

import storage.ShellRW;

/**
 * 按大厅信息更新彩种的开关：大厅里有的彩种打开（"on"），没有的关闭（"off"）；
 * 用户还没设置过显示的彩种默认显示.
 */
@Singleton
public class LotteryCheckUtil {

    @Inject
    private LotteryManager lotteryManager;
    @Inject
    private ShellRW shellRW;

    public void checkLottery(String code) {
        String closedKey = lotteryManager.settingKeyMap.get(code);
        if (closedKey != null) {
            // A null hallInfoMap turns every switch off, so isClosed then reports those codes as
            // closed.
            boolean inHall = lotteryManager.hallInfoMap != null && lotteryManager.hallInfoMap.containsKey(code);
            shellRW.writeString("caizhongNewSetting", closedKey, inHall ? "on" : "off");
        }
        String showKey = lotteryManager.lotnoLabelMap.get(code);
        // Written only while empty, so an earlier user choice is never overwritten; only the first
        // check sets "on".
        if (showKey != null && TextUtils.isEmpty(shellRW.readString("caizhongNewSetting", showKey, ""))) {
            shellRW.writeString("caizhongNewSetting", showKey, "on");
        }
    }

    /**
     * 即将开售：大厅信息中该彩种的销售状态为"0"（"1"在售，"2"停售）.
     */
    public boolean isWillSale(String code, ShellRW shellRW) {
        LotteryHallInfo info = hallInfo(code);
        return info != null && "0".equals(info.getSaleState());
    }

    /**
     * 停售：大厅信息中销售状态为"2"，或该彩种的开关（checkLottery 按大厅信息写的键）不是"on".
     */
    public boolean isClosed(String code, ShellRW shellRW) {
        LotteryHallInfo info = hallInfo(code);
        String closedKey = lotteryManager.settingKeyMap.get(code);
        // Either condition closes a code: sale state "2", or a switch that is "off" or never
        // written. A code absent from settingKeyMap depends on the sale state alone.
        return (info != null && "2".equals(info.getSaleState()))
                || (closedKey != null && !"on".equals(shellRW.readString("caizhongNewSetting", closedKey, "")));
    }

    private LotteryHallInfo hallInfo(String code) {
        return lotteryManager.hallInfoMap == null ? null : lotteryManager.hallInfoMap.get(code);
    }
}
