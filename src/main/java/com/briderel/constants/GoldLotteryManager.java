package com.briderel.constants;

import com.google.inject.Singleton;

import com.briderel.model.GoldLotteryBean;
import com.briderel.model.ReturnBean;
import com.briderel.util.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 金豆彩种的名称、图标、页面，以及金豆大厅的彩种列表.
 */
@Singleton
public class GoldLotteryManager {

    public HashMap<String, String> lotteryNames = new GoldLotteryManager$3(this);

    /** 金豆彩种图标，按彩种编号 */
    public HashMap<String, Integer> lotteryIcons = new GoldLotteryManager$2(this);

    /** 加奖角标（小），按图片名（p5 ... p30） */
    public HashMap<String, Integer> lotteryIconsSmall = new GoldLotteryManager$5(this);

    /** 金豆大厅的彩种信息，按彩种编号（金豆大厅取到后填入） */
    public Map<String, GoldLotteryBean> lotteryBeans = new HashMap<String, GoldLotteryBean>();

    /** 同 lotteryBeans */
    public Map<String, GoldLotteryBean> lotteryMap = lotteryBeans;

    /** 彩种打开的页面类名，按彩种编号（同大厅的类名表，另加即时竞猜） */
    public HashMap<String, String> lotteryTags = new LotteryManager$3(null);

    /** 服务器未给说明时的彩种说明 */
    public HashMap<String, String> lotteryDescriptions = new HashMap<String, String>();

    /** 金豆彩种的筛选项，与 person_center_gold_lottery_selector 一一对应（""为全部彩种） */
    public String[] categoryIds = new String[]{"", "1001", "2007", "1009", "2009", "2001", "1804", "jczq", "jclq", "gq"};

    /** 金豆大厅的彩种，顺序同 categoryIds */
    public String[] hallLotNos = new String[]{"1001", "2007", "1009", "2009", "2001", "1804", "jczq", "jclq", "gq"};

    /** 服务器列表取不到时金豆大厅显示的彩种（有页面的彩种） */
    public String[] defaultLotNos = new String[]{"jczq", "jclq", "gq", "1001", "2001", "jzdg"};

    public GoldLotteryManager() {
        lotteryTags.put("gq", "com.briderel.activity.gold.gunqiu.SelroLorActivity");
        lotteryDescriptions.put("jczq", "金豆猜球 赢加奖");
        lotteryDescriptions.put("jzdg", "猜一场 就能中");
        lotteryDescriptions.put("jclq", "金豆猜篮球");
        lotteryDescriptions.put("gq", "边看边猜 即时开奖");
        lotteryDescriptions.put("1001", "金豆买双色球");
        lotteryDescriptions.put("2001", "金豆买大乐透");
    }

    public List<GoldLotteryBean> getDefaultLotteryList() {
        List<GoldLotteryBean> list = new ArrayList<GoldLotteryBean>();
        for (String lotNo : defaultLotNos) {
            GoldLotteryBean bean = new GoldLotteryBean();
            bean.setLotNo(lotNo);
            list.add(fill(bean));
        }
        return list;
    }

    /**
     * 金豆大厅的彩种列表：result 为 GoldLotteryBean 数组；没有页面的彩种不列出.
     */
    public List<GoldLotteryBean> parseLotteryList(ReturnBean returnBean) {
        List<GoldLotteryBean> list = new ArrayList<GoldLotteryBean>();
        List<GoldLotteryBean> beans = JsonUtils.parseList(returnBean.getResult(), GoldLotteryBean.class);
        for (int i = 0; beans != null && i < beans.size(); i++) {
            GoldLotteryBean bean = beans.get(i);
            if (lotteryTags.containsKey(bean.getLotNo())) {
                list.add(fill(bean));
                lotteryBeans.put(bean.getLotNo(), bean);
            }
        }
        return list;
    }

    private GoldLotteryBean fill(GoldLotteryBean bean) {
        if (bean.getLotteryName() == null || bean.getLotteryName().isEmpty()) {
            bean.setLotteryName(lotteryNames.get(bean.getLotNo()));
        }
        Integer icon = lotteryIcons.get(bean.getLotNo());
        bean.setLotteryIcon(icon == null ? 0 : icon);
        return bean;
    }
}
