/*
 * Feeds an expandable list with match groups, one inner list per group, and keeps selectedMatches
 * in step with each match's own selection state. Subclasses supply the column count and the
 * check-box handling. toggleOption and onRefresh then report the selected count to the hosting
 * JCBaseActivity. getMaxTeamNum and isShowDan derive betting limits from the selected matches and
 * lotNo. Group headers come from buildGroupView, and children are JcAgainstItemView rows bound to
 * the shared list.
 */
package jclist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmelia.classroom.R;
import com.briderel.activity.lottery.jc.JCBaseActivity;
import com.briderel.activity.lottery.jc.JcBetSelector;
import com.briderel.component.jc.JcAgainstItemView;
import com.briderel.component.jc.QmcCheckBox;
import com.briderel.model.JCAgainstDataBean;
import com.briderel.util.PublicMethod;

import java.util.ArrayList;
import java.util.List;

/**
 * 竞彩足球对阵列表（按比赛日分组）：组头为日期、星期和场数，子项为一场对阵的选项格子.
 * 选中的对阵记在 selectedMatches 里（对阵 View 与 JcBetSelector 直接改它），页面据此计场数、进投注确认.
 */
public abstract class JcAgainstListAdapter extends BaseExpandableListAdapter implements JcBetSelector.OnRefreshListener {

    /** 混合、胜平负最多串 8 关，总进球 6 关，比分、半全场 4 关 */
    private static final int MAX_TEAM_DEFAULT = 8;

    protected Context context;
    protected List<List<JCAgainstDataBean>> groups;
    protected String lotNo;
    protected int playIndex;
    protected boolean isDanGuan;
    /**
     * Shared with item views and subclasses; getSelectedMatches and getSelectedList both return
     * this same list, not a copy.
     */
    protected List<JCAgainstDataBean> selectedMatches = new ArrayList<JCAgainstDataBean>();
    protected LayoutInflater inflater;

    public JcAgainstListAdapter(Context context, List<List<JCAgainstDataBean>> groups, String lotNo, int playIndex,
                                boolean isDanGuan) {
        this.context = context;
        // A null groups becomes an empty list, so the loops below and getChildView never meet a
        // null outer list. Otherwise the caller's list is kept by reference.
        this.groups = groups == null ? new ArrayList<List<JCAgainstDataBean>>() : groups;
        this.lotNo = lotNo;
        this.playIndex = playIndex;
        this.isDanGuan = isDanGuan;
        this.inflater = LayoutInflater.from(context);
        // 列表重建时保留已有的选择（对阵对象沿用缓存里的）
        for (List<JCAgainstDataBean> group : this.groups) {
            for (JCAgainstDataBean bean : group) {
                // contains compares with equals, so a match that appears twice across groups is
                // added only once.
                if (bean.hasSelection() && !selectedMatches.contains(bean)) {
                    selectedMatches.add(bean);
                }
            }
        }
    }

    /** 子项网格的列数（随所选选项而定） */
    public abstract int computeChildColumns();

    /** 复选框变化后的处理（位置到选项编码的换算由子类决定） */
    public abstract void onCheckBoxChanged(QmcCheckBox qmcCheckBox, JCAgainstDataBean bean);

    public List<JCAgainstDataBean> getSelectedMatches() {
        return selectedMatches;
    }

    public List<JCAgainstDataBean> getSelectedList() {
        return selectedMatches;
    }

    public int getSelectedCount() {
        return selectedMatches.size();
    }

    public void onCheckBoxClick(QmcCheckBox qmcCheckBox, JCAgainstDataBean bean) {
        onCheckBoxChanged(qmcCheckBox, bean);
    }

    /**
     * 胜平负页能否设胆：单关不设胆，过关时所选各场都开售过关才能设胆.
     */
    public boolean isShowDan() {
        // Single-match betting never allows a banker. With no selected matches the loop is skipped
        // and the result is true.
        if (isDanGuan) {
            return false;
        }
        for (JCAgainstDataBean bean : selectedMatches) {
            if (!bean.isSaleGuoGuan(JCAgainstDataBean.playLotNo(playIndex))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 最多可串的场数：比分、半全场 4，总进球 6，其余 8；混合玩法取所选各项里最小的.
     */
    public int getMaxTeamNum() {
        // Starts from the limit for lotNo itself; lotNo 3008, for example, gives 6.
        int max = maxTeamOf(lotNo);
        // For 3011 each selected position is mapped to its own lotNo and the smallest limit wins:
        // positions that map to 3008 and 3007 give min(8, 6, 4) = 4.
        if ("3011".equals(lotNo)) {
            for (JCAgainstDataBean bean : selectedMatches) {
                for (Integer position : bean.getSelectedPositions()) {
                    max = Math.min(max, maxTeamOf(JCAgainstDataBean.lotNoOfPosition(lotNo, position)));
                }
            }
        }
        return max;
    }

    /**
     * Any other code, null included, falls back to MAX_TEAM_DEFAULT, because equals on the literal
     * returns false.
     */
    private static int maxTeamOf(String lotNo) {
        if ("3007".equals(lotNo) || "3009".equals(lotNo)) {
            return 4;
        } else if ("3008".equals(lotNo)) {
            return 6;
        }
        return MAX_TEAM_DEFAULT;
    }

    /**
     * 选项变化：按复选框状态同步已选对阵列表（选择本身已由 JcBetSelector 记下），再刷新已选场数.
     */
    protected void toggleOption(QmcCheckBox qmcCheckBox, JCAgainstDataBean bean, int optionCode) {
        // Membership follows the bean's own state, so neither optionCode nor the check box is read
        // here. Removing an absent bean does nothing.
        if (bean.hasSelection()) {
            if (!selectedMatches.contains(bean)) {
                selectedMatches.add(bean);
            }
        } else {
            selectedMatches.remove(bean);
        }
        // The count is reported after the sync, so the activity sees a value that includes this
        // change.
        updateSelectionState(getSelectionState());
    }

    protected int getSelectionState() {
        return selectedMatches.size();
    }

    protected void updateSelectionState(int selectedCount) {
        // When the context is not a JCBaseActivity, the count is not reported anywhere.
        if (context instanceof JCBaseActivity) {
            ((JCBaseActivity) context).updateTeamNumText(selectedCount);
        }
    }

    @Override
    public void onRefresh() {
        // Redraws the rows, then reports the size of selectedMatches as it stands; the list is not
        // rebuilt from the beans here.
        notifyDataSetChanged();
        updateSelectionState(getSelectionState());
    }

    /**
     * 组头：日期 星期 N场比赛，右侧箭头随展开状态变化.
     */
    protected View buildGroupView(int groupPosition, boolean isExpanded, View convertView) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.buy_jczq_new_item_layout, null);
        }
        TextView headText = (TextView) view.findViewById(R.id.buy_jc_textview);
        ImageView arrow = (ImageView) view.findViewById(R.id.buy_jczq_title_icon);
        List<JCAgainstDataBean> group = groups.get(groupPosition);
        // A null or empty group leaves the header text unchanged, which on a recycled view is the
        // previous group's text.
        if (group != null && !group.isEmpty()) {
            // Day and week come from the group's first match, followed by the match count; a group
            // of 5 shows the date, the week, then 5 and the jc_main_btn_text string.
            headText.setText(PublicMethod.formatDate(group.get(0).getDay()) + "  " + group.get(0).getWeek() + "  "
                    + group.size() + context.getString(R.string.jc_main_btn_text));
        }
        arrow.setImageResource(isExpanded ? R.drawable.buy_jczq_title_up : R.drawable.buy_jczq_title_down);
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        JcAgainstItemView itemView;
        // Only a recycled JcAgainstItemView is reused; any other convertView is replaced by a
        // fresh inflation.
        if (convertView instanceof JcAgainstItemView) {
            itemView = (JcAgainstItemView) convertView;
        } else {
            itemView = (JcAgainstItemView) inflater.inflate(R.layout.buy_jczq_against_item, parent, false);
        }
        JCAgainstDataBean bean = groups.get(groupPosition).get(childPosition);
        // host is null when the context is not a JCBaseActivity. bind gets the shared
        // selectedMatches list and this adapter.
        JCBaseActivity host = context instanceof JCBaseActivity ? (JCBaseActivity) context : null;
        itemView.bind(host, lotNo, bean, selectedMatches, isDanGuan, playIndex, this);
        return itemView;
    }
}
