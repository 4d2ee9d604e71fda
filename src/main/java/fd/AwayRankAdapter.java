/*
 * Passes all four arguments to HomeRankAdapter and adds nothing, so the groups, numbering and
 * red/blue highlighting are identical.
 */
package fd;

import android.content.Context;

import com.velrevel.model.JdLqRankItemBean;

/** 篮球客场积分榜，行与 HomeRankAdapter 相同. */
public class AwayRankAdapter extends HomeRankAdapter {

    public AwayRankAdapter(Context context, JdLqRankItemBean rankItem, String redTeamName, String blueTeamName) {
        super(context, rankItem, redTeamName, blueTeamName);
    }
}
