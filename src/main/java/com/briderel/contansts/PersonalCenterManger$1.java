package com.briderel.contansts;

import java.util.HashMap;

/**
 * Maps personal-center entry keys to their display titles; cash and gold variants share titles
 * such as "购彩记录", so titles alone do not identify an entry.
 */
class PersonalCenterManger$1 extends HashMap<String, String> {
    final PersonalCenterManger owner;

    PersonalCenterManger$1(PersonalCenterManger personalCenterManager) {
        this.owner = personalCenterManager;
        put("personalInformation", "个人资料");
        put("personalRecord", "购彩战绩");
        put("vipSystem", "会员中心");
        put("cashBuyRecording", "购彩记录");
        put("zhuiHaoRecording", "追号记录");
        put("cashAccountDetails", "账户明细");
        put("bonusIncrease", "奖金增值");
        put("goldBuyRecording", "购彩记录");
        put("goldZhuiHaoRecording", "追号记录");
        put("goldAccountDetails", "账户明细");
        put("goldExchange", "兑换");
        put("quanminFeatures0", "金豆加奖盘");
        put("serviceHotline", "客服热线");
        put("onlineService", "在线客服");
        put("helpCenter", "帮助中心");
        put("golden_bean_mall", "金豆商城");
    }
}
