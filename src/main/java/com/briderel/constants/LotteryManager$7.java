/*
 * Maps each lottery code to a lowercase slug in a fixed order kept by LinkedHashMap. The member
 * codes of each series are listed right before their series key: for example, "2007", the 28xx
 * codes and "2006" come before "11x5", and "1008" to "1016" come before "k3". Reordering the put
 * calls changes the iteration order seen by callers.
 */
package com.briderel.constants;

import java.util.LinkedHashMap;

/**
 * LinkedHashMap is needed here, because a HashMap would lose the grouped insertion order.
 */
class LotteryManager$7 extends LinkedHashMap<String, String> {
    final /* synthetic */ LotteryManager this$0;

    LotteryManager$7(LotteryManager this$0) {
        this.this$0 = this$0;
        put("jczq", "jcz");
        put("bjdc", "beidan");
        put("jzdg", "jczdg");
        put("2007", "11-ydj");
        put("2801", "xj11");
        put("2802", "gd11");
        put("2803", "lucky-11-5");
        put("2006", "11-5");
        put("2804", "jingcai-11-5");
        put("2806", "jixiang-11-5");
        put("2805", "hongyun-11-5");
        put("11x5", "elevenseries");
        put("jclq", "jclq");
        put("1008", "ahk3");
        put("1009", "jsk3");
        put("1010", "luckk3");
        put("1011", "happyk3");
        put("1012", "fortunek3");
        put("1015", "jingcaik3");
        put("1016", "feelhappyk3");
        put("k3", "k3series");
        put("1001", "ssq");
        put("1804", "klsf");
        put("1805", "newklsf");
        put("1806", "huanlesf");
        put("1807", "jingcaisf");
        put("kl10", "klsfseries");
        put("2001", "cjdlt");
        put("2009", "happy-poker");
        put("1002", "fc3d");
        put("5006", "winlosspass");
        put("4001", "sfc");
        put("4002", "rxj");
        put("2002", "pl3");
        put("2004", "qxc");
        put("2003", "pl5");
        put("1003", "qlc");
        put("1007", "ssc");
        put("1013", "newssc");
        put("1014", "happyssc");
        put("ssc", "sscseries");
        put("caselot", "hemai");
        put("coupon", "coupon");
        put("gyj", "eurocup");
        // Put last, so the add/delete entry is the final one in iteration order.
        put("adddelButton", "adddellotno");
    }
}
