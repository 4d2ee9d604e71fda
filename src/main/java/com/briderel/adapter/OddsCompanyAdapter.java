/*
 * Lists odds companies by name and highlights one selected row. The selected index is set from
 * outside through setSelectedPosition, where -1 means no selection. getView compares each position
 * with it and sets the row background and text color to match. Rows whose bean is null or has an
 * empty cid are hidden through the container, but they still count in getCount.
 */
package com.briderel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmelia.classroom.R;
import com.briderel.model.OuYaDataBean;

import java.util.ArrayList;

public class OddsCompanyAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<OuYaDataBean> companies;

    /**
     * -1 means no row is highlighted; an index outside the list range also highlights nothing.
     */
    private int selectedPosition = -1;     // 选中的position

    public OddsCompanyAdapter(Context context, ArrayList<OuYaDataBean> companies) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.companies = companies;
    }

    public void setSelectedPosition(int selectedPosition) {
        // Does not refresh the list by itself; call notifyDataSetChanged afterwards.
        this.selectedPosition = selectedPosition;
    }

    public int getCount() {
        return null == companies ? 0 : companies.size();
    }

    public Object getItem(int position) {
        return companies.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        OddsCompanyViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.odds_company_list_item, null);
            viewHolder = new OddsCompanyViewHolder();
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.leftextView);
            viewHolder.rightView = (TextView) convertView.findViewById(R.id.rightTextView);
            viewHolder.containerView = (RelativeLayout) convertView.findViewById(R.id.layoutView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (OddsCompanyViewHolder) convertView.getTag();
        }
        // Hides a row when the item is missing or its id is empty.
        if (companies.get(position) == null || TextUtils.isEmpty(companies.get(position).getCid())) {
            viewHolder.containerView.setVisibility(View.GONE);
        } else {
            viewHolder.containerView.setVisibility(View.VISIBLE);
        }

        // The name is set even on hidden rows, and a null bean gets an empty string so a recycled
        // view does not keep old text.
        viewHolder.nameView.setText(companies.get(position) == null ? "" : companies.get(position).getCompanyName());
        // Both branches set the background and the color, so a recycled row loses an earlier
        // highlight. Example: with selectedPosition 2, row 2 gets the highlight drawable and white
        // text, and every other row gets a transparent background and black text.
        if (selectedPosition != -1 && (selectedPosition == position)) {
            viewHolder.containerView.setBackgroundResource(R.drawable.fenxi);
            viewHolder.nameView.setTextColor(Color.WHITE);
        } else {
            viewHolder.containerView.setBackgroundResource(R.color.transparent);
            viewHolder.nameView.setTextColor(Color.BLACK);
        }
        return convertView;
    }

    class OddsCompanyViewHolder {
        private TextView nameView;
        private TextView rightView;
        private RelativeLayout containerView;
    }

}
