/*
 * Expandable-list adapter for half/full-time rows, each with nine odds boxes. On first inflation,
 * getChildView builds the boxes from the base viewIds and styles and tags each with lotno "5003"
 * and its index; later binds reuse them from the view tag. Each bind then fills the match text and
 * the nine odds, and hands selection to bindSelection with a new SelectionWatcher that reports
 * back to this adapter.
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

public class HalfFullTimeAdapter extends FootBallBaseAdapter implements SelectionWatcher.OrderCallback {

    public HalfFullTimeAdapter( Context context, List<List<FootBallSingleInfoBean>> footballMatchInfosList, String lotNo ) {
        super( context, footballMatchInfosList, lotNo );
    }

    @Override
    public View getChildView( int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent ) {
        FootBallSingleInfoBean bean = groups.get( groupPosition )
                .get( childPosition );
        JcGroupViewHolders.OrderItemHolder holder;
        if ( null == convertView ) {
            holder = new JcGroupViewHolders.OrderItemHolder();
            // Nine boxes, so viewIds must hold at least nine ids. The loop index becomes each
            // box's position, tying box i to viewIds[i].
            holder.checkBoxes = new MyCheckBox[9];
            convertView = inflater.inflate( R.layout.buy_single_bqc_listview_item, null );
            initHolder( holder, convertView );
            // Styling runs only for a newly inflated row and recycled rows keep it, so only
            // per-match data is set outside this block.
            for ( int i = 0; i < holder.checkBoxes.length; i++ ) {
                holder.checkBoxes[i] = convertView.findViewById( viewIds[i] );
                holder.checkBoxes[i].setTextPaintColorArray( new int[]{ context.getResources()
                        .getColor( R.color.jczq_against_check_title_color ), -1 } );
                holder.checkBoxes[i].setLotno( "5003" );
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
        holder.checkBoxes[0].setCheckText( bean.getHalf_v33() );
        holder.checkBoxes[1].setCheckText( bean.getHalf_v31() );
        holder.checkBoxes[2].setCheckText( bean.getHalf_v30() );

        holder.checkBoxes[3].setCheckText( bean.getHalf_v13() );
        holder.checkBoxes[4].setCheckText( bean.getHalf_v11() );
        holder.checkBoxes[5].setCheckText( bean.getHalf_v10() );

        holder.checkBoxes[6].setCheckText( bean.getHalf_v03() );
        holder.checkBoxes[7].setCheckText( bean.getHalf_v01() );
        holder.checkBoxes[8].setCheckText( bean.getHalf_v00() );

        holder.clickView.setOnClickListener( new FootBallBaseAdapter.ItemClickListener( bean, holder ) );
        // A new watcher on each bind carries the current bean, the adapter's filter and money
        // settings, and this adapter as callback.
        bindSelection( holder, bean, new SelectionWatcher( bean, leagueFilterOn, lotteryMoneyBuy, this, false ) );
        return convertView;
    }

    @Override
    public void refreshData() {
        setItems( getItems() );
    }


    @Override
    public int getChildType() {
        // Shares view-type code 6 with OddEvenAdapter and TotalGoalsAdapter.
        return 6;
    }


}
