/*
 * Picks the row adapter by lottery number rather than by the content of the win codes. For lottery
 * 2009 it also adds a poker header above the list before the base class fills it.
 */
package com.briderel.activity.notice;

import android.view.View;

import com.briderel.adapter.HappyTenListAdapter;
import com.briderel.adapter.LotteryTrendAdapter;
import com.briderel.adapter.PlwLastLotteryAdapter;
import com.briderel.adapter.SscLastLotteryAdapter;
import com.briderel.component.HlpkLastLotteryLayout;
import com.briderel.model.PrizeInfoBean;
import com.briderel.util.LotteryTypeUtils;

import java.util.List;

/**
 * 高频彩历史开奖：时时彩带十位、个位的大小单双，快乐十分平铺号码，快乐扑克在列表上方显示上期的三张牌.
 */
public class HighLotteryHistoryQuery extends NoticeHistoryActivity {

    @Override
    protected LotteryTrendAdapter createAdapter(List<PrizeInfoBean> prizeInfos) {
        if (LotteryTypeUtils.isSsc(lotNo)) {
            return new SscLastLotteryAdapter(this);
        } else if (LotteryTypeUtils.isKl10(lotNo)) {
            return new HappyTenListAdapter(this);
        }
        return new PlwLastLotteryAdapter(this);
    }

    @Override
    protected void showPrizeList(List<PrizeInfoBean> prizeInfos) {
        // The header is added only once, on the first non-empty result, and shows the first
        // entry's win code. It is not selectable, and the base onItemClick subtracts the header
        // count, so row taps still map to the right entry.
        if ("2009".equals(lotNo) && !prizeInfos.isEmpty() && noticeListView.getHeaderViewsCount() == 0) {
            HlpkLastLotteryLayout lastLottery = new HlpkLastLotteryLayout(this);
            lastLottery.setPokerShow(prizeInfos.get(0).getWinCode());
            lastLottery.setVisibility(View.VISIBLE);
            noticeListView.addHeaderView(lastLottery, null, false);
        }
        super.showPrizeList(prizeInfos);
    }
}
