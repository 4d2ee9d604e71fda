/*
 * Holds a shorter ordered slug table in which series keys stand in for their members. "11x5",
 * "k3", "kl10" and "ssc" appear, but codes such as "2801" or "1010" do not. Each slug matches the
 * full ordered slug map.
 */
package com.briderel.constants;

import java.util.LinkedHashMap;

class LotteryManager$8 extends LinkedHashMap<String, String> {
    final /* synthetic */ LotteryManager this$0;

    LotteryManager$8(LotteryManager this$0) {
        this.this$0 = this$0;
        put("jczq", "jcz");
        put("1001", "ssq");
        put("11x5", "elevenseries");
        put("jzdg", "jczdg");
        put("2001", "cjdlt");
        put("k3", "k3series");
        put("jclq", "jclq");
        put("bjdc", "beidan");
        put("kl10", "klsfseries");
        put("4001", "sfc");
        put("5006", "winlosspass");
        put("ssc", "sscseries");
        put("2009", "happy-poker");
        put("1002", "fc3d");
        put("4002", "rxj");
        put("2002", "pl3");
        put("2004", "qxc");
        put("2003", "pl5");
        put("1003", "qlc");
        put("caselot", "hemai");
        put("coupon", "coupon");
        put("adddelButton", "adddellotno");
        // "gyj" is put after "adddelButton", so here the add/delete entry is not last in iteration
        // order, unlike in the full slug map.
        put("gyj", "eurocup");
    }
}
