/*
 * Scroll listener that fades in the buy screen's title bar as the list moves up. It sets the bar's
 * background alpha and swaps the title text image according to how far the first visible row has
 * scrolled past a 90 dp threshold.
 */
package com.briderel.activity.pass.local;

import android.view.View;
import android.widget.AbsListView;

import com.calmelia.classroom.R;
import com.briderel.util.DensityUtil;

class BuyScrollListener implements AbsListView.OnScrollListener {
    final LocalPassBuyActivity localPassBuy;

    BuyScrollListener(LocalPassBuyActivity activity) {
        localPassBuy = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {

    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i2, int i3) {
        // Child 0 is the first row now on screen, which is not always data item 0; getChildAt
        // returns null when no row is laid out, and the check below guards that case.
        View firstView = localPassBuy.pullRefreshListView.getChildAt(0);
        //列表数据
        int buyListTotal = localPassBuy.lotteryNewDataList.size();
        //监听列表滑动、标题栏透明度变化
        try {
            if (firstView != null) {
                //当前列表第一个条目 距离 窗口 的距离, 滑出窗口 距离为 负值
                int top = firstView.getTop();
                // Converted on each call so the threshold follows the screen density.
                int viewHeight = DensityUtil.dp2px(90.0F,localPassBuy);

                // The title becomes fully opaque once the first visible position i is past 0 and
                // its row is more than 90 dp off the top, but only for lists of more than six
                // items.
                if (top != 0 && Math.abs(top) > viewHeight && buyListTotal > 6 && i > 0) {
                    localPassBuy.titleBarLayout.getBackground().setAlpha(255);
                    localPassBuy.textTitleImage.setVisibility(View.VISIBLE);
                    localPassBuy.textTitleImage.setBackgroundResource(R.drawable.lottery_main_title_text007);
                    //未开始滑动, 透明度为 0
                } else if (Math.abs(top) == 0 && i == 0 || buyListTotal < 6) {
                    // Transparent and with no title image at the very top, or whenever the list
                    // holds fewer than six items.
                    localPassBuy.titleBarLayout.getBackground().setAlpha(0);
                    localPassBuy.textTitleImage.setVisibility(View.GONE);

                } else if (top != 0 && Math.abs(top) > 0 && Math.abs(top) < viewHeight && i == 1 && buyListTotal > 6) {
                    // Fraction of the threshold scrolled, below 1. For example, a top of -45 px
                    // against a 90 px threshold gives 0.5, so the alpha is 127 and the image index
                    // is 3; the index stays in 0 to 5, so titleTextImages needs at least six
                    // entries.
                    float alpha = Math.abs(top) / (float) viewHeight;
                    localPassBuy.textTitleImage.setVisibility(View.VISIBLE);
                    localPassBuy.titleBarLayout.getBackground().setAlpha((int) (255 * alpha));
                    localPassBuy.textTitleImage.setBackgroundResource(localPassBuy.titleTextImages[(int) (6 * alpha)]);
                }
            }
        } catch (Exception e) {
            // Failures are only logged, so scrolling carries on.
            e.printStackTrace();
        }
    }
}
