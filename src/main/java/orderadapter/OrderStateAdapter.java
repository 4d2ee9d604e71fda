/*
 * Shows order progress as one vertical two-line cell per step: the step name above its time. A
 * step counts as reached when its time is non-empty, and that alone decides the colour of its
 * name. Cells are built in code and reused through the TextView array stored in their tag.
 */
package orderadapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briderel.model.order.OrderStateBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单进度（下单、出票、开奖、派奖……）一步一格：步骤名和时间；已到达的步骤（有时间的）高亮.
 */
public class OrderStateAdapter extends BaseAdapter {

    /**
     * Fully opaque ARGB colour used only for the names of reached steps.
     */
    private static final int DONE_COLOR = 0xFFE64A3B;

    private final Context context;
    private final List<OrderStateBean> data = new ArrayList<OrderStateBean>();

    public OrderStateAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<OrderStateBean> beans) {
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
            LinearLayout cell = new LinearLayout(context);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            cells = new TextView[]{new TextView(context), new TextView(context)};
            for (TextView text : cells) {
                text.setGravity(Gravity.CENTER);
                cell.addView(text);
            }
            cell.setTag(cells);
            convertView = cell;
        } else {
            cells = (TextView[]) convertView.getTag();
        }
        OrderStateBean bean = data.get(position);
        // Null and empty both count as not reached; for example, a time of "" gives a gray name.
        boolean reached = bean.getTime() != null && bean.getTime().length() > 0;
        cells[0].setText(bean.getMemo());
        // The colour is set on every bind because a recycled cell may still carry a reached step's
        // colour.
        cells[0].setTextColor(reached ? DONE_COLOR : Color.GRAY);
        cells[1].setText(bean.getTime());
        // The time line is always gray, whether the step is reached or not.
        cells[1].setTextColor(Color.GRAY);
        return convertView;
    }
}
