/*
 * Handles a tap on one add/remove row, reading the adapter's checkUtil, shellRW and context fields
 * directly.
 */
package com.briderel.adapter;

import android.view.View;
import android.widget.ImageView;

import com.calmelia.classroom.R;
import com.briderel.util.CommonUtils;

class LotteryAddDelClickListener implements android.view.View.OnClickListener {
    final LotteryAddDelAdapter adapter;
    final String lotNo;
    final String lotLabel;
    final ImageView icon;

    LotteryAddDelClickListener(LotteryAddDelAdapter adapter, String lotNo,
                                      String lotLabel, ImageView icon) {
        this.adapter = adapter;
        this.lotNo = lotNo;
        this.lotLabel = lotLabel;
        this.icon = icon;
    }

    @Override
    public void onClick(View view) {
        try {
            // The will-sale notice does not end the handling: the closed check below still runs,
            // and a lottery that is not closed is toggled right after the notice.
            if (this.adapter.checkUtil.isWillSale(this.lotNo, this.adapter.shellRW)) {
                CommonUtils.launchPage(this.adapter.context,
                        this.adapter.context.getResources().getString(R.string.WillSaleMessage));
            }
            // Only a closed lottery skips toggleSelection; its message comes from
            // R.string.ClosedMessage.
            if (this.adapter.checkUtil.isClosed(this.lotNo, this.adapter.shellRW)) {
                CommonUtils.launchPage(this.adapter.context,
                        this.adapter.context.getResources().getString(R.string.ClosedMessage));
            } else {
                this.adapter.toggleSelection(this.lotLabel, this.icon);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
