package com.briderel.activity.lottery.single;

import com.briderel.model.single.FootBallSingleInfoBean;

import java.util.List;

/**
 * 一场对阵的选项勾选：flag 0 为选中、1 为取消，position 为选项位置（selectedStateMap 的键）.
 * 改动写进对阵的 selectedStateMap；投注页上同时维护已选对阵列表 selectedItems. 之后通知 OrderCallback.
 */
public class SelectionWatcher {

    /** 选择有变化时收到通知（选号列表的适配器、投注页的适配器与投注页本身） */
    public interface OrderCallback {
        void notifyOrderChanged();
    }

    private final FootBallSingleInfoBean bean;
    private final OrderCallback callback;
    private final List<FootBallSingleInfoBean> selectedItems;
    /** 选号页：是否按联赛筛选、是否彩金购买；投注页：玩法编号 */
    final boolean leagueFilterOn;
    final boolean lotteryMoneyBuy;
    final String playCode;
    /** 是否来自投注页 */
    final boolean fromOrder;

    public SelectionWatcher(FootBallSingleInfoBean bean, boolean leagueFilterOn, boolean lotteryMoneyBuy,
                            OrderCallback callback, boolean fromOrder) {
        this.bean = bean;
        this.leagueFilterOn = leagueFilterOn;
        this.lotteryMoneyBuy = lotteryMoneyBuy;
        this.callback = callback;
        this.fromOrder = fromOrder;
        this.playCode = "";
        this.selectedItems = null;
    }

    public SelectionWatcher(FootBallSingleInfoBean bean, String playCode, List<FootBallSingleInfoBean> selectedItems,
                            OrderCallback callback, boolean fromOrder) {
        this.bean = bean;
        this.playCode = playCode;
        this.selectedItems = selectedItems;
        this.callback = callback;
        this.fromOrder = fromOrder;
        this.leagueFilterOn = false;
        this.lotteryMoneyBuy = false;
    }

    public void onSelectionChanged(int flag, int position) {
        updateSelection(flag, position);
    }

    public void updateSelection(int flag, int position) {
        if (flag == 0) {
            bean.selectedStateMap.put(position, true);
        } else {
            bean.selectedStateMap.remove(position);
        }
        if (selectedItems != null) {
            boolean selected = !bean.selectedStateMap.isEmpty();
            if (selected && !selectedItems.contains(bean)) {
                selectedItems.add(bean);
            } else if (!selected) {
                selectedItems.remove(bean);
            }
        }
        if (callback != null) {
            callback.notifyOrderChanged();
        }
    }

    public FootBallSingleInfoBean getBean() {
        return bean;
    }
}
