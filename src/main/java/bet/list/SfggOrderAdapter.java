/*
 * Shows each match of an order list as a row of three outcome boxes and turns the picks into
 * ticket strings that start with 5006. getView builds or reuses a row holder, writes odds into
 * boxes 0 and 2 only, hides the dan button, and shows the handicap and score text. A
 * SelectionWatcher stores picks in each match's selectedStateMap, keyed by box index. The ticket
 * builders and parseOdds read that map through choiceCodes and getOptionValue, whose indices line
 * up with the boxes.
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
 * 单场开售的胜负过关所用到的adapter
 *
 */
public class SfggOrderAdapter extends BaseBetListAdapter implements SelectionWatcher.OrderCallback {

    //自定义选择结果顺序
    public String[] choiceCodes = {"3", "1", "0"};

    //用于编码投注号码
    private TicketEncoder encoder;

    /**
     * The encoder is built once and shared by both ticket builders. maxDanMatches, a base adapter
     * field, is set to 14 here, more than the other two adapters allow.
     */
    public SfggOrderAdapter(Context context, List<FootBallSingleInfoBean> list, boolean showDanButton, String lotno) {
        super(context, list, showDanButton, lotno);
        encoder = new TicketEncoder(context);
        maxDanMatches = 14;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final FootBallSingleInfoBean bean = matches.get(position);

        JcGroupViewHolders.OrderItemHolder holder;
        // A null convertView means the layout is inflated and the views are looked up once into a
        // holder kept as the tag. A recycled view reuses that holder, so each bind must rewrite
        // every per-match value.
        if (null == convertView) {

            holder = new JcGroupViewHolders.OrderItemHolder();
            convertView = inflater.inflate(R.layout.buy_bd_sfgg_order_list_item, null);

            holder.deleteIcon = (ImageView) convertView.findViewById(R.id.bdOlderDeleteIcon);
            holder.danIcon = (TextView) convertView.findViewById(R.id.bdOrderDanIcon);
            holder.homeTeam = (TextView) convertView.findViewById(R.id.homeTeamName);
            holder.guestTeam = (TextView) convertView.findViewById(R.id.guestTeamName);
            holder.rangFen = (TextView) convertView.findViewById(R.id.rangFenLayout);
            // Only this row layout has a vs text view; it holds the handicap and score line set
            // near the end of getView.
            holder.vsText = (TextView) convertView.findViewById(R.id.text_vs);

            // 初始化投注号码控件
            holder.checkBoxes = new MyCheckBox[3];
            // checkBoxIds must supply at least three ids. Box i is given position i, so a tap maps
            // back to key i in selectedStateMap.
            for (int i = 0; i < holder.checkBoxes.length; i++) {
                holder.checkBoxes[i] = (MyCheckBox) convertView.findViewById(checkBoxIds[i]);
                // 设置标题字体的颜色
                holder.checkBoxes[i].setTextPaintColorArray(
                        new int[]{context.getResources().getColor(R.color.jczq_against_check_title_color), Color.WHITE});
                holder.checkBoxes[i].setLotno("5001");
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

        RowClickListener clickListener = new RowClickListener(holder, bean);
        holder.danIcon.setOnClickListener(clickListener);
        holder.deleteIcon.setOnClickListener(clickListener);

        //本玩法隐藏胆按钮
        holder.danIcon.setVisibility(View.GONE);

        //胆实现
        updateDanColor(bean, holder);
        updateDanVisibility(holder, bean);

        // 设置checkBox文字内容胜负
        holder.checkBoxes[0].setCheckText(bean.getSf_v3());
        holder.checkBoxes[2].setCheckText(bean.getSf_v0());

        // 设置显示让球及比分描述
        holder.vsText.setText(bean.getLetPoint() + bean.getMatchScoreDesc());

        return convertView;
    }

    @Override
    public String buildBetCode(String imeiPassword, List<FootBallSingleInfoBean> matches) {
        // Both builders pass the fixed 5006 prefix, whatever lotno the adapter was built with.
        return buildSingleCodeWithPrefix("5006", imeiPassword, matches);
    }

    @Override
    public String buildBetCodeWithOdds(String imeiPassword, List<FootBallSingleInfoBean> matches) {
        return buildMultiCodeWithPrefix("5006", imeiPassword, matches);
    }

    @Override
    public List<double[]> getOdds(List<FootBallSingleInfoBean> matches) {
        // 逐个按注计算奖金
        return parseOdds(this.matches);
    }

    /**
     * Output layout: prefix, type digit, encoded value, "-", dan group plus "#" when there is one,
     * then the common group and "^". A match is written whenever its map is not empty, and its
     * codes follow the key iteration order.
     */
    public String buildSingleCodeWithPrefix(String prefix, String imeiPassword, List<FootBallSingleInfoBean> matches) {
        String temp = encoder.encode(imeiPassword);

        StringBuilder common = new StringBuilder();
        StringBuilder dan = new StringBuilder();
        int danCount = 0;
        for (int i = 0; i < matches.size(); i++) {

            String codeStr = "";
            FootBallSingleInfoBean matchInfo = matches.get(i);
            if (matchInfo.selectedStateMap.size() > 0) {
                codeStr += matchInfo.getTeamId() + "(";
                Set<Integer> keys = matchInfo.selectedStateMap.keySet();
                for (Integer key : keys) {
                    if (matchInfo.selectedStateMap.get(key)) {
                        // With choiceCodes, key 0 writes "3" and key 2 writes "0", so team 5 with
                        // both picked gives "5(3,0)".
                        codeStr += choiceCodes[key] + ",";
                    }
                }

                codeStr = codeStr.substring(0, codeStr.length() - 1) + ")";

                // Dan matches go to their own group and are counted; a non-zero count makes the
                // type digit 2.
                if (matchInfo.isDan()) {
                    ++danCount;
                    dan.append(codeStr).append("|");
                } else {
                    common.append(codeStr).append("|");
                }
            }
        }

        // Drops the last "|" of the common group and ends the body with "^".
        String commonText = common.substring(0, common.length() - 1);
        commonText += "^";

        String danText = "";
        String type = "";
        // With dan matches, type 2 puts the dan group first, closed by "#". Otherwise type 1
        // leaves danText empty.
        if (danCount > 0) {
            danText = dan.substring(0, dan.length() - 1);
            danText += "#";
            type = "2";
        } else {
            type = "1";
        }

        return prefix + type + temp + "-" + danText + commonText;
    }

    /**
     * Same assembly as buildSingleCodeWithPrefix, but each pick carries its odds text. It is
     * private, unlike the plain builder.
     */
    private String buildMultiCodeWithPrefix(String prefix, String imeiPassword, List<FootBallSingleInfoBean> matches) {
        String temp = encoder.encode(imeiPassword);

        StringBuilder common = new StringBuilder();
        StringBuilder dan = new StringBuilder();
        int danCount = 0;
        for (int i = 0; i < matches.size(); i++) {

            String codeStr = "";
            FootBallSingleInfoBean matchInfo = matches.get(i);
            if (matchInfo.selectedStateMap.size() > 0) {
                codeStr += matchInfo.getTeamId() + "(";


                String[] oddsChoiceArray = new String[matchInfo.selectedStateMap.size()];
                int checkTime = 0;
                Set<Integer> keys = matchInfo.selectedStateMap.keySet();
                for (Integer key : keys) {
                    if (matchInfo.selectedStateMap.get(key)) {
                        oddsChoiceArray[checkTime] = getOptionValue(key, matchInfo);
                        // A pick on key 0 with odds text 1.85 writes "3_1.85"; key 2 with 3.2
                        // writes "0_3.2".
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

        return prefix + type + temp + "-" + danText + commonText;
    }

    /**
     * 将正在展示的比赛的赔率解析出来，逐个按注计算奖金
     */
    public List<double[]> parseOdds(List<FootBallSingleInfoBean> matches) {
        List<double[]> result = new ArrayList<double[]>();
        for (int i = 0; i < matches.size(); i++) {
            FootBallSingleInfoBean matchInfo = matches.get(i);
            // Every key in the map gets an odds slot, true or not, filled in key iteration order.
            int len = matchInfo.selectedStateMap.size();
            if (len > 0) {
                try {
                    double[] odds = new double[len];
                    int index = 0;
                    Set<Integer> keySets = matchInfo.selectedStateMap.keySet();
                    for (Integer key : keySets) {
                        odds[index++] = Double.parseDouble(
                                getOptionValue(key, matchInfo));
                    }
                    result.add(odds);
                } catch (NumberFormatException e) {
                    // One unparsable odds text, such as the empty string that key 1 maps to, makes
                    // the whole match count as a single odds of 1.
                    result.add(new double[]{1});
                }
            }
        }

        return result;
    }

    /**
     * @param value 值
     * @param bean  单场对阵信息bean
     */
    public static String getOptionValue(int value, FootBallSingleInfoBean bean) {
        String result = "";
        // Only keys 0 and 2 have odds. Key 1 and any other key give an empty string.
        switch (value) {
            case 0:
                result = bean.getSf_v3();
                break;
            case 2:
                result = bean.getSf_v0();
                break;
            default:
                break;
        }
        return result;
    }

    @Override
    public int getPlayType() {
        // Returns 15 as the play type.
        return 15;
    }
}
