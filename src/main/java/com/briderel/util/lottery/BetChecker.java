/*
 * Decides whether one selected match may be bet as a single. The list must hold exactly one match,
 * that match must have at least one selected option, its lot number must not be "3014", and the
 * lot number of every selected option must have single betting open.
 */
package com.briderel.util.lottery;

import com.briderel.model.JCAgainstDataBean;

import java.util.List;

/**
 * 竞彩过关模式下只选一场时能否按单关投注：这场所选的每一项都须在单关开售.
 */
public class BetChecker {

    private BetChecker() {
    }

    /**
     * 恰好选了一场，且它选中的每个选项所属彩种都开售单关时为 true.
     */
    public static boolean canBet(List<JCAgainstDataBean> selected) {
        if (selected == null || selected.size() != 1) {
            return false;
        }
        JCAgainstDataBean bean = selected.get(0);
        List<Integer> positions = bean.getSelectedPositions();
        // 二选一由胜平负、让球两种组合而成，不按单关投注
        if (positions.isEmpty() || "3014".equals(bean.getSelectedLotNo())) {
            return false;
        }
        for (Integer position : positions) {
            if (!bean.isShowDanGuanFlag(JCAgainstDataBean.lotNoOfPosition(bean.getSelectedLotNo(), position))) {
                return false;
            }
        }
        return true;
    }
}
