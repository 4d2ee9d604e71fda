/*
 * Bet counter that hands its bet count, its dan check and the bet text for an index to
 * DanBetCalculator, applied to the inherited betList.
 */
package app.lottery.betui;

import android.content.Context;

import betcalc.DanBetCalculator;

public class JcBetCounter extends BetCounterBase {

    public JcBetCounter(Context context) {
        super(context);
    }

    @Override
    public int getBetCount() {
        return DanBetCalculator.getBetCount(betList);
    }

    @Override
    public boolean hasDan() {
        return DanBetCalculator.hasDan(betList);
    }

    @Override
    public String getBetText(int index) {
        return DanBetCalculator.getBetText(betList, index);
    }
}
