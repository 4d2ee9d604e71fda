/*
 * Expandable-list adapter for correct-score rows, where each child row shows a match and a detail
 * button instead of inline odds boxes. getChildView builds or reuses a holder, fills the match
 * text through the shared base helpers, and wires the button to DetailButtonClickListener. That
 * listener opens a SelectDetailPopup whose SelectionWatcher reports back to this adapter as its
 * OrderCallback.
 */
package bet.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.calmelia.classroom.R;
import com.briderel.activity.lottery.single.FootBallSingleActivity;
import com.briderel.activity.lottery.single.SelectionWatcher;
import com.briderel.component.JcGroupViewHolders;
import com.briderel.component.SelectDetailPopup;
import com.briderel.model.single.FootBallSingleInfoBean;
import com.briderel.util.PublicMethod;

import java.util.List;

public class CorrectScoreAdapter extends FootBallBaseAdapter implements SelectionWatcher.OrderCallback {

    public CorrectScoreAdapter( Context context, List<List<FootBallSingleInfoBean>> footballMatchInfosList, String lotNo ) {
        super( context, footballMatchInfosList, lotNo );
    }

    @Override
    public View getChildView( int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent ) {
        // groups is indexed by group, then child, so both positions must be in range or get throws
        // IndexOutOfBoundsException.
        FootBallSingleInfoBean bean = groups.get( groupPosition )
                .get( childPosition );
        JcGroupViewHolders.OrderItemHolder holder;
        // A fresh row is inflated and its holder stored as the tag once, while a recycled row
        // reuses that holder. Every field below is therefore rebound on each call, or the row
        // would show the previous match.
        if ( null == convertView ) {
            holder = new JcGroupViewHolders.OrderItemHolder();
            convertView = inflater.inflate( R.layout.buy_single_bf_listview_item, null );
            holder.detailButton = convertView.findViewById( R.id.showDetailButton );
            initHolder( holder, convertView );
            convertView.setTag( holder );
        } else {
            holder = (JcGroupViewHolders.OrderItemHolder) convertView.getTag();
        }
        holder.detailButton.setVisibility( View.VISIBLE );
        // TextUtils.isEmpty covers both null and "", so a bean without detail text shows the
        // default select prompt rather than a blank button.
        if ( TextUtils.isEmpty( bean.getDetailBtnText() ) ) {
            holder.detailButton.setText( context.getResources()
                                                .getString( R.string.buy_jc_click_select_text ) );
        } else {
            holder.detailButton.setText( bean.getDetailBtnText() );
        }
        holder.teamView.setText( bean.getTeamId() );
        holder.leagueView.setText( bean.getLeague() );

        bindLeague( holder, bean );

        //截止时间
        holder.timeView.setText( PublicMethod.formatEndTime( bean.getEndTime() ) + "截止" );
        holder.homeView.setText( bean.getHomeTeam() );
        holder.guestView.setText( bean.getGuestTeam() );
        bindExtra( holder, bean );
        // Listeners are recreated on each bind so that a recycled row never keeps one tied to an
        // earlier bean.
        holder.clickView.setOnClickListener( new FootBallBaseAdapter.ItemClickListener( bean, holder ) );
        DetailButtonClickListener detailButtonClickListener = new DetailButtonClickListener( holder, bean );
        holder.detailButton.setOnClickListener( detailButtonClickListener );
        return convertView;
    }

    @Override
    public void refreshData() {
        // Re-applies the adapter's own current items through setItems rather than loading new
        // data.
        setItems( getItems() );
    }

    @Override
    public int getChildType() {
        // A view-type code; the sibling adapters in this package return 6 or 15.
        return 3;
    }

    /**
     * Inner (non-static) so the popup can reach the adapter's context, leagueFilterOn and
     * lotteryMoneyBuy.
     */
    public class DetailButtonClickListener implements View.OnClickListener {

        private JcGroupViewHolders.OrderItemHolder holder;
        private FootBallSingleInfoBean bean;

        public DetailButtonClickListener( JcGroupViewHolders.OrderItemHolder holder, FootBallSingleInfoBean bean ) {
            this.holder = holder;
            this.bean = bean;
        }

        @Override
        public void onClick( View view ) {
            switch ( view.getId() ) {
                case R.id.showDetailButton:
                    // The popup is shown on the FootBallSingleActivity's mainFrameLayout, so the
                    // context must be that activity or the cast throws ClassCastException. A null
                    // context skips the popup.
                    if ( CorrectScoreAdapter.this.context != null ) {
                        SelectDetailPopup
                                .create( CorrectScoreAdapter.this.context, bean, new SelectionWatcher(
                                                bean, CorrectScoreAdapter.this.leagueFilterOn, CorrectScoreAdapter.this.lotteryMoneyBuy,
                                                CorrectScoreAdapter.this, false
                                        ), holder,
                                        CorrectScoreAdapter.this.lotteryMoneyBuy, false
                                )
                                .show( ((FootBallSingleActivity) CorrectScoreAdapter.this.context).mainFrameLayout, CorrectScoreAdapter.this.leagueFilterOn );

                    }
                    break;
            }
        }
    }
}
