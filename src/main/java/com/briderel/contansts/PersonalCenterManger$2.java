package com.briderel.contansts;

import com.calmelia.classroom.R;

import java.util.HashMap;

/**
 * Maps the same personal-center keys to drawable resources; keep its key set in step with the
 * title map, since a missing key yields null when the value is unboxed. "golden_bean_mall" reuses
 * the help-center icon.
 */
class PersonalCenterManger$2 extends HashMap<String, Integer> {
    final PersonalCenterManger owner;

    PersonalCenterManger$2(PersonalCenterManger personalCenterManager) {
        this.owner = personalCenterManager;
        put("personalInformation", R.drawable.person_data);
        put("personalRecord", R.drawable.person_gain_ranking);
        put("vipSystem", R.drawable.person_vip_system);
        put("cashBuyRecording", R.drawable.person_buy_lottery_history);
        put("zhuiHaoRecording", R.drawable.person_zhuihao_history);
        put("cashAccountDetails", R.drawable.person_account_detail);
        put("bonusIncrease", R.drawable.person_bonus_increase);
        put("goldBuyRecording", R.drawable.person_gold_lottery_history);
        put("goldZhuiHaoRecording", R.drawable.person_gold_zhuihao_history);
        put("goldAccountDetails", R.drawable.person_gold_account_detail);
        put("goldExchange", R.drawable.person_gold_money_change);
        put("quanminFeatures0", R.drawable.person_gold_happy);
        put("serviceHotline", R.drawable.person_hotline);
        put("onlineService", R.drawable.person_online_service);
        put("helpCenter", R.drawable.person_helpcenter);
        put("golden_bean_mall", R.drawable.person_helpcenter);
    }
}
