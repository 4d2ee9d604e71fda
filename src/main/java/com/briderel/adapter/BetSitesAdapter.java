/*
 * Lists betting sites as rows with a name, an address and a check mark, and each bean carries its
 * own selected flag. getView draws the check mark as on or off from that flag. It attaches a
 * BetSiteClickListener bound to this adapter and that row's bean, so selection changes go through
 * that listener. clearSelection resets every non-null bean so that a different site can be marked.
 */
package com.briderel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calmelia.classroom.R;
import com.briderel.model.LotteryBetSitesBean;

import java.util.List;

public class BetSitesAdapter extends BaseAdapter{

    private Context context;
    private LayoutInflater inflater;
    String keyword = "";
    private List<LotteryBetSitesBean> sites;

    public BetSitesAdapter(Context context, List<LotteryBetSitesBean> sites){
        inflater = LayoutInflater.from(context);
        this.sites = sites;
        this.context = context;
    }
    public int getCount() {
        // A null list counts as empty here, but getItem, getView and clearSelection still index or
        // iterate it directly.
        return null == sites ? 0 : sites.size();
    }

    public Object getItem(int position) {
        return sites.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Skips null entries and does not call notifyDataSetChanged, so the caller refreshes the list
     * after it.
     */
    final void clearSelection() {
        for (LotteryBetSitesBean betSite: sites) {
            if (betSite != null) {
                betSite.setIsSelected(false);
            }
        }
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        BetSitesViewHolder holder = null;
        if(null == convertView){
            convertView = inflater.inflate(R.layout.bet_sites_list_item, null);
            holder = new BetSitesViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.betSitesName);
            holder.addressView = (TextView) convertView.findViewById(R.id.betSitesAddress);
            holder.selectedView = (TextView) convertView.findViewById(R.id.selectedView);
            convertView.setTag(holder);
        }else{
            holder = (BetSitesViewHolder) convertView.getTag();
        }
        LotteryBetSitesBean siteBean = sites.get(position);
        // For a null bean the recycled row keeps its earlier text and check mark, but it still
        // gets a listener, built with that null bean.
        if (siteBean != null) {
            if (siteBean.isSelected()) {
                holder.selectedView.setBackgroundResource(R.drawable.login_check_on);
            } else {
                holder.selectedView.setBackgroundResource(R.drawable.login_check_off);
            }
            holder.nameView.setText(siteBean.getName());
            holder.addressView.setText(siteBean.getAddress());
        }
        // A new listener is attached on every bind, so a recycled row never keeps the bean of its
        // previous position.
        holder.selectedView.setOnClickListener(new BetSiteClickListener(this, siteBean));
        return convertView;
    }

    class BetSitesViewHolder{
        private TextView nameView;
        private TextView addressView;
        private TextView selectedView;
    }

    public String getKeyword() {
        return keyword;
    }
}
