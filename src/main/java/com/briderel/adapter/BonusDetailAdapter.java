package com.briderel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calmelia.classroom.R;
import com.briderel.model.BonusDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 奖金增值明细：每行转入金额、得到的彩金（含增值部分）与时间.
 */
public class BonusDetailAdapter extends BaseAdapter {

    private final Context context;
    private final List<BonusDetailBean> list = new ArrayList<BonusDetailBean>();

    public BonusDetailAdapter(Context context) {
        this.context = context;
    }

    public List<BonusDetailBean> getList() {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.transform_detail_list_item, null);
        }
        BonusDetailBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.transformAmountText)).setText("转入" + bean.getAmount() + "元");
        ((TextView) convertView.findViewById(R.id.transformIncomeText)).setText(
                "获得" + bean.getIncomeAmt() + "元彩金（增值" + bean.getBonusAmt() + "元）");
        ((TextView) convertView.findViewById(R.id.transformTimeText)).setText(bean.getCreateTime());
        return convertView;
    }
}
