/*
 * Shows one standings table from JdOuYaDataBean items, one team per line, through StandardAdapter
 * with its own row text.
 */
package adapter;

import android.content.Context;

import com.velrevel.model.JdOuYaDataBean;

import java.util.List;

/**
 * 推荐模块足球分析的积分榜（总、主场、客场）：每队一行，排名、场次、胜平负、积分（两队编号随行传入）.
 */
public class QuestionAnswerWatcher extends StandardAdapter {

    public QuestionAnswerWatcher(Context context, List<JdOuYaDataBean> list, String homeTeamId, String guestTeamId) {
        super(context, list);
    }

    @Override
    protected String rowText(JdOuYaDataBean bean) {
        // For example, ranking 1, 10 matches, 7 wins, 2 draws, 1 loss and 23 points produce a line
        // of those numbers, each followed by its Chinese unit suffix.
        return bean.getRanking() + " " + bean.getTeamName() + "  " + bean.getMatchCount() + "场 " + bean.getWin() + "胜"
                + bean.getStandoff() + "平" + bean.getLose() + "负  " + bean.getIntegral() + "分";
    }
}
