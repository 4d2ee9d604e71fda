/*
 * Maps lottery codes to switch names ending in "-closed", covering the same codes as the ordered
 * slug map. For most codes the prefix equals that code's slug there. For example, "1001" has slug
 * "ssq" there and "ssq-closed" here, so a slug change needs a matching edit in both tables.
 */
package com.briderel.constants;

import java.util.HashMap;

class LotteryManager$6 extends HashMap<String, String> {
    /**
     * Reference to the enclosing LotteryManager, assigned first and not read by any entry.
     */
    final /* synthetic */ LotteryManager this$0;

    LotteryManager$6(LotteryManager this$0) {
        this.this$0 = this$0;
        put("jczq", "jcz-closed");
        // "jclq" is an exception: its name here starts with "jcl", while its slug is "jclq".
        put("jclq", "jcl-closed");
        put("jzdg", "jczdg-closed");
        put("2007", "11-ydj-closed");
        put("1001", "ssq-closed");
        put("2001", "cjdlt-closed");
        // "2801", "2802" and "2803" also diverge: the slug map has "xj11", "gd11" and
        // "lucky-11-5", while this map uses "xj-11-5", "gd-11-5" and "luck-11-5".
        put("2802", "gd-11-5-closed");
        put("2801", "xj-11-5-closed");
        put("4002", "rxj-closed");
        put("1002", "fc3d-closed");
        put("4001", "sfc-closed");
        put("2002", "pl3-closed");
        put("2004", "qxc-closed");
        put("2003", "pl5-closed");
        put("1003", "qlc-closed");
        put("1008", "ahk3-closed");
        put("2006", "11-5-closed");
        put("1009", "jsk3-closed");
        put("1804", "klsf-closed");
        put("1805", "newklsf-closed");
        put("1806", "huanlesf-closed");
        put("1807", "jingcaisf-closed");
        put("2009", "happy-poker-closed");
        put("1007", "ssc-closed");
        put("coupon", "coupon-closed");
        put("caselot", "hemai-closed");
        put("bjdc", "beidan-closed");
        put("2803", "luck-11-5-closed");
        put("2804", "jingcai-11-5-closed");
        put("2806", "jixiang-11-5-closed");
        put("2805", "hongyun-11-5-closed");
        put("11x5", "elevenseries-closed");
        put("1010", "luckk3-closed");
        put("1011", "happyk3-closed");
        put("1012", "fortunek3-closed");
        put("1015", "jingcaik3-closed");
        put("1016", "feelhappyk3-closed");
        put("k3", "k3series-closed");
        put("kl10", "klsfseries-closed");
        put("1013", "newssc-closed");
        put("1014", "happyssc-closed");
        put("ssc", "sscseries-closed");
        put("gyj", "eurocup-closed");
        put("5006", "winlosspass-closed");
        put("adddelButton", "adddellotno-closed");
    }
}
