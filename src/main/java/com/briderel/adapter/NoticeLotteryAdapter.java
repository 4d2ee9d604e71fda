/*
 * Lists the latest draw for each lottery: name, issue number, draw time and winning numbers.
 * Lottery number "2009" with a winning code is shown as cards through HappyPokerLayout, and every
 * other draw is shown as text formatted by showWinCode. setItems replaces the backing list and
 * notifies, and rows reuse a holder kept in the view tag. Each row's container gets a
 * LotteryNoticeClickListener built from the holder and this adapter. onLotteryClick opens the
 * high-frequency or the regular history screen for a lottery number, taking the name from items.
 */
package com.briderel.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmelia.classroom.R;
import com.briderel.activity.notice.HighLotteryHistoryQuery;
import com.briderel.activity.notice.NoticeHistoryActivity;
import com.briderel.component.HappyPokerLayout;
import com.briderel.model.NoticeLotteryBean;
import com.briderel.util.DensityUtil;
import com.briderel.util.LotteryTypeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 开奖公告列表：每个彩种最新一期的期号、开奖时间和开奖号码；点一行看该彩种的历史开奖.
 */
public class NoticeLotteryAdapter extends BaseAdapter {

    Context context;
    /**
     * Typed as Object, but getView and onLotteryClick cast every entry to NoticeLotteryBean, so
     * nothing else may be stored here.
     */
    List<Object> items = new ArrayList<Object>();
    private LayoutInflater inflater;

    public NoticeLotteryAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setItems(List<NoticeLotteryBean> lotteries) {
        // Copies the caller's list, so later changes to that list stay hidden until setItems is
        // called again; a null argument throws NullPointerException from the ArrayList
        // constructor.
        items = new ArrayList<Object>(lotteries);
        notifyDataSetChanged();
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
        NoticeLotteryViewHolder holder;
        if (convertView == null) {
            // Inflated with no parent, so layout params on the row XML's root are not applied.
            convertView = inflater.inflate(R.layout.notice_lottery_list_item, null);
            holder = new NoticeLotteryViewHolder();
            holder.adapter = this;
            holder.container = (LinearLayout) convertView.findViewById(R.id.noticeLotteryItem);
            holder.nameView = (TextView) convertView.findViewById(R.id.noticeLotteryName);
            holder.batchView = (TextView) convertView.findViewById(R.id.noticeBatchCode);
            holder.timeView = (TextView) convertView.findViewById(R.id.noticeOpenTime);
            holder.codeView = (TextView) convertView.findViewById(R.id.noticeWinCode);
            holder.pokerLayout = (HappyPokerLayout) convertView.findViewById(R.id.noticePokerLayout);
            // The listener is created only when a row is first inflated and then stays with that
            // row view through recycling, together with its holder.
            holder.container.setOnClickListener(new LotteryNoticeClickListener(holder, this));
            convertView.setTag(holder);
        } else {
            holder = (NoticeLotteryViewHolder) convertView.getTag();
        }
        // Rewritten on every bind, so a recycled row's holder always carries the position it
        // currently shows rather than the one it was created for.
        holder.position = position;
        NoticeLotteryBean bean = (NoticeLotteryBean) items.get(position);
        holder.nameView.setText(bean.getLotName());
        holder.batchView.setText("第" + bean.getBatchCode() + "期");
        holder.timeView.setText(bean.getOpenTime());
        // 快乐扑克的号码是三张牌
        if ("2009".equals(bean.getLotNo()) && !TextUtils.isEmpty(bean.getWinCode())) {
            holder.codeView.setVisibility(View.GONE);
            holder.pokerLayout.setVisibility(View.VISIBLE);
            holder.pokerLayout.setPokerShow(bean.getWinCode());
        } else {
            holder.pokerLayout.setVisibility(View.GONE);
            holder.codeView.setVisibility(View.VISIBLE);
            showWinCode(context, holder.codeView, bean.getWinCode());
        }
        return convertView;
    }

    /**
     * 开奖号码：红球在前，“|”后的蓝球用蓝色；还没开奖时显示“等待开奖”.
     */
    public static void showWinCode(Context context, TextView codeView, String winCode) {
        // Null or empty means the draw has not happened yet.
        if (TextUtils.isEmpty(winCode)) {
            codeView.setText("等待开奖");
            return;
        }
        // "|" is escaped because split takes a regex; "01,05,12|07" gives a red part "01,05,12"
        // and a blue part "07", and commas become two spaces.
        String[] parts = winCode.split("\\|");
        String red = parts[0].replace(",", "  ");
        // A code with no "|" has no blue part and is shown uncolored.
        if (parts.length < 2) {
            codeView.setText(red);
            return;
        }
        String blue = parts[1].replace(",", "  ");
        // For "01,05,12|07" the text is "01  05  12  07" and red has length 10, so the span runs
        // from 10 to 10 + 2 + 2 = 14, covering the separator spaces and the blue numbers; any part
        // after a second "|" is dropped.
        DensityUtil.setColorSpan(codeView, red + "  " + blue, red.length(), red.length() + blue.length() + 2,
                context.getResources().getColor(R.color.blue_lan1));
    }

    /**
     * 高频彩进高频历史开奖页，其它彩种进历史开奖页.
     */
    static void onLotteryClick(NoticeLotteryAdapter adapter, View container, String lotNo) {
        Context context = adapter.context;
        // Only the target screen depends on the frequency check; both screens receive the same
        // extras.
        Intent intent = new Intent(context, LotteryTypeUtils.isHighFrequency(lotNo)
                ? HighLotteryHistoryQuery.class : NoticeHistoryActivity.class);
        intent.putExtra("lotNo", lotNo);
        // The loop does not stop at the first match, so with duplicate lottery numbers the last
        // name wins, and with no match no lotName extra is sent.
        for (Object item : adapter.items) {
            if (lotNo.equals(((NoticeLotteryBean) item).getLotNo())) {
                intent.putExtra("lotName", ((NoticeLotteryBean) item).getLotName());
            }
        }
        context.startActivity(intent);
    }

    /**
     * Caches a row's views; adapter and position are kept so code holding only the holder can
     * reach the data behind the row.
     */
    static class NoticeLotteryViewHolder {
        NoticeLotteryAdapter adapter;
        int position;
        LinearLayout container;
        TextView nameView;
        TextView batchView;
        TextView timeView;
        TextView codeView;
        HappyPokerLayout pokerLayout;
    }
}
