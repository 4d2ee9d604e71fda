/*
 * Holds process-wide values as public static fields that any code may read or overwrite. Most
 * strings start empty and stay so until assigned at runtime. The final string codes are fixed
 * lookup values for order states, match states and lottery categories, and several of them alias
 * one another or repeat the same value.
 */
package com.briderel.constants;

/**
 * 全局常量与运行期共享的状态.
 * H5页面地址由AppInitializer按设置中的服务器地址填好.
 */
public class AppConstants {

    // 版本
    public static String appVersion = "1.0";
    /**
     * This starts as the empty string, not null, so code that tests for a token has to treat an
     * empty value as absent.
     */
    public static String accessToken = "";
    /**
     * Copies the value appVersion holds when the class is initialised; assigning appVersion later
     * does not change this field.
     */
    public static String versionName = appVersion;
    public static boolean debugEnabled = false;
    public static boolean productionEnv = true;
    public static boolean logEnabled = false;
    public static boolean testFlag = false;
    public static boolean isAutoLogin = false;
    public static String productName = "";

    // 启动时使用的标志与缓存的图片名
    public static boolean flagA = false;
    public static boolean flagC = false;
    public static String startImageName = "";
    public static String birthImageName = "";
    public static String emptyValueE = "";
    public static String appCode = "";

    // 设备与推送
    public static String deviceToken = "";
    /** 推送消息的用户类型（附加字段的键），用用户消息的通知样式 */
    public static final String userType = constants.AppConstants.PUSH_TYPE_KEY;
    public static String pushPage = "";
    public static String pushValue = "";

    // 订单状态
    public static final String numberOneB = "1";
    public static final String numberTwoB = "2";
    public static final String numberFour3 = "4";
    public static final String numberFiveB = "5";
    public static final String numberEightB = "8";
    public static final String numberNineB = "9";
    public static final String numberTenB = "10";
    public static final String numberTwelve = "12";
    public static final String numberSixteen = "16";
    public static final String numberSeventeenB = "17";
    public static final String numberEighteen = "18";
    /**
     * Named aliases for the numbered constants above: ORDER_STATE_CANCELED equals "5" and
     * ORDER_STATE_LOSE_HALF equals "18".
     */
    public static final String ORDER_STATE_CANCELED = numberFiveB;
    public static final String ORDER_STATE_PUSH = numberSixteen;
    public static final String ORDER_STATE_WIN_HALF = numberSeventeenB;
    public static final String ORDER_STATE_LOSE_HALF = numberEighteen;

    // 赛事分析的彩种编号：足彩、北单、竞彩足球
    public static final String codeOne = "1";
    public static final String codeFive = "5";
    public static final String codeSix = "6";
    /** 北京单场分析的彩种类别（同 codeFive） */
    public static final String BEI_DAN_ZERO_GID = codeFive;

    /** 屏幕宽度（像素），启动时填入 */
    public static int screenWidth = 0;

    // 弹窗消息列表的key
    public static final String alertMsgListKey = "alertMsgList";

    // 服务器与H5地址
    public static String payDomain = "";
    public static String dataDomain = "";
    public static String cdnDomain = "";
    public static String imgDomain = "";
    public static String wwwDomain = "";
    public static String devBaseUrl = "";
    public static String h5BaseUrl = "";
    public static String freebuyUrl = "";
    public static String franceSingleUrl = "";
    public static String dataLibraryUrl = "";
    public static String leagueListUrl = "";
    public static String helpCenterUrl = "";
    public static String useCouponUrl = "";
    public static String freebuyRecordUrl = "";
    public static String goldenBeanRechargeUrl = "";
    public static String zhiboUrl = "";
    public static String quotaDataUrl = "";
    public static String goldPlayDescribeUrl = "";
    public static String activityDetailUrl = "";

    // 充值
    public static String APP_VERSION = appVersion;
    public static String WX_APP_ID = "";
    /**
     * The only payment string given a non-empty default; the others stay empty until something
     * assigns them.
     */
    public static String UNIONPAY_MODE = "01";
    public static String RECHARGE_RETURN_URL = "";
    public static String LL_PAY_RETURN_URL = "";
    public static String VOICE_PAY_URL = "";
    public static String RECHARGE_LIMIT_URL = "";
    public static String ALIPAY_TRANSFER_URL = "";
    public static String BANKCARD_TRANSFER_URL = "";
    public static String caipiaoClassTopicUrl = "";
    public static String jingcaiRevisionUrl = "";
    public static String qiandaoUrl = "";
    public static String youhuiUrl = "";
    // 个人中心：会员中心、金豆商城、新手任务、签到
    public static String clientLoginIndexUrl = "";
    public static String goldenBeanUrl = "";
    public static String newPeopleTaskUrl = "";
    public static String signInUrl = "";
    public static String zixunDetailUrl = "";


    // 免密设置在接口结果中的键
    public static final String FREE_SETTING_KEY = "freeSetting";

    public static final String GOLD_FREE_SETTING_KEY = "goldFreeSetting";

    // 足球分析：比赛状态码，对阵情报与帮助页地址
    public static final String numberOne = "1";
    public static final String numberTwo = "2";
    public static final String numberThree = "3";
    public static final String numberFour = "4";
    public static final String numberSeven = "7";
    public static final String numberEight = "8";
    public static final String numberNine = "9";
    public static final String numberTen = "10";
    public static final String numberSeventeen = "17";
    public static String neiCanBidUrl = "";
    public static String neiCanMidUrl = "";
    public static String neiCanIdUrl = "";
    public static String jcfxHelpUrl = "";
}
