/*
 * Keeps one registry of lottery codes and string-keyed lookup tables: display names, icon ids,
 * screen class names, closed-flag keys, labels and series members. It combines these with
 * "on"/"off" flags read through ShellRW from the "caizhongNewSetting" store to build lists of
 * display items. Each listing method walks a set of codes and reads up to two flags per code: an
 * enable key chosen by the caller, then the closed key from settingKeyMap. Only codes whose flags
 * read "on" go through buildLotteryItem. collectHallItems also writes the walked codes and series
 * member lists back to the store. The name and icon lookups try hard-coded codes before they
 * consult the maps.
 */
package com.briderel.constants;

import android.text.TextUtils;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.briderel.model.LotteryHallInfo;
import com.briderel.util.LotteryTypeUtils;
import storage.ShellRW;
import com.calmelia.classroom.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Guice gives out one instance per injector, so every public map and selectedLotno is state shared
 * by everyone who injects this class. Nothing here synchronizes access to it.
 */
@Singleton
public class LotteryManager {

    //彩种编号常量
    public static final String LOTNO_KL10 = "kl10";
    public static final String LOTNO_1804 = "1804";
    public static final String LOTNO_1805 = "1805";
    public static final String LOTNO_1806 = "1806";
    public static final String LOTNO_1807 = "1807";
    public static final String LOTNO_SSC = "ssc";
    public static final String LOTNO_1007 = "1007";
    public static final String LOTNO_1013 = "1013";
    public static final String LOTNO_1014 = "1014";
    public static final String LOTNO_3014 = "3014";
    public static final String LOTNO_3011 = "3011";
    public static final String LOTNO_3010 = "3010";
    public static final String LOTNO_3006 = "3006";
    public static final String LOTNO_3008 = "3008";
    public static final String LOTNO_3007 = "3007";
    public static final String LOTNO_3009 = "3009";
    public static final String LOTNO_JZSPF = "jzspf";
    public static final String LOTNO_4003 = "4003";
    public static final String LOTNO_4004 = "4004";
    public static final String LOTNO_4001 = "4001";
    public static final String LOTNO_4002 = "4002";
    public static final String LOTNO_GYJ = "gyj";
    public static final String LOTNO_3012 = "3012";
    public static final String LOTNO_3013 = "3013";
    public static final String LOTNO_3005 = "3005";
    public static final String LOTNO_3001 = "3001";
    public static final String LOTNO_1001 = "1001";
    public static final String LOTNO_3002 = "3002";
    public static final String LOTNO_3003 = "3003";
    public static final String LOTNO_3004 = "3004";
    /**
     * JCZQ_LOTNO further down holds the same "jczq" text, so a comparison against either constant
     * matches the same code.
     */
    public static final String LOTNO_JCZQ = "jczq";
    public static final String LOTNO_JCLQ = "jclq";
    public static final String LOTNO_JLDG = "jldg";
    public static final String LOTNO_GQ = "gq";
    public static final String LOTNO_3020 = "3020";
    public static final String LOTNO_3021 = "3021";
    public static final String LOTNO_3022 = "3022";
    public static final String LOTNO_3023 = "3023";
    public static final String LOTNO_3024 = "3024";
    public static final String LOTNO_3025 = "3025";
    public static final String LOTNO_BJDC = "bjdc";
    public static final String LOTNO_5001 = "5001";
    public static final String LOTNO_5002 = "5002";
    public static final String LOTNO_5005 = "5005";
    public static final String LOTNO_5003 = "5003";
    public static final String LOTNO_5004 = "5004";
    public static final String LOTNO_5006 = "5006";
    public static final String LOTNO_ZCLS = "zcls";
    public static final String CASE_LOT = "caselot";
    public static final String COUPON = "coupon";
    public static final String ADD_DEL_BUTTON = "adddelButton";
    public static final String JCZQ_LOTNO = "jczq";
    public static final String LOTNO_JZDG = "jzdg";
    public static final String LOTNO_2001 = "2001";
    public static final String LOTNO_1002 = "1002";
    /**
     * This is one comma-joined string, not an array, so callers must split it on ',' to get codes.
     * It also carries the non-lottery entries "coupon" and "adddelButton".
     */
    public static final String LOTNO_LIST = "jczq,jclq,jzdg,2007,1001,2001,2802,2801,4002,1002,4001,2002,2004,2003,1003,1008,2006,1009,1804,1805,2009,1007,coupon,bjdc,11x5,2803,2804,1010,1011,k3,kl10,5006,1012,1013,1014,ssc,adddelButton,1806,1807,2806,2805,1015,1016";
    public static final String LOTNO_2002 = "2002";
    public static final String LOTNO_2003 = "2003";
    public static final String LOTNO_2004 = "2004";
    public static final String LOTNO_1003 = "1003";
    public static final String LOTNO_2009 = "2009";
    public static final String LOTNO_11X5 = "11x5";
    public static final String LOTNO_2007 = "2007";
    public static final String LOTNO_2006 = "2006";
    public static final String LOTNO_2800 = "2800";
    public static final String LOTNO_2801 = "2801";
    public static final String LOTNO_2802 = "2802";
    public static final String LOTNO_2803 = "2803";
    public static final String LOTNO_2804 = "2804";
    public static final String LOTNO_2806 = "2806";
    public static final String LOTNO_2805 = "2805";
    public static final String LOTNO_K3 = "k3";
    public static final String LOTNO_1011 = "1011";
    public static final String LOTNO_1010 = "1010";
    public static final String LOTNO_1012 = "1012";
    public static final String LOTNO_1015 = "1015";
    public static final String LOTNO_1016 = "1016";
    public static final String LOTNO_1008 = "1008";
    public static final String LOTNO_1009 = "1009";
    
    //彩种Key常量
    public final String SSQ_KEY = "ssq";
    public final String FC3D_KEY = "fc3d";
    public final String QLC_KEY = "qlc";
    public final String PL3_KEY = "pl3";
    public final String PL5_KEY = "pl5";
    public final String QXC_KEY = "qxc";
    public final String CJDLT_KEY = "cjdlt";
    public final String SSC_KEY = "ssc";
    public final String NEWSSC_KEY = "newssc";
    public final String HAPPYSSC_KEY = "happyssc";
    public final String KLSF_KEY = "klsf";
    public final String NEWKLSF_KEY = "newklsf";
    public final String HUANLESF_KEY = "huanlesf";
    public final String JINGCAISF_KEY = "jingcaisf";
    public final String ELEVEN_FIVE_KEY = "11-5";
    public final String SH11_KEY = "sh11";
    public final String XJ11_KEY = "xj11";
    public final String GD11_KEY = "gd11";
    public final String ELEVEN_YDJ_KEY = "11-ydj";
    public final String SFC_KEY = "sfc";
    public final String RXJ_KEY = "rxj";
    public final String AHK3_KEY = "ahk3";
    public final String BEIDAN_KEY = "beidan";
    public final String JCZ_KEY = "jcz";
    public final String JCZDG_KEY = "jczdg";
    public final String ZC_KEY = "zc";
    public final String CQ11_KEY = "cq-11-5";
    public final String JSK3_KEY = "jsk3";
    public final String JCLQ_KEY = "jclq";
    public final String HAPPY_POKER_KEY = "happy-poker";
    public final String HEMAI_KEY = "hemai";
    public final String COUPON_KEY = "coupon";
    public final String ELEVENSERIES_KEY = "elevenseries";
    public final String LUCKY11_KEY = "lucky-11-5";
    public final String JINGCAI11_KEY = "jingcai-11-5";
    public final String JIXIANG11_KEY = "jixiang-11-5";
    public final String HONGYUN11_KEY = "hongyun-11-5";
    public final String K3SERIES_KEY = "k3series";
    public final String HAPPYK3_KEY = "happyk3";
    public final String LUCKK3_KEY = "luckk3";
    public final String FORTUNEK3_KEY = "fortunek3";
    public final String JINGCAIK3_KEY = "jingcaik3";
    public final String FEELHAPPYK3_KEY = "feelhappyk3";
    public final String KLSFSERIES_KEY = "klsfseries";
    public final String SSCSERIES_KEY = "sscseries";
    public final String EUROCUP_KEY = "eurocup";
    public final String WINLOSSPASS_KEY = "winlosspass";
    public final String ADDDELLOTNO_KEY = "adddellotno";
    
    //彩种状态设置Key
    public final String SSQ_CLOSED_KEY = "ssq-closed";
    public final String FC3D_CLOSED_KEY = "fc3d-closed";
    public final String QLC_CLOSED_KEY = "qlc-closed";
    public final String PL3_CLOSED_KEY = "pl3-closed";
    public final String PL5_CLOSED_KEY = "pl5-closed";
    public final String QXC_CLOSED_KEY = "qxc-closed";
    public final String CJDLT_CLOSED_KEY = "cjdlt-closed";
    public final String SSC_CLOSED_KEY = "ssc-closed";
    public final String KLSF_CLOSED_KEY = "klsf-closed";
    public final String NEWKLSF_CLOSED_KEY = "newklsf-closed";
    public final String HUANLESF_CLOSED_KEY = "huanlesf-closed";
    public final String JINGCAISF_CLOSED_KEY = "jingcaisf-closed";
    public final String ELEVEN_FIVE_CLOSED_KEY = "11-5-closed";
    public final String SH11_CLOSED_KEY = "sh-11-5-closed";
    public final String XJ11_CLOSED_KEY = "xj-11-5-closed";
    public final String GD11_CLOSED_KEY = "gd-11-5-closed";
    public final String ELEVEN_YDJ_CLOSED_KEY = "11-ydj-closed";
    public final String SFC_CLOSED_KEY = "sfc-closed";
    public final String RXJ_CLOSED_KEY = "rxj-closed";
    public final String AHK3_CLOSED_KEY = "ahk3-closed";
    public final String BEIDAN_CLOSED_KEY = "beidan-closed";
    public final String JCZ_CLOSED_KEY = "jcz-closed";
    public final String JCZDG_CLOSED_KEY = "jczdg-closed";
    public final String JCL_CLOSED_KEY = "jcl-closed";
    public final String ZC_CLOSED_KEY = "zc-closed";
    public final String JSK3_CLOSED_KEY = "jsk3-closed";
    public final String HAPPY_POKER_CLOSED_KEY = "happy-poker-closed";
    public final String HEMAI_CLOSED_KEY = "hemai-closed";
    public final String COUPON_CLOSED_KEY = "coupon-closed";
    public final String ELEVENSERIES_CLOSED_KEY = "elevenseries-closed";
    public final String LUCKY11_CLOSED_KEY = "luck-11-5-closed";
    public final String JINGCAI11_CLOSED_KEY = "jingcai-11-5-closed";
    public final String JIXIANG11_CLOSED_KEY = "jixiang-11-5-closed";
    public final String HONGYUN11_CLOSED_KEY = "hongyun-11-5-closed";
    public final String K3SERIES_CLOSED_KEY = "k3series-closed";
    public final String HAPPYK3_CLOSED_KEY = "happyk3-closed";
    public final String LUCKK3_CLOSED_KEY = "luckk3-closed";
    public final String FORTUNEK3_CLOSED_KEY = "fortunek3-closed";
    public final String JINGCAIK3_CLOSED_KEY = "jingcaik3-closed";
    public final String FEELHAPPYK3_CLOSED_KEY = "feelhappyk3-closed";
    public final String KLSFSERIES_CLOSED_KEY = "klsfseries-closed";
    public final String NEWSSC_CLOSED_KEY = "newssc-closed";
    public final String HAPPYSSC_CLOSED_KEY = "happyssc-closed";
    public final String SSCSERIES_CLOSED_KEY = "sscseries-closed";
    public final String EUROCUP_CLOSED_KEY = "eurocup-closed";
    public final String WINLOSSPASS_CLOSED_KEY = "winlosspass-closed";
    public final String ADDDELLOTNO_CLOSED_KEY = "adddellotno-closed";
    
    /**
     * Starts as an empty string, not null. The setter stores whatever it is given, including null.
     */
    private String selectedLotno = "";

    //大厅彩种信息映射
    public Map<String, LotteryHallInfo> hallInfoMap = new LinkedHashMap<String, LotteryHallInfo>();
    
    //彩种文本资源映射
    public HashMap<String, String> textResMap = new HashMap<String, String>(){{
        put("ssq", "双色球");
        put("fc3d", "福彩3D");
        put("qlc", "七乐彩");
        put("pl3", "排列3");
        put("pl5", "排列5");
        put("qxc", "七星彩");
        put("cjdlt", "大乐透");
        put("klsf", "北京快8");
        put("newklsf", "北京快8");
        put("huanlesf", "欢乐生肖");
        put("jingcaisf", "竞彩快好彩");
    }};
    
    //彩种图标映射
    public HashMap<String, Integer> imageResMap = new HashMap<String, Integer>(){{
        put("ssq", R.drawable.lottery_icon_ssq);
        put("fc3d", R.drawable.lottery_icon_3d);
        put("qlc", R.drawable.lottery_icon_7lc);
        put("pl3", R.drawable.lottery_icon_p3);
        put("pl5", R.drawable.lottery_icon_p5);
        put("qxc", R.drawable.lottery_icon_7xc);
        put("cjdlt", R.drawable.lottery_icon_dlt);
        put("ssc", R.drawable.lottery_icon_cqssc);
        put("newssc", R.drawable.lottery_icon_newssc);
        put("happyssc", R.drawable.lottery_icon_happyssc);
        put("klsf", R.drawable.lottery_icon_klsf);
        put("newklsf", R.drawable.lottery_icon_newklsf);
    }};
    
    //彩种类名映射
    public HashMap<String, String> classNameMap = new HashMap<String, String>();
    
    //彩种描述映射
    public HashMap<String, String> descriptionMap = new HashMap<String, String>(){{
        put("ssq", "五注全买中全球");
        put("fc3d", "快三不过三 一注全中");
        put("qlc", "从1-30选择7个号码");
        put("pl3", "预测后三位开奖号码");
        put("pl5", "前三位、后三位任选其一中");
        put("qxc", "猜出七个号码定胜负");
        put("cjdlt", "五注全买中全球");
    }};
    
    //彩种页面编号映射
    public HashMap<String, String> pageNoMap = new HashMap<String, String>(){{
        put("ssq", "1");
        put("fc3d", "1");
        put("qlc", "1");
        put("pl3", "1");
        put("pl5", "1");
        put("qxc", "1");
        put("cjdlt", "1");
    }};
    
    //彩种设置Key映射
    public HashMap<String, String> settingKeyMap = new HashMap<String, String>(){{
        put("ssq", SSQ_CLOSED_KEY);
        put("fc3d", FC3D_CLOSED_KEY);
        put("qlc", QLC_CLOSED_KEY);
        put("pl3", PL3_CLOSED_KEY);
        put("pl5", PL5_CLOSED_KEY);
        put("qxc", QXC_CLOSED_KEY);
        put("cjdlt", CJDLT_CLOSED_KEY);
        put("ssc", SSC_CLOSED_KEY);
        put("klsf", KLSF_CLOSED_KEY);
        put("newklsf", NEWKLSF_CLOSED_KEY);
        put("huanlesf", HUANLESF_CLOSED_KEY);
        put("jingcaisf", JINGCAISF_CLOSED_KEY);
        put("11-5", ELEVEN_FIVE_CLOSED_KEY);
        put("sh11", SH11_CLOSED_KEY);
        put("xj11", XJ11_CLOSED_KEY);
        put("gd11", GD11_CLOSED_KEY);
        put("11-ydj", ELEVEN_YDJ_CLOSED_KEY);
        put("sfc", SFC_CLOSED_KEY);
        put("rxj", RXJ_CLOSED_KEY);
        put("ahk3", AHK3_CLOSED_KEY);
        put("jsk3", JSK3_CLOSED_KEY);
        put("beidan", BEIDAN_CLOSED_KEY);
        put("jcz", JCZ_CLOSED_KEY);
        put("jczdg", JCZDG_CLOSED_KEY);
        put("jcl", JCL_CLOSED_KEY);
        put("zc", ZC_CLOSED_KEY);
        put("happy-poker", HAPPY_POKER_CLOSED_KEY);
        put("newssc", NEWSSC_CLOSED_KEY);
        put("happyssc", HAPPYSSC_CLOSED_KEY);
        put("hemai", HEMAI_CLOSED_KEY);
        put("coupon", COUPON_CLOSED_KEY);
        put("eurocup", EUROCUP_CLOSED_KEY);
        put("winlosspass", WINLOSSPASS_CLOSED_KEY);
        put("adddellotno", ADDDELLOTNO_CLOSED_KEY);
    }};
    
    //彩种标签映射
    public LinkedHashMap<String, String> lotnoLabelMap = new LinkedHashMap<String, String>(){{
        put("ssq", "21");
        put("11x5", "26");
        put("k3", "27");
        put("lotto", "28");
        put("jczq", "3");
        put("klpk", "29");
        put("cqssc", "30");
        put("jc10f", "31");
        put("sfc", "9");
        put("rx9", "8");
        put("lq", "33");
        put("fc3d", "1");
        put("pl3", "2");
        put("pl5", "34");
        put("qxc", "35");
        put("qlc", "4");
        put("bd", "23");
        put("eurocup", "7");
        put("newjc10f", "6");
        // "ssc" gets "30", the same label as "cqssc" above. A label of "30" therefore does not
        // identify one code.
        put("ssc", "30");
        put("ahk3", "25");
        put("jsk3", "15");
        put("coupon", "12");
        // "winlosspass" shares "15" with "jsk3", another duplicated label.
        put("winlosspass", "15");
        put("adddellotno", "16");
        put("happy-poker", "19");
    }};
    
    //彩种玩法类型映射
    public LinkedHashMap<String, String> playTypeMap = new LinkedHashMap<String, String>(){{
        put("ssq_db", "普通投注");
        put("ssq_fs", "复式投注");
        put("ssq_ds", "自选胆拖");
        put("ssq_gd", "拼蓝号");
        put("qlc_db", "普通投注");
        put("qlc_fs", "复式投注");
    }};
    
    //彩种支持玩法映射
    public LinkedHashMap<String, String> supportPlaytypeMap = new LinkedHashMap<String, String>(){{
        // Each value is a comma-separated list of play-type names. Split it on ',' to use the
        // entries one by one.
        put("dltHideKey", "直选（乐选玩法）,单式上传（乐选玩法）");
        put("pl3HideKey", "单式上传（乐选玩法）,组选（乐选玩法）,单双奖数（乐选玩法）,和值（乐选玩法）,组三和值（乐选玩法）,组六和值（乐选玩法）,组选（乐选玩法）");
        put("pl5HideKey", "单式上传（乐选玩法）");
        put("ssqHideKey", "拼蓝号");
    }};
    
    //彩种大厅类型映射
    public LinkedHashMap<String, String> hallTypeMap = new LinkedHashMap<String, String>(){{
        put("ssq_db", "竞猜型数字");
        put("ssq_fs", "竞猜型数字");
        put("ssq_ds", "竞猜型数字");
        put("ssq_gd", "竞猜型数字");
        put("qlc_db", "竞猜型数字");
        put("qlc_fs", "竞猜型数字");
    }};
    
    //系列彩种标签映射
    public LinkedHashMap<String, String> seriesLabelMap = new LinkedHashMap<String, String>(){{
        put("lucky-11-5", "1001");
        put("jixiang-11-5", "2001");
        put("elevenseries", "6005");
        put("jingcai-11-5", "4001");
        put("cq-11-5", "4002");
        put("jiangxi-lucky-K3", "4003");
        put("jsk3", "2802");
        put("luckk3", "2801");
        put("happyk3", "2800");
        put("fortunek3", "2807");
        put("k3series", "5003");
        put("happyssc", "5001");
        put("newssc", "5002");
        put("sscseries", "5005");
        put("newklsf", "5004");
        put("klsfseries", "jzsf");
        put("gyj", "gyj");
        put("hongyun-11-5", "3012");
        // "happyk3" was already put above with "2800". This put replaces the value with "3013",
        // but the LinkedHashMap keeps the key in its first position.
        put("happyk3", "3013");
        // Keys ending in "-closed" sit beside the plain series names, so lookups with a
        // closed-flag name also find a label.
        put("luck-11-5-closed", "3005");
        put("jingcai-11-5-closed", "3001");
        put("jixiang-11-5-closed", "3002");
        put("hongyun-11-5-closed", "3003");
        put("jiangxi-lucky-K3-closed", "3004");
    }};
    
    //系列彩种名称映射
    public LinkedHashMap<String, String> seriesNameMap = new LinkedHashMap<String, String>(){{
        put("lucky-11-5", "幸运11选5");
        put("jixiang-11-5", "吉祥11选5");
        put("elevenseries", "11选5系列");
        put("jingcai-11-5", "竞彩11选5");
        put("cq-11-5", "重庆11选5");
        put("jiangxi-lucky-K3", "江西幸运快3");
        put("jsk3", "江苏快3");
        put("luckk3", "福快3");
        put("happyk3", "欢乐快3");
        put("fortunek3", "幸运快3");
        put("k3series", "快3系列");
        put("happyssc", "欢乐时时彩");
        put("newssc", "重庆欢乐生肖");
        put("sscseries", "时时彩系列");
        put("newklsf", "北京幸运快8");
        put("klsfseries", "快乐十分");
        put("gyj", "欧洲杯冠亚军");
        put("hongyun-11-5", "longhu_week2_2");
        // A second put for "happyk3": its final value is "happyk3", and the entry stays where it
        // was first inserted.
        put("happyk3", "happyk3");
        put("luck-11-5-closed", "工时：");
        put("jingcai-11-5-closed", "加奖金额：");
        put("jixiang-11-5-closed", "加奖金额：");
        put("hongyun-11-5-closed", "longhu_week2_2");
        put("jiangxi-lucky-K3-closed", "jiangxi-lucky-K3_text2");
    }};
    
    //系列彩种Key映射
    public LinkedHashMap<String, LinkedHashMap<String, String>> seriesKeyMap = new LinkedHashMap<String, LinkedHashMap<String, String>>(){{
        // For example, "lucky-11-5" has members 1001, 1002 and 1003, in that order.
        put("lucky-11-5", new LinkedHashMap<String, String>(){{
            put("1001", "on");
            put("1002", "on");
            put("1003", "on");
        }});
        put("jixiang-11-5", new LinkedHashMap<String, String>(){{
            put("2001", "on");
            put("2002", "on");
            put("2003", "on");
            put("2004", "on");
        }});
        put("elevenseries", new LinkedHashMap<String, String>(){{
            put("6001", "on");
            put("3012", "on");
            put("3013", "on");
        }});
        put("jingcai-11-5", new LinkedHashMap<String, String>(){{
            put("4001", "on");
        }});
        put("cq-11-5", new LinkedHashMap<String, String>(){{
            put("4002", "on");
        }});
        put("jiangxi-lucky-K3", new LinkedHashMap<String, String>(){{
            put("4003", "on");
        }});
        put("jsk3", new LinkedHashMap<String, String>(){{
            put("2802", "on");
        }});
        put("luckk3", new LinkedHashMap<String, String>(){{
            put("2801", "on");
        }});
        put("happyk3", new LinkedHashMap<String, String>(){{
            put("2800", "on");
        }});
        put("k3series", new LinkedHashMap<String, String>(){{
            put("5003", "on");
        }});
        put("happyssc", new LinkedHashMap<String, String>(){{
            put("5001", "on");
        }});
        put("newssc", new LinkedHashMap<String, String>(){{
            put("5002", "on");
        }});
        put("sscseries", new LinkedHashMap<String, String>(){{
            put("5005", "on");
        }});
        put("newklsf", new LinkedHashMap<String, String>(){{
            put("5004", "on");
        }});
        put("klsfseries", new LinkedHashMap<String, String>(){{
            put("jzsf", "on");
        }});
    }};
    
    //系列彩种设置Key映射
    public LinkedHashMap<String, String> seriesSettingKeyMap = new LinkedHashMap<String, String>(){{
        // Holds the store key under which saveSeriesSettings writes each series' comma-joined
        // member codes. Every series name in seriesKeyMap has an entry here, so that write never
        // looks up a missing key.
        put("lucky-11-5", "appLuckyLotnoArr");
        put("jixiang-11-5", "jxys_subgame");
        put("elevenseries", "appEleLotnoArr");
        put("jingcai-11-5", "jcys_subgame");
        put("cq-11-5", "cqs_subgame");
        put("jiangxi-lucky-K3", "jxk3_subgame");
        put("jsk3", "jsk3_subgame");
        put("luckk3", "luckk3_subgame");
        put("happyk3", "happyk3_subgame");
        put("k3series", "appK3LotnoArr");
        put("happyssc", "");
        put("newssc", "newssc_subgame");
        put("sscseries", "appSSCLotnoArr");
        put("newklsf", "newklsf_subgame");
        put("klsfseries", "appKLSFLotnoArr");
    }};
    
    //系列彩种额外信息映射
    public LinkedHashMap<String, String> hallExtraMap = new LinkedHashMap<String, String>(){{
        // Keyed by closed-flag style names, not by plain series names or codes.
        put("luck-11-5-closed", "luck11");
        put("jingcai-11-5-closed", "1");
        put("jixiang-11-5-closed", "jxys");
        put("hongyun-11-5-closed", "hongyun11");
        put("jiangxi-lucky-K3-closed", "jxk3");
    }};
    
    //系列彩种标签文本映射
    public LinkedHashMap<String, String> extraLabelMap = new LinkedHashMap<String, String>(){{
        // Same keys and values as the "-closed" entries of seriesNameMap above. A change to one of
        // these entries likely needs the matching change there.
        put("luck-11-5-closed", "工时：");
        put("jingcai-11-5-closed", "加奖金额：");
        put("jixiang-11-5-closed", "加奖金额：");
        put("hongyun-11-5-closed", "longhu_week2_2");
        put("jiangxi-lucky-K3-closed", "jiangxi-lucky-K3_text2");
    }};
    
    //所有彩种列表
    public String[] allLotnos = new String[]{
        "ssq", "dlt", "f3d", "pls", "plw", "jczq", "jclq", "5001", "5006", 
        "rjc", "sfc", "sd11x5", "xj11x5", "gd11x5", "jx11x5", "jc11x5", 
        "xy11x5", "lk11x5", "hy11x5", "ahk3", "jsk3", "hyk3", "hlk3", 
        "cqssc", "qxc", "qlc", "cqkl10", "klpk", "kl10", "xyk3", "xssc", 
        "kxssc", "hlkl10", "jckl10", "sh11x5", "jck3", "kxk3"
    };
    
    //彩种图标映射
    public HashMap<String, String> lotnoIconMap = new HashMap<String, String>(){{
        // Values are drawable names as strings, not resource ids, so a caller must resolve them by
        // name. Several keys share a name, for example "jcz" and "jczdg".
        put("ssq", "icon_lottery_ssq");
        put("qlc", "icon_lottery_7lc");
        put("fc3d", "icon_lottery_3d");
        put("pls", "icon_lottery_p3");
        put("plw", "icon_lottery_p5");
        put("qxc", "icon_lottery_7xc");
        put("cjf3", "icon_lottery_cqssc");
        put("watchMore", "icon_lottery_watchmore");
        put("hemai", "icon_lottery_hemai");
        put("beidan", "icon_lottery_bd");
        put("jcz", "icon_lottery_zcjcz");
        put("jczdg", "icon_lottery_zcjcz");
        put("jcl", "icon_lottery_zcjcl");
        put("jclq", "icon_lottery_zcjcl");
        put("zc", "icon_lottery_sfc14");
        put("gyj", "icon_lottery_eurocup");
        put("jingcai-11-5", "icon_lottery_sd11x5");
        put("lucky-11-5", "icon_lottery_hb11x5");
        put("jixiang-11-5", "icon_lottery_sd11x5");
        put("happyk3", "icon_lottery_k3");
        put("luckk3", "icon_lottery_k3");
        put("cq-11-5", "icon_lottery_sd11x5");
        put("happyssc", "icon_lottery_cqssc");
        put("happy-poker", "icon_lottery_happy_poker");
        put("jiangxi-lucky-K3", "icon_lottery_jyqyek3");
        put("taoquan", "icon_lottery_taoquan");
        put("qqhg", "icon_lottery_qqhg");
        put("zg", "icon_lottery_zg");
        put("happykl8", "icon_lottery_happykl8");
        put("newklsf", "icon_lottery_newklsf");
        put("newssc", "icon_lottery_newssc");
    }};
    
    // 以彩种编号为key的大厅表：名称、图标、页面类名、关闭状态key、设置key、显示顺序
    {
        // Instance initializers and field initializers run in textual order. This block therefore
        // runs after every map above exists, and before defaultLotnos and the arrays after it are
        // assigned. Each merge overwrites keys that already exist in the target map.
        textResMap.putAll(new LotteryManager$1(this));
        imageResMap.putAll(new LotteryManager$2(this));
        classNameMap.putAll(new LotteryManager$3(this));
        settingKeyMap.putAll(new LotteryManager$6(this));
        lotnoLabelMap.putAll(new LotteryManager$7(this));
        playTypeMap.putAll(new LotteryManager$8(this));
    }

    //默认彩种列表
    public String[] defaultLotnos = new String[]{
        "", "2007", "2006", "1001", "1008", "1009", "2009", "2001", "jczq", 
        "jzdg", "1007", "1804", "4001", "4002", "2800", "2801", "2802", "jclq", 
        "1002", "2002", "2003", "2004", "1003", "bjdc", "5006", "2803", "2804", 
        "1010", "1011", "1805", "1012", "1013", "1014", "1806", "1807", "2806", 
        "2805", "1015", "1016"
    };
    
    //大厅彩种列表
    public String[] hallLotnos = new String[]{
        "jczq", "jclq", "1001", "2001", "1002", "2002", "2003", "1003", 
        "2004", "4002", "4001", "11x5", "k3", "ssc", "2009", "kl10", "bjdc"
    };
    
    //首页彩种列表
    public String[] homeLotnos = new String[]{
        "", "2007", "2006", "1001", "1008", "1009", "2009", "2001", "1007", 
        "1804", "2800", "2801", "2802", "1002", "2002", "2003", "2004", 
        "1003", "2803", "2804", "1010", "1011", "1805", "1012", "1013", 
        "1014", "1806", "1807", "2806", "2805", "1015", "1016"
    };
    
    //系列彩种列表
    public String lotnoSeriesList = "1001,2001,4001,4002,3011,3010,3006,3008,3007,3009,3005,3001,3002,3003,3004,1002,2002,2003,2004,1003,5003,5001,5002,5005,5004";
    
    //分组彩种列表
    public String[] groupedLotnos = new String[]{
        lotnoSeriesList, "1001", "2001", "jczq", "4001", "4002", "jclq", 
        "1002", "2002", "2003", "2004", "1003", "bjdc"
    };
    
    //彩种分类列表
    public String[] lotnoCategories = new String[]{
        "ssq", "11x5", "11x5", "11x5", "11x5", "k3", "k3", "lotto", 
        "jczq", "klpk", "cqssc", "jc10f", "sfc", "rx9", "lq", "fc3d", 
        "pl3", "pl5", "qxc", "qlc", "bd", "11x5", "11x5", "k3", "k3", 
        "eurocup", "newjc10f", "k3", "ssc", "ssc", "jc10f", "jc10f", 
        "11x5", "11x5", "k3", "k3"
    };

    /**
     * Guice injects these fields only after construction. Nothing in the initializers may use
     * them, and getDisplayName's gold branch needs injection to be complete.
     */
    @Inject
    private GoldLotteryManager goldLotteryManager;
    @Inject
    private ShellRW shellRW;

    /**
     * In gold mode, a code with no name, or an empty one, in goldLotteryManager.lotteryNames shows
     * "所有彩种". That is the same text getLotteryName returns for unknown codes. Outside gold mode
     * the call goes straight to getLotteryName.
     */
    public String getDisplayName(String code, boolean isGold) {
        if (isGold) {
            String name = goldLotteryManager.lotteryNames.get(code);
            return TextUtils.isEmpty(name) ? "所有彩种" : name;
        }
        return getLotteryName(code);
    }
    
    /**
     * A null code yields "". The chain checks hard-coded codes first and uses textResMap only
     * after that. So "ssq" misses every equals check and resolves through the map to "双色球", while
     * an unlisted code such as "xyz" ends at "所有彩种".
     */
    public String getLotteryName(String lotno) {
        if (lotno == null) {
            return "";
        }
        
        if (lotno.equals("jczq")) {
            return "竞彩足球";
        } else if (lotno.equals("3010")) {
            return "竞足胜平负";
        } else if (lotno.equals("3007")) {
            return "竞足比分";
        } else if (lotno.equals("3009")) {
            return "竞足半全场";
        } else if (lotno.equals("3011")) {
            return "竞足混合";
        } else if (lotno.equals("3014")) {
            return "竞足2选1";
        } else if (lotno.equals("3006")) {
            return "竞足让球胜平负";
        } else if (lotno.equals("3008")) {
            return "竞足总进球";
        } else if (lotno.equals("3005")) {
            return "竞篮混合";
        } else if (lotno.equals("3001")) {
            return "竞篮胜负";
        } else if (lotno.equals("3002")) {
            return "竞篮让分胜负";
        } else if (lotno.equals("3003")) {
            return "竞篮胜分差";
        } else if (lotno.equals("3004")) {
            return "竞篮大小分";
        } else if (lotno.equals("jclq")) {
            return "竞彩篮球";
        } else if (lotno.equals("5003")) {
            return "北单半全场";
        } else if (lotno.equals("5001")) {
            return "北单让球胜平负";
        } else if (lotno.equals("5002")) {
            return "北单总进球";
        } else if (lotno.equals("5005")) {
            return "北单比分";
        } else if (lotno.equals("5004")) {
            return " 北单上下单双";
        } else if (lotno.equals("5006")) {
            return "北单胜负过关";
        } else if (lotno.equals("bjdc")) {
            return "北京单场";
        } else if (lotno.equals("gyj")) {
            return "欧洲杯冠亚军";
        } else if (lotno.equals("3012")) {
            return "冠军竞猜";
        } else if (lotno.equals("3013")) {
            return "冠亚军竞猜";
        } else if (textResMap.containsKey(lotno)) {
            return textResMap.get(lotno);
        } else {
            return "所有彩种";
        }
    }
    
    /**
     * Null or empty codes skip every branch and return 0, which Android never assigns as a
     * resource id. Order matters: the listed football codes are tested before the LotteryTypeUtils
     * checks, and those checks come before the imageResMap lookup.
     */
    public int getIconRes(String code) {
        if (!TextUtils.isEmpty(code)) {
            if (code.equals("3010") || code.equals("3007") || code.equals("3009") || code.equals("3011") ||
                    code.equals("3014") || code.equals("3006") || code.equals("3008") || code.equals("jczq")) {
                return R.drawable.lottery_icon_jczq;
            } else if (LotteryTypeUtils.isBasketball(code)) {
                return R.drawable.lottery_icon_lq;
            } else if (LotteryTypeUtils.isBeidan(code)) {
                // Inside the Beidan branch, only "5006" gets its own icon, and every other Beidan
                // code shares one icon.
                return code.equals("5006") ? R.drawable.lottery_icon_winlosspass : 
                    R.drawable.lottery_icon_single;
            } else if (code.equals("3012") || code.equals("3013")) {
                // 3012 and 3013 are matched by value here because no map or helper covers them.
                return R.drawable.lottery_icon_eurocup;
            } else if (LotteryTypeUtils.isInstantQuiz(code)) {
                return R.drawable.lottery_icon_instant_ques;
            } else if (imageResMap.containsKey(code)) {
                return imageResMap.get(code);
            }
        }
        return 0;
    }
    
    /**
     * Chooses the unit label shown next to amounts: gold mode versus ordinary currency.
     */
    public String getCurrencyName(boolean isGold) {
        return isGold ? "金豆" : "元";
    }
    
    /**
     * Each entry's key is a code, and its value is the name of that code's enable flag. A code is
     * listed only when both its enable flag and its closed flag read exactly "on". The result
     * follows the map's iteration order, so a HashMap argument gives no fixed order while a
     * LinkedHashMap keeps the caller's order.
     */
    public List<Map<String, String>> getEnabledLotteries(Map<String, String> lotteryConfig) {
        List<Map<String, String>> enabledLotteries = new ArrayList<Map<String, String>>();
        
        for (Map.Entry<String, String> entry : lotteryConfig.entrySet()) {
            String isEnabled = shellRW.readString("caizhongNewSetting", entry.getValue(), "");
            // "on".equals(...) also tolerates a null read, which simply counts as not enabled.
            if ("on".equals(isEnabled)) {
                String statusEnabled = shellRW.readString("caizhongNewSetting", settingKeyMap.get(entry.getKey()), "");
                if ("on".equals(statusEnabled)) {
                    Map<String, String> lotteryItem = buildLotteryItem(entry.getKey());
                    enabledLotteries.add(lotteryItem);
                }
            }
        }
        
        return enabledLotteries;
    }
    
    /**
     * Walks the hallInfoMap parameter, not the field. Every code is added to the saved list and
     * passed to saveSeriesSettings, whether or not it is enabled. Only codes whose keyMap flag and
     * closed flag both read "on" become items. The comma-joined code list is then stored under
     * settingPrefix.
     */
    public List<Map<String, String>> collectHallItems(Map<String, LotteryHallInfo> hallInfoMap, 
            Map<String, String> keyMap, String settingPrefix) {
        List<Map<String, String>> hallItems = new ArrayList<Map<String, String>>();
        
        // One try covers the whole loop. If an exception is thrown partway, the code list is not
        // written, and the items collected so far are still returned.
        try {
            StringBuffer selectedHalls = new StringBuffer();
            
            for (Iterator<Map.Entry<String, LotteryHallInfo>> iterator = hallInfoMap.entrySet().iterator(); 
                 iterator.hasNext();) {
                Map.Entry<String, LotteryHallInfo> entry = iterator.next();
                String code = entry.getKey();
                selectedHalls.append(code).append(",");
                
                String isEnabled = shellRW.readString("caizhongNewSetting", keyMap.get(code), "");
                if ("on".equals(isEnabled)) {
                    String statusEnabled = shellRW.readString("caizhongNewSetting", settingKeyMap.get(code), "");
                    if ("on".equals(statusEnabled)) {
                        Map<String, String> hallItem = buildLotteryItem(code);
                        hallItems.add(hallItem);
                    }
                }
                
                // This runs for every code, enabled or not. saveSeriesSettings catches its own
                // exceptions, so a failed series write does not stop this loop.
                saveSeriesSettings(code, entry.getValue());
            }
            
            // Drops the trailing comma: codes a and b build "a,b," and store "a,b". An empty map
            // leaves the buffer empty, so an empty string is written.
            if (selectedHalls.length() > 0) {
                selectedHalls.setLength(selectedHalls.length() - 1);
            }
            
            shellRW.writeString("caizhongNewSetting", settingPrefix, selectedHalls.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return hallItems;
    }
    
    /**
     * Writes a code's supported play-type text to the "addInfo" store under the code plus
     * "leXuanShoworHideKey". It skips codes that have no entry or empty text.
     */
    private void saveSupportPlaytype(String code, Map<String, LotteryHallInfo> hallInfoMap) {
        if (hallInfoMap.get(code) != null && 
            !TextUtils.isEmpty(hallInfoMap.get(code).getSupportPlaytype())) {
            String key = code + "leXuanShoworHideKey";
            shellRW.writeString("addInfo", key, hallInfoMap.get(code).getSupportPlaytype());
        }
    }
    
    /**
     * Acts only on codes listed in seriesKeyMap. It asks the hall info for the series members
     * matching that code's inner map and writes their codes, comma-joined, under the code's
     * seriesSettingKeyMap key. It also saves each member's play-type text. A null hall info throws
     * inside this method's own try, so nothing is written.
     */
    private void saveSeriesSettings(String code, LotteryHallInfo lotteryHallInfo) {
        try {
            if (seriesKeyMap.containsKey(code)) {
                Map<String, LotteryHallInfo> seriesMap = lotteryHallInfo.getSeriesMap(seriesKeyMap.get(code));
                // A null series map means nothing is written, and any member list saved earlier
                // under that key stays as it was.
                if (seriesMap != null) {
                    StringBuffer selectedSeries = new StringBuffer();
                    
                    for (Map.Entry<String, LotteryHallInfo> entry : seriesMap.entrySet()) {
                        String seriesCode = entry.getKey();
                        selectedSeries.append(seriesCode).append(",");
                        saveSupportPlaytype(seriesCode, seriesMap);
                    }
                    
                    // The same trailing-comma trim as in collectHallItems: members 1001 and 1002
                    // store "1001,1002".
                    if (selectedSeries.length() > 0) {
                        selectedSeries.setLength(selectedSeries.length() - 1);
                    }
                    
                    String settingKey = seriesSettingKeyMap.get(code);
                    shellRW.writeString("caizhongNewSetting", settingKey, selectedSeries.toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Reads a comma-joined code list from the store, in the same format collectHallItems writes,
     * and keeps the stored order. Each code still needs its keyMap flag and its closed flag to
     * read "on". A repeated code yields repeated items. An empty or missing list returns an empty
     * list.
     */
    public List<Map<String, String>> getEnabledLotteriesFromSetting(String settingKey, Map<String, String> keyMap) {
        List<Map<String, String>> enabledLotteries = new ArrayList<Map<String, String>>();
        
        try {
            String enabledCodes = shellRW.readString("caizhongNewSetting", settingKey, "");
            if (!TextUtils.isEmpty(enabledCodes)) {
                // String.split drops trailing empty strings but keeps inner ones. So "a,,b"
                // produces an empty code, and looking that code up in keyMap usually returns null.
                String[] codes = enabledCodes.split(",");
                
                for (String code : codes) {
                    String isEnabled = shellRW.readString("caizhongNewSetting", keyMap.get(code), "");
                    if ("on".equals(isEnabled)) {
                        String statusEnabled = shellRW.readString("caizhongNewSetting", settingKeyMap.get(code), "");
                        if ("on".equals(statusEnabled)) {
                            Map<String, String> lotteryItem = buildLotteryItem(code);
                            enabledLotteries.add(lotteryItem);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return enabledLotteries;
    }
    
    /**
     * Walks lotnoLabelMap in insertion order, so that order sets the display order. Only the
     * closed-key flag and the screen are checked here, not a per-entry setting key. A code with
     * no entry in settingKeyMap looks up a null key.
     */
    public List<Map<String, String>> getAllEnabledLotteries() {
        List<Map<String, String>> allLotteries = new ArrayList<Map<String, String>>();
        
        for (String code : lotnoLabelMap.keySet()) {
            String statusEnabled = shellRW.readString("caizhongNewSetting", settingKeyMap.get(code), "");
            // "adddelButton" is excluded by name even when its flag reads "on"; so are the old
            // codes that share a flag with a hall code but name no screen (and have no icon).
            if ("on".equals(statusEnabled) && !"adddelButton".equals(code) && classNameMap.get(code) != null) {
                Map<String, String> lotteryItem = buildLotteryItem(code);
                allLotteries.add(lotteryItem);
            }
        }
        
        return allLotteries;
    }
    
    /**
     * Every value is a string. A code missing from imageResMap or textResMap gives the literal
     * text "null", through String.valueOf and string concatenation. className and lotnolab may be
     * real null values. For "ssq", textRes is "双色球" and lotnolab is "21". description is always
     * empty and pageNo is always "1".
     */
    private Map<String, String> buildLotteryItem(String code) {
        Map<String, String> lotteryItem = new HashMap<String, String>();
        lotteryItem.put("imageRes", String.valueOf(imageResMap.get(code)));
        lotteryItem.put("textRes", "" + textResMap.get(code));
        lotteryItem.put("description", "");
        lotteryItem.put("className", classNameMap.get(code));
        lotteryItem.put("lotno", code);
        lotteryItem.put("lotnolab", lotnoLabelMap.get(code));
        lotteryItem.put("pageNo", "1");
        return lotteryItem;
    }
    
    /**
     * Returns the code last stored by setSelectedLotno, or the initial empty string.
     */
    public String getSelectedLotno() {
        return selectedLotno;
    }
    
    /**
     * Overwrites the shared selection for every user of this singleton. No check is made on the
     * value.
     */
    public void setSelectedLotno(String selectedLotno) {
        this.selectedLotno = selectedLotno;
    }
    
    /**
     * The first matching LotteryTypeUtils check decides the category, so a code matching several
     * checks takes the earliest one. A code matching none of them gets an empty string.
     */
    public String getCategory(String code) {
        if (LotteryTypeUtils.isElevenFive(code)) {
            return "11x5";
        } else if (LotteryTypeUtils.isK3(code)) {
            return "k3";
        } else if (LotteryTypeUtils.isKl10(code)) {
            return "kl10";
        } else if (LotteryTypeUtils.isSsc(code)) {
            return "ssc";
        }
        return "";
    }
}
