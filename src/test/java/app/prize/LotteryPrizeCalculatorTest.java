/*
 * Checks LotteryPrizeCalculator.calculatePrize on one match where both a plain loss and a handicap
 * win are picked. Whether both picks can hit on the same result depends on the handicap points,
 * and that decides the maximum prize.
 */
package app.prize;

import static org.junit.Assert.assertEquals;

import com.velrevel.model.JdJCAgainstDataBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** One match's prize range when a handicap pick goes with a plain one. */
@RunWith(RobolectricTestRunner.class)
public class LotteryPrizeCalculatorTest {

    /** 负 5.00 with 让胜 1.30 under the given handicap. */
    private static JdJCAgainstDataBean lossAndHandicapWin(String letPoint) {
        JdJCAgainstDataBean match = new JdJCAgainstDataBean();
        match.setV3("1.50");
        match.setV1("3.80");
        match.setV0("5.00");
        match.setLetVs_letPoint(letPoint);
        match.setLetVs_v3("1.30");
        match.setLetVs_v1("4.50");
        match.setLetVs_v0("6.00");
        match.selectedStateMap.put(2, true);
        match.selectedStateMap.put(3, true);
        // calculatePrize stores its result on the match itself, which is why the helper returns
        // the match and the tests read getMaxprize and getMinPrize from it.
        LotteryPrizeCalculator.calculatePrize(match);
        return match;
    }

    @Test
    public void aHandicapOfTwoLetsTheHandicapWinGoWithAHomeLoss() throws Exception {
        // +2：主队输一球时负与让胜同中 5.00+1.30；其余赛果只中让胜 1.30
        JdJCAgainstDataBean two = lossAndHandicapWin("+2");
        // 1e-9 tolerance absorbs double rounding in 5.00 + 1.30 = 6.30.
        assertEquals(6.30, two.getMaxprize(), 1e-9);
        assertEquals(1.30, two.getMinPrize(), 1e-9);
        // +1：主队输球时让胜（受让一球）不能中，最高只是负 5.00
        JdJCAgainstDataBean one = lossAndHandicapWin("+1");
        assertEquals(5.00, one.getMaxprize(), 1e-9);
        assertEquals(1.30, one.getMinPrize(), 1e-9);
    }
}
