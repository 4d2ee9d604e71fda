/*
 * Holds one filtered set of match records with two result tallies: matchResult over all listed
 * matches and teamMatchResult over only the matches at the chosen home or away side.
 */
package com.briderel.model.analysis;

import com.briderel.model.BaseBean;
import java.util.List;

/**
 * 对阵的一组战绩（按联赛、主客场筛选后）：场次列表，胜平负计数（全部、只计所选主客场）.
 */
public class AgainstHandleData extends BaseBean {

    private static final long serialVersionUID = 1L;

    private List<MatchRecordBean> matchRecordList;
    /**
     * Both arrays start null and are stored as given with no length check, so readers must follow
     * the index layout used by the code that fills them.
     */
    private int[] matchResult;
    private int[] teamMatchResult;

    public List<MatchRecordBean> getMatchRecordList() {
        return matchRecordList;
    }

    public void setMatchRecordList(List<MatchRecordBean> matchRecordList) {
        this.matchRecordList = matchRecordList;
    }

    public int[] getMatchResult() {
        return matchResult;
    }

    public void setMatchResult(int[] matchResult) {
        this.matchResult = matchResult;
    }

    public int[] getTeamMatchResult() {
        return teamMatchResult;
    }

    public void setTeamMatchResult(int[] teamMatchResult) {
        this.teamMatchResult = teamMatchResult;
    }
}
