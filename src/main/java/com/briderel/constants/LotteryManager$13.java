/*
 * Groups the four series keys to nested maps taken from the enclosing LotteryManager, and keeps
 * them in insertion order because it is a LinkedHashMap.
 */
package com.briderel.constants;

import java.util.LinkedHashMap;

class LotteryManager$13 extends LinkedHashMap<String, LinkedHashMap<String, String>> {
    final /* synthetic */ LotteryManager this$0;

    LotteryManager$13(LotteryManager this$0) {
        this.this$0 = this$0;
        // The fields are read when this constructor runs, so a field still null on this$0 leaves a
        // null value for its series.
        put("11x5", this$0.supportPlaytypeMap);
        put("k3", this$0.hallTypeMap);
        put("kl10", this$0.seriesLabelMap);
        put("ssc", this$0.seriesNameMap);
    }
}
