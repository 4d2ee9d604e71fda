/*
 * Bet counter that hands its bet count, its dan check and the bet text for an index to
 * PlainBetCalculator, applied to the inherited betList.
 */
package app.lottery.betui;

import android.content.Context;

import betcalc.PlainBetCalculator;

public class ZcBetCounter extends BetCounterBase {

    public ZcBetCounter(Context context) {
        super(context);
    }

    @Override
    public int getBetCount() {
        return PlainBetCalculator.getBetCount(betList);
    }

    @Override
    public boolean hasDan() {
        return PlainBetCalculator.hasDan(betList);
    }

    @Override
    public String getBetText(int index) {
        return PlainBetCalculator.getBetText(betList, index);
    }
}
