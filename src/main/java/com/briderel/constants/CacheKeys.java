/*
 * Gathers the string keys the app uses to store and read values in its local key-value cache, plus
 * one cache file name and two limit values. A stored entry is found only by its exact key string,
 * so changing a value here makes data saved under the old string unreachable. Giving two constants
 * the same value in the same file would let them overwrite each other. Constant names do not
 * always match the stored strings in spelling or case, and only the string on the right counts.
 * RechargeTypes reads and writes its recharge data with rechargeCachedFileName as the file and
 * newRechargeTypeSettingKey as the key.
 */
package com.briderel.constants;

/**
 * 所有 sp 的key入口
 *
 * @类名 com.briderel.constants.CacheKeys
 */
public class CacheKeys {
    /**
     * Stored keys are case-sensitive, so bankNo and bankno would be separate entries; keep each
     * value exactly as written.
     */
    public static final String bankNoKey = "bankNo";
    public static final String bankUserNameKey = "bankUserName";
    public static final String pointKey = "point";
    public static final String exchangeCashKey = "exchangeCash";
    public static final String goldExchangeKey = "goldExchange";
    public static final String goldUnExchangeKey = "goldUnExchange";
    public static final String unionUsersKey = "unionUsers";
    public static final String idKey = "id";
    public static final String caizhongNewSettingKey = "caizhongNewSetting";
    /**
     * The stored string is all lower case although the constant is camel case. It also differs
     * from caizhongNewSetting above, so the order entry and the setting entry never collide.
     */
    public static final String caizhongNewOrderKey = "caizhongneworder";
    public static final String elevenOrderKey = "elevenorder";
    public static final String k3OrderKey = "k3order";
    public static final String klsfOrderKey = "klsforder";
    /**
     * The stored string for sscOrderKey is sscforder, not sscorder. Existing saved data is read
     * back only if this spelling is kept.
     */
    public static final String sscOrderKey = "sscforder";

    // 充值方式的整个对象
    public static final String rechargeTypeSettingKey = "rechargeTypeSetting";
    /**
     * RechargeTypes uses this key together with rechargeCachedFileName. It is a separate key from
     * rechargeTypeSettingKey, so writing through one never replaces the value held under the
     * other.
     */
    public static final String newRechargeTypeSettingKey = "newRechargeTypeSetting";
    /**
     * This is a file name, not a key. RechargeTypes passes it as the first argument to its cache
     * reader and writer, with the key as the second.
     */
    public static final String rechargeCachedFileName = "recharge_cachedfile";
    // 投注渠道的名称
    public static final String lotteryBetSitesKey = "lotterybetsites";
    // 投注渠道字符串的集合
    public static final String lotteryBetSitesListKey = "lotterybetsiteslist";
    // 图表设置key
    public static final String chartSettingsKey = "chart_settings";
    // 自动登录token
    public static final String autoLoginTokenKey = "autologintoken";
    // 彩种玩法缓存类型
    public static final String lotteryPlayCacheKey = "lottery_play_cache";

    /**
     * 用户信息相关key
     */
    public static final String isNameCheckKey = "isNameCheck";
    public static final String pushStateKey = "pushState";
    public static final String freeSecretKey = "freeSecret";
    public static final String popInfoStateKey = "popInfoState";
    public static final String addInfoKey = "addInfo";
    public static final String isNickNameRepetKey = "isNickNameRepet";
    public static final String nickNameRepetStateKey = "nickNameRepetState";
    public static final String isNickNameRequestKey = "isNickNameRequest";
    /**
     * The stored string is homecurrentiamge, spelled differently from the constant name. Keep it
     * unchanged or the saved entry is no longer found.
     */
    public static final String homeCurrentImageKey = "homecurrentiamge";
    // 个人中心配置信息
    public static final String personalCenterConfigKey = "personalCenterConfig";

    public static final String recordFilterKey = "recordFilter";
    public static final String filterMatchKey = "filterMatch";
    public static final String filterSpaceKey = "filterSpace";

    public static final String leXuanShowOrHideKey = "leXuanShoworHideKey";

    public static final String isOpenTaskKey = "isOpenTask";

    public static final String lotteryNewsIsSortKey = "lottery_news_is_sort";

    //广告键值
    public static final String advertSwitchFlagKey = "advertSwichFlag";

    /**
     * The stored string repeats High and differs from the constant name. Only the string value
     * matters when reading saved data.
     */
    public static final String isDigitalOrHighOrderLockScreenKey = "isDigitalOrHighHighOrderLockScreen";

    /**
     * There is one key per regional variant, nine in all down to hongyunElevenKey, each with its
     * own string so each variant's value is kept apart.
     */
    public static final String shandongElevenKey = "shandongEleven";

    public static final String jiangxiElevenKey = "jiangxiEleven";

    public static final String shanghaiElevenKey = "shanghaiEleven";

    public static final String xinjiangElevenKey = "xinjiangEleven";

    public static final String guangdongElevenKey = "guangdongEleven";

    public static final String guangxiElevenKey = "guangxiEleven";

    public static final String hubeiElevenKey = "hubeiEleven";

    public static final String jixiangElevenKey = "jixiangEleven";

    public static final String hongyunElevenKey = "hongyunEleven";

    /**
     * 彩种相关信息
     */
    public static final String lotteryGameDataKey = "lottery_game_data";


    /**
     * The stored string is liviingPushDialog, and that exact spelling is what saved entries are
     * looked up by.
     */
    public static final String livingPushDialogKey = "liviingPushDialog";
    public static final String loginSuccessKey = "login_success";

    public static final String currentFreeSettingKey = "currentFreeSetting";
    public static final String currentGoldFreeSettingKey = "currentGoldFreeSetting";
    /**
     * These two are values rather than keys, and they are held as strings. They must be parsed to
     * numbers before any range check, because compared as text "60" sorts after "5000" and would
     * pass a maximum check it should fail.
     */
    public static final String minimumLimitValue = "50";
    public static final String maximumLimitValue = "5000";
    public static final String goldLotteryHallDataKey = "goldLotteryHallData";

    /******** 格式化设置相关 **********/
    public static final String formatSettingKey = "formatSetting";
    /**
     * The format-setting keys share the formatSetting prefix and differ only by suffix, so each
     * must stay distinct from formatSettingKey itself.
     */
    public static final String formatSettingIconKey = "formatSettingIcon";
    public static final String formatSettingDefaultTypeKey = "formatSettingDefaultType";
    public static final String formatSettingDataKey = "formatSettingData";
    public static final String formatSettingShowFlagKey = "formatSettingShowFlag";
    public static final String formatSettingFirstShowFlagKey = "formatSettingFirstShowFlag";
    public static final String formatSettingNameKey = "formatSettingName";

    // 下载应用包
    public static final String pushDownloadKey = "pushDownload";
    public static final String accountKey = "Account";
    public static final String registerGiftKey = "registerGift";

    public static final String isHandLoginKey = "isHandLogin";
    public static final String fromHandLoginKey = "fromHandLogin";

    public static final String fromThirdTodinKey = "fromThirdTodin";
    public static final String jczqSortKey = "jczqsort";


    public static final String recommendLotteryKey = "recommendLottery";
    public static final String newBetLocationKey = "newBetLocation";
    public static final String newHistoryLocationKey = "newHistoryLocation";

    /**
     * The Lq variants mirror newBetLocationKey and newHistoryLocationKey with their own strings,
     * so the two pairs of locations are stored independently.
     */
    public static final String newBetLocationLqKey = "newBetLocationLq";
    public static final String newHistoryLocationLqKey = "newHistoryLocationLq";

    public static final String isShowSensitiveWordKey = "isShowSensitiveWord";
    public static final String sensitiveWordStateKey = "sensitiveWordState";

    /**
     * auto_login and autologintoken are separate entries, so clearing one leaves the other in
     * place.
     */
    public static final String autoLoginKey = "auto_login";

    public static final String isJixuanKey = "isJixuan";

    /**
     * userInfo相关
     */
    public static final String nameKey = "name";
    public static final String mobileIdKey = "mobileid";
    public static final String usernameKey = "username";
    public static final String nicknameKey = "nickname";
    public static final String tokenKey = "token";
    public static final String chatTokenKey = "chatToken";
    public static final String certIdKey = "certid";
    public static final String phoneNumKey = "phonenum";
    public static final String userNoKey = "userno";
    /**
     * The last-prefixed keys are distinct from userno, nickname and accessToken, so writing the
     * current values does not overwrite the last ones.
     */
    public static final String lastUserNoKey = "lastuserNo";
    public static final String lastNickNameKey = "lastNickName";
    public static final String passwordKey = "password";
    public static final String accessTokenKey = "accessToken";
    public static final String lastAccessTokenKey = "lastAccessToken";
    public static final String hasPayPwdKey = "hasPayPwd";
    public static final String safeQuestionKey = "safeQuestion";
    public static final String balanceKey = "balance";
    public static final String goldBalanceKey = "goldBalance";
    public static final String drawBalanceKey = "drawBalance";
    public static final String noDrawBalanceKey = "noDrawBalance";
    public static final String rechargeKey = "recharge";
    public static final String withdrawKey = "withdraw";
    public static final String bankNameKey = "bankName";
}
