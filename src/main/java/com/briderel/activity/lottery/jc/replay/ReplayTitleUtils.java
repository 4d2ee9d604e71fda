/*
 * Maps an option cell title to the play-type key used by the selection and result tables; titles
 * not in the table are returned trimmed.
 */
package com.briderel.activity.lottery.jc.replay;

import java.util.HashMap;
import java.util.Map;

/**
 * 复盘：选项格子上的标题换成玩法名称（用户选择表、赛果表的键）.
 * 胜平负页的标题"胜/平/负"对应胜平负，"让胜/让平/让负"对应让球胜平负；其余标题（比分、半全场、总进球）原样即是.
 */
public class ReplayTitleUtils {

    private static final Map<String, String> NAMES = new HashMap<String, String>();

    static {
        NAMES.put("胜", "spf_3");
        NAMES.put("平", "spf_1");
        NAMES.put("负", "spf_0");
        NAMES.put("让胜", "rqspf_3");
        NAMES.put("让平", "rqspf_1");
        NAMES.put("让负", "rqspf_0");
        // Home-side titles reuse the same keys: "主胜" and "胜" both give "spf_3", while "主不胜" and
        // "主不负" map into the handicap keys.
        NAMES.put("主胜", "spf_3");
        NAMES.put("主负", "spf_0");
        NAMES.put("主不胜", "rqspf_0");
        NAMES.put("主不负", "rqspf_3");
    }

    private ReplayTitleUtils() {
    }

    public static String getPlayTypeName(String title) {
        if (title == null) {
            return "";
        }
        // Example: " 让平 " trims to "让平" and gives "rqspf_1"; "1:0" is not in the table and comes
        // back as "1:0".
        String name = NAMES.get(title.trim());
        return name == null ? title.trim() : name;
    }
}
