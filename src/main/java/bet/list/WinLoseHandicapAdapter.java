/*
 * Expandable-list adapter whose rows show a match, three odds boxes tagged lotno "5006", and a vs
 * label. It follows the same inflate-once, reuse-by-tag pattern as its siblings but lays out text
 * differently. The league goes in teamView and the team id with match type goes in leagueView. The
 * row's own click view is disabled and the expand icon hidden, leaving selection to bindSelection.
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

public class WinLoseHandicapAdapter extends FootBallBaseAdapter implements SelectionWatcher.OrderCallback {

    public WinLoseHandicapAdapter( Context context, List<List<FootBallSingleInfoBean>> footballMatchInfosList, String lotNo ) {
        super( context, footballMatchInfosList, lotNo );
    }

    @Override
    public View getChildView( int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent ) {
        FootBallSingleInfoBean bean = groups.get( groupPosition )
                .get( childPosition );
        JcGroupViewHolders.OrderItemHolder holder;
        if ( null == convertView ) {
            holder = new JcGroupViewHolders.OrderItemHolder();
            holder.checkBoxes = new MyCheckBox[3];
            convertView = inflater.inflate( R.layout.buy_single_sfgg_listview_item, null );
            initHolder( holder, convertView );
            for ( int i = 0; i < holder.checkBoxes.length; i++ ) {
                holder.checkBoxes[i] = convertView.findViewById( viewIds[i] );
                holder.deleteIcon = convertView.findViewById( R.id.bdOlderDeleteIcon );
                holder.expandIcon = convertView.findViewById( R.id.buy_jc_expand_analysis );
                holder.checkBoxes[i].setTextPaintColorArray( new int[]{ context.getResources()
                        .getColor( R.color.jczq_against_check_title_color ), -1 } );
                holder.checkBoxes[i].setLotno( "5006" );
                holder.checkBoxes[i].setOddsPaintColorArray( new int[]{ context.getResources()
                        .getColor( R.color.jczq_against_check_odd_color ), -1 } );
                holder.checkBoxes[i].setPosition( i );
                holder.checkBoxes[i].setBgArray( new int[]{ R.color.white, R.color.jc_against_selected_color } );
            }
            holder.vsView = convertView.findViewById( R.id.text_vs );
            convertView.setTag( holder );
        } else {
            holder = (JcGroupViewHolders.OrderItemHolder) convertView.getTag();
        }
        // teamView and leagueView receive the reverse of what the sibling adapters put in them,
        // and bindTeamLine takes the place of bindLeague here.
        holder.teamView.setText( bean.getLeague() );
        bindTeamLine( holder, bean );
        holder.leagueView.setText( bean.getTeamId() + bean.getMatchTypeName() );
        holder.timeView.setText( PublicMethod.formatEndTime( bean.getEndTime() ) + "截止" );
        holder.homeView.setText( bean.getHomeTeam() );
        holder.guestView.setText( bean.getGuestTeam() );
        // Only boxes 0 and 2 get text, from getSf_v3 and getSf_v0; box 1 receives no text in this
        // method.
        holder.checkBoxes[0].setCheckText( bean.getSf_v3() );
        holder.checkBoxes[2].setCheckText( bean.getSf_v0() );
        // The let point and score description are joined with no separator into the vs label.
        holder.vsView.setText( bean.getLetPoint() + bean.getMatchScoreDesc() );
        // Unlike the sibling adapters, no ItemClickListener is attached here and the click view is
        // disabled.
        holder.clickView.setEnabled( false );
        holder.expandIcon.setVisibility( View.GONE );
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
        // View-type code 15, the same as WinDrawLoseAdapter.
        return 15;
    }
}
