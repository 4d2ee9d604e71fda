/*
 * Shows a standings table with one ScoreBoardBean per row, all in a single row layout.
 * onBindItemViewHolder reads the item's type code to pick a text colour. The holder's
 * bindDataWithColor fills nine text columns from the bean's getters and then paints all of them in
 * that colour.
 */
package com.briderel.adapter.analysis;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.calmelia.classroom.R;
import com.briderel.adapter.AdapterCallbacks;
import com.briderel.component.BaseViewHolder;
import com.briderel.model.analysis.ScoreBoardBean;

public class MatchIntegralAdapter extends AdapterCallbacks {

    
    public MatchIntegralAdapter(Context context) {
        super(context);
    }

    static class ItemViewHolder extends BaseViewHolder {
        @BindView(R.id.zq_explain_matches_title_desc) protected TextView ranking;
        @BindView(R.id.zq_explain_matches_title_tem) protected TextView teamName;
        @BindView(R.id.zq_explain_matches_title_sai) protected TextView matchCount;
        @BindView(R.id.zq_explain_matches_title_sheng) protected TextView win;
        @BindView(R.id.zq_explain_matches_title_ping) protected TextView standoff;

        @BindView(R.id.zq_explain_matches_title_fu) protected TextView lose;
        @BindView(R.id.zq_explain_matches_title_score) protected TextView integral;
        @BindView(R.id.zq_explain_matches_title_jing) protected TextView goalBall;
        @BindView(R.id.zq_explain_matches_title_lose) protected TextView lossBall;

        @Override
        public void bind(Object data) {
            bindData((ScoreBoardBean) data);
        }

        public static ItemViewHolder create(Context context, View container) {
            return new ItemViewHolder(context, container);
        }

        public ItemViewHolder(Context context, View container) {
            super(context, container);
        }
        
        /**
         * Writes the bean's values into the views without touching their colour. This adapter
         * reaches it only through bindDataWithColor or bind(Object).
         */
        public void bindData(ScoreBoardBean scoreBoardBean) {
            ranking.setText(scoreBoardBean.getRanking());
            teamName.setText(scoreBoardBean.getTeamName());
            matchCount.setText(scoreBoardBean.getMatchCount());

            win.setText(scoreBoardBean.getWin());
            standoff.setText(scoreBoardBean.getStandoff());
            lose.setText(scoreBoardBean.getLose());
            integral.setText(scoreBoardBean.getIntegral());

            goalBall.setText(scoreBoardBean.getGoalBall());
            lossBall.setText(scoreBoardBean.getLossBall());
        }

        /**
         * The colour is set on every bind, not only on highlighted rows, because a recycled holder
         * would otherwise keep the colour of the row it showed before.
         */
        public void bindDataWithColor(ScoreBoardBean scoreBoardBean, int color) {
            bindData(scoreBoardBean);
            ranking.setTextColor(color);
            teamName.setTextColor(color);
            matchCount.setTextColor(color);

            win.setTextColor(color);
            standoff.setTextColor(color);
            lose.setTextColor(color);
            integral.setTextColor(color);

            goalBall.setTextColor(color);
            lossBall.setTextColor(color);
        }
    }
    
    @Override
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same layout; viewType is not read.
        View v = LayoutInflater.from(context).inflate(R.layout.jc_analysis_integration_item, parent, false);
        return ItemViewHolder.create(context, v);
    }

    @Override
    public void onBindItemViewHolder(BaseViewHolder baseViewHolder, int position) {
        // Type "1" rows are red, type "2" rows are blue, and any other value, null included, is
        // gray. A null item skips binding, so the recycled holder keeps its previous row's text
        // and colour.
        ScoreBoardBean data = (ScoreBoardBean) items.get(position);
        if (data != null) {
            if ("1".equals(data.getType())) {
                ((ItemViewHolder) baseViewHolder).bindDataWithColor(data, context.getResources().getColor(R.color.common_item_text_red_color));
            } else if ("2".equals(data.getType())) {
                ((ItemViewHolder) baseViewHolder).bindDataWithColor(data, context.getResources().getColor(R.color.blue_lan1));
            } else {
                ((ItemViewHolder) baseViewHolder).bindDataWithColor(data, context.getResources().getColor(R.color.gray2));
            }
        }
    }
}
