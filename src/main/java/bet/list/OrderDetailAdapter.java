/*
 * Lists order details, one match per row: team number, the home and guest names in blue on
 * separate lines around VS, the score as home:guest, the match type and the bet content. Row views
 * are inflated once and cached in an OrderRowHolder kept in the tag. Bet content is rendered as
 * HTML, with a bracketed marker appended when isDanMa is the string "true".
 */
package bet.list;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calmelia.classroom.R;
import com.briderel.model.JcOrderDetatilBean;
import com.briderel.util.PublicMethod;

import java.util.List;

/**
 * 竞彩篮球订单详情
 */
public class OrderDetailAdapter extends BaseAdapter {

    private List<JcOrderDetatilBean> orders;
    private Context context;
    protected LayoutInflater inflater;
    private String lotteryType;

    public OrderDetailAdapter(Context context, List<JcOrderDetatilBean> orders, String lotteryType) {
        this.context = context;
        this.orders = orders;
        inflater = LayoutInflater.from(context);
        this.lotteryType = lotteryType;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return orders == null ? 0 : orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        OrderRowHolder holder;
        JcOrderDetatilBean orderDetailBean = orders.get(position);
        if (row == null) {
            holder = new OrderRowHolder();
            row = inflater.inflate(R.layout.lq_older_detail_item, null);
            holder.teamId = (TextView) row.findViewById(R.id.teamId);
            holder.teamAgainst = (TextView) row.findViewById(R.id.teamAgainst);
            holder.teamScore = (TextView) row.findViewById(R.id.teamScore);
            holder.teamPlay = (TextView) row.findViewById(R.id.teamPlay);
            holder.teamSelected = (TextView) row.findViewById(R.id.teamSelected);
            holder.teamType = (TextView) row.findViewById(R.id.teamType);
            row.setTag(holder);
        } else {
            holder = (OrderRowHolder) row.getTag();
        }
        // A null bean leaves the recycled row's texts as they were, though the type view's
        // visibility below is still set.
        if (orderDetailBean != null) {
            holder.teamId.setText(orderDetailBean.getTeamId());
            // Each name is wrapped by PublicMethod.colorize, and the parts are joined with <br>
            // tags, so Html.fromHtml puts home, VS and guest on three lines.
            holder.teamAgainst.setText(
                    Html.fromHtml(
                            PublicMethod.colorize(orderDetailBean.getHomeTeam(), "#3589d7")
                                    + "<br>" + "  VS  " + "<br>"
                                    + PublicMethod.colorize(orderDetailBean.getGuestTeam(), "#3589d7")));
            // Shows e.g. 2:1; null scores print as "null".
            holder.teamScore.setText(orderDetailBean.getHomeScore() + ":"
                    + orderDetailBean.getGuestScore());
            holder.teamType.setText(orderDetailBean.getMatchType());
            String betContent = orderDetailBean.getBetContent();
            // Null content becomes empty, so in the marker case the row shows just the bracketed
            // marker.
            if (betContent == null) {
                betContent = "";
            }
            if ("true".equals(orderDetailBean.getIsDanMa())) {
                holder.teamSelected.setText(
                        Html.fromHtml(betContent + "(" + "胆" + ")"));
            } else {
                holder.teamSelected.setText(Html.fromHtml(betContent));
            }
            // Always hidden in this adapter.
            holder.teamPlay.setVisibility(View.GONE);
        }
        // The match type is shown only for lotteryType "5006".
        if ("5006".equals(lotteryType)) {
            holder.teamType.setVisibility(View.VISIBLE);
        } else {
            holder.teamType.setVisibility(View.GONE);
        }
        return row;
    }

    class OrderRowHolder {
        public TextView teamId;  //赛事编号
        public TextView teamAgainst;//主客队
        public TextView teamScore;//比分
        public TextView teamPlay;
        public TextView teamSelected;// 所选赛事选项
        public TextView teamType;
    }
}
