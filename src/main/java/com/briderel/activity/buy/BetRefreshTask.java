/*
 * Refreshes the bet-play components held by the application. onRefresh reads the component array
 * and calls each non-null refresher with its index. When the first item is multi-play, it also
 * passes one shared number array. The static isRefreshing flag is raised for the loop, and
 * BaseActivity.needRefresh is cleared whenever the array is non-null.
 */
package com.briderel.activity.buy;

import android.content.Context;

import com.briderel.application.QmcApplication;
import com.briderel.component.pojo.BetItemPojo;
import com.briderel.util.BaseRefreshTask;
import com.briderel.util.DensityUtil;

/**
 * 投注玩法刷新任务类
 */
public class BetRefreshTask extends BaseRefreshTask {

	/**  当前是否正在刷新中 */
	public static boolean isRefreshing = false;

	private BetItemPojo[] playItems;
	private Context context;

	public BetRefreshTask(Context context) {
		setContext(context);
		this.context = context;
	}

	@Override
	public void onRefresh() {
		try {
			playItems = ((QmcApplication) context.getApplicationContext()).getComponents();
			if (playItems != null) {
				// 标识是否为多玩法，如果是则进入
				if (playItems[0].multiPlay) {
					isRefreshing = true;
					// One array is built for all items: its size is the item count and its bounds
					// come from the first item's playCount. For example, 3 items with playCount 5
					// give the call (3, 0, 4).
					int[] playNum = DensityUtil.pickNumbers(playItems.length, 0, playItems[0].playCount - 1);
					for (int i = 0; i < playItems.length; i++) {
						if (playItems[i].refresher != null)
							playItems[i].refresher.refresh(i, playNum);
					}
					isRefreshing = false;
				}
				else {
					isRefreshing = true;
					for (int i = 0; i < playItems.length; i++) {
						if (playItems[i].refresher != null)
							playItems[i].refresher.refresh(i);
					}
					isRefreshing = false;
				}
				BaseActivity.needRefresh = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
