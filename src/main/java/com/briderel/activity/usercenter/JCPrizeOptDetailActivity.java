package com.briderel.activity.usercenter;

import com.briderel.activity.TitlePageActivity;

/**
 * 竞彩奖金优化明细（订单详情“奖金优化”一项打开，带 orderId、goldLottery）
 */
public class JCPrizeOptDetailActivity extends TitlePageActivity {

    @Override
    protected String getPageTitle() {
        return "奖金优化明细";
    }
}
