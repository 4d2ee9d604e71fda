/*
 * Backs a ListView of account statement rows. addData and addItems append beans to one growing
 * list, and getView binds each bean into a recycled row held by AccountDetailViewHolder. A row
 * with a non-empty reason shows the message layout with memo and reason and hides the kind label;
 * otherwise the memo goes into the kind label. The amount string is parsed as a double, divided by
 * 100 unless inCents is set, formatted to two decimals and followed by the currency name chosen at
 * construction. A blsign of "1" colors the amount red; any other value uses the income color.
 */
package com.briderel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmelia.classroom.R;
import com.briderel.constants.LotteryManager;
import com.briderel.model.AccountDetailQureyBean;
import com.briderel.util.PublicMethod;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class AccountDetailAdapter extends BaseAdapter{
    private Context context;
    /** 保存账户明细的对象*/
    private List<AccountDetailQureyBean>  items = new ArrayList<AccountDetailQureyBean>();
    private String unit = "元";
    private boolean inCents;

    public AccountDetailAdapter(Context context, boolean inCents, LotteryManager lotteryConstants){
        this.context = context;
        this.inCents = inCents;
        // The unit is chosen once, from the same inCents flag that decides the division in
        // getView, so the two stay in step.
        unit = lotteryConstants.getCurrencyName(inCents);
    }

    public List<AccountDetailQureyBean> getItems() {
        return items;
    }
    public List<AccountDetailQureyBean> getList() {
        return items;
    }

    public List<AccountDetailQureyBean> getDataList() {
        return items;
    }

    public void addData(List<AccountDetailQureyBean> modelItems) {
        addItems(modelItems);
    }

    public void addItems(List<AccountDetailQureyBean> modelItems) {
        // Appends without clearing, so duplicates are kept; nothing here calls
        // notifyDataSetChanged, so the caller must do it to refresh the list.
        items.addAll(modelItems);
    }
    @Override
    public int getCount() {
        return items.size();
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
        AccountDetailViewHolder viewHolder = null;
        if(convertView == null){
            viewHolder = new AccountDetailViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.person_cash_query_list_item, null);
            convertView.setTag(viewHolder);
            viewHolder.messageLayout = (LinearLayout) convertView.findViewById(R.id.person_buy_lottery_message_layout);
            viewHolder.messageView = (TextView) convertView.findViewById(R.id.person_lottery_message);
            viewHolder.moneyView = (TextView) convertView.findViewById(R.id.person_account_money);
            viewHolder.kindView = (TextView) convertView.findViewById(R.id.person_account_kind);
            viewHolder.lotNameView = (TextView) convertView.findViewById(R.id.lotName);
            viewHolder.chaseValueView = (TextView) convertView.findViewById(R.id.person_text_zhuihao_value);
            viewHolder.monthView = (TextView) convertView.findViewById(R.id.monthText);
            viewHolder.hourView = (TextView) convertView.findViewById(R.id.hourText);
        }else{
            viewHolder = (AccountDetailViewHolder) convertView.getTag();
        }
        // Visibility is reset on every bind because a recycled row still carries the state of the
        // item it showed before.
        viewHolder.messageView.setVisibility(View.GONE);
        viewHolder.moneyView.setVisibility(View.VISIBLE);
        viewHolder.kindView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(items.get(position).getReason())) {
            viewHolder.kindView.setVisibility(View.GONE);
            viewHolder.messageLayout.setVisibility(View.VISIBLE);
            viewHolder.lotNameView.setText(items.get(position).getMemo());
            viewHolder.chaseValueView.setText(items.get(position).getReason());
            viewHolder.chaseValueView.setTextColor(context.getResources().getColor(R.color.text_gray));
        }else{
            viewHolder.messageLayout.setVisibility(View.GONE);
            viewHolder.kindView.setText(items.get(position).getMemo());
        }

        Double money = Double.valueOf(0);
        DecimalFormat format = new DecimalFormat("0.00");
        // getAmt must hold a numeric string: null throws NullPointerException and non-numeric text
        // throws NumberFormatException, and neither is caught here. Example: "1250" with inCents
        // false becomes 12.5 and is shown as "12.50" plus the unit.
        money = Double.parseDouble(items.get(position).getAmt());

        if (!inCents) {
            money = money / 100;
        }

        viewHolder.moneyView.setText(format.format(money) + unit);
        String time = items.get(position).getCreateTime();
        // Month and hour are written only when a time is present; otherwise the labels keep
        // whatever text the view already had.
        if (time != null && !"".equals(time)){
            viewHolder.monthView.setText(PublicMethod.getMonthText(time));
            viewHolder.hourView.setText(PublicMethod.getHourText(time));
        }
        if ("1".equals(items.get(position).getBlsign())){
            viewHolder.moneyView.setTextColor(context.getResources().getColor(R.color.common_item_text_red_color));
        }else{
            viewHolder.moneyView.setTextColor(context.getResources().getColor(R.color.person_account_income_text_color));
        }
        return convertView;
    }
    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated.
     */
    class AccountDetailViewHolder{
        LinearLayout messageLayout;
        TextView messageView;
        TextView moneyView;
        TextView kindView;
        TextView lotNameView;
        TextView chaseValueView;
        TextView monthView;
        TextView hourView;
    }
}
