/*
 * Shows one row per selected match with eight goal-option checkboxes, and turns the picks into bet
 * code strings and odds arrays. getView inflates or reuses a row, attaches a fresh
 * SelectionWatcher and RowClickListener, and labels box i with getGoal_vi. Both code builders
 * write each checked index itself as the option code and split matches into dan and plain parts by
 * isDan; they differ only in appending _odds to each option. getSelectedValue maps indexes 0 to 7
 * onto the goal odds getters, both for the odds code and for collectOddsArrays.
 */
package bet.list;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmelia.classroom.R;
import com.briderel.activity.lottery.single.SelectionWatcher;
import com.briderel.component.JcGroupViewHolders;
import com.briderel.component.MyCheckBox;
import com.briderel.model.single.FootBallSingleInfoBean;
import cp.TicketEncoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Passes itself to each row's SelectionWatcher as the OrderCallback.
 */
public class ZjqOrderAdapter extends BaseBetListAdapter implements SelectionWatcher.OrderCallback {

    /**
     * Created in the constructor; both builders encode bei with it, so construction must finish
     * before either builder runs.
     */
    private TicketEncoder ticketEncoder;

    public ZjqOrderAdapter(Context context,
                              List<FootBallSingleInfoBean> selectedItems, boolean isReplaceDan,
                              String lotNo) {
        super(context, selectedItems, isReplaceDan, lotNo);
        ticketEncoder = new TicketEncoder(context);

        // Sets the inherited maxDanMatches value to 5, compared with 14 in the three-option
        // adapter.
        maxDanMatches = 5;
    }

    /**
     * Same holder pattern as the three-option adapter: views are found once on inflate and the
     * holder is kept in the tag. The item is rebound on every call, because recycled rows keep the
     * last match's state.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        FootBallSingleInfoBean item = matches.get(position);

        JcGroupViewHolders.OrderItemHolder holder;
        if (convertView == null) {

            holder = new JcGroupViewHolders.OrderItemHolder();
            convertView = inflater.inflate(R.layout.buy_bd_zjq_order_list_item, null);
            holder.deleteIcon = (ImageView) convertView.findViewById(R.id.bdOlderDeleteIcon);
            holder.danIcon = (TextView) convertView.findViewById(R.id.bdOrderDanIcon);
            holder.homeTeamName = (TextView) convertView.findViewById(R.id.homeTeamName);
            holder.guestTeamName = (TextView) convertView.findViewById(R.id.guestTeamName);
            holder.handicapText = (TextView) convertView.findViewById(R.id.rangFenLayout);
            // Eight boxes, so checkBoxIds from the base class must hold at least eight ids that
            // exist in this layout.
            holder.checkBoxes = new MyCheckBox[8];

            for (int i = 0; i < holder.checkBoxes.length; i++) {
                holder.checkBoxes[i] = (MyCheckBox) convertView.findViewById(checkBoxIds[i]);
                holder.checkBoxes[i].setTextPaintColorArray(new int[]{context.getResources().getColor(
                        R.color.jczq_against_check_title_color), Color.WHITE});

                holder.checkBoxes[i].setLotno("5002");

                holder.checkBoxes[i].setOddsPaintColorArray(new int[]{context.getResources().getColor(
                        R.color.jczq_against_check_odd_color), Color.WHITE});
                // 设置赔率选中颜色

                holder.checkBoxes[i].setBgArray(new int[]{R.color.white, R.color.jc_against_selected_color});
                // 投注区域背景颜色着色

                holder.checkBoxes[i].setPosition(i);

            }

            convertView.setTag(holder);
        } else {
            holder = (JcGroupViewHolders.OrderItemHolder) convertView.getTag();
        }

        holder.homeTeamName.setText(item.getHomeTeam());
        holder.guestTeamName.setText(item.getGuestTeam());
        // A new watcher on each bind links the boxes to this row's item and to the shared
        // selectedItems list.
        SelectionWatcher onChange = new SelectionWatcher(
                item, playCode, selectedItems, this, true);
        bindCheckBoxes(holder, item, onChange);

        // One listener, built with the current holder and item, handles both the delete icon and
        // the dan icon.
        RowClickListener listener = new RowClickListener(holder, item);
        holder.deleteIcon.setOnClickListener(listener);
        holder.danIcon.setOnClickListener(listener);
        updateDanColor(item, holder);

        updateDanVisibility(holder, item);

        // 设置直接投注的赔率
        holder.checkBoxes[0].setCheckText(item.getGoal_v0());
        // Box i shows getGoal_vi, which is the same index the builders write as the option code
        // and that getSelectedValue uses to look up odds.
        holder.checkBoxes[1].setCheckText(item.getGoal_v1());
        holder.checkBoxes[2].setCheckText(item.getGoal_v2());
        holder.checkBoxes[3].setCheckText(item.getGoal_v3());
        holder.checkBoxes[4].setCheckText(item.getGoal_v4());
        holder.checkBoxes[5].setCheckText(item.getGoal_v5());
        holder.checkBoxes[6].setCheckText(item.getGoal_v6());
        holder.checkBoxes[7].setCheckText(item.getGoal_v7());

        return convertView;
    }

    @Override
    public int getPlayType() {
        return 6;
    }

    /**
     * Unlike the three-option adapter, the checked index goes straight into the code with no
     * lookup table. A match is skipped unless at least one of its entries maps to true.
     */
    @Override
    public String buildBetCode(String bei,
                               List<FootBallSingleInfoBean> selectedItems) {
        String evenBs = "";
        String danMa = "";

        String endChar = "^";
        String beginChar = "2";// 默认是胆拖

        int count = 0;

        // bei is replaced by the encoder's output before it is placed after the prefix.
        bei = ticketEncoder.encode(bei);
        for (int i = 0; i < selectedItems.size(); i++) {
            FootBallSingleInfoBean jczqSingleInfos = selectedItems.get(i);

            // 将每一个场次的结果加到内容的末尾
            if (jczqSingleInfos.selectedStateMap.containsValue(true)) {
                // For example, teamId 101 with entries 2 and 3 true, visited in that order,
                // becomes 101(2,3) once the last comma is dropped.
                String temp = jczqSingleInfos.getTeamId() + "(";
                Set<Integer> selectedStates = jczqSingleInfos.selectedStateMap.keySet();
                for (Integer state : selectedStates) {
                    if (jczqSingleInfos.selectedStateMap.get(state)) {
                        temp += state + ",";
                    }
                }
                temp = temp.substring(0, temp.length() - 1) + ")";
                if (jczqSingleInfos.isDan()) {
                    count++;
                    danMa += temp + "|";
                } else {
                    evenBs += temp + "|";
                }
            }
        }
        // Replaces the last | with ^. This requires at least one selected non-dan match; with an
        // empty evenBs, substring(0, -1) throws StringIndexOutOfBoundsException.
        evenBs = evenBs.substring(0, evenBs.length() - 1) + endChar;

        // When a dan match is present the prefix is 2 and the dan part is closed with #; otherwise
        // the prefix is 1 and there is no dan part.
        if (count > 0) { // 胆拖
            beginChar = "2";
            danMa = danMa.substring(0, danMa.length() - 1) + "#";
        } else {
            beginChar = "1";
        }
        // Example: dan 102(0) plus plain 101(2,3) gives 5002 + 2 + encoded bei + - + 102(0)# +
        // 101(2,3)^.
        return "5002" + beginChar + bei + "-" + danMa
                + evenBs;
    }

    /**
     * Same as buildBetCode, but each option is written as index_odds; for example, index 2 with a
     * getGoal_v2 of 3.10 writes 2_3.10.
     */
    @Override
    public String buildBetCodeWithOdds(String bei,
                                       List<FootBallSingleInfoBean> selectedItems) {
        String evenBs = "";
        String danMa = "";

        String endChar = "^";
        String beginChar = "2";// 默认是胆拖

        int count = 0;

        bei = ticketEncoder.encode(bei);
        for (int i = 0; i < selectedItems.size(); i++) {
            FootBallSingleInfoBean jczqSingleInfos = selectedItems.get(i);

            // 将每一个场次的结果加到内容的末尾
            if (jczqSingleInfos.selectedStateMap.containsValue(true)) {
                String temp = jczqSingleInfos.getTeamId() + "(";

                String[] values = new String[jczqSingleInfos.selectedStateMap
                        .size()];
                int j = 0;
                Set<Integer> selectedStates = jczqSingleInfos.selectedStateMap
                        .keySet();
                for (Integer state : selectedStates) {
                    if (jczqSingleInfos.selectedStateMap.get(state)) {
                        values[j] = getSelectedValue(state,
                                jczqSingleInfos);
                        temp += state + "_" + values[j] + ",";
                        j++;
                    }
                }
                temp = temp.substring(0, temp.length() - 1) + ")";
                if (jczqSingleInfos.isDan()) {
                    count++;
                    danMa += temp + "|";
                } else {
                    evenBs += temp + "|";
                }
            }
        }
        // Same precondition as buildBetCode: if no selected non-dan match exists, this substring
        // throws.
        evenBs = evenBs.substring(0, evenBs.length() - 1) + endChar;

        if (count > 0) { // 胆拖
            beginChar = "2";
            danMa = danMa.substring(0, danMa.length() - 1) + "#";
        } else {
            beginChar = "1";
        }
        return "5002" + beginChar + bei + "-" + danMa
                + evenBs;
    }

    /**
     * Reads the odds from the adapter's own matches list through collectOddsArrays.
     */
    @Override
    public List<double[]> getOdds(List<FootBallSingleInfoBean> selectedItems) {
        return collectOddsArrays(matches);
    }

    /**
     * Uses size() > 0 rather than containsValue(true), so a match whose entries are all false
     * still gets an array. Every key's odds are parsed, in key iteration order, regardless of the
     * key's value.
     */
    public List<double[]> collectOddsArrays(
            List<FootBallSingleInfoBean> selectedItems) {
        List<double[]> odds = new ArrayList<double[]>();
        for (int i = 0; i < selectedItems.size(); i++) {
            FootBallSingleInfoBean jczqSingleInfos = selectedItems.get(i);

            if (jczqSingleInfos.selectedStateMap.size() > 0) {
                double[] temp;
                // A single unparsable odds string sends the whole match to the catch block, which
                // adds {1} in place of the partial array.
                try {
                    temp = new double[jczqSingleInfos.selectedStateMap.size()];
                    Set<Integer> selectedStates = jczqSingleInfos.selectedStateMap.keySet();
                    int j = 0;
                    for (Integer state : selectedStates) {
                        temp[j] = Double.parseDouble(getSelectedValue(state,
                                jczqSingleInfos));
                        j++;
                    }
                    odds.add(temp);
                } catch (java.lang.NumberFormatException e) {
                    // 没有赔率默认给1倍赔率
                    odds.add(new double[]{1});
                }


            }
        }
        return odds;
    }

    /**
     * Indexes 0 to 7 return getGoal_v0 to getGoal_v7. Any other index returns the empty string,
     * which makes parseDouble in collectOddsArrays fall back to {1}.
     */
    public static String getSelectedValue(int normal,
                                          FootBallSingleInfoBean jczqSingleInfos) {
        String value = "";
        switch (normal) {
            case 0:
                value = jczqSingleInfos.getGoal_v0();
                break;
            case 1:
                value = jczqSingleInfos.getGoal_v1();
                break;
            case 2:
                value = jczqSingleInfos.getGoal_v2();
                break;
            case 3:
                value = jczqSingleInfos.getGoal_v3();
                break;
            case 4:
                value = jczqSingleInfos.getGoal_v4();
                break;
            case 5:
                value = jczqSingleInfos.getGoal_v5();
                break;
            case 6:
                value = jczqSingleInfos.getGoal_v6();
                break;
            case 7:
                value = jczqSingleInfos.getGoal_v7();
                break;
            default:
                break;
        }
        return value;
    }

}
