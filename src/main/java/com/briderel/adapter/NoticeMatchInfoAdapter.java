/*
 * Shows match results as rows of team id, home team, result and guest team. Items arrive through
 * setItems, which keeps the caller's list reference rather than a copy. getView binds a recycled
 * row through NoticeMatchViewHolder and shows the header layout and first divider only at position
 * 0. A null entry is drawn with dash placeholders instead of being skipped.
 */
package com.briderel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmelia.classroom.R;
import com.briderel.model.NoticeMatchInfoDetailBean;

import java.util.ArrayList;
import java.util.List;

public class NoticeMatchInfoAdapter extends BaseAdapter{

    private Context context;
    /**
     * Starts as an empty list so getCount works before setItems is called; passing null to
     * setItems later makes getCount throw.
     */
    private List<NoticeMatchInfoDetailBean> items = new ArrayList<NoticeMatchInfoDetailBean>();
    private LayoutInflater inflater;
    public NoticeMatchInfoAdapter(Context context){
        this.context = context;
        inflater = LayoutInflater.from(context);
    }
    public List<NoticeMatchInfoDetailBean> getItems() {
        return items;
    }
    public void setItems(List<NoticeMatchInfoDetailBean> items) {
        // Keeps the caller's list itself, so changes the caller makes later appear after
        // notifyDataSetChanged.
        this.items = items;
    }
    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        NoticeMatchViewHolder viewHolder = null;
        if(convertView == null){
            viewHolder = new NoticeMatchViewHolder();
            convertView = inflater.inflate(R.layout.notice_match_info_list_item, null);
            viewHolder.topLayout = (LinearLayout) convertView.findViewById(R.id.noticeInfoListItemTopLayout);
            viewHolder.teamIdView =(TextView) convertView.findViewById(R.id.textNormalTeamId);
            viewHolder.hostTeamView= (TextView) convertView.findViewById(R.id.textNormalHostTeam);
            viewHolder.resultView = (TextView) convertView.findViewById(R.id.textNormalResult);
            viewHolder.guestTeamView = (TextView) convertView.findViewById(R.id.textNormalGuestTeam);
            viewHolder.dividerLayout = (LinearLayout) convertView.findViewById(R.id.horizontalDivideFirst);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (NoticeMatchViewHolder) convertView.getTag();
        }
        // Header and divider are set in both branches because a view first used at position 0 can
        // be recycled for a row further down.
        if (position == 0) {
            viewHolder.topLayout.setVisibility(View.VISIBLE);
            viewHolder.dividerLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.topLayout.setVisibility(View.GONE);
            viewHolder.dividerLayout.setVisibility(View.GONE);
        }
        if (items.get(position) != null) {
            viewHolder.teamIdView.setText(items.get(position).getTeamId());
            viewHolder.hostTeamView.setText(items.get(position).getHomeTeam());
            viewHolder.resultView.setText(items.get(position).getMatchResult());
            viewHolder.guestTeamView.setText(items.get(position).getGuestTeam());
        } else {
            viewHolder.teamIdView.setText("--");
            viewHolder.hostTeamView.setText("--");
            viewHolder.resultView.setText("-:-");
            viewHolder.guestTeamView.setText("--");
        }
        return convertView;
    }
    /**
     * Caches the row's child views, including the header and divider that only position 0 shows.
     */
    class NoticeMatchViewHolder{
        LinearLayout topLayout;
        TextView teamIdView;
        TextView hostTeamView;
        TextView resultView;
        TextView guestTeamView;
        LinearLayout dividerLayout;
    }
}
