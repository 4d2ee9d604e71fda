package com.briderel.constants;

import com.google.inject.Singleton;

import com.briderel.model.GoldLotteryBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 金豆彩种的名称.
 */
@Singleton
public class GoldLotteryManager {

    public HashMap<String, String> lotteryNames = new GoldLotteryManager$3(this);

    /** 金豆彩种图标（小），按图片名 */
    public HashMap<String, Integer> lotteryIconsSmall = new GoldLotteryManager$2(this);

    /** 金豆大厅的彩种信息，按彩种编号（金豆大厅取到后填入） */
    public Map<String, GoldLotteryBean> lotteryBeans = new HashMap<String, GoldLotteryBean>();

    /** 金豆彩种的筛选项，与 person_center_gold_lottery_selector 一一对应（""为全部彩种） */
    public String[] categoryIds = new String[]{"", "1001", "2007", "1009", "2009", "2001", "1804", "jczq", "jclq", "gq"};

    /** 金豆大厅的彩种，顺序同 categoryIds */
    public String[] hallLotNos = new String[]{"1001", "2007", "1009", "2009", "2001", "1804", "jczq", "jclq", "gq"};
}
