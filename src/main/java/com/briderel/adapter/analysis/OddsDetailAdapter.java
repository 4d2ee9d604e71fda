/*
 * Shows one row per odds update, with the three odds values, their update time, and rise or fall
 * arrows on the first and third values. Each row is bound from the OddsDetailBean at the same
 * position. setItems replaces the list and redraws it.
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
import com.briderel.model.analysis.OddsDetailBean;

import java.util.List;

public class OddsDetailAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<OddsDetailBean> items;

    /**
     * The list is kept by reference and may be null; getCount then reports 0.
     */
    public OddsDetailAdapter(Context context, List<OddsDetailBean> lendItems) {
        this.inflater = LayoutInflater.from(context);
        this.items = lendItems;
        this.context = context;
    }

    public void setItems(List<OddsDetailBean> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OddsDetailHolder holder = null;
        if (convertView == null) {
            // SameOddsChangeAdapter uses the same row layout, so the view ids here are shared with
            // it.
            convertView = inflater.inflate(R.layout.listview_item_odds_detail, null);
            holder = new OddsDetailHolder();
            holder.spText = (TextView) convertView.findViewById(R.id.current_sheng_cent);
            holder.pkText = (TextView) convertView.findViewById(R.id.current_ping_cent);
            holder.xpText = (TextView) convertView.findViewById(R.id.current_fu_cent);
            holder.spArrow = (TextView) convertView.findViewById(R.id.first_arrow);
            holder.secondArrow = (TextView) convertView.findViewById(R.id.second_arrow);
            holder.xpArrow = (TextView) convertView.findViewById(R.id.three_arrow);
            holder.updateTimeView = (TextView) convertView.findViewById(R.id.lastUpdateTime);

            convertView.setTag(holder);
        } else {
            holder = (OddsDetailHolder) convertView.getTag();
        }

        // items is read without a null check here; getView runs only for positions below getCount,
        // which is 0 when items is null.
        OddsDetailBean oddsDetailBean = items.get(position);

        // The middle value gets no colour or arrow treatment; only the first and third values
        // react to their change marks.
        holder.spText.setText(oddsDetailBean.getSp());
        holder.pkText.setText(oddsDetailBean.getPk());
        holder.xpText.setText(oddsDetailBean.getXp());
        // The update time is shown as the raw string from the bean, with no formatting.
        holder.updateTimeView.setText(oddsDetailBean.getUpdateTime());

        // spUpdown=1代表赔率上升,显示红色上箭头，spUpdown=2代表赔率下降,显示绿色下箭头，其他不显示箭头。

        if ("2".equals(oddsDetailBean.getSpUpdown())) {
            // Every branch sets arrow, colour and typeface together, so a recycled row never keeps
            // the style of another update.
            holder.spArrow.setBackgroundResource(R.drawable.downarrow);
            holder.spText.setTextColor(context.getResources().getColor(R.color.sign_green));
            holder.spText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else if ("1".equals(oddsDetailBean.getSpUpdown())) {
            holder.spArrow.setBackgroundResource(R.drawable.uparrow);
            holder.spText.setTextColor(context.getResources().getColor(R.color.sign_red));
            holder.spText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            // Resource id 0 removes the arrow background, and normal weight undoes the bold of a
            // changed value.
            holder.spArrow.setBackgroundResource(0);
            holder.spText.setTextColor(context.getResources().getColor(R.color.jc_xi_data_text));
            holder.spText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        // xpUpdown=1代表赔率上升,显示红色上箭头，xpUpdown=2代表赔率下降,显示绿色下箭头，其他不显示箭头。
        if ("2".equals(oddsDetailBean.getXpUpdown())) {
            // The third value follows the same three-way rule as the first, read from its own
            // mark.
            holder.xpArrow.setBackgroundResource(R.drawable.downarrow);
            holder.xpText.setTextColor(context.getResources().getColor(R.color.sign_green));
            holder.xpText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else if ("1".equals(oddsDetailBean.getXpUpdown())) {
            holder.xpArrow.setBackgroundResource(R.drawable.uparrow);
            holder.xpText.setTextColor(context.getResources().getColor(R.color.sign_red));
            holder.xpText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            holder.xpArrow.setBackgroundResource(0);
            holder.xpText.setTextColor(context.getResources().getColor(R.color.jc_xi_data_text));
            holder.xpText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        return convertView;
    }

    /**
     * Caches the row's views; the holder is stored on the row with setTag and read back for
     * recycled rows.
     */
    class OddsDetailHolder {
        private TextView spText;
        private TextView pkText;
        private TextView xpText;
        private TextView spArrow;
        private TextView secondArrow;
        private TextView xpArrow;
        private TextView updateTimeView;
    }


}
