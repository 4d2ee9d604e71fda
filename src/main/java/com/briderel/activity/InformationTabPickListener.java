/*
 * Tab-picker listener for the information screen. Selecting a tab switches the pager after a short
 * delay and refreshes the hosting main activity. Edit callbacks only set a dirty flag. When
 * editing finishes, a dirty flag makes the activity adopt the new category list, rebind the tabs,
 * store the list in the cache and preferences, and send the order to the server.
 */
package com.briderel.activity;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.briderel.component.TabPickView;
import com.briderel.model.NewsCategoryBean;
import com.briderel.util.CacheUtil;

import java.util.Iterator;
import java.util.List;

class InformationTabPickListener
    implements TabPickView.TabPickListener
{
    final InformationActivity activity;
    /**
     * Set by any category change, move or replacement during an edit session, and read and cleared
     * in onEditFinished.
     */
    private boolean tabChanged;

    InformationTabPickListener(InformationActivity activity)
    {
        tabChanged = false;
        this.activity = activity;
    }

    @Override
    public void onTabSelected(int position)
    {
        // Tapping the tab that is already shown does not switch the page. The 50 ms delay runs on
        // a Handler tied to the calling thread's Looper.
        if(position != activity.mViewPager.getCurrentItem()){
            new Handler().postDelayed(new InformationTabSwitchRunnable(this, position), 50L);
        }

        // The main activity is refreshed on every tab selection, whether or not the page changes,
        // as long as it is present.
        if (activity.mainActivity != null)
            activity.mainActivity.refresh();
    }

    @Override
    public void onCategoryChangedAt(int index, NewsCategoryBean newscategorybean)
    {
        tabChanged = true;
    }

    @Override
    public void onCategoryChanged(NewsCategoryBean newscategorybean)
    {
        tabChanged = true;
    }

    @Override
    public void onCategoryMoved(int offsetFrom, int offsetTo)
    {
        tabChanged = true;
    }

    @Override
    public void onEditFinished(List<NewsCategoryBean> categories)
    {
        // Without changes the edited list is ignored, so no cache write or server call happens.
        if (tabChanged)
        {
            // The flag is cleared before the work, so an exception later in this block is not
            // retried on the next finish.
            tabChanged = false;
            activity.newsCategories = categories;
            activity.adapter.notifyDataSetChanged();
            // The tab layout is rebound to the pager so the tab strip matches the reordered
            // categories.
            activity.mTabLayout.setViewPager(activity.mViewPager);
            activity.rwSharedPreferences.putBoolean("addInfo", "lottery_news_is_sort", true);
            // The category list is cached as JSON so the order survives a restart.
            CacheUtil.save(activity, JSON.toJSONString(activity.newsCategories), "cache_name_lottery_news");
            StringBuilder order = new StringBuilder();
            NewsCategoryBean category;
            // Builds a comma-separated list of category ids, for example ids 3, 7 and 9 give
            // "3,7,9,".
            for (Iterator i = activity.newsCategories.iterator(); i.hasNext(); order.append(category.getCategoryId()).append(","))
                category = (NewsCategoryBean)i.next();

            // Strips the trailing comma, so "3,7,9," becomes "3,7,9". This needs at least one
            // category, because an empty builder makes the index -1 and deleteCharAt throws.
            order.deleteCharAt(order.length() - 1);
            // The user number is read from preferences, and an empty string is sent when none is
            // stored.
            String user = activity.rwSharedPreferences.getString("addInfo", "userno", "");
            activity.lotteryNewsCategoryService.saveCategoryOrder(order.toString(), user);
        }
    }

}
