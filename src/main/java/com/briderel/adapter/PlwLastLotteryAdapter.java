/*
 * Lists recent draws. Each row shows the last three characters of the batch code followed by "期",
 * then the winning numbers, and it uses the prizeInfos, inflater and context inherited from
 * LotteryTrendAdapter. Position 0 also shows the title row and its line, and row backgrounds
 * alternate between white and the trend background color. A draw with no winning code shows "等待开奖"
 * in a smaller gray font.
 */
package com.briderel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmelia.classroom.R;

public class PlwLastLotteryAdapter extends LotteryTrendAdapter {

    public PlwLastLotteryAdapter(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        return prizeInfos == null ? 0 : prizeInfos.size();
    }

    @Override
    public Object getItem(int arg0) {
        return prizeInfos.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int postion, View convertView, ViewGroup parent) {
        PlwLastLotteryViewHolder holder = null;
        if (convertView == null) {
            holder = new PlwLastLotteryViewHolder();
            convertView = inflater.inflate(R.layout.notice_plw_last_lottery_list_item, null);
            holder.titleLayout = (LinearLayout) convertView.findViewById(R.id.titleTopShow);
            holder.lineView = (TextView) convertView.findViewById(R.id.line_show);
            holder.batchView = (TextView) convertView.findViewById(R.id.batch_Code);
            holder.winCodesView = (TextView) convertView.findViewById(R.id.win_Codes);
            holder.codeLayout = (LinearLayout) convertView.findViewById(R.id.lotteryCodeLayout);
            convertView.setTag(holder);
        } else {
            holder = (PlwLastLotteryViewHolder) convertView.getTag();
        }
        if (postion == 0) {
            holder.titleLayout.setVisibility(View.VISIBLE);
            holder.lineView.setVisibility(View.VISIBLE);
        } else {
            holder.titleLayout.setVisibility(View.GONE);
            holder.lineView.setVisibility(View.GONE);
        }
        if (prizeInfos != null && prizeInfos.size() != 0) {
            String batchCode = prizeInfos.get(postion).getBatchCode();
            // Keeps the last three characters as the short issue number, e.g. "1234567" shows as
            // "567期". A batch code shorter than three characters throws
            // StringIndexOutOfBoundsException, and a null batch code throws NullPointerException.
            holder.batchView.setText(batchCode.substring(batchCode.length() - 3) + "期");

            //设置中奖号码显示
            String winCode = prizeInfos.get(postion).getWinCode();
            if (!TextUtils.isEmpty(winCode)) {
                // Each comma becomes three spaces, e.g. "1,2,3,4,5" shows as "1   2   3   4   5".
                holder.winCodesView.setText(winCode.replace(",", "   "));
            } else {
                holder.winCodesView.setText("等待开奖");
                holder.winCodesView.setTextSize(14);
                holder.winCodesView.setTextColor(context.getResources().getColor(R.color.gray_little_color));
            }
        }
        // Even positions get a white background and odd positions get the trend background, so the
        // rows are striped.
        if (postion % 2 == 0) {
            holder.codeLayout.setBackgroundColor(context.getResources().getColor(
                    R.color.white));
        } else {
            holder.codeLayout.setBackgroundColor(context.getResources().getColor(
                    R.color.eleven_history_trend_bg));
        }
        return convertView;
    }

    class PlwLastLotteryViewHolder {
        private LinearLayout titleLayout, codeLayout;
        private TextView lineView;
        private TextView batchView;
        private TextView winCodesView;
    }
}
