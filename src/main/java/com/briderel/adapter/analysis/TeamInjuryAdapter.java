/*
 * Lists the players of one team's injury list, one per row, with number, name, appearances,
 * starts, goals and assists. Tapping a name opens that player's info through a
 * TeamInjuryClickListener that holds the Player object itself rather than a position. setPlayers
 * swaps the list and the home flag together and redraws.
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

public class TeamInjuryAdapter extends BaseAdapter {

    /**
     * Package-private so TeamInjuryClickListener can reach the host activity.
     */
    Context context;
    private LayoutInflater inflater;
    private List<Player> players;
    private boolean isHome;

    public TeamInjuryAdapter(Context context, List<Player> players, boolean isHome) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.players = players;
        this.isHome = isHome;
    }

    public void setPlayers(List<Player> players, boolean isHome) {
        this.players = players;
        this.isHome = isHome;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return players == null ? 0 : players.size();
    }

    @Override
    public Object getItem(int i) {
        return players.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        TeamInjuryHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.analysis_lineup_expand_child_team_injury_item, null);
            holder = new TeamInjuryHolder();
            holder.number = (TextView) convertView.findViewById(R.id.PlayerNo);
            holder.name = (TextView) convertView.findViewById(R.id.teamInjury);
            holder.appearance = (TextView) convertView.findViewById(R.id.appearance);
            holder.starters = (TextView) convertView.findViewById(R.id.starters);
            holder.goals = (TextView) convertView.findViewById(R.id.scoreNum);
            holder.assists = (TextView) convertView.findViewById(R.id.assistsNum);

            convertView.setTag(holder);
        } else {
            holder = (TeamInjuryHolder) convertView.getTag();
        }

        Player player = players.get(position);
        // An empty or null number becomes "--"; the other fields are shown as given.
        holder.number.setText(TextUtils.isEmpty(player.getNumber()) ? "--" : player.getNumber());
        holder.name.setText(player.getName());
        holder.appearance.setText(player.getAppearance());
        holder.starters.setText(player.getStartin());
        holder.goals.setText(player.getGoal());
        holder.assists.setText(player.getAssist());

        // A new listener on each bind ties the name view to the player now shown, so a recycled
        // row does not open the info of the player it held before.
        holder.name.setOnClickListener(new TeamInjuryClickListener(this, holder, player));
        return convertView;
    }


    /**
     * name is package-visible because the click listener passes it to showPlayerInfo; the other
     * views are only touched in getView.
     */
    class TeamInjuryHolder {
        private TextView number;
        TextView name;
        private TextView appearance;
        private TextView starters;
        private TextView goals;
        private TextView assists;
    }

}
