/*
 * Expandable list adapter over groups of match beans, where each group is a list and each child is
 * one match; group and child positions serve as ids. A checkbox change is turned from a box
 * position into an option code and passed to toggleOption. computeChildColumns then picks the
 * child column count from the codes selected across selectedMatches. onRefresh re-applies the
 * state returned by getSelectionState.
 */
package app.lottery.betui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.briderel.activity.lottery.jc.JcBetSelector;
import com.briderel.component.jc.QmcCheckBox;
import com.briderel.model.JCAgainstDataBean;
import com.briderel.util.DensityUtil;

import java.util.Iterator;
import java.util.List;

import jclist.JcAgainstListAdapter;

public class JcMatchExpandableAdapter extends JcAgainstListAdapter implements JcBetSelector.OnRefreshListener {

	/**
	 * Divider thickness: 0.5 dip converted to pixels at construction.
	 */
	int dividerPx = 0;
	private int childPadding = 0;
	/**
	 * Holds the last result of computeChildColumns; 8 is the value used when no selected code
	 * falls in a narrower range.
	 */
	private int childColumns = 8;
	private boolean hdMode;

	/**
	 * 表格实例化方法
	 * @param mContext 上下文
	 * @param mGroupList 表格数据
	 * @param lotNo 彩种编号
	 * @param palyType 玩法类型
	 */
	public JcMatchExpandableAdapter(Context mContext, List<List<JCAgainstDataBean>> mGroupList, String lotNo, int palyType, boolean hdMode) {
		super(mContext, mGroupList, lotNo,palyType, hdMode);
		this.lotNo = lotNo;
		// Uses the inherited context field rather than the mContext argument, so it depends on the
		// superclass constructor having set that field.
		this.childPadding = DensityUtil.dip2px(16.0F, context);
		this.dividerPx = DensityUtil.dip2px(0.5f, mContext);
		this.hdMode = hdMode;
	}

	@Override
	public int getGroupCount() {
		// A null groups list counts as zero groups; the child methods below do not check for this
		// and assume groups is set.
		return groups == null ? 0 : groups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		List<JCAgainstDataBean> groupDataList = groups.get(groupPosition);
		return groupDataList == null ? 0 : groupDataList.size();
	}

	@Override
	public Object getGroup(int groupPosition) {

		return groups.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		List<JCAgainstDataBean> childDataList = groups.get(groupPosition);
		// A null group yields null, but a childPosition out of range still throws from List.get.
		return childDataList == null ? null : childDataList.get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are bare positions, so they are unique only within one group and shift when the data
		// changes; hasStableIds reports false to match.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// Group rows come from the superclass builder; parent is not passed on.
		return buildGroupView(groupPosition, isExpanded, convertView);
	}

	private boolean hasSfcPlay(boolean hasOnlySfcInHDMode, JCAgainstDataBean bean) {
		// Tests the HD-only flag when hasOnlySfcInHDMode is true, otherwise the ordinary one.
		return hasOnlySfcInHDMode ? bean.isHDOnlyHasSfcPlay() : bean.isOnlyHasSfcPlay();
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Child rows are never list-selectable; picks arrive through onCheckBoxChanged instead.
		return false;
	}

	@Override
	public List<JCAgainstDataBean> getSelectedMatches() {
		// Returns the inherited list itself, so callers see later changes to it.
		return selectedMatches;
	}

	@Override
	public int computeChildColumns() {
		// Ranges are tried in order and the first match wins. Any code from 6 to 14 or 23 to 53
		// gives 4, else 15 to 22 gives 6, else 8. Example: codes 3 and 18 give 6; codes 18 and 30
		// give 4.
		if (hasSelectionInRange(6, 14)) {
			childColumns = 4;
		} else if (hasSelectionInRange(23, 53)) {
			childColumns = 4;
		} else if (hasSelectionInRange(15, 22)) {
			childColumns = 6;
		} else {
			childColumns = 8;
		}
		return childColumns;
	}

	/**
	 * Bounds are inclusive and every selected match's map keys are scanned. The break leaves only
	 * the inner loop, so scanning continues over later matches, but result stays true. An empty
	 * selection gives false.
	 */
	private boolean hasSelectionInRange(int start, int end) {
		boolean result = false;
		Iterator<JCAgainstDataBean> iter = selectedMatches.iterator();
		while (iter.hasNext()) {
			for (Integer code : iter.next().selectedStateMap.keySet()) {
				if (code >= start && code <= end) {
					result = true;
					break;
				}
			}
		}
		return result;
	}

	@Override
	public void onRefresh() {
		updateSelectionState(getSelectionState());
	}

	@Override
	public void onCheckBoxChanged(QmcCheckBox qmcCheckBox, JCAgainstDataBean bean) {
		// 复选框位置到选项编码的映射
		switch (qmcCheckBox.getPosition()) {
			case 0:
				toggleOption(qmcCheckBox, bean, 0);
				break;
			case 1:
				toggleOption(qmcCheckBox, bean, 1);
				break;
			case 2:
				toggleOption(qmcCheckBox, bean, 2);
				break;
			case 3:
				toggleOption(qmcCheckBox, bean, 3);
				break;
			case 4:
				toggleOption(qmcCheckBox, bean, 4);
				break;
			case 5:
				toggleOption(qmcCheckBox, bean, 5);
				break;
			case 6:
				// Example: position 6 toggles code 14 and position 14 toggles code 6.
				toggleOption(qmcCheckBox, bean, 14);
				break;
			case 7:
				toggleOption(qmcCheckBox, bean, 13);
				break;
			case 8:
				toggleOption(qmcCheckBox, bean, 12);
				break;
			case 9:
				toggleOption(qmcCheckBox, bean, 11);
				break;
			case 10:
				toggleOption(qmcCheckBox, bean, 10);
				break;
			case 11:
				toggleOption(qmcCheckBox, bean, 9);
				break;
			case 12:
				toggleOption(qmcCheckBox, bean, 8);
				break;
			case 13:
				toggleOption(qmcCheckBox, bean, 7);
				break;
			case 14:
				toggleOption(qmcCheckBox, bean, 6);
				break;
			case 15:
				toggleOption(qmcCheckBox, bean, 15);
				break;
			case 16:
				toggleOption(qmcCheckBox, bean, 16);
				break;
			case 17:
				toggleOption(qmcCheckBox, bean, 17);
				break;
			case 18:
				toggleOption(qmcCheckBox, bean, 18);
				break;
			case 19:
				toggleOption(qmcCheckBox, bean, 19);
				break;
			case 20:
				toggleOption(qmcCheckBox, bean, 20);
				break;
			case 21:
				toggleOption(qmcCheckBox, bean, 21);
				break;
			case 22:
				toggleOption(qmcCheckBox, bean, 22);
				break;
			case 23:
				toggleOption(qmcCheckBox, bean, 24);
				break;
			case 24:
				toggleOption(qmcCheckBox, bean, 25);
				break;
			case 25:
				toggleOption(qmcCheckBox, bean, 26);
				break;
			case 26:
				toggleOption(qmcCheckBox, bean, 27);
				break;
			case 27:
				toggleOption(qmcCheckBox, bean, 28);
				break;
			case 28:
				toggleOption(qmcCheckBox, bean, 29);
				break;
			case 29:
				toggleOption(qmcCheckBox, bean, 30);
				break;
			case 30:
				toggleOption(qmcCheckBox, bean, 31);
				break;
			case 31:
				toggleOption(qmcCheckBox, bean, 32);
				break;
			case 32:
				toggleOption(qmcCheckBox, bean, 33);
				break;
			case 33:
				toggleOption(qmcCheckBox, bean, 34);
				break;
			case 34:
				toggleOption(qmcCheckBox, bean, 35);
				break;
			case 35:
				// The block's last box takes its first code: position 35 toggles 23 after
				// positions 23 to 34 covered 24 to 35.
				toggleOption(qmcCheckBox, bean, 23);
				break;
			case 36:
				toggleOption(qmcCheckBox, bean, 37);
				break;
			case 37:
				toggleOption(qmcCheckBox, bean, 38);
				break;
			case 38:
				toggleOption(qmcCheckBox, bean, 39);
				break;
			case 39:
				toggleOption(qmcCheckBox, bean, 40);
				break;
			case 40:
				toggleOption(qmcCheckBox, bean, 36);
				break;
			case 41:
				toggleOption(qmcCheckBox, bean, 42);
				break;
			case 42:
				toggleOption(qmcCheckBox, bean, 43);
				break;
			case 43:
				toggleOption(qmcCheckBox, bean, 44);
				break;
			case 44:
				toggleOption(qmcCheckBox, bean, 45);
				break;
			case 45:
				toggleOption(qmcCheckBox, bean, 46);
				break;
			case 46:
				toggleOption(qmcCheckBox, bean, 47);
				break;
			case 47:
				toggleOption(qmcCheckBox, bean, 48);
				break;
			case 48:
				toggleOption(qmcCheckBox, bean, 49);
				break;
			case 49:
				toggleOption(qmcCheckBox, bean, 50);
				break;
			case 50:
				toggleOption(qmcCheckBox, bean, 51);
				break;
			case 51:
				toggleOption(qmcCheckBox, bean, 52);
				break;
			case 52:
				toggleOption(qmcCheckBox, bean, 53);
				break;
			case 53:
				toggleOption(qmcCheckBox, bean, 41);
				break;
		}
	}
}
