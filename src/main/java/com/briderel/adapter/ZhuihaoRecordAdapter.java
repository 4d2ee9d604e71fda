/*
 * Lists tracking records, each row showing the lottery display name from LotteryManager and a
 * state label from stateText. Records pile up through appendList as pages arrive, and a page
 * clears them through the live list returned by getList. Neither path notifies, so callers must
 * call notifyDataSetChanged afterwards. goldLottery is fixed at construction and passed to every
 * display-name lookup.
 */
package com.briderel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calmelia.classroom.R;
import com.briderel.constants.LotteryManager;
import com.briderel.model.TrackQueryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 追号记录列表：每行显示彩种名称和追号状态（"1" 追号中，"2" 异常，"3" 追号结束）.
 */
public class ZhuihaoRecordAdapter extends BaseAdapter {

    /**
     * Typed as Object because appendList takes a list of any type, but getView casts each entry to
     * TrackQueryBean, so a wrong type fails only when its row is drawn.
     */
    private final List<Object> list = new ArrayList<Object>();
    private final LayoutInflater inflater;
    private final LotteryManager lotteryManager;
    private final boolean goldLottery;

    public ZhuihaoRecordAdapter(Context context, LotteryManager lotteryManager, boolean goldLottery) {
        this.inflater = LayoutInflater.from(context);
        this.lotteryManager = lotteryManager;
        this.goldLottery = goldLottery;
    }

    /**
     * 当前显示的记录；页面清空时直接 clear 这个列表
     */
    public List<Object> getList() {
        return list;
    }

    public void appendList(List<?> records) {
        // A null page is ignored; records are appended as given, with no check for duplicates.
        if (records != null) {
            list.addAll(records);
        }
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
        ZhuihaoRecordHolder holder;
        if (convertView == null) {
            // Inflated against the parent without attaching, so the row keeps its XML layout
            // params.
            convertView = inflater.inflate(R.layout.zhuihao_record_item, parent, false);
            holder = new ZhuihaoRecordHolder();
            holder.lotteryName = (TextView) convertView.findViewById(R.id.zhuihaoLotteryName);
            holder.state = (TextView) convertView.findViewById(R.id.zhuihaoState);
            convertView.setTag(holder);
        } else {
            holder = (ZhuihaoRecordHolder) convertView.getTag();
        }
        TrackQueryBean bean = (TrackQueryBean) list.get(position);
        holder.lotteryName.setText(lotteryManager.getDisplayName(bean.getLotNo(), goldLottery));
        // A state other than "1", "2" or "3" shows an empty label rather than failing.
        holder.state.setText(stateText(bean.getState()));
        return convertView;
    }

    static String stateText(String state) {
        // The literal is the receiver of equals, so a null state also falls through to the empty
        // string.
        if ("1".equals(state)) {
            return "追号中";
        } else if ("2".equals(state)) {
            return "异常";
        } else if ("3".equals(state)) {
            return "追号结束";
        }
        return "";
    }

    /**
     * Caches the two text views of an inflated row so recycled rows skip the id lookups.
     */
    static class ZhuihaoRecordHolder {
        TextView lotteryName;
        TextView state;
    }
}
