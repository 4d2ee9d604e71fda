/*
 * Two-option list built on BasketBallBaseAdapter that reports count changes through getTeamCount
 * and forwards checkbox changes to recordCheckChange.
 */
package basketball;

import android.content.Context;

import com.briderel.component.jc.QmcCheckBox;
import com.briderel.model.LqTeamsInfo;

import app.basketball.adapter.BasketBallBaseAdapter;

import java.util.List;

/**
 * 竞彩篮球让分胜负列表：每场两个选项（客胜、主胜）.
 */
public class BasketBallHandicapAdapter extends BasketBallBaseAdapter {

    public BasketBallHandicapAdapter(Context context, List<List<LqTeamsInfo>> groups, String lotNo) {
        super(context, groups, lotNo);
    }

    @Override
    public void notifyCountChanged() {
        onSelectCountChanged(getTeamCount());
    }

    @Override
    public int getCheckBoxCount() {
        return 2;
    }

    @Override
    public void onCheckBoxChanged(QmcCheckBox checkBox, LqTeamsInfo info) {
        // Box positions 0 and 1 are passed on as 2 and 3, an offset of 2 from the raw position.
        recordCheckChange(checkBox, info, checkBox.getPosition() + 2);
    }
}
