package com.briderel.util;

import android.text.TextUtils;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.briderel.constants.LotteryManager;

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
            boolean inHall = lotteryManager.hallInfoMap != null && lotteryManager.hallInfoMap.containsKey(code);
            shellRW.writeString("caizhongNewSetting", closedKey, inHall ? "on" : "off");
        }
        String showKey = lotteryManager.lotnoLabelMap.get(code);
        if (showKey != null && TextUtils.isEmpty(shellRW.readString("caizhongNewSetting", showKey, ""))) {
            shellRW.writeString("caizhongNewSetting", showKey, "on");
        }
    }
}
