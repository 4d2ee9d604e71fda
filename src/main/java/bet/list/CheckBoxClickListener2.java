/*
 * Handles a tap on one odds check box of a match row and enforces the per-order match limit before
 * toggling. A box with empty check text only shows a toast. The limit comes from
 * FootBallSingleActivity when the adapter's context is one, and is 10 otherwise. Once
 * adapter.matches holds that many and this bean is not among them, a tap can only uncheck.
 * Otherwise the box flips, and the watcher gets 0 on check or 1 on uncheck, with the box's
 * position.
 */
package bet.list;

import android.text.TextUtils;
import android.view.View;

import com.briderel.activity.lottery.single.FootBallSingleActivity;
import com.briderel.activity.lottery.single.SelectionWatcher;
import com.briderel.component.MyCheckBox;
import com.briderel.model.single.FootBallSingleInfoBean;

import toast.ToastUtils;

class CheckBoxClickListener2 implements View.OnClickListener {

    final FootBallBaseAdapter adapter;
    final FootBallSingleInfoBean bean;
    final SelectionWatcher watcher;

    CheckBoxClickListener2(FootBallBaseAdapter adapter, FootBallSingleInfoBean bean, SelectionWatcher watcher) {
        this.adapter = adapter;
        this.bean = bean;
        this.watcher = watcher;
    }

    @Override
    public void onClick(View v) {
        MyCheckBox checkBox = (MyCheckBox) v;
        if (TextUtils.isEmpty(checkBox.getCheckText())) {
            ToastUtils.showToast(adapter.context, "暂无赔率 请稍后再试");
        } else {
            int maxTeamNum = 10;
            if (adapter.context instanceof FootBallSingleActivity) {
                maxTeamNum = ((FootBallSingleActivity) adapter.context).getMaxTeamCount();
            }
            // Example: with a limit of 10 and ten matches selected, tapping an unchecked box of an
            // eleventh match shows the limit toast and changes nothing.
            if (adapter.matches != null && adapter.matches.size() >= maxTeamNum && !adapter.matches.contains(bean)) {
                if (checkBox.isChecked()) {
                    checkBox.setChecked(false);
                    watcher.onSelectionChanged(1, checkBox.getPosition());
                } else {
                    ToastUtils.showToast(adapter.context, "最多选择" + maxTeamNum + "场比赛");
                }
            } else {
                checkBox.setChecked(!checkBox.isChecked());
                if (checkBox.isChecked()) {
                    watcher.onSelectionChanged(0, checkBox.getPosition());
                } else {
                    watcher.onSelectionChanged(1, checkBox.getPosition());
                }
            }
        }
    }
}
