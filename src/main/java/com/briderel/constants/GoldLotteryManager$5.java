package com.briderel.constants;

import com.calmelia.classroom.R;
import java.util.HashMap;

/**
 * Map from a "p" plus number key to an add-amount drawable. The steps run one by one from 5 to 20,
 * then jump to 25 and 30.
 */
class GoldLotteryManager$5 extends HashMap<String, Integer> {
    final /* synthetic */ GoldLotteryManager this$0;

    GoldLotteryManager$5(GoldLotteryManager this$0) {
        this.this$0 = this$0;
        put("p5", Integer.valueOf(R.drawable.gold_lottery_add_5));
        put("p6", Integer.valueOf(R.drawable.gold_lottery_add_6));
        put("p7", Integer.valueOf(R.drawable.gold_lottery_add_7));
        put("p8", Integer.valueOf(R.drawable.gold_lottery_add_8));
        put("p9", Integer.valueOf(R.drawable.gold_lottery_add_9));
        put("p10", Integer.valueOf(R.drawable.gold_lottery_add_10));
        put("p11", Integer.valueOf(R.drawable.gold_lottery_add_11));
        put("p12", Integer.valueOf(R.drawable.gold_lottery_add_12));
        put("p13", Integer.valueOf(R.drawable.gold_lottery_add_13));
        put("p14", Integer.valueOf(R.drawable.gold_lottery_add_14));
        put("p15", Integer.valueOf(R.drawable.gold_lottery_add_15));
        put("p16", Integer.valueOf(R.drawable.gold_lottery_add_16));
        put("p17", Integer.valueOf(R.drawable.gold_lottery_add_17));
        put("p18", Integer.valueOf(R.drawable.gold_lottery_add_18));
        put("p19", Integer.valueOf(R.drawable.gold_lottery_add_19));
        // No entries exist for 21 to 24 or 26 to 29, so a key built from any of those numbers gets
        // null from get().
        put("p20", Integer.valueOf(R.drawable.gold_lottery_add_20));
        put("p25", Integer.valueOf(R.drawable.gold_lottery_add_25));
        put("p30", Integer.valueOf(R.drawable.gold_lottery_add_30));
    }
}
