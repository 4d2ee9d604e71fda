package com.briderel.activity.lottery.jc.replay;

import com.briderel.activity.TitlePageActivity;

/**
 * 赛事复盘（订单详情“复盘”一项打开，带 lotNo、orderDetailBean、orderId、returnBean 等）.
 * 对阵 View 在本页弹出投注框时挂在 rootLayout 上.
 */
public class GameReplayActivity extends TitlePageActivity {

    @Override
    protected String getPageTitle() {
        return "复盘";
    }
}
