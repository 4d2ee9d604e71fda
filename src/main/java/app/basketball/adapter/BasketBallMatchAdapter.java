/*
 * Concrete adapter for the basketball betting list. It reports the selection count to the activity
 * and records statistics for two checkbox positions.
 */
package app.basketball.adapter;

import android.content.Context;

import com.briderel.activity.lottery.lq.LqBuyCallbacks;
import com.briderel.component.jc.QmcCheckBox;
import com.briderel.model.LqTeamsInfo;

import java.util.List;

/**
 * 篮球竞彩投注列表适配
 *
 */
public class BasketBallMatchAdapter extends BasketBallBaseAdapter implements LqBuyCallbacks.LqAdapterCallback {

	public BasketBallMatchAdapter(Context context, List<List<LqTeamsInfo>> groups, String lotNo) {
		super(context, groups, lotNo);
	}

    @Override
    public void notifyCountChanged() {
        // Forwards the current size of the shared teamList as the selected count.
        onSelectCountChanged(getTeamCount());
    }

    @Override
    public int getCheckBoxCount() {
        return 8;
    }
	
	@Override
	public void onCheckBoxChanged(QmcCheckBox checkBox, LqTeamsInfo info) {
			// Checkbox positions 0 and 1 map to statistics slots 4 and 5, and any other position
			// records nothing.
			switch (checkBox.getPosition()) {
			case 0:
				recordCheckChange(checkBox,info,4);
				break;
			case 1:
				recordCheckChange(checkBox,info,5);
				break;
			default:
				break;
			}
	}
}
