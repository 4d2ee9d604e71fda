/*
 * Records one match's option picks and keeps the shared list of selected matches in step.
 * Selecting puts the position into selectedStateMap and stamps the match with lotNo, and
 * deselecting removes the position. Unless replay is set, the match joins the list on its first
 * pick and leaves it, with its selected state cleared, when none remain. Every update ends with
 * the refresh callback.
 */
package com.briderel.activity.lottery.jc;

import com.briderel.model.JCAgainstDataBean;

import java.util.List;

/**
 * 一场对阵的选项选择：记入对阵的 selectedStateMap（键为选项位置），并维护已选对阵列表——
 * 有选项的对阵在列表中，最后一项取消时移出. 每次变化后通知 OnRefreshListener 刷新已选场数.
 */
public class JcBetSelector {

    /** 选择变化后回调 */
    public interface OnRefreshListener {
        void onRefresh();
    }

    /** updateSelection 的动作：0 选中，1 取消 */
    public static final int ACTION_SELECT = 0;
    public static final int ACTION_UNSELECT = 1;

    private final JCAgainstDataBean bean;
    private final String lotNo;
    private final List<JCAgainstDataBean> selectedList;
    private final OnRefreshListener refreshListener;
    private final boolean replay;

    /**
     * @param replay 复盘页里为 true：只改选择，不维护列表
     */
    public JcBetSelector(JCAgainstDataBean bean, String lotNo, List<JCAgainstDataBean> selectedList,
                         OnRefreshListener refreshListener, boolean replay) {
        this.bean = bean;
        this.lotNo = lotNo;
        this.selectedList = selectedList;
        this.refreshListener = refreshListener;
        this.replay = replay;
    }

    public void updateSelection(int action, int position) {
        if (action == ACTION_SELECT) {
            bean.selectedStateMap.put(position, true);
            // Each select stamps lotNo again, so the match keeps the lottery number of the
            // selector that made its latest pick.
            bean.setSelectedLotNo(lotNo);
        } else {
            bean.selectedStateMap.remove(position);
        }
        // With replay set, or with no list supplied, only the map changes.
        if (!replay && selectedList != null) {
            if (bean.hasSelection()) {
                // The contains check stops a match from being added twice when a second option of
                // the same match is picked.
                if (!selectedList.contains(bean)) {
                    selectedList.add(bean);
                }
            } else {
                selectedList.remove(bean);
                bean.clearSelectedState();
            }
        }
        // The refresh runs on every call, replay mode included, whenever a listener was given.
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    public JCAgainstDataBean getBean() {
        return bean;
    }

    public String getLotNo() {
        return lotNo;
    }
}
