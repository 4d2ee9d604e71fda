/*
 * Shows joint-purchase plans as plain text rows, backed by one list that this adapter owns and
 * callers change directly through getList or getItems. The adapter never notifies on its own, so
 * paging code appends to that list and then refreshes. getView reuses the framework's one-line row
 * layout and writes a two-line summary for each plan: starter and lottery name on the first line,
 * then total amount, progress and remaining amount.
 */
package com.briderel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.inject.Inject;
import com.briderel.model.HeMaiInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 合买方案列表（分页追加，页面直接改 getList() 再刷新）.
 */
public class HeMaiInfoAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Final and created here, so getList and getItems always hand out this same live instance; any
     * change made through either must be followed by notifyDataSetChanged on the UI thread before
     * the list redraws.
     */
    private final List<HeMaiInfoBean> list = new ArrayList<HeMaiInfoBean>();

    @Inject
    public HeMaiInfoAdapter(Context context) {
        this.context = context;
    }

    public List<HeMaiInfoBean> getList() {
        return list;
    }

    public List<HeMaiInfoBean> getItems() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so a row's id shifts whenever plans are inserted or removed
        // before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because every recycled row was inflated from simple_list_item_1 below,
        // whose root view is a TextView.
        TextView view = (TextView) convertView;
        if (view == null) {
            view = (TextView) LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        HeMaiInfoBean plan = (HeMaiInfoBean) getItem(position);
        view.setText(plan.getStarter() + " 发起  " + plan.getLotName() + "\n方案金额" + plan.getTotalAmt()
                + "元  进度" + plan.getProgress() + "%  剩余" + plan.getRemainAmt() + "元");
        return view;
    }
}
