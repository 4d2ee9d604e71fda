/*
 * Shows each match of an order list as a row of four outcome boxes and turns the picks into ticket
 * strings that start with 5004. getView builds or reuses a row holder, writes the four odds, and
 * binds the boxes through a SelectionWatcher that stores picks in each match's selectedStateMap,
 * keyed by box index. Both ticket builders read that map, mapping keys 0 to 3 onto codes "1" to
 * "4". parseOdds uses getOptionValue, whose cases follow the same box order, to turn each match's
 * keys into numbers for prize calculation.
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
 * 单场上下单双
 *
 */
public class SxdsOrderAdapter extends BaseBetListAdapter implements SelectionWatcher.OrderCallback {


    //自定义选择结果顺序
    public String[] choiceCodes = {"1", "2", "3", "4"};

    //用于编码投注号码
    private TicketEncoder encoder;


    /**
     * The encoder is created once and reused by both builders. maxDanMatches, a base adapter
     * field, is set to 5 after the base constructor runs.
     */
    public SxdsOrderAdapter(Context context, List<FootBallSingleInfoBean> list, boolean showDanButton, String lotno) {
        super(context, list, showDanButton, lotno);
        encoder = new TicketEncoder(context);
        //设置单场总共最大胆数量
        maxDanMatches = 5;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final FootBallSingleInfoBean bean = matches.get(position);

        JcGroupViewHolders.OrderItemHolder holder;
        // A null convertView means the layout is inflated and every view is looked up once into a
        // tagged holder. A recycled view reuses that holder, so the code after this block must
        // rewrite all per-match content.
        if (null == convertView) {

            holder = new JcGroupViewHolders.OrderItemHolder();
            convertView = inflater.inflate(R.layout.buy_bd_ds_order_list_item, null);

            holder.deleteIcon = (ImageView) convertView.findViewById(R.id.bdOlderDeleteIcon);
            holder.danIcon = (TextView) convertView.findViewById(R.id.bdOrderDanIcon);

            holder.homeTeam = (TextView) convertView.findViewById(R.id.homeTeamName);
            holder.guestTeam = (TextView) convertView.findViewById(R.id.guestTeamName);
            holder.rangFen = (TextView) convertView.findViewById(R.id.rangFenLayout);

            // 初始化投注号码控件
            holder.checkBoxes = new MyCheckBox[4];
            // checkBoxIds must supply at least four ids. Box i gets position i, so a tap maps back
            // to key i in choiceCodes and getOptionValue.
            for (int i = 0; i < holder.checkBoxes.length; i++) {
                holder.checkBoxes[i] = (MyCheckBox) convertView.findViewById(checkBoxIds[i]);
                // 设置标题字体的颜色
                holder.checkBoxes[i].setTextPaintColorArray(
                        new int[]{context.getResources().getColor(R.color.jczq_against_check_title_color), Color.WHITE});
                // Matches the 5004 prefix that both ticket builders put on every ticket.
                holder.checkBoxes[i].setLotno("5004");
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

        // A new listener on every bind keeps dan and delete taps tied to this row's current bean
        // when the view is recycled.
        RowClickListener clickListener = new RowClickListener(holder, bean);
        holder.danIcon.setOnClickListener(clickListener);
        holder.deleteIcon.setOnClickListener(clickListener);

        //胆实现
        updateDanColor(bean, holder);
        updateDanVisibility(holder, bean);

        // 设置checkBox文字内容上下单双
        holder.checkBoxes[0].setCheckText(bean.getSxds_v1());
        holder.checkBoxes[1].setCheckText(bean.getSxds_v2());
        holder.checkBoxes[2].setCheckText(bean.getSxds_v3());
        holder.checkBoxes[3].setCheckText(bean.getSxds_v4());




        return convertView;
    }

    @Override
    public String buildBetCode(String imeiPassword, List<FootBallSingleInfoBean> matches) {
        // The encoded value sits between the type digit and the "-" separator of the result.
        String temp = encoder.encode(imeiPassword);

        StringBuilder common = new StringBuilder();
        StringBuilder dan = new StringBuilder();
        int danCount = 0;
        for (int i = 0; i < matches.size(); i++) {

            String codeStr = "";
            FootBallSingleInfoBean matchInfo = matches.get(i);
            // Any match with a non-empty map is written, and its codes follow the map's key
            // iteration order.
            if (matchInfo.selectedStateMap.size() > 0) {
                codeStr += matchInfo.getTeamId() + "(";
                Set<Integer> keys = matchInfo.selectedStateMap.keySet();
                for (Integer key : keys) {
                    if (matchInfo.selectedStateMap.get(key)) {
                        // Key i writes choiceCodes[i], one higher than the key. Team 9 with keys 0
                        // and 2 picked gives "9(1,3)".
                        codeStr += choiceCodes[key] + ",";
                    }
                }

                codeStr = codeStr.substring(0, codeStr.length() - 1) + ")";

                // Dan matches go to their own group and are counted; the count sets the type digit
                // below.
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

        // With dan match 9(1) and normal match 4(2,4) the result is "50042", the encoded value,
        // then "-9(1)#4(2,4)^".
        return "5004" + type + temp + "-" + danText + commonText;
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
            if (matchInfo.selectedStateMap.size() > 0) {
                codeStr += matchInfo.getTeamId() + "(";


                // Only the first checkTime slots are filled, one for each true pick, although the
                // array is sized by the whole map.
                String[] oddsChoiceArray = new String[matchInfo.selectedStateMap.size()];
                int checkTime = 0;
                Set<Integer> keys = matchInfo.selectedStateMap.keySet();
                for (Integer key : keys) {
                    if (matchInfo.selectedStateMap.get(key)) {
                        oddsChoiceArray[checkTime] = getOptionValue(key, matchInfo);
                        // Key 3 with odds text 4.1 writes "4_4.1"; the odds text goes in exactly
                        // as getOptionValue returns it.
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

        return "5004" + type + temp + "-" + danText + commonText;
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
        List<double[]> result = new ArrayList<>();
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
                                getOptionValue(key, matchInfo)
                        );
                    }
                    result.add(odds);
                } catch (NumberFormatException e) {
                    // If any odds text cannot be parsed, such as an empty string, the whole match
                    // counts as a single odds of 1.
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
        // Cases 0 to 3 follow the box order and choiceCodes. Any other index gives an empty
        // string.
        switch (value) {
            case 0:
                result = bean.getSxds_v1();
                break;
            case 1:
                result = bean.getSxds_v2();
                break;
            case 2:
                result = bean.getSxds_v3();
                break;
            case 3:
                result = bean.getSxds_v4();
                break;
            default:
                break;
        }
        return result;
    }

    @Override
    public int getPlayType() {
        // Returns 6, the same play type BqcOrderAdapter returns.
        return 6;
    }
}
