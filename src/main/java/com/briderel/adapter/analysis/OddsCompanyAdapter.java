/*
 * Lists odds companies as selectable rows and highlights the one at selectedPosition. Rows whose
 * company has an empty cid are hidden rather than removed, so positions still match the backing
 * list.
 */
package com.briderel.adapter.analysis;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmelia.classroom.R;
import com.briderel.model.analysis.OddsKellyBean;

import java.util.ArrayList;

public class OddsCompanyAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * A value of -1 means no row is highlighted.
     */
    private int selectedPosition = -1;

    private ArrayList<OddsKellyBean> companies;

    /**
     * Only stores the index and does not call notifyDataSetChanged, so the highlight appears at
     * the next getView of each row.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public OddsCompanyAdapter(Context context, ArrayList<OddsKellyBean> companies) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.companies = companies;
    }

    @Override
    public int getCount() {
        return companies == null ? 0 : companies.size();
    }

    @Override
    public Object getItem(int i) {
        return companies.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        OddsCompanyHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.odds_company_list_item, null);
            holder = new OddsCompanyHolder();
            holder.companyName = (TextView) convertView.findViewById(R.id.leftextView);
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.layoutView);
            convertView.setTag(holder);
        } else {
            holder = (OddsCompanyHolder) convertView.getTag();
        }

        // Visibility is set in both branches because a recycled row may have been hidden for an
        // earlier company.
        if(companies.get(position)!=null&& TextUtils.isEmpty(companies.get(position).getCid())){
                holder.layout.setVisibility(View.GONE);
        }else{
            holder.layout.setVisibility(View.VISIBLE);
        }
        holder.companyName.setText(companies.get(position).getCompanyName());

        // The selected row gets the button colour and white text. Every other row is reset to
        // transparent with the normal text colour, so a recycled row loses an old highlight.
        if (selectedPosition != -1 && selectedPosition == position) {
            holder.layout.setBackgroundResource(R.color.common_btn_shot_def);
            // 0xffffffff is opaque white in ARGB.
            holder.companyName.setTextColor(0xffffffff);
        } else {
            holder.layout.setBackgroundResource(R.color.transparent);
            holder.companyName.setTextColor(context.getResources().getColor(R.color.jc_xi_data_text));
        }

        return convertView;
    }



    class OddsCompanyHolder {
        private TextView companyName;
        private RelativeLayout layout;
    }
}
