/*
 * Keeps a match's picked options and its place in the shared selected-match list in step, with one
 * call per option toggle. Each call adds or removes the option, then always asks the adapter to
 * recount.
 */
package com.briderel.activity.lottery.lq;

import com.briderel.model.LqTeamsInfo;

import java.util.List;

/**
 * 一场对阵的选项选中/取消：记在对阵的 selectedStateMap 里，有选项的对阵放进已选列表，
 * 没有选项了就移出，然后通知适配器更新已选场数.
 */
public class BankPickListener {

    private final LqTeamsInfo teamsInfo;
    private final String lotNo;
    private final List<LqTeamsInfo> teamList;
    private final LqBuyCallbacks.LqAdapterCallback adapter;
    private final boolean isOrder;

    public BankPickListener(LqTeamsInfo teamsInfo, String lotNo, List<LqTeamsInfo> teamList,
                            LqBuyCallbacks.LqAdapterCallback adapter, boolean isOrder) {
        this.teamsInfo = teamsInfo;
        this.lotNo = lotNo;
        this.teamList = teamList;
        this.adapter = adapter;
        this.isOrder = isOrder;
    }

    /**
     * @param action   0 选中，1 取消
     * @param position 选项位置（见 LqTeamsInfo）
     */
    public void updateSelection(int action, int position) {
        if (action == 0) {
            teamsInfo.selectedStateMap.put(position, true);
            teamsInfo.setSelectedLotNo(lotNo);
            // The contains check keeps a match with several picked options from being listed
            // twice.
            if (teamList != null && !teamList.contains(teamsInfo)) {
                teamList.add(teamsInfo);
            }
        } else {
            teamsInfo.selectedStateMap.remove(position);
            // A match leaves the list only when its last option is cancelled; for example,
            // cancelling one of two picks keeps it listed.
            if (teamsInfo.selectedStateMap.isEmpty() && teamList != null) {
                teamList.remove(teamsInfo);
            }
        }
        if (adapter != null) {
            adapter.notifyCountChanged();
        }
    }

}
