/*
 * Checks DanBetCalculator.getBetCount, which sums the product of option counts over every match
 * subset of each pass size, counting only subsets that hold all dans.
 */
package betcalc;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Bet counts of a JC order: parlays over match subsets, dans in every subset, singles. */
public class DanBetCalculatorTest {

    @Test
    public void parlaysMultiplyOptionsOverEverySubsetThatHoldsTheDans() {
        int[] options = {2, 1, 1};
        assertEquals(1, DanBetCalculator.getBetCount(new int[]{1, 1}, new boolean[2], 2));
        // Options {2,1,1} in pairs give 2+2+1 = 5. With match 0 as a dan, only its pairs remain:
        // 2+2 = 4. Sizes 2 and 3 add the triple 2 for 7. Size 1 counts singles: 2+1+1 = 4.
        assertEquals(5, DanBetCalculator.getBetCount(options, new boolean[3], 2));
        assertEquals(4, DanBetCalculator.getBetCount(options, new boolean[]{true, false, false}, 2));
        assertEquals(7, DanBetCalculator.getBetCount(options, new boolean[3], new int[]{2, 3}));
        assertEquals(4, DanBetCalculator.getBetCount(options, new boolean[3], 1));
    }
}
