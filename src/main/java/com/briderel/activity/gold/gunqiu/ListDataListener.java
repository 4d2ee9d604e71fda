/*
 * Responds when the paged list finishes loading on the betting screen. It stores the league count
 * and the filter list on the activity, filters the activity's match list into the adapter,
 * notifies the adapter and expands every group. The start and error events do nothing. An
 * exception during the refresh is printed and dropped, which leaves the earlier list on screen.
 */
package com.briderel.activity.gold.gunqiu;

import com.briderel.component.gunqiu.PagedListView;

import java.util.List;

class ListDataListener implements PagedListView.PagedListListener {

    final SelroLorActivity activity;

    ListDataListener(SelroLorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onListStart() {
    }

    @Override
    public void onListLoaded(List<String> filterList, int lotteryCount) {
        try {
            activity.defaultLeagueCount = lotteryCount;
            activity.leagueFilterList = filterList;

            List matchListData = activity.filterMatchList(activity.matchList);
            activity.adapter.setData(matchListData);
            activity.adapter.notifyDataSetChanged();

            activity.expandAllGroups();
        } catch (Exception e) {
            e.printStackTrace();
        }
        
    }

    @Override
    public void onListError() {
        
    }
}
