/*
 * Fills a two-column lineup list in which each row pairs the home and guest player at the same
 * index. getView binds both sides from the two lists and attaches a new home and guest click
 * listener to the name views. Those listeners read context, homePlayers and guestPlayers directly,
 * which is why these fields are package-private. setPlayers swaps both lists together and triggers
 * a redraw, and the row count follows the longer list.
 */
package com.briderel.adapter.analysis;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calmelia.classroom.R;
import com.briderel.model.analysis.Player;

import java.util.List;

public class LineupForecastAdapter extends BaseAdapter {

    Context context;
    private LayoutInflater inflater;
    /**
     * Either list may be null; getCount and getView treat a null list as empty.
     */
    List<Player> homePlayers;
    List<Player> guestPlayers;

    public LineupForecastAdapter(Context context, List<Player> homePlayers,List<Player> guestPlayers){
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.homePlayers = homePlayers;
        this.guestPlayers = guestPlayers;
    }

    public void setPlayers(List<Player> homePlayers,List<Player> guestPlayers){
        this.homePlayers = homePlayers;
        this.guestPlayers = guestPlayers;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The count is the larger list size. For example, 11 home and 9 guest players give 11
        // rows, with the guest side of rows 9 and 10 left empty. Both lists null gives 0.
        int count = 0;
        if(homePlayers != null && guestPlayers != null){
            count = homePlayers.size()>=guestPlayers.size() ? homePlayers.size() : guestPlayers.size();
        }else if(homePlayers != null && guestPlayers == null){
            count = homePlayers.size();
        }else if(homePlayers == null && guestPlayers != null){
            count = guestPlayers.size();
        }
        return  count;
    }

    @Override
    public Object getItem(int i) {
        // No row object is exposed; rows are addressed only by position, so getItem always returns
        // null.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // Rows are recycled; a side whose list is shorter than position is cleared, so on a
        // recycled row it shows blank.
        LineupForecastHolder holder = null;
        if (convertView == null){
            convertView = inflater.inflate(R.layout.analysis_lineup_expand_child_forcast_first_item, null);
            holder = new LineupForecastHolder();
            holder.homeNumber = (TextView) convertView.findViewById(R.id.homePlayerNo);
            holder.homeName = (TextView) convertView.findViewById(R.id.homePlayer);
            holder.homeGoals = (TextView) convertView.findViewById(R.id.homeScoreSheet);
            holder.homeAssists = (TextView) convertView.findViewById(R.id.homeAssists);
            holder.guestNumber = (TextView) convertView.findViewById(R.id.guestPlayerNo);
            holder.guestName = (TextView) convertView.findViewById(R.id.guestPlayer);
            holder.guestGoals = (TextView) convertView.findViewById(R.id.guestScoreSheet);
            holder.guestAssists = (TextView) convertView.findViewById(R.id.guestAssists);

            // The holder is stored on the view so a recycled row skips the findViewById lookups.
            convertView.setTag(holder);
        }else{
            holder = (LineupForecastHolder) convertView.getTag();
        }

        if(homePlayers != null && homePlayers.size() > position){
            // An empty or null shirt number shows as "--"; name, goals and assists are shown as
            // given.
            holder.homeNumber.setText(TextUtils.isEmpty(homePlayers.get(position).getNumber()) ? "--" : homePlayers.get(position).getNumber());
            holder.homeName.setText(homePlayers.get(position).getName());
            holder.homeGoals.setText(homePlayers.get(position).getGoal());
            holder.homeAssists.setText(homePlayers.get(position).getAssist());
        }else{
            holder.homeNumber.setText("");
            holder.homeName.setText("");
            holder.homeGoals.setText("");
            holder.homeAssists.setText("");
        }
        if(guestPlayers != null && guestPlayers.size() > position){
            holder.guestNumber.setText(TextUtils.isEmpty(guestPlayers.get(position).getNumber()) ? "--" : guestPlayers.get(position).getNumber());
            holder.guestName.setText(guestPlayers.get(position).getName());
            holder.guestGoals.setText(guestPlayers.get(position).getGoal());
            holder.guestAssists.setText(guestPlayers.get(position).getAssist());
        }else{
            holder.guestNumber.setText("");
            holder.guestName.setText("");
            holder.guestGoals.setText("");
            holder.guestAssists.setText("");
        }

        // A new listener is attached on each bind, so a recycled view carries the position of the
        // row it now shows, not the one it was created for.
        holder.homeName.setOnClickListener(new ForecastHomeClickListener(this,position,holder));

        holder.guestName.setOnClickListener(new ForecastGuestClickListener(this,position,holder));

        return convertView;
    }



    /**
     * Caches a row's views. homeName and guestName are package-visible because the click listeners
     * pass the tapped view to the activity.
     */
    class LineupForecastHolder{
        private TextView homeNumber;
        TextView homeName;
        private TextView homeGoals;
        private TextView homeAssists;
        private TextView guestNumber;
        private TextView guestAssists;
        private TextView guestGoals;
        TextView guestName;
    }

}
