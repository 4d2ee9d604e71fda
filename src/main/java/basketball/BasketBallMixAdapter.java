/*
 * Mixed-play list on BasketBallBaseAdapter with 18 checkboxes per match; count changes go through
 * getTeamCount, and the team limit depends on whether any match has a margin pick.
 */
package basketball;

import android.content.Context;

import com.briderel.component.jc.QmcCheckBox;
import com.briderel.model.LqTeamsInfo;

import app.basketball.adapter.BasketBallBaseAdapter;

import java.util.List;

/**
 * 竞彩篮球混合列表（过关或单关）：胜负、让分、大小分各两个选项在行上，胜分差在"更多玩法"弹层里；
 * 选了胜分差的场次时过关最多 4 场，否则 8 场.
 */
public class BasketBallMixAdapter extends BasketBallBaseAdapter {

    public BasketBallMixAdapter(Context context, List<List<LqTeamsInfo>> groups, String lotNo, boolean danGuan) {
        super(context, groups, lotNo);
    }

    @Override
    public void notifyCountChanged() {
        onSelectCountChanged(getTeamCount());
    }

    @Override
    public int getMaxTeamCount() {
        // One team with isSelectedSfc anywhere in getTeamList lowers the limit from 8 to 4; the
        // scan stops at the first match it finds.
        for (LqTeamsInfo team : getTeamList()) {
            if (team.isSelectedSfc()) {
                return 4;
            }
        }
        return 8;
    }

    @Override
    public int getCheckBoxCount() {
        return 18;
    }

    @Override
    public void onCheckBoxChanged(QmcCheckBox checkBox, LqTeamsInfo info) {
        // No offset is added: mixed play passes the raw position, 0 through 17.
        recordCheckChange(checkBox, info, checkBox.getPosition());
    }
}
