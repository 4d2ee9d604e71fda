/*
 * Maps a subset of lottery codes to lowercase slugs, in an unordered HashMap. Each entry here also
 * appears with the same slug in the ordered slug map, while codes such as "jczq" and "1001" are
 * left out.
 */
package com.briderel.constants;

import java.util.HashMap;

class LotteryManager$5 extends HashMap<String, String> {
    final /* synthetic */ LotteryManager this$0;

    LotteryManager$5(LotteryManager this$0) {
        this.this$0 = this$0;
        put("1010", "luckk3");
        put("1011", "happyk3");
        put("1015", "jingcaik3");
        put("1016", "feelhappyk3");
        put("1806", "huanlesf");
        put("1807", "jingcaisf");
        put("1012", "fortunek3");
        put("1013", "newssc");
        put("1014", "happyssc");
        put("gyj", "eurocup");
        put("2806", "jixiang-11-5");
        put("2805", "hongyun-11-5");
        put("2002", "pl3");
        put("2009", "happy-poker");
        put("1002", "fc3d");
        put("4002", "rxj");
        put("2004", "qxc");
        put("2003", "pl5");
        put("1003", "qlc");
        put("caselot", "hemai");
        put("coupon", "coupon");
        // The "adddellotno" slug is the one that the closed-flag map extends with a -closed
        // suffix.
        put("adddelButton", "adddellotno");
    }
}
