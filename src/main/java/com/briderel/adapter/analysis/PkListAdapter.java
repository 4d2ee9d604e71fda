/*
 * A BaseAdapter that lists SameOddsChangeBean entries, reusing the odds row layout. Each row
 * places change time, handicap and three percentages into five of that layout's cells. setData
 * swaps the stored list and refreshes, and every getView call refills the row from the list.
 */
package com.briderel.adapter.analysis;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briderel.model.analysis.SameOddsChangeBean;
import com.calmelia.classroom.R;

import java.util.List;

/**
 * 欧亚变盘：一次盘口变化一行，时间、盘口、胜平负.
 */
public class PkListAdapter extends BaseAdapter {

    private final Context context;
    private List<SameOddsChangeBean> beans;

    public PkListAdapter(Context context, List<SameOddsChangeBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    public void setData(List<SameOddsChangeBean> beans) {
        this.beans = beans;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows before data arrives.
        return beans == null ? 0 : beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they change meaning whenever setData replaces the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a null convertView inflates; a recycled row already has the layout. init_ping_cent
        // and init_fu_cent are never written here and keep whatever the layout gives them.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.analysis_odds_row_item, parent, false);
        }
        SameOddsChangeBean bean = beans.get(position);
        ((TextView) convertView.findViewById(R.id.text_company)).setText(bean.getChangeTime());
        ((TextView) convertView.findViewById(R.id.init_sheng_cent)).setText(bean.getPk());
        ((TextView) convertView.findViewById(R.id.current_sheng_cent)).setText(bean.getWinPer());
        ((TextView) convertView.findViewById(R.id.current_ping_cent)).setText(bean.getDrawPer());
        ((TextView) convertView.findViewById(R.id.current_fu_cent)).setText(bean.getLossPer());
        return convertView;
    }
}
