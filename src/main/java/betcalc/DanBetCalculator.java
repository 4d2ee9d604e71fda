/*
 * Counts bets for parlay-style selections and formats pool bet codes. The array overload turns
 * each match's option count and banker flag into a bet count for one pass size, and the multi-pass
 * overload adds these up. The List overloads adapt TeamInfo rows for the any-nine play and for the
 * code string.
 */
package betcalc;

import com.briderel.model.TeamInfo;

import java.util.List;

/**
 * 带胆的组合注数：从已选场次里取 passNum 场组成一注串关，胆场必须在每个组合里，
 * 一个组合的注数是各场所选项数之积，总注数是所有组合之和。
 * 例：三场各选 1、2、1 项，2串1 无胆为 1*2 + 1*1 + 2*1 = 5 注；第一场设胆为 1*2 + 1*1 = 3 注.
 */
public class DanBetCalculator {

    /**
     * @param optionCounts 每场所选项数
     * @param dans         每场是否设胆（可为 null，表示无胆）
     * @param passNum      几串1；1 表示单关（每场各自一注，胆不起作用）
     */
    public static long getBetCount(int[] optionCounts, boolean[] dans, int passNum) {
        int n = optionCounts.length;
        // No combination is possible when the pass size is below 1 or larger than the number of
        // matches; for example, any-nine with 8 selected matches returns 0.
        if (passNum < 1 || passNum > n) {
            return 0;
        }
        if (passNum == 1) {
            // A single pass ignores bankers and makes each option its own bet, so counts 1, 2, 1
            // give 4.
            long sum = 0;
            for (int count : optionCounts) {
                sum += count;
            }
            return sum;
        }
        int danCount = 0;
        // Bankers are in every combination, so their counts multiply into one shared factor. When
        // dans is given it needs at least as many entries as optionCounts.
        long danProduct = 1;
        for (int i = 0; i < n; i++) {
            if (dans != null && dans[i]) {
                danCount++;
                danProduct *= optionCounts[i];
            }
        }
        // More bankers than the pass size cannot fit into one combination.
        if (danCount > passNum) {
            return 0;
        }
        // 非胆场里取 passNum - danCount 场：按场次逐个决定取或不取（动态规划）
        int need = passNum - danCount;
        long[] ways = new long[need + 1];
        // ways[k] holds the sum of products over every k-match subset of the non-banker matches
        // seen so far; the empty subset counts as 1.
        ways[0] = 1;
        for (int i = 0; i < n; i++) {
            if (dans != null && dans[i]) {
                continue;
            }
            // Looping downward lets each match join a subset at most once. Counts 1, 2, 1 with
            // need 2 take ways through 1,1,0 then 1,3,2 then 1,4,5, giving 5.
            for (int k = need; k >= 1; k--) {
                ways[k] += ways[k - 1] * optionCounts[i];
            }
        }
        // When need is 0, ways[0] is 1 and the result is just the banker product.
        return danProduct * ways[need];
    }

    /**
     * 多个串关方式的注数之和，例如 2串1 和 3串1 同时选中
     */
    public static long getBetCount(int[] optionCounts, boolean[] dans, int[] passNums) {
        long total = 0;
        for (int passNum : passNums) {
            total += getBetCount(optionCounts, dans, passNum);
        }
        return total;
    }

    /**
     * 是否有场次设了胆
     */
    public static boolean hasDan(boolean[] dans) {
        if (dans != null) {
            for (boolean dan : dans) {
                if (dan) {
                    return true;
                }
            }
        }
        return false;
    }

    /** 任选九：从已选的场次里取 9 场 */
    public static final int R9_MATCHES = 9;

    /**
     * 任选九的注数：已选场次中取 9 场组成一注，胆场必须在每个组合里；已选不足 9 场为 0 注.
     * 例：10 场各选 1 项为 10 注；其中一场设胆为 9 注.
     */
    public static int getBetCount(List<TeamInfo> betList) {
        int selected = 0;
        for (TeamInfo info : betList) {
            if (info.isSelected()) {
                selected++;
            }
        }
        // Two passes are made: the first sizes the arrays and the second copies only the selected
        // matches, in list order.
        int[] optionCounts = new int[selected];
        boolean[] dans = new boolean[selected];
        int i = 0;
        for (TeamInfo info : betList) {
            if (info.isSelected()) {
                optionCounts[i] = info.getOptionCount();
                dans[i++] = info.isDan();
            }
        }
        // The long result is narrowed to int.
        return (int) getBetCount(optionCounts, dans, R9_MATCHES);
    }

    public static boolean hasDan(List<TeamInfo> betList) {
        for (TeamInfo info : betList) {
            // Unselected matches never count as bankers, even when their flag is set.
            if (info.isSelected() && info.isDan()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 足彩的注码：14 场按场次以逗号相连，每场为所选项（如 "31"），没选为 "#"，胆场前加 "*"，
     * 如 "3,*31,#,..."；caseType 不为 0 时给显示的文字：以空格相连，胆场加括号，如 "3 (31) # ...".
     */
    public static String getBetText(List<TeamInfo> betList, int caseType) {
        StringBuilder text = new StringBuilder();
        for (TeamInfo info : betList) {
            // An unselected match still takes its slot as "#", so each position keeps matching the
            // match order.
            String options = info.isSelected() ? info.getOptions() : "#";
            if (text.length() > 0) {
                text.append(caseType == 0 ? "," : " ");
            }
            if (info.isSelected() && info.isDan()) {
                // Banker marks apply only to selected matches.
                text.append(caseType == 0 ? "*" + options : "(" + options + ")");
            } else {
                text.append(options);
            }
        }
        return text.toString();
    }
}
