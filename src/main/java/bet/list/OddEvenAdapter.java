/*
 * Expandable-list adapter whose rows each show a match and four odds boxes tagged lotno "5004".
 * getChildView inflates and styles the boxes once per new view and keeps the holder in the view
 * tag for recycled rows. On every bind it then fills the match text and the four getSxds values,
 * and attaches a fresh SelectionWatcher through bindSelection.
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

public class OddEvenAdapter extends FootBallBaseAdapter implements SelectionWatcher.OrderCallback {

    public OddEvenAdapter( Context context, List<List<FootBallSingleInfoBean>> footballMatchInfosList, String lotNo ) {
        super( context, footballMatchInfosList, lotNo );
    }

    @Override
    public View getChildView( int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent ) {
        FootBallSingleInfoBean bean = groups.get( groupPosition )
                .get( childPosition );
        JcGroupViewHolders.OrderItemHolder holder;
        if ( null == convertView ) {
            holder = new JcGroupViewHolders.OrderItemHolder();
            // Four boxes, filled from viewIds[0] to viewIds[3]; each index also becomes that box's
            // position.
            holder.checkBoxes = new MyCheckBox[4];
            convertView = inflater.inflate( R.layout.buy_single_ds_listview_item, null );
            initHolder( holder, convertView );
            for ( int i = 0; i < holder.checkBoxes.length; i++ ) {
                holder.checkBoxes[i] = convertView.findViewById( viewIds[i] );
                holder.checkBoxes[i].setTextPaintColorArray( new int[]{ context.getResources()
                        .getColor( R.color.jczq_against_check_title_color ), -1 } );
                // Unlike the other adapters here, each box is set visible explicitly when the row
                // is created.
                holder.checkBoxes[i].setVisibility( View.VISIBLE );
                holder.checkBoxes[i].setLotno( "5004" );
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

        bindLeague( holder, bean );

        holder.timeView.setText( PublicMethod.formatEndTime( bean.getEndTime() ) + "截止" );
        holder.homeView.setText( bean.getHomeTeam() );
        holder.guestView.setText( bean.getGuestTeam() );
        bindExtra( holder, bean );
        //赔率
        holder.checkBoxes[0].setCheckText( bean.getSxds_v1() );
        holder.checkBoxes[1].setCheckText( bean.getSxds_v2() );
        holder.checkBoxes[2].setCheckText( bean.getSxds_v3() );
        holder.checkBoxes[3].setCheckText( bean.getSxds_v4() );

        // Recreated on each bind so the listener always refers to this row's bean and holder.
        holder.clickView.setOnClickListener( new FootBallBaseAdapter.ItemClickListener( bean, holder ) );

        // bindSelection ties the boxes to a watcher that reports back to this adapter as
        // OrderCallback.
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
        // View-type code 6, shared with HalfFullTimeAdapter and TotalGoalsAdapter.
        return 6;
    }
}
