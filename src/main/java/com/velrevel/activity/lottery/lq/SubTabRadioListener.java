/*
 * Handles the three odds sub-tabs of the explain activity: for the checked button it sets
 * subTabIndex and dataType, refreshes the left list, puts empty adapters on both detail lists,
 * shows a progress dialog and starts the matching load. All state lives in the activity's fields,
 * which this listener writes directly. Ids are resolved from resource names through ResourceHelper
 * on each call.
 */
package com.velrevel.activity.lottery.lq;

import android.widget.RadioGroup;

import fd.LetgoalDetailAdapter;
import fd.LetgoalDetailTailAdapter;
import fd.SxpanDetailAdapter;
import fd.SxpanDetailTailAdapter;
import fd.StandardDetailAdapter;
import fd.StandardDetailTailAdapter;
import util.ResourceHelper;

class SubTabRadioListener implements RadioGroup.OnCheckedChangeListener {
	
	SubTabRadioListener(JdLqExplainActivity lqExplainActivity) {
		this.activity = lqExplainActivity;
	}

	final JdLqExplainActivity activity;
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		try{
			// The three ids are looked up and compared in order; a checkedId matching none of them
			// changes nothing but the map write below, which stores the previous subTabIndex.
			if (checkedId == ResourceHelper.getInstance(activity.context).getId(
					"europeTab")) {// 标准盘
				activity.subTabIndex = 0;
				activity.dataType = "standardDetail";
				// dataType is set before setLeftList so the left list is built for the newly
				// chosen kind of odds.
				activity.setLeftList(activity.dataType);
				// Both adapters are built with null data, so the lists show nothing until the load
				// that follows supplies results.
				activity.standardDetailAdapter = new StandardDetailAdapter(activity,
						null);
				activity.detailListView.setAdapter(activity.standardDetailAdapter);
				activity.standardDetailTailAdapter = new StandardDetailTailAdapter(activity,
						null);
				activity.detailTailListView.setAdapter(activity.standardDetailTailAdapter);
				// The dialog is stored on the activity before the load starts; loadStandardDetail
				// is then called with false, as are the other two loads.
				activity.mProgressDialog = activity.publicMethod.showProgressDialog(activity);
				activity.loadStandardDetail(false);
			} else if (checkedId == ResourceHelper.getInstance(activity.context).getId(
					"asiaTab")) {// 让球盘
				activity.subTabIndex =1;
				activity.dataType = "letgoalDetail";
				activity.setLeftList(activity.dataType);
				activity.letgoalDetailAdapter = new LetgoalDetailAdapter(activity,
						null);
				activity.detailListView.setAdapter(activity.letgoalDetailAdapter);
				activity.letgoalDetailTailAdapter = new LetgoalDetailTailAdapter(activity,
						null);
				activity.detailTailListView.setAdapter(activity.letgoalDetailTailAdapter);
				activity.mProgressDialog = activity.publicMethod.showProgressDialog(activity);
				activity.loadLetgoalDetail(false);

			} else if (checkedId == ResourceHelper.getInstance(activity.context).getId(
					"profitLossTab")) {// 胜负盘
				activity.subTabIndex = 2;
				activity.dataType = "sxpanDetail";
				activity.setLeftList(activity.dataType);
				activity.sxpanDetailAdapter = new SxpanDetailAdapter(activity,
						null);
				activity.detailListView.setAdapter(activity.sxpanDetailAdapter);
				activity.sxpanDetailTailAdapter = new SxpanDetailTailAdapter(activity, null);
				activity.detailTailListView.setAdapter(activity.sxpanDetailTailAdapter);
				activity.mProgressDialog = activity.publicMethod.showProgressDialog(activity);
				activity.loadSxpanDetail(false);
			}
		
			// This writes threeTabIndexMap, not the subTabIndexMap written by the ranking tab
			// listener, though both use the key subTabIndex.
			activity.threeTabIndexMap.put("subTabIndex",
					activity.subTabIndex);
		
		}catch(Exception e){
			e.printStackTrace();
		}
	}

}
