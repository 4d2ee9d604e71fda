/*
 * Shows one row per OuPeiOdds entry. Each holder inflates analysis_odds_row_item and caches seven
 * TextViews in a fixed order, and bind writes seven bean values into them in the same order. The
 * array index is the only link between a cell id and the value it shows.
 */
package com.briderel.adapter.analysis;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briderel.adapter.AdapterCallbacks;
import com.briderel.component.BaseViewHolder;
import com.briderel.model.analysis.OddsKellyBean;
import com.calmelia.classroom.R;

/**
 * 各公司赔率：公司名，初始与即时的胜平负（亚盘、大小球为上盘、盘口、下盘）. 点一行看该公司的变化.
 */
public class OuPeiOddsAdapter extends AdapterCallbacks {

    public OuPeiOddsAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new OddsViewHolder(context, LayoutInflater.from(context).inflate(R.layout.analysis_odds_row_item, parent, false));
    }

    static class OddsViewHolder extends BaseViewHolder {
        private final TextView[] cells = new TextView[7];

        OddsViewHolder(Context context, View itemView) {
            super(context, itemView);
            // This order must match texts in bind; index 4, for example, pairs current_sheng_cent
            // with getWin(). The layout must hold all seven ids, since bind calls setText on every
            // cell.
            int[] ids = {R.id.text_company, R.id.init_sheng_cent, R.id.init_ping_cent, R.id.init_fu_cent,
                    R.id.current_sheng_cent, R.id.current_ping_cent, R.id.current_fu_cent};
            for (int i = 0; i < ids.length; i++) {
                cells[i] = (TextView) itemView.findViewById(ids[i]);
            }
        }

        @Override
        public void bind(Object data) {
            // data must be an OddsKellyBean, or this cast throws.
            OddsKellyBean bean = (OddsKellyBean) data;
            String[] texts = {bean.getCompanyName(), bean.getInitWin(), bean.getInitDraw(), bean.getInitLoss(),
                    bean.getWin(), bean.getDraw(), bean.getLoss()};
            for (int i = 0; i < texts.length; i++) {
                cells[i].setText(texts[i]);
            }
        }
    }
}
