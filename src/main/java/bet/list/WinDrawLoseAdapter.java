/*
 * Expandable-list adapter whose rows show a match, three odds boxes tagged lotno "5001", and a
 * let-point label coloured by its sign. New rows are inflated and styled once, with the holder
 * kept in the view tag. Each bind refills the match text, the getV3/getV1/getV0 odds and the
 * let-point label, then attaches click and selection handling through a fresh SelectionWatcher
 * that reports back to this adapter.
 */
package bet.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.calmelia.classroom.R;
import com.briderel.activity.lottery.single.SelectionWatcher;
import com.briderel.component.JcGroupViewHolders;
import com.briderel.component.MyCheckBox;
import com.briderel.model.single.FootBallSingleInfoBean;
import com.briderel.util.PublicMethod;

import java.util.List;

public class WinDrawLoseAdapter extends FootBallBaseAdapter implements SelectionWatcher.OrderCallback {

    public WinDrawLoseAdapter( Context context, List<List<FootBallSingleInfoBean>> footballMatchInfosList, String lotNo ) {
        super( context, footballMatchInfosList, lotNo );
    }

    @Override
    public View getChildView( int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent ) {
        FootBallSingleInfoBean bean = groups.get( groupPosition )
                .get( childPosition );
        JcGroupViewHolders.OrderItemHolder holder;
        if ( null == convertView ) {
            holder = new JcGroupViewHolders.OrderItemHolder();
            // Three boxes; these, letPointView and deleteIcon are looked up only for a newly
            // inflated row.
            holder.checkBoxes = new MyCheckBox[3];
            convertView = inflater.inflate( R.layout.buy_single_spf_listview_item, null );
            initHolder( holder, convertView );
            holder.letPointView = convertView.findViewById( R.id.bd_rsf_rq );
            for ( int i = 0; i < holder.checkBoxes.length; i++ ) {
                holder.checkBoxes[i] = convertView.findViewById( viewIds[i] );
                holder.deleteIcon = convertView.findViewById( R.id.bdOlderDeleteIcon );
                holder.checkBoxes[i].setTextPaintColorArray( new int[]{ context.getResources()
                        .getColor( R.color.jczq_against_check_title_color ), -1 } );
                holder.checkBoxes[i].setLotno( "5001" );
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
        // Boxes 0, 1 and 2 show V3, V1 and V0, in that order.
        holder.checkBoxes[0].setCheckText( bean.getV3() );
        holder.checkBoxes[1].setCheckText( bean.getV1() );
        holder.checkBoxes[2].setCheckText( bean.getV0() );
        // Any exception while setting or colouring the let point is printed and binding continues,
        // so the row still gets its extra fields and listeners.
        try {
            holder.letPointView.setText( bean.getLetPoint() );
            // An empty or null let point skips the colour change, so a recycled row keeps the
            // colours set for its earlier match.
            if ( !TextUtils.isEmpty( bean.getLetPoint() ) ) {
                // "+" is tested first: "+1" turns red, "-1" turns green, and a value with neither
                // sign, such as "0", turns gray. A string holding both signs counts as "+".
                if ( bean.getLetPoint()
                        .contains( "+" ) ) {
                    holder.letPointView.setBackgroundResource( R.color.jc_hunhe_red_bg );
                    holder.letPointView.setTextColor( context.getResources()
                            .getColor( R.color.jc_hunhe_red_textcolor ) );
                } else if ( bean.getLetPoint()
                        .contains( "-" ) ) {
                    holder.letPointView.setBackgroundResource( R.color.jc_hunhe_green_bg );
                    holder.letPointView.setTextColor( context.getResources()
                            .getColor( R.color.jc_hunhe_green_textcolor ) );
                } else {
                    holder.letPointView.setBackgroundResource( R.color.jc_hunhe_gray_bg );
                    holder.letPointView.setTextColor( context.getResources()
                            .getColor( R.color.jc_hunhe_gray_textcolor ) );
                }
            }

        } catch ( Exception e ) {
            e.printStackTrace();
        }
        bindExtra( holder, bean );

        // Recreated on each bind so the click and selection handlers refer to this row's bean.
        holder.clickView.setOnClickListener( new FootBallBaseAdapter.ItemClickListener( bean, holder ) );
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
        // View-type code 15, shared with WinLoseHandicapAdapter; the other adapters here return 3
        // or 6.
        return 15;
    }

}
