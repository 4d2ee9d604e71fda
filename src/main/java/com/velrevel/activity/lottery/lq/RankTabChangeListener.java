/*
 * Reacts to switches between three ranking tabs of the explain activity by recording the chosen
 * index and showing, hiding or filling the matching list. It reads and writes the activity's
 * package-visible fields directly: rankingBean is the data source, the Isfenfirst flags gate
 * whether tab1 and tab2 are filled, and the three list views and adapters are the targets. Every
 * call ends by copying rankTabIndex into subTabIndex and into subTabIndexMap.
 */
package com.velrevel.activity.lottery.lq;

import android.view.View;
import android.widget.TabHost;

import com.velrevel.model.JdLqRankItemBean;

import fd.AwayRankAdapter;
import fd.HomeRankAdapter;

class RankTabChangeListener implements TabHost.OnTabChangeListener {

	
	RankTabChangeListener(JdLqExplainActivity lqExplainActivity) {
		this.activity = lqExplainActivity;
	}

	final JdLqExplainActivity activity;
	
	@Override
	public void onTabChanged(String tabId) {
		if (tabId.equals("tab0")) {
			activity.rankTabIndex = 0;
			// Tab0 only toggles visibility of the overall list, shown when the full chain
			// rankingBean, result, ranking list is non-null; no adapter is set for it here.
			if(activity.rankingBean!=null&&activity.rankingBean.getResult()!=null&&activity.rankingBean.getResult().getRankingList()!=null){
				activity.rankingListView.setVisibility(View.VISIBLE);
			}else{
				activity.rankingListView.setVisibility(View.GONE);
			}
			if(activity.Isfenfirst[0]){
				
			}
		}
		else if (tabId.equals("tab1")) {
			activity.rankTabIndex = 1;
			if(activity.Isfenfirst[1]){
				if(activity.rankingBean!=null&&activity.rankingBean.getResult()!=null&&activity.rankingBean.getResult().getHomeRankingList()!=null){
					activity.homeRankingListView.setVisibility(View.VISIBLE);
					JdLqRankItemBean jdLqRankItemBean=activity.rankingBean.getResult().getHomeRankingList();
					// The home adapter is rebuilt on every selection of tab1 while Isfenfirst[1]
					// is true, so it always reflects the current rankingBean.
					activity.homeRankAdapter= new HomeRankAdapter(activity,jdLqRankItemBean,activity.HomeTeamName,activity.GuestTeamName);
					activity.homeRankingListView.setAdapter(activity.homeRankAdapter);
					try {
						// Every group is expanded so all entries are visible without tapping; an
						// exception from expandGroup is printed and the tab switch still
						// completes.
						for(int i=0;i<activity.homeRankAdapter.getGroupCount();i++){
							activity.homeRankingListView.expandGroup(i);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}else{
					activity.homeRankingListView.setVisibility(View.GONE);
				}
			}
		} else if (tabId.equals("tab2")) {
			activity.rankTabIndex = 2;
			if(activity.Isfenfirst[2]){
				if(activity.rankingBean!=null&&activity.rankingBean.getResult()!=null&&activity.rankingBean.getResult().getAwayRankingList()!=null){
					activity.awayRankingListView.setVisibility(View.VISIBLE);
					JdLqRankItemBean jdLqRankItemBean=activity.rankingBean.getResult().getAwayRankingList();
					// The away adapter is created only on the first selection that finds data;
					// later selections keep that adapter and its first data, and only re-expand
					// its groups.
					if(activity.awayRankAdapter==null){
						activity.awayRankAdapter= new AwayRankAdapter(activity,jdLqRankItemBean,activity.HomeTeamName,activity.GuestTeamName);
						activity.awayRankingListView.setAdapter(activity.awayRankAdapter);
					}
					try {
						for(int i=0;i<activity.awayRankAdapter.getGroupCount();i++){
							activity.awayRankingListView.expandGroup(i);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}else{
					activity.awayRankingListView.setVisibility(View.GONE);
				}
			}
		}
		// For an id other than tab0, tab1 or tab2, rankTabIndex keeps its earlier value, and that
		// value is still copied here.
		activity.subTabIndex=activity.rankTabIndex;
		activity.subTabIndexMap.put("subTabIndex", activity.subTabIndex);
	}

}
