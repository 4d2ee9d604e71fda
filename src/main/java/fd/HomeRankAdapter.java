/*
 * Serves a two-group expandable list whose children are the rank item's east and west string
 * lists. Each row is a fresh TextView, numbered from 1, and tinted red or blue when its text
 * contains one of the two team names.
 */
package fd;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.velrevel.model.JdLqRankItemBean;

import java.util.List;

/** 篮球积分榜：东部、西部两组，每行一队；本场两队的行以红、蓝字显示. */
public class HomeRankAdapter extends BaseExpandableListAdapter {

    private static final String[] GROUPS = { "东部", "西部" };

    protected final Context context;
    protected final JdLqRankItemBean rankItem;
    protected final String redTeamName;
    protected final String blueTeamName;

    public HomeRankAdapter(Context context, JdLqRankItemBean rankItem, String redTeamName, String blueTeamName) {
        this.context = context;
        this.rankItem = rankItem;
        this.redTeamName = redTeamName;
        this.blueTeamName = blueTeamName;
    }

    /**
     * Group 0 reads the east list and any other index reads the west list.
     */
    private List<String> teams(int groupPosition) {
        return groupPosition == 0 ? rankItem.getEastList() : rankItem.getWestList();
    }

    @Override
    public int getGroupCount() {
        return GROUPS.length;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null list counts as no children, so the list is never asked for child rows of that
        // group.
        return teams(groupPosition) == null ? 0 : teams(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return GROUPS[groupPosition];
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return teams(groupPosition).get(childPosition);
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
        // A new view is built on every call and convertView is ignored; child rows work the same
        // way.
        TextView text = new TextView(context);
        text.setPadding(20, 12, 20, 12);
        text.setText(GROUPS[groupPosition]);
        return text;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        TextView text = new TextView(context);
        text.setPadding(40, 12, 20, 12);
        String row = teams(groupPosition).get(childPosition);
        // The rank shown is the position plus one. For example, the third child reads "3  "
        // followed by the row text.
        text.setText((childPosition + 1) + "  " + row);
        // contains is a substring test, and contains("") is true for every row, so the emptiness
        // checks stop a blank name from colouring the whole table. A row that holds both names
        // turns red, because that test runs first.
        if (redTeamName != null && !redTeamName.isEmpty() && row.contains(redTeamName)) {
            text.setTextColor(Color.RED);
        } else if (blueTeamName != null && !blueTeamName.isEmpty() && row.contains(blueTeamName)) {
            text.setTextColor(Color.BLUE);
        }
        return text;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
