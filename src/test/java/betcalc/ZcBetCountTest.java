/*
 * Builds 14 matches and checks two ZC bet counts. PlainBetCalculator needs a pick in every match
 * and multiplies the option counts. DanBetCalculator's R9 count sums the options product over
 * every nine-match choice among the picked matches that holds every dan.
 */
package betcalc;

import static org.junit.Assert.assertEquals;

import com.briderel.model.TeamInfo;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Bet counts of the ZC plays: 14-game products, R9 nine-of-the-picks with dans. */
public class ZcBetCountTest {

    /** 14 matches, the first `picked` with a win, those in `doubles` with a draw too. */
    private static List<TeamInfo> matches(int picked, int... doubles) {
        List<TeamInfo> list = new ArrayList<TeamInfo>();
        for (int i = 0; i < 14; i++) {
            TeamInfo info = new TeamInfo();
            info.setWin(i < picked);
            list.add(info);
        }
        for (int i : doubles) {
            list.get(i).setLevel(true);
        }
        return list;
    }

    @Test
    public void fourteenGameNeedsEveryMatchAndMultipliesTheOptions() {
        // With only 13 of the 14 matches picked the plain count is zero.
        assertEquals(0, PlainBetCalculator.getBetCount(matches(13)));
        assertEquals(1, PlainBetCalculator.getBetCount(matches(14)));
        // Matches 2 and 7 get a draw, and match 2 a loss as well: 3 × 2 = 6 bets.
        List<TeamInfo> triple = matches(14, 2, 7);
        triple.get(2).setFail(true);
        assertEquals(6, PlainBetCalculator.getBetCount(triple));
    }

    @Test
    public void r9TakesNineOfThePicksWithEveryDan() {
        // Eight picked matches cannot fill nine, so no bet.
        assertEquals(0, DanBetCalculator.getBetCount(matches(8)));
        assertEquals(1, DanBetCalculator.getBetCount(matches(9)));
        // 11 场取 9 场共 55 组：含双选场的 45 组各 2 注，其余 10 组各 1 注
        List<TeamInfo> eleven = matches(11, 0);
        assertEquals(100, DanBetCalculator.getBetCount(eleven));
        eleven.get(0).setDan(true);
        // With match 0 as a dan, every group holds the double: C(10,8) = 45 groups × 2 = 90.
        assertEquals(90, DanBetCalculator.getBetCount(eleven));
        eleven.get(1).setDan(true);
        // 两胆必取，其余 9 场取 7 场：C(9,7) = 36 组，各 2 注
        assertEquals(72, DanBetCalculator.getBetCount(eleven));
    }
}
