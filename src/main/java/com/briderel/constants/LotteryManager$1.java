/*
 * Builds a map from lottery codes to Chinese display labels, filled entirely by the put calls in
 * the constructor. Keys mix numeric string codes such as "1001", series keys such as "11x5", "k3",
 * "kl10" and "ssc", and non-game entries such as "coupon", "caselot" and "adddelButton". Most keys
 * reappear in the icon, activity and closed-flag maps, so one code can be looked up across all of
 * them.
 */
package com.briderel.constants;

import java.util.HashMap;

/**
 * As a plain HashMap, it does not iterate in the order the entries are put here.
 */
class LotteryManager$1 extends HashMap<String, String> {
    /**
     * Reference to the enclosing LotteryManager, assigned before any put; no entry in this map
     * reads it.
     */
    final /* synthetic */ LotteryManager this$0;

    LotteryManager$1(LotteryManager this$0) {
        this.this$0 = this$0;
        put("jczq", "竞彩足球");
        put("jclq", "竞彩篮球");
        put("jzdg", "竞足单关");
        put("2007", "老11选5");
        put("1001", "双色球");
        put("2001", "大乐透");
        put("2802", "欢乐11选5");
        put("2801", "夜场11选5");
        put("4002", "任选九");
        put("1002", "福彩3D");
        put("4001", "胜负彩");
        put("2002", "排列三");
        put("2004", "七星彩");
        put("2003", "排列五");
        put("1003", "七乐彩");
        put("1008", "快三");
        put("2006", "新11选5");
        put("1009", "新快三");
        put("1804", "快乐十分");
        put("1805", "新快乐十分");
        put("1806", "欢乐十分");
        put("1807", "精彩十分");
        put("2009", "快乐扑克");
        put("1007", "时时彩");
        put("coupon", "优惠券");
        put("caselot", "跟单合买");
        put("bjdc", "北京单场");
        put("11x5", "11选5系列");
        put("2803", "好运11选5");
        put("2804", "激情11选5");
        put("2806", "吉祥11选5");
        put("2805", "鸿运11选5");
        put("1010", "好运快三");
        put("1011", "欢乐快三");
        put("1012", "幸运快三");
        put("1015", "鸿运快三");
        put("1016", "吉祥快三");
        put("k3", "快三系列");
        put("kl10", "快乐十系列");
        put("1013", "新时时彩");
        put("1014", "开心时时彩");
        put("ssc", "时时彩系列");
        put("gyj", "2016欧洲杯");
        // Keys "3012" and "3013" have labels here but no entry in the icon or activity maps, so
        // lookups for them there return null.
        put("3012", "冠军竞猜");
        put("3013", "冠亚军竞猜");
        put("5006", "胜负过关");
        put("adddelButton", "添加/删除彩种");
    }
}
