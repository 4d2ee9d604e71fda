/*
 * Turns a list of order bet beans into table rows of five equal-width text cells, built in code
 * without a layout file. setData replaces the whole list and refreshes the view. getView reuses
 * recycled rows by keeping their cell array in the row's tag. The lottery number given at
 * construction decides how the first column is written.
 */
package orderadapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briderel.model.order.OrderDetailBetListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情的投注明细（竞彩、足彩、北单、即时竞猜按场次一行）：场次、对阵、玩法、投注内容、赛果，
 * 与 OrderDetailListTitleCustomView 的列头对应.
 */
public class BetListAdapter extends BaseAdapter {

    private final Context context;
    private final String lotNo;
    /**
     * Owned list: setData copies the bean references in, so later changes to the caller's list are
     * not seen until setData is called again.
     */
    private final List<OrderDetailBetListBean> data = new ArrayList<OrderDetailBetListBean>();

    public BetListAdapter(Context context, String lotNo) {
        this.context = context;
        this.lotNo = lotNo;
    }

    public void setData(List<OrderDetailBetListBean> beans) {
        data.clear();
        // A null list leaves the adapter empty instead of failing.
        if (beans != null) {
            data.addAll(beans);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView[] cells;
        if (convertView == null) {
            LinearLayout row = new LinearLayout(context);
            cells = new TextView[5];
            for (int i = 0; i < cells.length; i++) {
                cells[i] = new TextView(context);
                cells[i].setGravity(Gravity.CENTER);
                cells[i].setTextColor(Color.DKGRAY);
                cells[i].setPadding(0, 12, 0, 12);
                // Width 0 with weight 1 gives each of the five cells an equal share of the row
                // width.
                row.addView(cells[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            row.setTag(cells);
            convertView = row;
        } else {
            // Recycled rows must carry the TextView array set above; any other tag makes this cast
            // throw.
            cells = (TextView[]) convertView.getTag();
        }
        OrderDetailBetListBean bean = data.get(position);
        // For lotNo 4001 or 4002 only the team id is shown; for every other lottery the day sits
        // on its own line above the team id.
        cells[0].setText(("4001".equals(lotNo) || "4002".equals(lotNo)) ? bean.getTeamId() : bean.getDay() + "\n" + bean.getTeamId());
        cells[1].setText(bean.getHomeTeam() + "\nVS\n" + bean.getGuestTeam());
        cells[2].setText(bean.getPlay());
        // Visibility is set on every bind because the cell may come from a row where it was
        // hidden.
        cells[2].setVisibility(TextUtils.isEmpty(bean.getPlay()) ? View.GONE : View.VISIBLE);
        // Bet content is HTML markup, rendered with its styling rather than shown as raw tags.
        cells[3].setText(Html.fromHtml(bean.getBetContent()));
        // A null or empty result shows -- so the column is never blank.
        cells[4].setText(TextUtils.isEmpty(bean.getMatchResult()) ? "--" : bean.getMatchResult());
        return convertView;
    }
}
