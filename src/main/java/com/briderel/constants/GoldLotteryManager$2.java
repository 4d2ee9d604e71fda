package com.briderel.constants;

import com.calmelia.classroom.R;
import java.util.HashMap;

/**
 * Anonymous map from game code to its icon drawable in the gold-bean lobby. Only these keys
 * resolve, so get() returns null for any other game code and callers must handle that. Keys are a
 * mix of numeric codes and short names like "jczq".
 */
class GoldLotteryManager$2 extends HashMap<String, Integer> {
    final /* synthetic */ GoldLotteryManager this$0;

    GoldLotteryManager$2(GoldLotteryManager this$0) {
        this.this$0 = this$0;
        put("jczq", Integer.valueOf(R.drawable.lottery_icon_jczq));
        put("jclq", Integer.valueOf(R.drawable.lottery_icon_lq));
        // Shares the same codes as the other maps; a code added here without a matching label has
        // no text.
        put("2007", Integer.valueOf(R.drawable.lottery_icon_shandong_11x5));
        put("jzdg", Integer.valueOf(R.drawable.lottery_icon_jczq_danguan));
        put("1001", Integer.valueOf(R.drawable.lottery_icon_ssq));
        put("2001", Integer.valueOf(R.drawable.lottery_icon_lotto));
        put("1009", Integer.valueOf(R.drawable.lottery_icon_new_k3));
        put("1804", Integer.valueOf(R.drawable.lottery_icon_kl10f));
        put("2009", Integer.valueOf(R.drawable.lottery_icon_klpk));
        put("1007", Integer.valueOf(R.drawable.lottery_icon_ssc));
        put("2801", Integer.valueOf(R.drawable.lottery_icon_xj_11_5));
        put("jldg", Integer.valueOf(R.drawable.lottery_icon_lqdg));
        put("gq", Integer.valueOf(R.drawable.lottery_icon_instant_ques));
    }
}
