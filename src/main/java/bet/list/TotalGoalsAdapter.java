/*
 * Expandable-list adapter whose rows show a match and eight odds boxes tagged lotno "5002". New
 * rows are inflated and their boxes styled once, with the holder kept in the view tag for reuse.
 * Each bind refreshes the match text, league styling, the eight getGoal values and the extra
 * fields, and attaches a new SelectionWatcher that reports back to this adapter.
 */
package bet.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.calmelia.classroom.R;
import com.briderel.activity.lottery.single.SelectionWatcher;
import com.briderel.component.JcGroupViewHolders;
import com.briderel.component.MyCheckBox;
import com.briderel.model.single.FootBallSingleInfoBean;
import com.briderel.util.PublicMethod;

import java.util.List;

public class TotalGoalsAdapter extends FootBallBaseAdapter implements SelectionWatcher.OrderCallback {

    public TotalGoalsAdapter( Context context, List<List<FootBallSingleInfoBean>> footballMatchInfosList, String lotNo ) {
        super( context, footballMatchInfosList, lotNo );
    }

    @Override
    public View getChildView( int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent ) {
        FootBallSingleInfoBean bean = groups.get( groupPosition )
                .get( childPosition );
        JcGroupViewHolders.OrderItemHolder holder;
        if ( null == convertView ) {
            holder = new JcGroupViewHolders.OrderItemHolder();
            // Eight boxes, matched index for index with viewIds, each given its index as position.
            holder.checkBoxes = new MyCheckBox[8];
            convertView = inflater.inflate( R.layout.buy_single_zjq_listview_item, null );
            initHolder( holder, convertView );
            for ( int i = 0; i < holder.checkBoxes.length; i++ ) {
                // findViewById must return a MyCheckBox for each id, or the setter calls below
                // throw NullPointerException.
                holder.checkBoxes[i] = convertView.findViewById( viewIds[i] );
                holder.checkBoxes[i].setTextPaintColorArray( new int[]{ context.getResources()
                        .getColor( R.color.jczq_against_check_title_color ), -1 } );
                holder.checkBoxes[i].setLotno( "5002" );
                holder.checkBoxes[i].setOddsPaintColorArray( new int[]{ context.getResources()
                        .getColor( R.color.jczq_against_check_odd_color ), -1 } );
                holder.checkBoxes[i].setPosition( i );
                holder.checkBoxes[i].setBgArray( new int[]{ R.color.white, R.color.jc_against_selected_color } );
            }
            convertView.setTag( holder );
        } else {
            holder = (JcGroupViewHolders.OrderItemHolder) convertView.getTag();
        }
        holder.teamView.setText( bean.getTeamId() );
        holder.leagueView.setText( bean.getLeague() );
        holder.timeView.setText( PublicMethod.formatEndTime( bean.getEndTime() ) + "截止" );
        holder.homeView.setText( bean.getHomeTeam() );
        holder.guestView.setText( bean.getGuestTeam() );

        bindLeague( holder, bean );

        //赔率
        holder.checkBoxes[0].setCheckText( bean.getGoal_v0() );
        holder.checkBoxes[1].setCheckText( bean.getGoal_v1() );
        holder.checkBoxes[2].setCheckText( bean.getGoal_v2() );
        holder.checkBoxes[3].setCheckText( bean.getGoal_v3() );
        holder.checkBoxes[4].setCheckText( bean.getGoal_v4() );
        holder.checkBoxes[5].setCheckText( bean.getGoal_v5() );
        holder.checkBoxes[6].setCheckText( bean.getGoal_v6() );
        holder.checkBoxes[7].setCheckText( bean.getGoal_v7() );
        bindExtra( holder, bean );
        // A new ItemClickListener on each bind keeps a recycled row from acting on an earlier
        // bean.
        holder.clickView.setOnClickListener( new FootBallBaseAdapter.ItemClickListener( bean, holder ) );
        // The watcher receives leagueFilterOn and lotteryMoneyBuy as they stand at bind time, with
        // this adapter as callback.
        bindSelection( holder, bean, new SelectionWatcher( bean, leagueFilterOn, lotteryMoneyBuy, this, false ) );
        return convertView;
    }

    @Override
    public void refreshData() {
        // Re-applies the current items through setItems.
        setItems( getItems() );
    }

    @Override
    public int getChildType() {
        // View-type code 6, shared with HalfFullTimeAdapter and OddEvenAdapter.
        return 6;
    }
}
