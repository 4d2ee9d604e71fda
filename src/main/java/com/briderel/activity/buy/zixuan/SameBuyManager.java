/*
 * Singleton holding two flags: active, which the shown code only reports through isSameBuyEnabled,
 * and sameBuy, set by buySame and cleared through setSameBuy. buySame finds the betting page class
 * for the lottery, puts the old bet into a fresh cash basket in the session, and starts that page.
 * The basket must be stored before startActivity so the new page can find it.
 */
package com.briderel.activity.buy.zixuan;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.briderel.application.SessionState;
import com.briderel.constants.LotteryManager;

import toast.ToastUtils;

/**
 * “继续买此号”：投注记录页打开时（setActive(true)）订单详情才提供这一操作；
 * buySame 标记“再买一次”并打开该彩种的投注页，订单确认页 setSameBuy(false) 清除标记.
 */
@Singleton
public class SameBuyManager {

    @Inject
    LotteryManager lotteryManager;

    @Inject
    SessionState sessionState;

    private boolean active;
    private boolean sameBuy;

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isSameBuyEnabled() {
        return active;
    }

    public void setSameBuy(boolean sameBuy) {
        this.sameBuy = sameBuy;
    }

    /**
     * 用原订单的注码再买一次：打开 lotNo 对应的投注页.
     */
    public void buySame(String lotNo, String betCode, String zhushu, Activity activity) {
        String className = lotteryManager.classNameMap.get(lotNo);
        // An unknown lottery or an empty bet code ends with a toast and leaves sameBuy unchanged.
        if (TextUtils.isEmpty(className) || TextUtils.isEmpty(betCode)) {
            ToastUtils.show(activity, "暂不支持该彩种继续购买");
            return;
        }
        this.sameBuy = true;
        // 原注码作为一行放入该彩种现金选号页的号码篮
        AddView basket = new AddView();
        // The owner uses cash (false) to match the goldLottery extra sent below.
        basket.setOwner(AddView.ownerOf(lotNo, false));
        // zhushu must parse as an int, or Integer.parseInt throws NumberFormatException.
        basket.add(betCode, Integer.parseInt(zhushu));
        sessionState.setAddView(basket);
        Intent intent = new Intent();
        intent.setClassName(activity, className);
        intent.putExtra("goldLottery", false);
        activity.startActivity(intent);
    }
}
