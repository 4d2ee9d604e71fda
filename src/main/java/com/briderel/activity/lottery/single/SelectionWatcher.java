/*
 * Tracks option picks for one match. Each change is written into that match's selectedStateMap,
 * optionally mirrored into a shared list of picked matches, and then reported through
 * OrderCallback when one is given. The first constructor leaves that list null. The second takes
 * the caller's list and edits it in place.
 */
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
    /** 投注页的已选对阵；选号页为 null（选号列表的适配器自己收集） */
    private final List<FootBallSingleInfoBean> selectedItems;

    public SelectionWatcher(FootBallSingleInfoBean bean, boolean leagueFilterOn, boolean lotteryMoneyBuy,
                            OrderCallback callback, boolean fromOrder) {
        this.bean = bean;
        this.callback = callback;
        this.selectedItems = null;
    }

    public SelectionWatcher(FootBallSingleInfoBean bean, String playCode, List<FootBallSingleInfoBean> selectedItems,
                            OrderCallback callback, boolean fromOrder) {
        this.bean = bean;
        this.selectedItems = selectedItems;
        this.callback = callback;
    }

    public void onSelectionChanged(int flag, int position) {
        updateSelection(flag, position);
    }

    public void updateSelection(int flag, int position) {
        // Flag 0 stores the option as picked; any other flag removes it, and removing a key that
        // is not there changes nothing.
        if (flag == 0) {
            bean.selectedStateMap.put(position, true);
        } else {
            bean.selectedStateMap.remove(position);
        }
        if (selectedItems != null) {
            // A match counts as picked while any option remains. It is added to the list once and
            // removed when its map empties; for example, unpicking its last option drops it from
            // the list.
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
}
