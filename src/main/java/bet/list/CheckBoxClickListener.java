/*
 * Handles a tap on one bet check box: a box with no check text only shows a no-odds toast,
 * otherwise its checked state is flipped by hand and reported to the row's SelectionWatcher.
 */
package bet.list;

import android.text.TextUtils;
import android.view.View;

import com.briderel.component.MyCheckBox;
import com.briderel.activity.lottery.single.SelectionWatcher;
import toast.ToastUtils;

class CheckBoxClickListener implements View.OnClickListener {

	final BaseBetListAdapter adapter;
	final SelectionWatcher betListener;
	CheckBoxClickListener(BaseBetListAdapter adapter, SelectionWatcher betListener) {
		this.adapter = adapter;
		this.betListener = betListener;
	}

	@Override
	public void onClick(View v) {
		MyCheckBox checkBox = (MyCheckBox) v;
		if (TextUtils.isEmpty(checkBox.getCheckText())) {
			ToastUtils.showToast(adapter.context, "暂无赔率 请稍后再试");
		} else {
			checkBox.setChecked(!checkBox.isChecked());
			// updateSelection receives 0 after the box becomes checked and 1 after it becomes
			// unchecked, together with the box's own position.
			if (checkBox.isChecked()) {
				this.betListener.updateSelection( 0, checkBox.getPosition());
			} else {
				this.betListener.updateSelection( 1, checkBox.getPosition());
			}
		}
	}
}
