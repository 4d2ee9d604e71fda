/*
 * Shows each match of an order list as a row of nine outcome check boxes and turns the picks into
 * ticket strings. getView builds or reuses a row holder, fills team names and the nine odds, and
 * passes the row to bindCheckBoxes with a SelectionWatcher that records picks in each match's
 * selectedStateMap, keyed by box index. Box index i, choiceCodes[i] and getOptionValue(i) all name
 * the same outcome, so the three orders must stay aligned. buildBetCode and buildBetCodeWithOdds
 * read those maps to assemble the ticket, and parseOdds turns the same keys into numeric odds for
 * prize calculation.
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
 * 猜半全场  竞彩单场所用到的adapter
 *
 */
public class BqcOrderAdapter extends BaseBetListAdapter implements SelectionWatcher.OrderCallback {


    // 自定义选择结果顺序
    public static String[] choiceCodes = {"33", "31", "30",
            "13", "11", "10",
            "03", "01", "00"};

    private static final String codeLoseLose = "00";
    private static final String codeLoseDraw = "01";
    private static final String codeLoseWin = "03";
    private static final String codeDrawLose = "10";
    private static final String codeDrawDraw = "11";
    private static final String codeDrawWin = "13";
    private static final String codeWinWin = "33";
    private static final String codeWinDraw = "31";
    private static final String codeWinLose = "30";

    //用于编码投注号码
    private TicketEncoder encoder;


    /**
     * The encoder is created once per adapter and reused by both ticket builders. maxDanMatches is
     * a base adapter field; it is set to 5 after the base constructor has run, so this value
     * replaces whatever the base set.
     */
    public BqcOrderAdapter(Context context, List<FootBallSingleInfoBean> list, boolean showDanButton, String lotno) {
        super(context, list, showDanButton, lotno);
        encoder = new TicketEncoder(context);
        maxDanMatches = 5;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final FootBallSingleInfoBean bean = matches.get(position);

        JcGroupViewHolders.OrderItemHolder holder;
        // Rows are recycled. A null convertView means the layout is inflated and every view is
        // looked up once and stored in a holder kept as the tag. A reused view only gets its
        // holder back, so everything after this block must reset the per-match content of the row.
        if (null == convertView) {

            holder = new JcGroupViewHolders.OrderItemHolder();
            convertView = inflater.inflate(R.layout.buy_bd_bqc_order_list_item, null);

            holder.deleteIcon = (ImageView) convertView.findViewById(R.id.bdOlderDeleteIcon);
            holder.danIcon = (TextView) convertView.findViewById(R.id.bdOrderDanIcon);

            holder.homeTeam = (TextView) convertView.findViewById(R.id.homeTeamName);
            holder.guestTeam = (TextView) convertView.findViewById(R.id.guestTeamName);
            holder.rangFen = (TextView) convertView.findViewById(R.id.rangFenLayout);

            // 初始化投注号码控件
            holder.checkBoxes = new MyCheckBox[9];
            // Each box gets its own index as its position, which is how a tap maps back to the
            // same index in choiceCodes and getOptionValue. checkBoxIds from the base adapter must
            // hold at least nine ids in this order.
            for (int i = 0; i < holder.checkBoxes.length; i++) {
                holder.checkBoxes[i] = (MyCheckBox) convertView.findViewById(checkBoxIds[i]);
                // 设置标题字体的颜色
                holder.checkBoxes[i].setTextPaintColorArray(
                        new int[]{context.getResources().getColor(R.color.jczq_against_check_title_color), Color.WHITE});
                // Uses the same lottery number as the 5003 prefix that the ticket builders below
                // put on every ticket.
                holder.checkBoxes[i].setLotno("5003");
                // 设置赔率字体的颜色
                holder.checkBoxes[i].setOddsPaintColorArray(
                        new int[]{context.getResources().getColor(R.color.jczq_against_check_odd_color), Color.WHITE});
                // 设置背景颜色
                holder.checkBoxes[i].setBgArray(new int[]{R.color.white, R.color.jc_against_selected_color});
                // 设置自定义Position
                holder.checkBoxes[i].setPosition(i);

            }

            convertView.setTag(holder);
        } else {
            holder = (JcGroupViewHolders.OrderItemHolder) convertView.getTag();
        }

        holder.homeTeam.setText(bean.getHomeTeam());
        holder.guestTeam.setText(bean.getGuestTeam());

        //核心部分，投注号码区逻辑控制。
        bindCheckBoxes(holder, bean, new SelectionWatcher(bean, lotno, selectedItems, this, true));

        // A new listener is made on every bind, so dan and delete taps act on this row's current
        // bean and not on the match a recycled view showed before.
        RowClickListener clickListener = new RowClickListener(holder, bean);
        holder.danIcon.setOnClickListener(clickListener);
        holder.deleteIcon.setOnClickListener(clickListener);

        //胆实现
        updateDanColor(bean, holder);
        updateDanVisibility(holder, bean);

        // 设置checkBox文字内容胜负
        holder.checkBoxes[0].setCheckText(bean.getHalf_v33());
        holder.checkBoxes[1].setCheckText(bean.getHalf_v31());
        holder.checkBoxes[2].setCheckText(bean.getHalf_v30());
        holder.checkBoxes[3].setCheckText(bean.getHalf_v13());
        holder.checkBoxes[4].setCheckText(bean.getHalf_v11());
        holder.checkBoxes[5].setCheckText(bean.getHalf_v10());
        holder.checkBoxes[6].setCheckText(bean.getHalf_v03());
        holder.checkBoxes[7].setCheckText(bean.getHalf_v01());
        holder.checkBoxes[8].setCheckText(bean.getHalf_v00());

        return convertView;
    }

    @Override
    public String buildBetCode(String imeiPassword, List<FootBallSingleInfoBean> matches) {
        // The encoded value goes between the type digit and the "-" separator of the returned
        // string.
        String temp = encoder.encode(imeiPassword);

        StringBuilder common = new StringBuilder();
        StringBuilder dan = new StringBuilder();
        int danCount = 0;
        for (int i = 0; i < matches.size(); i++) {

            String codeStr = "";
            FootBallSingleInfoBean matchInfo = matches.get(i);
            // A match is written only if at least one of its picks is true; a map holding only
            // false values leaves the match out of the ticket.
            if (matchInfo.selectedStateMap.containsValue(true)) {
                codeStr += matchInfo.getTeamId() + "(";
                Set<Integer> keys = matchInfo.selectedStateMap.keySet();
                // Codes are written in the map's key iteration order, not in the order the boxes
                // were tapped.
                for (Integer key : keys) {
                    if (matchInfo.selectedStateMap.get(key)) {
                        codeStr += choiceCodes[key] + ",";
                    }
                }

                // Drops the trailing comma and closes the bracket. With team id 7 and keys 0 and 4
                // picked, the text is "7(33,11)".
                codeStr = codeStr.substring(0, codeStr.length() - 1) + ")";

                // Dan matches go to their own group and are counted; that count decides the type
                // digit below.
                if (matchInfo.isDan()) {
                    ++danCount;
                    dan.append(codeStr).append("|");
                } else {
                    common.append(codeStr).append("|");
                }
            }
        }

        // Drops the last "|" of the common group and ends the ticket body with "^".
        String commonText = common.substring(0, common.length() - 1);
        commonText += "^";

        String danText = "";
        String type = "";
        // Type 2 marks a ticket with dan matches, whose group comes first and ends with "#".
        // Without dan the type is 1 and danText stays empty.
        if (danCount > 0) {
            danText = dan.substring(0, dan.length() - 1);
            danText += "#";
            type = "2";
        } else {
            type = "1";
        }

        // With dan match 7(33) and normal match 8(00,01) the result is "50032", the encoded value,
        // then "-7(33)#8(00,01)^". Without the dan match it is "50031", the encoded value, then
        // "-8(00,01)^".
        return "5003" + type + temp + "-" + danText + commonText;
    }

    @Override
    public String buildBetCodeWithOdds(String imeiPassword, List<FootBallSingleInfoBean> matches) {
        String temp = encoder.encode(imeiPassword);

        StringBuilder common = new StringBuilder();
        StringBuilder dan = new StringBuilder();
        int danCount = 0;
        for (int i = 0; i < matches.size(); i++) {

            String codeStr = "";
            FootBallSingleInfoBean matchInfo = matches.get(i);
            if (matchInfo.selectedStateMap.containsValue(true)) {
                codeStr += matchInfo.getTeamId() + "(";


                // The array is sized by the whole map, but only the first checkTime slots are
                // filled, one for each true pick.
                String[] oddsChoiceArray = new String[matchInfo.selectedStateMap.size()];
                int checkTime = 0;
                Set<Integer> keys = matchInfo.selectedStateMap.keySet();
                for (Integer key : keys) {
                    if (matchInfo.selectedStateMap.get(key)) {
                        oddsChoiceArray[checkTime] = getOptionValue(key, matchInfo);
                        // Each pick becomes code_odds. Key 0 with odds text 2.5 gives "33_2.5";
                        // the odds go in exactly as getOptionValue returns them.
                        codeStr += choiceCodes[key] + "_" + oddsChoiceArray[checkTime] + ",";
                        ++checkTime;
                    }
                }
                codeStr = codeStr.substring(0, codeStr.length() - 1) + ")";

                if (matchInfo.isDan()) {
                    ++danCount;
                    dan.append(codeStr).append("|");
                } else {
                    common.append(codeStr).append("|");
                }
            }
        }

        String commonText = common.substring(0, common.length() - 1);
        commonText += "^";

        String danText = "";
        String type = "";
        if (danCount > 0) {
            danText = dan.substring(0, dan.length() - 1);
            danText += "#";
            type = "2";
        } else {
            type = "1";
        }

        return "5003" + type + temp + "-" + danText + commonText;
    }

    @Override
    public List<double[]> getOdds(List<FootBallSingleInfoBean> matches) {
        // Parses the adapter's own matches list, so the odds follow the rows the adapter shows.
        return parseOdds(this.matches);
    }

    /**
     * 将正在展示的比赛的赔率解析出来，逐个按注计算奖金
     */
    public List<double[]> parseOdds(List<FootBallSingleInfoBean> matches) {
        List<double[]> result = new ArrayList<double[]>();
        for (int i = 0; i < matches.size(); i++) {
            FootBallSingleInfoBean matchInfo = matches.get(i);
            // Every key in the map gets an odds slot, whatever its boolean, filled in key
            // iteration order.
            int len = matchInfo.selectedStateMap.size();
            if (len > 0) {
                try {
                    double[] odds = new double[len];
                    int index = 0;
                    Set<Integer> keySets = matchInfo.selectedStateMap.keySet();
                    for (Integer key : keySets) {
                        odds[index++] = Double.parseDouble(
                                getOptionValue(key, matchInfo)
                        );
                    }
                    result.add(odds);
                } catch (NumberFormatException e) {
                    result.add(new double[]{1});
                }
            }
        }

        return result;
    }

    /**
     * @param value 值
     * @param bean  半全场对阵信息bean
     */
    public static String getOptionValue(int value, FootBallSingleInfoBean bean) {
        String result = "";
        // Cases 0 to 8 follow the order of choiceCodes and of the check boxes. Any other index
        // gives an empty string.
        switch (value) {
            case 0:
                result = bean.getHalf_v33();
                break;
            case 1:
                result = bean.getHalf_v31();
                break;
            case 2:
                result = bean.getHalf_v30();
                break;
            case 3:
                result = bean.getHalf_v13();
                break;
            case 4:
                result = bean.getHalf_v11();
                break;
            case 5:
                result = bean.getHalf_v10();
                break;
            case 6:
                result = bean.getHalf_v03();
                break;
            case 7:
                result = bean.getHalf_v01();
                break;
            case 8:
                result = bean.getHalf_v00();
                break;
            default:
                break;
        }
        return result;
    }

    @Override
    public int getPlayType() {
        // Returns 6, the same value SxdsOrderAdapter returns.
        return 6;
    }
}
