/*
 * Holds the lookup tables for gold-bean lottery games, all keyed by game code, and turns server
 * data into GoldLotteryBean lists ready for display. parseLotteryList keeps only games that have a
 * page in lotteryTags, completes each one with fill and records it in lotteryBeans.
 * getDefaultLotteryList builds the fallback list from defaultLotNos the same way but records
 * nothing. lotteryMap is the same map object as lotteryBeans. hallLotNos[i] equals categoryIds[i +
 * 1], because index 0 of categoryIds is the all-games entry. As a Guice singleton, one instance
 * and its mutable maps are shared by every caller.
 */
package com.briderel.constants;

import com.calmelia.classroom.R;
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

    /**
     * Game code to gold-bean display label. It covers more codes than the icon map below, so a code
     * can have a label but no icon.
     */
    public HashMap<String, String> lotteryNames = new HashMap<String, String>() {{
        put("1001", "我的金豆双色球");
        put("2007", "金豆11选5");
        put("1009", "金豆快三");
        put("2009", "金豆扑克");
        put("2001", "金豆大乐透");
        put("1804", "金豆十分");
        put("jczq", "金豆足球");
        // The 30xx codes name sub-plays of football and basketball and have no icon entry in the
        // gold-bean icon map.
        put("3010", "金豆足球胜平负");
        put("3007", "金豆足球比分");
        put("3009", "金豆足球半全场");
        put("3011", "金豆足球混合");
        put("3006", "金豆足球让球胜平负");
        put("3008", "金豆足球总进球");
        put("3005", "金豆篮球混合");
        put("3001", "金豆篮球胜负");
        put("3002", "金豆篮球让分胜负");
        put("3003", "金豆篮球胜分差");
        put("3004", "金豆篮球大小分");
        put("jclq", "金豆篮球");
        put("jzdg", "金豆单关");
        put("1007", "金豆夜场时时彩");
        put("2801", "金豆夜场11选5");
        // Unlike its neighbours this label has no gold-bean prefix, so any text built on that
        // prefix does not hold for this key.
        put("jldg", "篮球单关");
        put("gq", "即时竞猜");
        put("3020", "全场让球");
        put("3021", "全场大小球");
        put("3022", "全场胜平负");
        put("3023", "全场让球胜平负");
        put("3024", "全场独赢");
        put("3025", "全场双选");
    }};

    /**
     * 金豆彩种图标，按彩种编号.
     * Anonymous map from game code to its icon drawable in the gold-bean lobby. Only these keys
     * resolve, so get() returns null for any other game code and callers must handle that. Keys are a
     * mix of numeric codes and short names like "jczq".
     */
    public HashMap<String, Integer> lotteryIcons = new HashMap<String, Integer>() {{
        put("jczq", Integer.valueOf(R.drawable.lottery_icon_jczq));
        put("jclq", Integer.valueOf(R.drawable.lottery_icon_lq));
        // Shares the same codes as the other maps; a code added here without a matching label has
        // no text.
        put("2007", Integer.valueOf(R.drawable.lottery_icon_shandong_11x5));
        put("jzdg", Integer.valueOf(R.drawable.lottery_icon_jczq_danguan));
        put("1001", Integer.valueOf(R.drawable.lottery_icon_ssq));
        put("2001", Integer.valueOf(R.drawable.lottery_icon_lotto));
        put("1009", Integer.valueOf(R.drawable.lottery_icon_new_k3));
        put("1804", Integer.valueOf(R.drawable.lottery_icon_kl10f));
        put("2009", Integer.valueOf(R.drawable.lottery_icon_klpk));
        put("1007", Integer.valueOf(R.drawable.lottery_icon_ssc));
        put("2801", Integer.valueOf(R.drawable.lottery_icon_xj_11_5));
        put("jldg", Integer.valueOf(R.drawable.lottery_icon_lqdg));
        put("gq", Integer.valueOf(R.drawable.lottery_icon_instant_ques));
    }};

    /**
     * 加奖角标（小），按图片名（p5 ... p30）.
     * Map from a "p" plus number key to an add-amount drawable. The steps run one by one from 5 to 20,
     * then jump to 25 and 30.
     */
    public HashMap<String, Integer> lotteryIconsSmall = new HashMap<String, Integer>() {{
        put("p5", Integer.valueOf(R.drawable.gold_lottery_add_5));
        put("p6", Integer.valueOf(R.drawable.gold_lottery_add_6));
        put("p7", Integer.valueOf(R.drawable.gold_lottery_add_7));
        put("p8", Integer.valueOf(R.drawable.gold_lottery_add_8));
        put("p9", Integer.valueOf(R.drawable.gold_lottery_add_9));
        put("p10", Integer.valueOf(R.drawable.gold_lottery_add_10));
        put("p11", Integer.valueOf(R.drawable.gold_lottery_add_11));
        put("p12", Integer.valueOf(R.drawable.gold_lottery_add_12));
        put("p13", Integer.valueOf(R.drawable.gold_lottery_add_13));
        put("p14", Integer.valueOf(R.drawable.gold_lottery_add_14));
        put("p15", Integer.valueOf(R.drawable.gold_lottery_add_15));
        put("p16", Integer.valueOf(R.drawable.gold_lottery_add_16));
        put("p17", Integer.valueOf(R.drawable.gold_lottery_add_17));
        put("p18", Integer.valueOf(R.drawable.gold_lottery_add_18));
        put("p19", Integer.valueOf(R.drawable.gold_lottery_add_19));
        // No entries exist for 21 to 24 or 26 to 29, so a key built from any of those numbers gets
        // null from get().
        put("p20", Integer.valueOf(R.drawable.gold_lottery_add_20));
        put("p25", Integer.valueOf(R.drawable.gold_lottery_add_25));
        put("p30", Integer.valueOf(R.drawable.gold_lottery_add_30));
    }};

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

    /**
     * Runs after every field initialiser, so lotteryTags already exists and gains gq here; this
     * entry is what lets parseLotteryList keep the gq game. Only six codes get a fallback
     * description, so lotteryDescriptions.get returns null for every other code.
     */
    public GoldLotteryManager() {
        lotteryTags.put("gq", "com.briderel.activity.gold.gunqiu.SelroLorActivity");
        lotteryDescriptions.put("jczq", "金豆猜球 赢加奖");
        lotteryDescriptions.put("jzdg", "猜一场 就能中");
        lotteryDescriptions.put("jclq", "金豆猜篮球");
        lotteryDescriptions.put("gq", "边看边猜 即时开奖");
        lotteryDescriptions.put("1001", "金豆买双色球");
        lotteryDescriptions.put("2001", "金豆买大乐透");
    }

    /**
     * Creates new beans on every call, one per defaultLotNos code and in that order, and leaves
     * lotteryBeans untouched. Every default code has both a name and an icon, so each bean comes
     * back complete; for example, jzdg gets 金豆单关 and its single-match icon.
     */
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
        // A null list from the parser is caught by the loop guard and gives an empty result.
        List<GoldLotteryBean> beans = JsonUtils.parseList(returnBean.getResult(), GoldLotteryBean.class);
        for (int i = 0; beans != null && i < beans.size(); i++) {
            GoldLotteryBean bean = beans.get(i);
            // Games without a page class are dropped. Each kept bean is both returned and stored
            // under its code. If two beans share a code, both are listed, but the later one wins
            // in lotteryBeans.
            if (lotteryTags.containsKey(bean.getLotNo())) {
                list.add(fill(bean));
                lotteryBeans.put(bean.getLotNo(), bean);
            }
        }
        return list;
    }

    private GoldLotteryBean fill(GoldLotteryBean bean) {
        // A name sent by the server is kept; only a null or empty name is replaced. A code missing
        // from lotteryNames leaves the name null.
        if (bean.getLotteryName() == null || bean.getLotteryName().isEmpty()) {
            bean.setLotteryName(lotteryNames.get(bean.getLotNo()));
        }
        Integer icon = lotteryIcons.get(bean.getLotNo());
        // A missing icon is stored as 0. For example, code 3010 has a name but no icon entry, so
        // it ends up with icon 0.
        bean.setLotteryIcon(icon == null ? 0 : icon);
        return bean;
    }
}
