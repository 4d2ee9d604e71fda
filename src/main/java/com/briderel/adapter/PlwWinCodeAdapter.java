/*
 * Uses the same row layout, title rule and issue-number logic as the last-draw list, but here the
 * winning code holds two groups separated by "|". The second group is colored through
 * DensityUtil.setColorSpan. The adapter relies on prizeInfos and context from LotteryTrendAdapter,
 * shows the title only at position 0, and alternates row backgrounds by parity.
 */
package com.briderel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmelia.classroom.R;
import com.briderel.util.DensityUtil;

public class PlwWinCodeAdapter extends LotteryTrendAdapter {

    public PlwWinCodeAdapter(Context context) {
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
        PlwWinCodeViewHolder holder = null;
        if (convertView == null) {
            holder = new PlwWinCodeViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.notice_plw_last_lottery_list_item, null);
            holder.titleLayout = (LinearLayout) convertView.findViewById(R.id.titleTopShow);
            holder.lineView = (TextView) convertView.findViewById(R.id.line_show);
            holder.batchView = (TextView) convertView.findViewById(R.id.batch_Code);
            holder.winCodesView = (TextView) convertView.findViewById(R.id.win_Codes);
            holder.codeLayout = (LinearLayout) convertView.findViewById(R.id.lotteryCodeLayout);
            convertView.setTag(holder);
        } else {
            holder = (PlwWinCodeViewHolder) convertView.getTag();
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
            holder.batchView.setText(batchCode.substring(batchCode.length() - 3) + "期");
            //显示中奖号码
            String winCode = prizeInfos.get(postion).getWinCode();
            if (!TextUtils.isEmpty(winCode)) {
                try {
                    // Expects "first|second" with comma-separated numbers in each part. A code
                    // without "|" makes winCodes[1] throw ArrayIndexOutOfBoundsException, and the
                    // catch below swallows it, leaving the row's previous text.
                    String[] winCodes = winCode.split("\\|");
                    winCodes[0] = winCodes[0].replace(",", "  ");
                    winCodes[1] = winCodes[1].replace(",", "  ");
                    // Example "1,2,3|4,5": the parts become "1  2  3" (length 7) and "4  5"
                    // (length 4), and the joined text is 13 characters long. The span runs from 7
                    // to 7+4+2=13, so it covers the two separator spaces and the whole second
                    // group.
                    String winCodesStr = winCodes[0] + "  " + winCodes[1];
                    DensityUtil.setColorSpan(holder.winCodesView, winCodesStr, winCodes[0].length(),
                            winCodes[0].length() + winCodes[1].length() + 2, context.getResources().getColor(R.color.blue_lan1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                holder.winCodesView.setTextColor(context.getResources().getColor(R.color.gray_little_color));
                holder.winCodesView.setText("等待开奖");
            }
        }
        // Even positions are white and odd positions use the trend background, the same as the
        // other draw lists.
        if (postion % 2 == 0) {
            holder.codeLayout.setBackgroundColor(context.getResources().getColor(
                    R.color.white));
        } else {
            holder.codeLayout.setBackgroundColor(context.getResources().getColor(
                    R.color.eleven_history_trend_bg));
        }
        return convertView;
    }

    class PlwWinCodeViewHolder {
        private LinearLayout titleLayout, codeLayout;
        private TextView lineView;
        private TextView batchView;
        private TextView winCodesView;
    }
}
