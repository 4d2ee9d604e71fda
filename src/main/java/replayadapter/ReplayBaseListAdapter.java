/*
 * Base expandable-list adapter that tracks which matches the user has picked, keeping the list in
 * step with each bean's own selection state.
 */
package replayadapter;

import android.widget.BaseExpandableListAdapter;

import com.briderel.component.jc.QmcCheckBox;
import com.briderel.model.JCAgainstDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 赛事复盘页的对阵列表基类：复盘里的选项只作对照，点选时记入 selectedMatches.
 */
public abstract class ReplayBaseListAdapter extends BaseExpandableListAdapter {

    protected List<JCAgainstDataBean> selectedMatches = new ArrayList<JCAgainstDataBean>();

    public int getSelectedCount() {
        return selectedMatches.size();
    }

    public void onCheckBoxClick(QmcCheckBox qmcCheckBox, JCAgainstDataBean bean) {
        // Each bean's own state decides membership: any selection adds it once and none removes
        // it, so the count equals the matches with a pick.
        if (bean.hasSelection()) {
            if (!selectedMatches.contains(bean)) {
                selectedMatches.add(bean);
            }
        } else {
            selectedMatches.remove(bean);
        }
        // Refreshes the list after every click, whether a match was added or removed.
        notifyDataSetChanged();
    }
}
