/*
 * Applies the same rule as BetChecker to basketball teams, without the "3014" exclusion. There
 * must be exactly one team and a non-empty selection, and the lot number that optionLotNo gives
 * for each selected position must pass isShowDanGuanFlag.
 */
package com.briderel.util.lottery;

import com.briderel.model.LqTeamsInfo;

import java.util.List;

/**
 * 竞彩篮球过关选号时能否只投一场：只选了一场，且所选的每一项所属玩法都开售单关.
 */
public class LotteryTeamChecker {

    public static boolean isSingleMatchAllowed(List<LqTeamsInfo> teams) {
        if (teams == null || teams.size() != 1) {
            return false;
        }
        LqTeamsInfo team = teams.get(0);
        List<Integer> positions = team.getSelectedPositions();
        if (positions.isEmpty()) {
            return false;
        }
        for (int position : positions) {
            if (!team.isShowDanGuanFlag(LqTeamsInfo.optionLotNo(team.getSelectedLotNo(), position))) {
                return false;
            }
        }
        return true;
    }
}
