/*
 * Shows head-to-head history as an expandable list with exactly one group, whose children are the
 * entries of the bean's getHisClash list. Group and child rows are both bare TextViews built by
 * textView, which reuses a recycled TextView when one is passed in. setData swaps the bean and
 * asks the list to redraw.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.velrevel.model.JdJCAnalysisDataBean;
import com.velrevel.model.JdJCAnalysisItemBean;

/**
 * 推荐模块足球分析的“分析”页：一组历史交锋，每场一行（日期、联赛、主队 比分（半场） 客队）.
 */
public class AnalysisAdapter extends BaseExpandableListAdapter {

    private final Context context;
    private JdJCAnalysisDataBean data;

    public AnalysisAdapter(Context context, JdJCAnalysisDataBean data, String homeTeamId, String guestTeamId) {
        this.context = context;
        this.data = data;
    }

    public void setData(JdJCAnalysisDataBean data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        // There is always one group, even with no data; getChildrenCount then reports 0, so the
        // header shows zero matches.
        return 1;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null bean and a null list both count as empty, so the list can be shown before any
        // data arrives.
        return data == null || data.getHisClash() == null ? 0 : data.getHisClash().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return "历史交锋";
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // There is no null check here because the list only asks for positions below
        // getChildrenCount, and that is 0 when the list is missing.
        return data.getHisClash().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The header repeats the child count, so a list of 5 entries puts 5 inside the parentheses
        // of the title.
        return textView(convertView, "历史交锋（" + getChildrenCount(groupPosition) + "场）");
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        JdJCAnalysisItemBean item = data.getHisClash().get(childPosition);
        // Each match takes one line: time, league, home team, the full score with the half-time
        // score in parentheses, then the away team.
        return textView(convertView, item.getMatchTime() + " " + item.getLeagueName() + "  " + item.getHomeTeam() + " "
                + item.getScore() + "(" + item.getHalfScore() + ") " + item.getGuestTeam());
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    private View textView(View convertView, String text) {
        // A recycled view is reused only when it is a TextView and is otherwise replaced; padding
        // and text are set again on every call.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setPadding(20, 16, 20, 16);
        view.setText(text);
        return view;
    }
}
