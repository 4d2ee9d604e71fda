/*
 * Maps lottery codes to fully qualified activity class names, stored as plain strings. Nothing in
 * this map checks that a named class exists, so renaming or moving an activity requires editing
 * the matching string here by hand. Several keys share one activity: series keys reuse a member
 * game's page, and some codes share a page with another code.
 */
package com.briderel.constants;

import java.util.HashMap;

class LotteryManager$3 extends HashMap<String, String> {
    final /* synthetic */ LotteryManager this$0;

    LotteryManager$3(LotteryManager this$0) {
        this.this$0 = this$0;
        // "jczq" and "jzdg" both name ZqMainActivity, so the activity alone does not distinguish
        // them.
        put("jczq", "com.briderel.activity.lottery.jc.zq.ZqMainActivity");
        put("jclq", "com.briderel.activity.lottery.lq.BasketBallActivity");
        put("jzdg", "com.briderel.activity.lottery.jc.zq.ZqMainActivity");
        put("2007", "com.briderel.activity.lottery.elevenXuanFive.ElevenSelectFive");
        put("1001", "com.briderel.activity.lottery.ssq.Ssq");
        put("2001", "com.briderel.activity.lottery.dlt.Dlt");
        put("2802", "com.briderel.activity.lottery.guangdong11xuan5.GuangDong11xuan5");
        put("2801", "com.briderel.activity.lottery.xinjiang11xuan5.XinJiang11xuan5");
        // The two football pool codes go to different activities in the zc package: "4002" to the
        // R9 activity and "4001" to the main one.
        put("4002", "com.briderel.activity.lottery.zc.FootBallR9Activity");
        put("1002", "com.briderel.activity.lottery.fc3d.FuCai3D");
        put("4001", "com.briderel.activity.lottery.zc.FootBallMainActivity");
        put("2002", "com.briderel.activity.lottery.Pl3.PaiLie3");
        put("2004", "com.briderel.activity.lottery.qxc.SevenStar");
        put("2003", "com.briderel.activity.lottery.Pl5.PaiLie5");
        put("1003", "com.briderel.activity.lottery.qlc.SevenFun");
        put("1008", "com.briderel.activity.lottery.k3.OldK3");
        put("2006", "com.briderel.activity.lottery.jiangxi11xuan5.JiangXi11xuan5");
        put("1009", "com.briderel.activity.lottery.newk3.NewK3");
        put("1804", "com.briderel.activity.lottery.kl10f.HappyTenMin");
        put("1805", "com.briderel.activity.lottery.newkl10f.NewHappyTenMin");
        put("1806", "com.briderel.activity.lottery.huanle10f.HuanLeTenMin");
        put("1807", "com.briderel.activity.lottery.jingcai10f.JingCaiTenMin");
        put("2009", "com.briderel.activity.lottery.klpk.HappyPoker");
        put("1007", "com.briderel.activity.lottery.ssc.Ssc");
        // "coupon" and "caselot" open information and join-info screens outside the lottery
        // package.
        put("coupon", "com.briderel.activity.information.ActionDetailActivity");
        put("caselot", "com.briderel.activity.JoinInfoActivity");
        put("bjdc", "com.briderel.activity.lottery.single.FootBallSingleActivity");
        // "11x5" opens the same ElevenSelectFive activity as "2007". In the same way, "k3" reuses
        // OldK3 from "1008", "kl10" reuses HappyTenMin from "1804", and "ssc" reuses Ssc from
        // "1007".
        put("11x5", "com.briderel.activity.lottery.elevenXuanFive.ElevenSelectFive");
        put("2803", "com.briderel.activity.lottery.lucky11xuan5.Lucky11Xuan5");
        put("2804", "com.briderel.activity.lottery.jingcai11xuan5.JingCai11Xuan5");
        put("2806", "com.briderel.activity.lottery.jixiang11xuan5.JiXiang11Xuan5");
        put("2805", "com.briderel.activity.lottery.hongyun11xuan5.Hongyun11Xuan5");
        put("1010", "com.briderel.activity.lottery.luckk3.LuckK3");
        put("1011", "com.briderel.activity.lottery.happyk3.HappyK3");
        put("1012", "com.briderel.activity.lottery.fortunek3.FortuneK3");
        put("1015", "com.briderel.activity.lottery.jingcaik3.JingCaiK3");
        put("1016", "com.briderel.activity.lottery.feelhappyk3.FeelHappyK3");
        put("k3", "com.briderel.activity.lottery.k3.OldK3");
        put("kl10", "com.briderel.activity.lottery.kl10f.HappyTenMin");
        put("1013", "com.briderel.activity.lottery.newssc.NewSsc");
        put("1014", "com.briderel.activity.lottery.happyssc.HappySsc");
        put("ssc", "com.briderel.activity.lottery.ssc.Ssc");
        put("gyj", "com.briderel.activity.lottery.eurocup.EuroCupActivity");
        // "5006" opens the same single-match activity as "bjdc".
        put("5006", "com.briderel.activity.lottery.single.FootBallSingleActivity");
        // The add/delete entry leads to the lottery settings screen, not to a lottery page.
        put("adddelButton", "com.briderel.activity.setting.LotterySettingActivity");
    }
}
