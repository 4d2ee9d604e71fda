/*
 * Converts a checkbox position on a match row into the sub-play number, bet code and label that
 * the order page needs. Each method first shifts the position by offsetOf for the page's play. It
 * then finds the range of the mixed layout that the index falls in and reads that range's table
 * from the range start. 3014 skips the layout and uses its own two positions. For example, on the
 * total-goals page (3008) position 3 becomes index 18, giving sub-play 3008, code "3" and label
 * "3球".
 */
package com.briderel.activity.lottery.jc;

/**
 * 竞彩足球选项的编码：比赛行上勾选框的位置（JCAgainstDataBean.selectedStateMap 的键）换算成
 * 子玩法彩种编号和投注编码。混合过关的位置排布：0-2 胜平负(3010)，3-5 让球胜平负(3006)，
 * 6-14 半全场(3009)，15-22 总进球(3008)，23-35 比分主胜，36-40 比分平，41-53 比分主负(3007)。
 * 单一玩法页面（半全场、总进球、比分）的位置从 0 开始，换算时加上该玩法在混合排布里的起点。
 * 二选一（3014）只有两个位置：0 主胜（编码 3），1 主不胜（编码 0）.
 */
final class JcOptionCodes {

    private static final String[] SPF_CODES = {"3", "1", "0"};
    private static final String[] SPF_NAMES = {"胜", "平", "负"};
    private static final String[] RQSPF_NAMES = {"让胜", "让平", "让负"};
    private static final String[] BQC_CODES = {"33", "31", "30", "13", "11", "10", "03", "01", "00"};
    private static final String[] BQC_NAMES = {"胜胜", "胜平", "胜负", "平胜", "平平", "平负", "负胜", "负平", "负负"};
    private static final String[] JQS_NAMES = {"0球", "1球", "2球", "3球", "4球", "5球", "6球", "7+球"};
    private static final String[] BF_CODES = {
            "10", "20", "21", "30", "31", "32", "40", "41", "42", "50", "51", "52", "90",
            "00", "11", "22", "33", "99",
            "01", "02", "12", "03", "13", "23", "04", "14", "24", "05", "15", "25", "09"};
    private static final String[] BF_NAMES = {
            "1:0", "2:0", "2:1", "3:0", "3:1", "3:2", "4:0", "4:1", "4:2", "5:0", "5:1", "5:2", "胜其他",
            "0:0", "1:1", "2:2", "3:3", "平其他",
            "0:1", "0:2", "1:2", "0:3", "1:3", "2:3", "0:4", "1:4", "2:4", "0:5", "1:5", "2:5", "负其他"};

    private JcOptionCodes() {
    }

    /**
     * 该玩法页面的位置在混合排布里的起点
     */
    static int offsetOf(String playLotno) {
        // Pages not listed here, including the mixed page and 3014, start at 0.
        if ("3009".equals(playLotno)) {
            return 6;
        } else if ("3008".equals(playLotno)) {
            return 15;
        } else if ("3007".equals(playLotno)) {
            return 23;
        }
        return 0;
    }

    /**
     * 子玩法彩种编号，位置超出排布时为空串
     */
    static String subLotno(String playLotno, int position) {
        if ("3014".equals(playLotno)) {
            // Any position other than 0 or 1 on the 3014 page gives the empty string.
            return position == 0 || position == 1 ? "3014" : "";
        }
        int index = offsetOf(playLotno) + position;
        // Only the first branch tests the lower bound; each later branch relies on the earlier
        // ones having failed and checks only the upper end of its range.
        if (index >= 0 && index <= 2) {
            return "3010";
        } else if (index <= 5) {
            return "3006";
        } else if (index <= 14) {
            return "3009";
        } else if (index <= 22) {
            return "3008";
        } else if (index <= 53) {
            return "3007";
        }
        // Indices past 53 give the empty string, and code and name do the same.
        return "";
    }

    /**
     * 投注编码，例如胜平负的"胜"为 3，半全场"胜平"为 31，比分 2:1 为 21
     */
    static String code(String playLotno, int position) {
        if ("3014".equals(playLotno)) {
            return position == 0 ? "3" : position == 1 ? "0" : "";
        }
        int index = offsetOf(playLotno) + position;
        if (index >= 0 && index <= 2) {
            // 胜平负 and 让球胜平负 share SPF_CODES, so positions 0 and 3 both encode as 3; the sub-play
            // number in the bet code tells them apart.
            return SPF_CODES[index];
        } else if (index <= 5) {
            return SPF_CODES[index - 3];
        } else if (index <= 14) {
            return BQC_CODES[index - 6];
        } else if (index <= 22) {
            // Total goals encode as the goal count itself, so index 22 (7+ goals) becomes 7.
            return String.valueOf(index - 15);
        } else if (index <= 53) {
            // On the score page (3007), position 13 is index 36, which reads BF_CODES[13] "00",
            // the first draw score 0:0.
            return BF_CODES[index - 23];
        }
        return "";
    }

    /**
     * 选项的显示名称
     */
    static String name(String playLotno, int position) {
        if ("3014".equals(playLotno)) {
            return position == 0 ? "主胜" : position == 1 ? "主不胜" : "";
        }
        int index = offsetOf(playLotno) + position;
        if (index >= 0 && index <= 2) {
            return SPF_NAMES[index];
        } else if (index <= 5) {
            // Codes are shared with 胜平负, but the labels differ so the two plays can be told apart
            // on screen.
            return RQSPF_NAMES[index - 3];
        } else if (index <= 14) {
            return BQC_NAMES[index - 6];
        } else if (index <= 22) {
            return JQS_NAMES[index - 15];
        } else if (index <= 53) {
            return BF_NAMES[index - 23];
        }
        return "";
    }
}
