/*
 * Holds fully qualified screen class names as string constants, so other code can name a screen
 * without a compile-time reference to its class. Each value is a package path followed by a simple
 * class name, and nothing checks these strings against real classes when building. Moving or
 * renaming a class, or changing the case of any package segment, therefore leaves its string
 * pointing at nothing until it is edited here too.
 */
package com.briderel.constants;

/**
 * 所有 Activity 类名字符串常量.
 * @类名: ActivityClassNames
 */
public class ActivityClassNames {
    /**
     * The K3 screens are spread over separate packages (newk3, luckk3, happyk3, fortunek3,
     * jingcaik3, feelhappyk3 and k3). Each constant must therefore carry its own full package
     * rather than share one prefix.
     */
    public static final String newK3Activity = "com.briderel.activity.lottery.newk3.NewK3";

    /**
     * The ten-minute variants each live in their own package: kl10f, newkl10f, huanle10f and
     * jingcai10f. HappyTenMin and NewHappyTenMin differ by package as well as by class name, so
     * both halves must change together.
     */
    public static final String happyTenMinActivity = "com.briderel.activity.lottery.kl10f.HappyTenMin";

    public static final String newHappyTenMinActivity = "com.briderel.activity.lottery.newkl10f.NewHappyTenMin";

    public static final String huanLeTenMinActivity = "com.briderel.activity.lottery.huanle10f.HuanLeTenMin";

    public static final String jingCaiTenMinActivity = "com.briderel.activity.lottery.jingcai10f.JingCaiTenMin";

    public static final String happyPokerActivity = "com.briderel.activity.lottery.klpk.HappyPoker";

    /**
     * Ssc, NewSsc and HappySsc are three distinct classes in three packages (ssc, newssc,
     * happyssc), so these constants must not be interchanged when wiring a screen.
     */
    public static final String sscActivity = "com.briderel.activity.lottery.ssc.Ssc";

    public static final String joinInfoActivity = "com.briderel.activity.JoinInfoActivity";

    public static final String footBallSingleActivity = "com.briderel.activity.lottery.single.FootBallSingleActivity";

    /**
     * Package segments are case-sensitive. Most here are lower case, but elevenXuanFive, Pl3 and
     * Pl5 further down are mixed case and must be kept exactly as written to resolve.
     */
    public static final String lucky11Xuan5Activity = "com.briderel.activity.lottery.lucky11xuan5.Lucky11Xuan5";

    public static final String jingCai11Xuan5Activity = "com.briderel.activity.lottery.jingcai11xuan5.JingCai11Xuan5";

    public static final String jiXiang11Xuan5Activity = "com.briderel.activity.lottery.jixiang11xuan5.JiXiang11Xuan5";

    public static final String hongyun11Xuan5Activity = "com.briderel.activity.lottery.hongyun11xuan5.Hongyun11Xuan5";

    public static final String luckK3Activity = "com.briderel.activity.lottery.luckk3.LuckK3";

    public static final String happyK3Activity = "com.briderel.activity.lottery.happyk3.HappyK3";

    public static final String fortuneK3Activity = "com.briderel.activity.lottery.fortunek3.FortuneK3";

    public static final String newSscActivity = "com.briderel.activity.lottery.newssc.NewSsc";

    public static final String happySscActivity = "com.briderel.activity.lottery.happyssc.HappySsc";

    public static final String euroCupActivity = "com.briderel.activity.lottery.eurocup.EuroCupActivity";

    public static final String lotterySettingActivity = "com.briderel.activity.setting.LotterySettingActivity";

    public static final String jingCaiK3Activity = "com.briderel.activity.lottery.jingcaik3.JingCaiK3";

    public static final String feelHappyK3Activity = "com.briderel.activity.lottery.feelhappyk3.FeelHappyK3";

    /**
     * The package segment is gold.gunqiu, and the class is named SelroLorActivity. This string
     * must stay identical to the actual class name.
     */
    public static final String selroLorActivity = "com.briderel.activity.gold.gunqiu.SelroLorActivity";
    public static final String mainActivity = "com.briderel.activity.home.MainActivity";
    // 绑定手机号页面
    public static final String bindingPhoneActivity = "com.briderel.activity.usercenter.account.BindingPhoneActivity";
    // 热点详情
    public static final String actionDetailActivity = "com.briderel.activity.information.ActionDetailActivity";

    // h5页面
    public static final String commonH5LoadActivity = "com.briderel.activity.information.CommonH5LoadActivity";
    // 设置中的玩法介绍
    public static final String playDescriptionActivity = "com.briderel.activity.setting.PlayDescriptionActivity";
    public static final String bonusIncreasedActivity = "com.briderel.activity.usercenter.BonusIncreasedActivity";
    public static final String userLoginActivity = "com.briderel.activity.common.login.UserLoginActivity";
    // 兑换成功
    public static final String exchangeSuccessActivity = "com.briderel.activity.usercenter.ExchangeSuccessActivity";
    // 实名认证页
    public static final String verifiedRealNameActivity = "com.briderel.activity.usercenter.account.VerifiedRealNameActivity";
    // 定向购买成功页面
    public static final String directionPaySuccessActivity = "com.briderel.activity.buy.high.DirectionPaySuccessActivity";
    //足球彩种tab
    public static final String zqMainActivity = "com.briderel.activity.lottery.jc.zq.ZqMainActivity";

    // 篮球tab
    public static final String basketBallActivity = "com.briderel.activity.lottery.lq.BasketBallActivity";

    // 11选5
    public static final String elevenSelectFiveActivity = "com.briderel.activity.lottery.elevenXuanFive.ElevenSelectFive";

    // 双色球
    public static final String ssqActivity = "com.briderel.activity.lottery.ssq.Ssq";

    // 大乐透
    public static final String dltActivity = "com.briderel.activity.lottery.dlt.Dlt";

    // 广东11选5
    public static final String guangDong11xuan5Activity = "com.briderel.activity.lottery.guangdong11xuan5.GuangDong11xuan5";

    // 新疆11选5
    public static final String xinJiang11xuan5Activity = "com.briderel.activity.lottery.xinjiang11xuan5.XinJiang11xuan5";

    /**
     * footBallR9Activity and footBallMainActivity share the lottery.zc package, while
     * zqMainActivity sits in lottery.jc.zq. These are separate football screens, so each string
     * must be updated on its own.
     */
    public static final String footBallR9Activity = "com.briderel.activity.lottery.zc.FootBallR9Activity";

    // 福彩3D
    public static final String fuCai3DActivity = "com.briderel.activity.lottery.fc3d.FuCai3D";

    // 足球
    public static final String footBallMainActivity = "com.briderel.activity.lottery.zc.FootBallMainActivity";

    // 排列3
    public static final String paiLie3Activity = "com.briderel.activity.lottery.Pl3.PaiLie3";

    // 七星彩
    public static final String sevenStarActivity = "com.briderel.activity.lottery.qxc.SevenStar";

    // 排列5
    public static final String paiLie5Activity = "com.briderel.activity.lottery.Pl5.PaiLie5";

    //七乐彩
    public static final String sevenFunActivity = "com.briderel.activity.lottery.qlc.SevenFun";

    /**
     * OldK3 lives in lottery.k3 and NewK3 in lottery.newk3. The two names differ only in prefix
     * and package, so check both halves when editing either one.
     */
    public static final String oldK3Activity = "com.briderel.activity.lottery.k3.OldK3";

    // 江西11选5
    public static final String jiangXi11xuan5Activity = "com.briderel.activity.lottery.jiangxi11xuan5.JiangXi11xuan5";    
}
