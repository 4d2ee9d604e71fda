/*
 * Backs the list of issues on a number-tracking detail screen. The owning activity fills the
 * shared list, and each row is bound from a TrackListDetailBean with its issue, amount, prize and
 * state text. Amounts show as yuan or gold beans depending on the activity's goldLottery flag.
 * Rows that are still pending get a stop button that reports the row's position back to the
 * activity.
 */
package com.briderel.activity.usercenter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.calmelia.classroom.R;
import com.briderel.model.TrackListDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 追号详情的各期：期号、金额、奖金、状态（"0" 待追号，"1" 已投注，"2" 已中奖，"3" 已停追）；待追号的期可停追.
 */
class MoneyDetailZhuihaoAdapter extends BaseAdapter {

    final MoneyDetailZhuihaoActivity activity;

    /**
     * Returned as-is by getDataList, so callers change the rows in place. Every element must be a
     * TrackListDetailBean, or the cast in getView fails.
     */
    private final List<Object> dataList = new ArrayList<Object>();

    MoneyDetailZhuihaoAdapter(MoneyDetailZhuihaoActivity activity) {
        this.activity = activity;
    }

    List<Object> getDataList() {
        return dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.money_detail_zhuihao_item, parent, false);
        }
        TrackListDetailBean bean = (TrackListDetailBean) dataList.get(position);
        ((TextView) convertView.findViewById(R.id.zhuihaoDetailBatch)).setText("第" + bean.getBatchCode() + "期");
        ((TextView) convertView.findViewById(R.id.zhuihaoDetailAmount)).setText(money(bean.getAmount()));
        ((TextView) convertView.findViewById(R.id.zhuihaoDetailPrize)).setText(TextUtils.isEmpty(bean.getPrize()) ? "——" : money(bean.getPrize()));
        ((TextView) convertView.findViewById(R.id.zhuihaoDetailState)).setText(stateText(bean.getStatus()));
        // Visibility and listener are set on every bind because a recycled row still carries the
        // previous row's button state and position.
        Button stopBtn = (Button) convertView.findViewById(R.id.zhuihaoDetailStopBtn);
        stopBtn.setVisibility("0".equals(bean.getStatus()) ? View.VISIBLE : View.GONE);
        stopBtn.setOnClickListener(new ZhuihaoStopClickListener(activity, position));
        return convertView;
    }

    /**
     * 现金以分计，显示为元；金豆直接显示.
     */
    private String money(String amount) {
        try {
            // Amounts arrive as whole-number strings. In cash mode "1250" becomes 12.50元, and in
            // gold mode it becomes 1250金豆. Text that does not parse as a long is shown unchanged.
            long value = Long.parseLong(amount);
            return activity.goldLottery ? value + "金豆" : String.format("%.2f元", value / 100.0);
        } catch (NumberFormatException e) {
            return amount;
        }
    }

    static String stateText(String status) {
        if ("0".equals(status)) {
            return "待追号";
        } else if ("1".equals(status)) {
            return "已投注";
        } else if ("2".equals(status)) {
            return "已中奖";
        } else if ("3".equals(status)) {
            return "已停追";
        }
        // Any other status, including null, gives an empty label.
        return "";
    }
}
