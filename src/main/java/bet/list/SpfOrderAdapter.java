/*
 * Shows one row per selected match in a bet list with three outcome checkboxes, and turns the
 * user's picks into bet code strings and odds arrays. getView inflates or reuses a row, attaches a
 * fresh SelectionWatcher and RowClickListener for that row's match, and labels the checkboxes with
 * the V3, V1 and V0 odds. Both code builders walk each match's selectedStateMap, turn a checkbox
 * index into its code through selectionCodes, and split matches into a dan part and a plain part
 * by isDan. getSelectedValue is the shared index-to-odds mapping used by the odds-bearing code and
 * by collectOddsArrays.
 */
package bet.list;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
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
 * Implements SelectionWatcher.OrderCallback so that each row's watcher, which receives this
 * adapter in getView, can report back to it.
 */
public class SpfOrderAdapter extends BaseBetListAdapter implements
        SelectionWatcher.OrderCallback {

    /**
     * 选项下标对应的投注编码 3-1-0,直接拼接
     */
    public String[] selectionCodes = {"3", "1", "0"};
    /**
     * Created in the constructor from the context; both code builders pass bei through it before
     * placing it in the result.
     */
    private TicketEncoder ticketEncoder;

    /**
     * Hands everything to BaseBetListAdapter and then creates the encoder, so an instance must be
     * fully constructed before any build method reaches ticketEncoder.
     */
    public SpfOrderAdapter(Context context,
                              List<FootBallSingleInfoBean> selectedItems, boolean isReplaceDan,
                              String lotNo) {
        super(context, selectedItems, isReplaceDan, lotNo);
        ticketEncoder = new TicketEncoder(context);

        // Sets the inherited maxDanMatches value to 14 for this adapter.
        maxDanMatches = 14;
    }

    /**
     * Uses the holder pattern: a new row is inflated and its views are looked up once, then the
     * holder rides in the view's tag so a recycled convertView skips inflation. Everything after
     * the if/else rebinds to the current item, which is needed because a recycled row still shows
     * the previous match.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        FootBallSingleInfoBean item = matches.get(position);

        JcGroupViewHolders.OrderItemHolder holder;
        if (convertView == null) {

            holder = new JcGroupViewHolders.OrderItemHolder();
            convertView = inflater.inflate(R.layout.buy_bd_spf_order_list_item, null);
            holder.deleteIcon = (ImageView) convertView.findViewById(R.id.bdOlderDeleteIcon);
            holder.danIcon = (TextView) convertView.findViewById(R.id.bdOrderDanIcon);
            holder.homeTeamName = (TextView) convertView.findViewById(R.id.homeTeamName);
            holder.guestTeamName = (TextView) convertView.findViewById(R.id.guestTeamName);
            holder.handicapText = (TextView) convertView.findViewById(R.id.rangFenLayout);
            holder.letPointText = (TextView) convertView.findViewById(R.id.order_bd_rsf_rq);
            // Three boxes, one per selectionCodes entry; checkBoxIds from the base class must
            // supply at least three ids that exist in this layout, because findViewById returns
            // null for a missing id and the calls below would then throw.
            holder.checkBoxes = new MyCheckBox[3];

            for (int i = 0; i < holder.checkBoxes.length; i++) {
                holder.checkBoxes[i] = (MyCheckBox) convertView.findViewById(checkBoxIds[i]);
                holder.checkBoxes[i].setTextPaintColorArray(new int[]{context.getResources().getColor(
                        R.color.jczq_against_check_title_color), Color.WHITE});

                holder.checkBoxes[i].setLotno("5001");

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
        // A new watcher on every bind ties the checkboxes to this row's item and the shared
        // selectedItems list, so a recycled row never keeps editing the match it showed before.
        SelectionWatcher onChange = new SelectionWatcher(
                item, playCode, selectedItems, this, true);
        bindCheckBoxes(holder, item, onChange);

        // One listener serves both the delete icon and the dan icon, and it is built with the
        // current holder and item so it acts on this row.
        RowClickListener listener = new RowClickListener(holder, item);
        holder.deleteIcon.setOnClickListener(listener);
        holder.danIcon.setOnClickListener(listener);
        updateDanColor(item, holder);

        updateDanVisibility(holder, item);

        // 设置直接投注的赔率
        holder.checkBoxes[0].setCheckText(item.getV3());
        // Box 1 shows V1 and box 2 shows V0, while box 0 shows V3; this is the same index order
        // used by selectionCodes and getSelectedValue.
        holder.checkBoxes[1].setCheckText(item.getV1());
        holder.checkBoxes[2].setCheckText(item.getV0());
        try {
            // 设置让分的值
            holder.letPointText.setText(item.getLetPoint());

            // The text is set first, then the colours are chosen by sign: a letPoint containing +
            // gets the red resources, one containing - gets the green ones, and any other
            // non-empty value, such as 0, gets the gray ones.
            if (!TextUtils.isEmpty(item.getLetPoint())) {
                if (item.getLetPoint().contains("+")) {
                    holder.letPointText.setBackgroundResource(R.color.jc_hunhe_red_bg);
                    holder.letPointText.setTextColor(context.getResources().getColor(R.color.jc_hunhe_red_textcolor));
                } else if (item.getLetPoint().contains("-")) {
                    holder.letPointText.setBackgroundResource(R.color.jc_hunhe_green_bg);
                    holder.letPointText.setTextColor(context.getResources().getColor(R.color.jc_hunhe_green_textcolor));
                } else {
                    holder.letPointText.setBackgroundResource(R.color.jc_hunhe_gray_bg);
                    holder.letPointText.setTextColor(context.getResources().getColor(R.color.jc_hunhe_gray_textcolor));
                }
            }

        } catch (Exception e) {
            // Any exception raised while setting the let point is printed and swallowed, so the
            // row is still returned.
            e.printStackTrace();
        }

        return convertView;
    }

    @Override
    public int getPlayType() {
        return 15;
    }

    @Override
    public String buildBetCode(String bei, List<FootBallSingleInfoBean> selectedItems) {
        // Plain bet code that carries option codes only, under the fixed code 5001.
        return buildPlainOrderCode("5001", bei, selectedItems);
    }

    @Override
    public String buildBetCodeWithOdds(String bei, List<FootBallSingleInfoBean> selectedItems) {
        return buildOrderCodeWithOdds("5001", bei, selectedItems);
    }

    @Override
    public List<double[]> getOdds(List<FootBallSingleInfoBean> selectedItems) {
        // Reads the odds from the adapter's own matches list through collectOddsArrays.
        return collectOddsArrays(matches);
    }

    /**
     * matches里边选中的有号码的,不是胆就是普通,所以只要判断是不是胆就好,单式传入列表长度为1即可
     *
     * @param matches 场次列表
     * @param bei     倍数
     * @param code    彩种code
     * @return 投注号码
     */
    public String buildPlainOrderCode(String code, String bei,
                                      List<FootBallSingleInfoBean> matches) {
        // evenBs collects non-dan matches and danMa collects dan matches; each entry ends with |
        // until the final separator is replaced further down.
        String evenBs = "";
        String danMa = "";
        String endChar = "^";
        String beginChar = "2";// 默认是胆拖
        int count = 0;
        // bei is replaced by ticketEncoder's output before it is placed after the prefix.
        bei = ticketEncoder.encode(bei);
        for (int i = 0; i < matches.size(); i++) {
            FootBallSingleInfoBean jczqSingleInfos = matches.get(i);
            // 将每一个场次的结果加到内容的末尾
            if (jczqSingleInfos.selectedStateMap.size() > 0) {
                // Each match becomes teamId(codes), where only entries mapped to true contribute,
                // each written as its selectionCodes value followed by a comma.
                String temp = jczqSingleInfos.getTeamId() + "(";
                Set<Integer> selectedStates = jczqSingleInfos.selectedStateMap.keySet();
                for (Integer state : selectedStates) {
                    if (jczqSingleInfos.selectedStateMap.get(state)) {
                        temp += selectionCodes[state] + ",";
                    }
                }
                // Drops the final comma and closes the bracket; for example, teamId 101 with true
                // entries 0 and 2, visited in that order, gives 101(3,0).
                temp = temp.substring(0, temp.length() - 1) + ")";
                if (jczqSingleInfos.isDan()) {
                    count++;
                    danMa += temp + "|";
                } else {
                    evenBs += temp + "|";
                }
            }
        }
        // Replaces the last | with ^. At least one selected non-dan match is required: when evenBs
        // is empty, substring(0, -1) throws StringIndexOutOfBoundsException.
        evenBs = evenBs.substring(0, evenBs.length() - 1) + endChar;
        // When any dan match is present the prefix is 2 and the dan part ends in #; otherwise the
        // prefix is 1 and danMa stays empty.
        if (count > 0) { // 胆拖
            beginChar = "2";
            danMa = danMa.substring(0, danMa.length() - 1) + "#";
        } else {
            beginChar = "1";
        }
        // Example: dan 102(1) plus plain 101(3,0) gives 5001 + 2 + encoded bei + - + 102(1)# +
        // 101(3,0)^. Without the dan match the result is 5001 + 1 + encoded bei + - + 101(3,0)^.
        return code + beginChar + bei + "-" + danMa + evenBs;
    }

    /**
     * Same layout as buildPlainOrderCode, but each picked option is written as code_odds, with the
     * odds taken from getSelectedValue for the same index.
     */
    private String buildOrderCodeWithOdds(String code, String bei,
                                          List<FootBallSingleInfoBean> matches) {
        String evenBs = "";
        String danMa = "";

        String endChar = "^";
        String beginChar = "2";// 默认是胆拖

        int count = 0;
        bei = ticketEncoder.encode(bei);

        for (int i = 0; i < matches.size(); i++) {
            FootBallSingleInfoBean jczqSingleInfos = matches.get(i);

            // 将每一个场次的结果加到内容的末尾
            if (jczqSingleInfos.selectedStateMap.size() > 0) {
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
                        // For example, index 0 with a V3 of 1.85 adds 3_1.85, so a whole match can
                        // read 101(3_1.85,0_4.20).
                        temp += selectionCodes[state] + "_" + values[j] + ",";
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
        // Same precondition as the plain builder: if no selected non-dan match exists, this
        // substring throws.
        evenBs = evenBs.substring(0, evenBs.length() - 1) + endChar;

        if (count > 0) { // 胆拖
            beginChar = "2";
            danMa = danMa.substring(0, danMa.length() - 1) + "#";
        } else {
            beginChar = "1";
        }
        return code + beginChar + bei + "-" + danMa + evenBs;
    }

    /**
     * Builds one double[] for each match whose selectedStateMap is non-empty. The array is sized
     * to the map and filled in key iteration order from getSelectedValue, and every key is parsed
     * whatever its boolean value.
     */
    public List<double[]> collectOddsArrays(
            List<FootBallSingleInfoBean> selectedItems) {
        List<double[]> odds = new ArrayList<double[]>();

        for (int i = 0; i < selectedItems.size(); i++) {
            FootBallSingleInfoBean jczqSingleInfos = selectedItems.get(i);

            if (jczqSingleInfos.selectedStateMap.size() > 0) {
                double[] temp;
                // The array is added only after every entry has parsed. A blank or non-numeric
                // odds string jumps to the catch block, which then adds {1} for the whole match.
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
     * Maps a checkbox index to its odds string: 0 to V3, 1 to V1 and 2 to V0. Any other index
     * returns the empty string, which parseDouble in collectOddsArrays rejects with
     * NumberFormatException.
     */
    public static String getSelectedValue(int normal,
                                          FootBallSingleInfoBean jczqSingleInfos) {

        String value = "";
        switch (normal) {
            case 0:
                value = jczqSingleInfos.getV3();
                break;
            case 1:
                value = jczqSingleInfos.getV1();
                break;
            case 2:
                value = jczqSingleInfos.getV0();
                break;
            default:
                break;
        }
        return value;
    }
}
