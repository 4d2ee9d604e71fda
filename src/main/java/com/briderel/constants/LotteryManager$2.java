/*
 * Maps lottery codes to Android drawable resource ids used as icons, filled by the put calls in
 * the constructor. The ids come from the generated R class and are boxed with Integer.valueOf to
 * fit the Integer value type. Keys follow the label map except "3012" and "3013", which have no
 * icon, so get on those returns null and unboxing that result to int would throw a
 * NullPointerException.
 */
package com.briderel.constants;

import com.calmelia.classroom.R;
import java.util.HashMap;

class LotteryManager$2 extends HashMap<String, Integer> {
    final /* synthetic */ LotteryManager this$0;

    LotteryManager$2(LotteryManager this$0) {
        this.this$0 = this$0;
        put("jczq", Integer.valueOf(R.drawable.lottery_icon_jczq));
        put("jclq", Integer.valueOf(R.drawable.lottery_icon_lq));
        // "jzdg" shares ZqMainActivity with "jczq" in the activity map but gets its own danguan
        // icon here, so the two are told apart visually.
        put("jzdg", Integer.valueOf(R.drawable.lottery_icon_jczq_danguan));
        put("2007", Integer.valueOf(R.drawable.lottery_icon_shandong_11x5));
        put("1001", Integer.valueOf(R.drawable.lottery_icon_ssq));
        put("2001", Integer.valueOf(R.drawable.lottery_icon_lotto));
        put("2802", Integer.valueOf(R.drawable.lottery_icon_guangdong_11x5));
        put("2801", Integer.valueOf(R.drawable.lottery_icon_xj_11_5));
        put("4002", Integer.valueOf(R.drawable.lottery_icon_rx9));
        put("1002", Integer.valueOf(R.drawable.lottery_icon_fc3d));
        put("4001", Integer.valueOf(R.drawable.lottery_icon_sfc));
        put("2002", Integer.valueOf(R.drawable.lottery_icon_pl3));
        put("2004", Integer.valueOf(R.drawable.lottery_icon_qxc));
        put("2003", Integer.valueOf(R.drawable.lottery_icon_pl5));
        put("1003", Integer.valueOf(R.drawable.lottery_icon_qlc));
        put("1008", Integer.valueOf(R.drawable.lottery_icon_k3));
        put("2006", Integer.valueOf(R.drawable.lottery_icon_11x5));
        put("1009", Integer.valueOf(R.drawable.lottery_icon_new_k3));
        put("1804", Integer.valueOf(R.drawable.lottery_icon_kl10f));
        put("1805", Integer.valueOf(R.drawable.lottery_icon_new_kl10f));
        put("1806", Integer.valueOf(R.drawable.lottery_icon_huanle10f));
        put("1807", Integer.valueOf(R.drawable.lottery_icon_jingcai10f));
        put("2009", Integer.valueOf(R.drawable.lottery_icon_klpk));
        put("1007", Integer.valueOf(R.drawable.lottery_icon_ssc));
        put("coupon", Integer.valueOf(R.drawable.lottery_icon_yhq));
        put("caselot", Integer.valueOf(R.drawable.lottery_icon_hemai));
        put("bjdc", Integer.valueOf(R.drawable.lottery_icon_single));
        // Series keys have their own series icons here, whereas in the activity map each series
        // opens a member game's page.
        put("11x5", Integer.valueOf(R.drawable.lottery_icon_eleven_series));
        put("2803", Integer.valueOf(R.drawable.lottery_icon_lucky_11x5));
        put("2804", Integer.valueOf(R.drawable.lottery_icon_jingcai_11x5));
        put("2806", Integer.valueOf(R.drawable.lottery_icon_jixiang_11x5));
        put("2805", Integer.valueOf(R.drawable.lottery_icon_hongyun_11x5));
        put("1010", Integer.valueOf(R.drawable.lottery_icon_haoyun_k3));
        put("1011", Integer.valueOf(R.drawable.lottery_icon_happy_k3));
        put("1012", Integer.valueOf(R.drawable.lottery_icon_fortune_k3));
        put("1015", Integer.valueOf(R.drawable.lottery_icon_jingcai_k3));
        put("1016", Integer.valueOf(R.drawable.lottery_icon_feelhappy_k3));
        put("k3", Integer.valueOf(R.drawable.lottery_icon_k3series));
        // "kl10" uses the same drawable as code "1804", so the series entry and that game show an
        // identical icon.
        put("kl10", Integer.valueOf(R.drawable.lottery_icon_kl10f));
        put("1013", Integer.valueOf(R.drawable.lottery_icon_new_ssc));
        put("1014", Integer.valueOf(R.drawable.lottery_icon_happy_ssc));
        put("ssc", Integer.valueOf(R.drawable.lottery_icon_sscseries));
        put("gyj", Integer.valueOf(R.drawable.lottery_icon_eurocup));
        // "5006" opens the same single-match activity as "bjdc" but has a distinct icon here.
        put("5006", Integer.valueOf(R.drawable.lottery_icon_winlosspass));
        // The add/delete entry is a button rather than a game, and its drawable is outside the
        // lottery_icon_ naming used by every other entry.
        put("adddelButton", Integer.valueOf(R.drawable.buy_lottery_add_icon));
    }
}
