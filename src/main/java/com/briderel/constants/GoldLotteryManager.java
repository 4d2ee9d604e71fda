package com.briderel.constants;

import com.google.inject.Singleton;

import java.util.HashMap;

/**
 * 金豆彩种的名称.
 */
@Singleton
public class GoldLotteryManager {

    public HashMap<String, String> lotteryNames = new GoldLotteryManager$3(this);

    /** 金豆彩种的筛选项，与 person_center_gold_lottery_selector 一一对应（""为全部彩种） */
    public String[] categoryIds = new String[]{"", "1001", "2007", "1009", "2009", "2001", "1804", "jczq", "jclq", "gq"};
}
