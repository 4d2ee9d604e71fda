/*
 * Computes the 14-match pool bet count as the product of every match's option count, and uses
 * DanBetCalculator's formatter for the code text.
 */
package betcalc;

import com.briderel.model.TeamInfo;

import java.util.List;

/**
 * 胜负彩（14场）的注数与注码：每场都要选，注数是各场所选项数之积，不设胆.
 * 例：13 场各选 1 项、1 场选 2 项为 2 注；两场各选 3 项其余各 1 项为 9 注.
 */
public class PlainBetCalculator {

    public static int getBetCount(List<TeamInfo> betList) {
        // A null or empty list gives 0 rather than the empty product of 1.
        if (betList == null || betList.isEmpty()) {
            return 0;
        }
        int count = 1;
        for (TeamInfo info : betList) {
            count *= info.getOptionCount();
        }
        return count;
    }

    public static boolean hasDan(List<TeamInfo> betList) {
        // Always false for this play.
        return false;
    }

    /**
     * @param caseType 0 为提交的注码（各场所选项按场次以逗号相连，如 "3,31,0,..."），其它为显示的选号文字
     */
    public static String getBetText(List<TeamInfo> betList, int caseType) {
        return DanBetCalculator.getBetText(betList, caseType);
    }
}
