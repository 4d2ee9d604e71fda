/*
 * Lists Kelly-index rows, one OddsKellyBean per row in a single layout. setData replaces the item
 * list and notifies the adapter so the rows rebuild. Each bind passes the item through the
 * holder's bind(Object) to bindData. bindData writes the company name, the three prob_ values, the
 * three kelly_ values and the yield into the row.
 */
package com.briderel.adapter.analysis;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.calmelia.classroom.R;
import com.briderel.adapter.AdapterCallbacks;
import com.briderel.component.BaseViewHolder;
import com.briderel.model.analysis.OddsKellyBean;

import java.util.List;

/**
 * 凯利指数adapter
 */
public class OuPeiKellyAdapter extends AdapterCallbacks {


    public OuPeiKellyAdapter(Context context) {
        super(context);
    }

    /**
     * Stores the given list itself as items rather than a copy, then notifies the adapter so the
     * rows are rebuilt.
     */
    public void setData(List<OddsKellyBean> datas) {
        items = datas;
        notifyDataChanged();
    }


    @Override
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.list_view_item_kelly, parent, false);
        return ItemViewHolder.create(context, v);
    }

    @Override
    public void onBindItemViewHolder(BaseViewHolder baseViewHolder, int position) {

        OddsKellyBean data = (OddsKellyBean) items.get(position);
        // Binding goes through bind(Object), which casts the item back to OddsKellyBean before
        // calling bindData.
        baseViewHolder.bind(data);
    }


    static class ItemViewHolder extends BaseViewHolder {
        @BindView(R.id.text_company) TextView company;
        @BindView(R.id.init_sheng_cent) TextView sheng;
        @BindView(R.id.init_ping_cent) TextView ping;
        @BindView(R.id.init_fu_cent) TextView fu;
        @BindView(R.id.kelly_sheng_cent) TextView kellySheng;
        @BindView(R.id.kelly_ping_cent) TextView kellyPing;
        @BindView(R.id.kelly_fu_cent) TextView kellyFu;
        @BindView(R.id.returnRates) TextView returnRates;

        public ItemViewHolder(Context context, View container) {
            super(context, container);
        }

        @Override
        public void bind(Object data) {
            bindData((OddsKellyBean) data);
        }


        public static ItemViewHolder create(Context context, View v) {
            return new ItemViewHolder(context, v);
        }


        /**
         * All eight texts are overwritten on every bind, so a recycled row shows nothing from its
         * previous item. data must be non-null here.
         */
        public void bindData(OddsKellyBean data) {
            company.setText(data.getCompanyName());

            sheng.setText(data.getProb_s());
            ping.setText(data.getProb_p());
            fu.setText(data.getProb_f());

            kellySheng.setText(data.getKelly_s());
            kellyPing.setText(data.getKelly_p());
            kellyFu.setText(data.getKelly_f());
            returnRates.setText(data.getYield());
        }
    }
}
