/*
 * Maps route-style names back to lottery codes in insertion order, reversing entries of the
 * smaller code-to-slug HashMap, e.g. "rxj" gives "4002".
 */
package com.briderel.constants;

import java.util.LinkedHashMap;

class LotteryManager$16 extends LinkedHashMap<String, String> {
    final /* synthetic */ LotteryManager this$0;

    LotteryManager$16(LotteryManager this$0) {
        this.this$0 = this$0;
        put("happy-poker", "2009");
        put("rxj", "4002");
        put("hemai", "caselot");
        put("coupon", "coupon");
        put("eurocup", "gyj");
    }
}
