/*
 * Margin list on BasketBallBaseAdapter with one checkbox for each entry in LqTeamsInfo.SFC_NAMES
 * and a fixed limit of 4 teams.
 */
package basketball;

import android.content.Context;

import com.briderel.component.jc.QmcCheckBox;
import com.briderel.model.LqTeamsInfo;

import app.basketball.adapter.BasketBallBaseAdapter;

import java.util.List;

/**
 * 竞彩篮球胜分差列表：十二个选项（客胜、主胜各六档分差）在弹层里选，过关最多 4 场.
 */
public class BasketBallSizeAdapter extends BasketBallBaseAdapter {

    public BasketBallSizeAdapter(Context context, List<List<LqTeamsInfo>> groups, String lotNo) {
        super(context, groups, lotNo);
    }

    @Override
    public void notifyCountChanged() {
        onSelectCountChanged(getTeamCount());
    }

    @Override
    public int getMaxTeamCount() {
        return 4;
    }

    @Override
    public int getCheckBoxCount() {
        return LqTeamsInfo.SFC_NAMES.length;
    }

    @Override
    public void onCheckBoxChanged(QmcCheckBox checkBox, LqTeamsInfo info) {
        // Positions are shifted by 6, so box 0 is recorded as 6.
        recordCheckChange(checkBox, info, checkBox.getPosition() + 6);
    }
}
