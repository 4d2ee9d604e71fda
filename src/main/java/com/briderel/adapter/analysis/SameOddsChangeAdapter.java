/*
 * Shows how matching odds changed over time, one row per change, reusing the odds-detail row
 * layout. The win and loss values each get an arrow, colour and weight from their own change mark.
 * The middle value and the change time are shown as plain text. setItems swaps the list and
 * redraws it.
 */
package com.briderel.adapter.analysis;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calmelia.classroom.R;
import com.briderel.model.analysis.SameOddsChangeBean;

import java.util.List;

public class SameOddsChangeAdapter extends BaseAdapter {

    private List<SameOddsChangeBean> items ;

    private LayoutInflater inflater;

    private Context context;

    /**
     * items may be null, in which case getCount reports 0 rows.
     */
    public SameOddsChangeAdapter(Context context, List<SameOddsChangeBean> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    public void setItems(List<SameOddsChangeBean> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the bean at that index; an index at or past getCount fails inside the list.
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        SameOddsChangeHolder holder = null;
        if (view == null){
            // The layout and its ids are the same as in OddsDetailAdapter.
            view = inflater.inflate(R.layout.listview_item_odds_detail, null);
            holder = new SameOddsChangeHolder();
            holder.winText = (TextView) view.findViewById(R.id.current_sheng_cent);
            holder.pkText = (TextView) view.findViewById(R.id.current_ping_cent);
            holder.lossText = (TextView) view.findViewById(R.id.current_fu_cent);
            holder.winArrow = (TextView) view.findViewById(R.id.first_arrow);
            holder.secondArrow = (TextView) view.findViewById(R.id.second_arrow);
            holder.lossArrow = (TextView) view.findViewById(R.id.three_arrow);
            holder.changeTimeView = (TextView) view.findViewById(R.id.lastUpdateTime);

            view.setTag(holder);
        }else{
            holder = (SameOddsChangeHolder) view.getTag();
        }

        // The middle arrow is hidden on every bind because this list has no change mark for the
        // middle value.
        holder.secondArrow.setVisibility(View.GONE);

        // Values are shown as the raw strings from the bean.
        holder.winText.setText(items.get(position).getWinPer());
        holder.pkText.setText(items.get(position).getPk());
        holder.lossText.setText(items.get(position).getLossPer());
        holder.changeTimeView.setText(items.get(position).getChangeTime());

        // 胜赔率变化标志,1代表赔率上升,显示红色上箭头，2代表赔率下降,显示绿色下箭头，其他不显示箭头
        if("2".equals(items.get(position).getWinPerMark())){
            // Each branch sets arrow, text colour and weight together, so a recycled row shows
            // only the current change's style.
            holder.winArrow.setBackgroundResource(R.drawable.downarrow);
            holder.winText.setTextColor(context.getResources().getColor(R.color.sign_green));
            holder.winText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }else if("1".equals(items.get(position).getWinPerMark())){
            holder.winArrow.setBackgroundResource(R.drawable.uparrow);
            holder.winText.setTextColor(context.getResources().getColor(R.color.sign_red));
            holder.winText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }else{
            // Resource id 0 clears the arrow, and normal weight with the default data colour
            // undoes a previous rise or fall.
            holder.winArrow.setBackgroundResource(0);
            holder.winText.setTextColor(context.getResources().getColor(R.color.jc_xi_data_text));
            holder.winText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        //负赔率变化标志,1代表赔率上升,显示红色上箭头，2代表赔率下降,显示绿色下箭头，其他不显示箭头
        if("2".equals(items.get(position).getLossPerMark())){
            // Loss odds follow the same rule, read from their own mark rather than the win mark.
            holder.lossArrow.setBackgroundResource(R.drawable.downarrow);
            holder.lossText.setTextColor(context.getResources().getColor(R.color.sign_green));
            holder.lossText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }else if("1".equals(items.get(position).getLossPerMark())){
            holder.lossArrow.setBackgroundResource(R.drawable.uparrow);
            holder.lossText.setTextColor(context.getResources().getColor(R.color.sign_red));
            holder.lossText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }else{
            holder.lossArrow.setBackgroundResource(0);
            holder.lossText.setTextColor(context.getResources().getColor(R.color.jc_xi_data_text));
            holder.lossText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        return view;
    }

    /**
     * Caches the row views found on first inflation; the holder rides on the row view's tag.
     */
    class SameOddsChangeHolder{
        private TextView winText;
        private TextView pkText;
        private TextView lossText;
        private TextView winArrow;
        private TextView secondArrow;
        private TextView lossArrow;
        private TextView changeTimeView;
    }

}
