/*
 * Applies the results of the track-list and lottery-list requests to ZhuihaoQueryActivity,
 * choosing the work by msg.what: 0 is a track page loaded, 1 a track page failed, 5 the lottery
 * list loaded, 6 the lottery list failed. For track messages arg1 is the tab index into the
 * activity's per-tab arrays. Besides updating views, it resets the paging flags loadMore and
 * canRequest that loadNextPage reads. The loading dialog is dismissed after every case except
 * message 6 with a status other than 1001, which returns first.
 */
package com.briderel.activity.usercenter;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.briderel.model.MoneyDetailLotteryBean;
import com.briderel.model.TrackQueryBean;
import com.briderel.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

class ZhuihaoMessageHandler extends Handler {

	final ZhuihaoQueryActivity baseContext;

	ZhuihaoMessageHandler(ZhuihaoQueryActivity myActivity) {

		this.baseContext = myActivity;
	}

	public void handleMessage(android.os.Message msg) {

		CharSequence result = (CharSequence) msg.getData().get("msg");

		try {
			switch (msg.what) {

			case 0: // 追号记录，按照不同的开奖状态加载数据
				// Success re-enables paging, so the next loadNextPage may advance pageNo and send
				// a request.
				baseContext.loadMore = true;
				baseContext.canRequest = true;
				baseContext.xListViews[msg.arg1].setVisibility(View.VISIBLE);
				baseContext.noBetDataLayout[msg.arg1].setVisibility(View.GONE);
				List<TrackQueryBean> list = (List<TrackQueryBean>) msg.obj;
				baseContext.showTrackList(list, msg.arg1);
				baseContext.stopListRefresh();
				break;

			case 1: // 显示加载失败，如果有已有数据显示列表页面，否则显示缺省页面

				// A failed middle page leaves loadMore false, so the next loadNextPage requests
				// the same pageNo again instead of skipping it.
				baseContext.loadMore = false;
				baseContext.canRequest = true;
				// Example: with totalPage 3, loadNextPage moved pageNo from 2 to 3 and page 3
				// failed. pageNo drops back to 2 and loadMore is true, so a retry re-requests page
				// 3.
				if (baseContext.pageNo == baseContext.totalPage) {
					baseContext.pageNo = baseContext.pageNo - 1;
					baseContext.loadMore = true;
				}
				if (baseContext.pageNo == 1) {
					baseContext.loadMore = true;
				}
				baseContext.isRefreshing = false;

				Bundle data = msg.getData();
				String message = data.getString("message");
				String code = data.getString("code");
				// The empty page replaces the list only when the tab has no rows at all. Rows
				// loaded earlier stay visible after a failed page.
				if (baseContext.adaArrays[msg.arg1].getList() == null
						|| baseContext.adaArrays[msg.arg1].getList().size() == 0) {
					baseContext.xListViews[msg.arg1].setVisibility(View.GONE);
					baseContext.noBetDataLayout[msg.arg1]
							.setVisibility(View.VISIBLE);

				} else {
					baseContext.xListViews[msg.arg1].setVisibility(View.VISIBLE);
					baseContext.noBetDataLayout[msg.arg1].setVisibility(View.GONE);
				}
				baseContext.stopListRefresh();
				
				// The failure's status code and response text, packed by errorCallBack, decide
				// what CommonUtils shows.
				CommonUtils.handleSpecialPayCode(baseContext.context, code, message);
				
				break;
			case 5://成功只能显示可见的彩种
				List<MoneyDetailLotteryBean> mylotteryLists = (List<MoneyDetailLotteryBean>) msg.obj;
				
				// A missing or empty list leaves a single option, all lotteries with lotNo "". A
				// lotNo chosen earlier loses its dropdown highlight (-1).
				if(mylotteryLists == null || mylotteryLists.size() == 0) {
					
					if(!TextUtils.isEmpty(baseContext.lotNo)) {
						baseContext.selectedLotteryIndex = -1;
					}
						
					
					baseContext.lotNos = new ArrayList<String>();
					baseContext.lotNos.add("");
					baseContext.lotNames = new ArrayList<String>();
					baseContext.lotNames.add("全部彩种");
					
				} else {
					baseContext.fillLotteryOptions(mylotteryLists);
				}
				break;
			case 6:
				// 仅在返回码为1001时重置彩种列表并关闭加载框
				String lotNo = (String) msg.obj;
				// For message 6, obj holds the status string from errorCallBack.
				if("1001".equals(lotNo)){
					if(!TextUtils.isEmpty(baseContext.lotNo)) {
						baseContext.selectedLotteryIndex = -1;
					}
						
					
					baseContext.lotNos = new ArrayList<String>();
					baseContext.lotNos.add("");
					baseContext.lotNames = new ArrayList<String>();
					baseContext.lotNames.add("全部彩种");
					
					Bundle dataParams = msg.getData();
					String messageText = dataParams.getString("message");
					String codeText = dataParams.getString("code");
					CommonUtils.handleSpecialPayCode(baseContext.context, codeText, messageText);
					break;
				}
				
				// Any other status returns here, skipping the dialog dismissal below.
				return;
			}
			CommonUtils.dismissDialog(baseContext.progressDialog);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

};
