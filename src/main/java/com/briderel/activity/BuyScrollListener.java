/*
 * Scroll listener that fades the buy screen's title bar in as the list scrolls. It reads the top
 * offset of the first child view and compares it with a 90 dp threshold. The result sets the bar
 * background's alpha, the title image's visibility, and which frame from titleImageIds is shown.
 */
package com.briderel.activity;

import android.view.View;
import android.widget.AbsListView;

import com.calmelia.classroom.R;
import com.briderel.util.DensityUtil;

class BuyScrollListener implements AbsListView.OnScrollListener
{
    final BuyActivity activity;

    BuyScrollListener(BuyActivity activity)
    {
        this.activity = activity;
    }

    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        // Index 0 of getChildAt is the first visible row, so its top offset shows how far that row
        // has scrolled up.
        View vi = activity.mainListView.getChildAt(0);

        try {
            if(vi!=null){
                int top = Math.abs(vi.getTop());
                // Threshold in pixels. With a density of 2, 90 dp becomes 180 px.
                int lotteryHeight = DensityUtil.dp2px(90.0F, (activity));
                // The bar is fully opaque once the list has scrolled past the first row by more
                // than the threshold.
                if(firstVisibleItem>0 && top >lotteryHeight){
                    activity.titleBarLayout.getBackground().setAlpha(255);
                    activity.titleImage.setVisibility(View.VISIBLE);
                    activity.titleImage.setBackgroundResource(R.drawable.lottery_main_title_text007);
                }else if(top == 0 && firstVisibleItem==0){
                    activity.titleBarLayout.getBackground().setAlpha(0);
                    activity.titleImage.setVisibility(View.GONE);
                }else if(top>0 && top<lotteryHeight  && firstVisibleItem==1){
                    float topRatio = (float)top/lotteryHeight;
                    activity.titleImage.setVisibility(View.VISIBLE);
                    activity.titleBarLayout.getBackground().setAlpha((int) (255 * topRatio));
                    activity.titleImage.setBackgroundResource(activity.titleImageIds[(int)(topRatio *6 )] );
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
