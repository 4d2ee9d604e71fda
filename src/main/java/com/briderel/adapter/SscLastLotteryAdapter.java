/*
 * Lists recent draws, drawing each winning digit as a fixed-size square TextView and adding size
 * and parity labels for the last two digits. The ball width is worked out once in the constructor
 * from the screen width. On every bind, getView clears winCodeLayout and refills it through
 * showWinCode, or puts in a waiting label when there is no code. Title visibility depends on the
 * showTrend flag inherited from LotteryTrendAdapter and on position 0.
 */
package com.briderel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmelia.classroom.R;
import com.briderel.util.DensityUtil;

public class SscLastLotteryAdapter extends LotteryTrendAdapter {
    private int itemWidth = 0;
    private int margin = 0;

    public SscLastLotteryAdapter(Context context) {
        super(context);
        // 1dp converted to pixels, applied on all four sides of each ball.
        margin = DensityUtil.dip2px(1.0F, context);
        // Width of one ball: the screen width minus 185dp for the other content, divided into 7
        // slots. Example: with a 1080px screen and 185dp converting to 555px, this gives (1080 -
        // 555) / 7 = 75px.
        itemWidth = (DensityUtil.getScreenWidth(context)
                - DensityUtil.dip2px(185.0F, context)) / 7;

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
        SscViewHolder holder = null;
        if (convertView == null) {
            holder = new SscViewHolder();
            convertView = inflater.inflate(R.layout.notice_ssc_last_lottery_list_item, null);
            holder.titleLayout = (LinearLayout) convertView.findViewById(R.id.titleLayout);
            holder.codeLayout = (LinearLayout) convertView.findViewById(R.id.lotteryCodeLayout);
            holder.winCodeLayout = (LinearLayout) convertView.findViewById(R.id.winCodeLayout);
            holder.lineView = (TextView) convertView.findViewById(R.id.lotteryLine);
            holder.tensView = (TextView) convertView.findViewById(R.id.shiWeiStatus);
            holder.unitsView = (TextView) convertView.findViewById(R.id.geWeiStatus);
            holder.batchView = (TextView) convertView.findViewById(R.id.batchCode);
            convertView.setTag(holder);
        } else {
            holder = (SscViewHolder) convertView.getTag();
        }
        // With showTrend off, the title is hidden on every row, position 0 included.
        if (showTrend) {
            if (postion == 0) {
                holder.titleLayout.setVisibility(View.VISIBLE);
            } else {
                holder.titleLayout.setVisibility(View.GONE);
            }
        } else {
            holder.titleLayout.setVisibility(View.GONE);
        }
        if (prizeInfos != null && prizeInfos.size() != 0) {
            String batchCode = prizeInfos.get(postion).getBatchCode();
            holder.codeLayout.setVisibility(View.VISIBLE);
            holder.batchView.setText(batchCode.substring(batchCode.length() - 3) + "期");
            //显示中奖号码
            String winCode = prizeInfos.get(postion).getWinCode();
            if (!TextUtils.isEmpty(winCode)) {
                showWinCode(holder.winCodeLayout, holder.tensView, holder.unitsView, winCode);
            } else {
                // A fresh gray label replaces the balls, since removeAllViews drops whatever the
                // recycled row showed; "-:-" fills both status labels.
                TextView textBall = new TextView(context);
                textBall.setTextSize(14);
                textBall.setText("等待开奖");
                textBall.setTextColor(context.getResources().getColor(R.color.gray_little_color));
                holder.winCodeLayout.removeAllViews();
                holder.winCodeLayout.addView(textBall);
                holder.tensView.setText("-:-");
                holder.unitsView.setText("-:-");
            }
        }
        if (postion % 2 == 0) {
            holder.codeLayout.setBackgroundColor(context.getResources().getColor(
                    R.color.white));
        } else {
            holder.codeLayout.setBackgroundColor(context.getResources().getColor(
                    R.color.eleven_history_trend_bg));
        }
        return convertView;
    }

    private void showWinCode(LinearLayout layout, TextView tensView, TextView unitsView, String winCode) {
        try {
            layout.removeAllViews();
            if (winCode == null || "".equals(winCode))
                return;
            // Each comma-separated value becomes one ball, in order. E.g. "3,8,1,6,5" gives five
            // balls, then the tens label comes from "6" and the units label from "5".
            String[] codes = winCode.split(",");
            for (int i = 0; i < codes.length; i++) {
                TextView textBall = createBall(codes[i], 0, context.getResources().getColor(
                        R.color.lottery_ball_text_color));
                layout.addView(textBall);
            }
            // Needs at least two values: with only one, codes.length - 2 is -1, and the exception
            // is caught below, leaving the ball already added and the status labels unchanged.
            showSizeParity(codes[codes.length - 2], tensView);
            showSizeParity(codes[codes.length - 1], unitsView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Integer.valueOf throws NumberFormatException on non-digit text, and the catch in showWinCode
     * handles it. Example: "6" gives "大双" and "5" gives "大单".
     */
    private void showSizeParity(String s, TextView textView) {
        int unitsValue = Integer.valueOf(s);
        textView.setText(getSizeText(unitsValue) + getParityText(unitsValue));
    }

    /**
     * Values of 5 and above count as "大" and values below 5 as "小"; for single digits that splits
     * 0 to 4 from 5 to 9.
     */
    private String getSizeText(int i) {
        if (i >= 5) {
            return "大";
        } else {
            return "小";
        }
    }

    /**
     * An even value gives "双". Anything else, including negative odd values where i % 2 is -1,
     * gives "单".
     */
    private String getParityText(int i) {
        if (i % 2 == 0) {
            return "双";
        } else {
            return "单";
        }
    }

    private TextView createBall(String text, int background, int textColor) {
        // Square ball: the width and the height are both itemWidth, with margin on every side.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, itemWidth);
        TextView textBall = new TextView(context);
        textBall.setTextColor(textColor);
        textBall.setText(text);
        params.setMargins(margin, margin, margin, margin);
        textBall.setLayoutParams(params);
        textBall.setGravity(Gravity.CENTER);
        // 0 means no background resource; showWinCode always passes 0, so the balls differ only in
        // text and color.
        if (background != 0)
            textBall.setBackgroundResource(background);
        return textBall;
    }

    class SscViewHolder {
        LinearLayout titleLayout;
        TextView batchView;
        TextView tensView;
        TextView unitsView;
        LinearLayout winCodeLayout;
        LinearLayout codeLayout;
        TextView lineView;
    }
}
