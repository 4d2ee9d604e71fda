package com.briderel.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.alibaba.fastjson.JSONObject;
import com.calmelia.classroom.R;
import com.briderel.activity.home.MainActivity;
import com.briderel.component.CommonImgAndTextPopWindow;
import com.briderel.component.CommonImgPopWindow;
import com.briderel.component.CommonPopWindow;
import com.briderel.component.PrizePopWindow;
import com.briderel.component.ScrollTextViewLayout;
import com.briderel.constants.AppConstants;
import com.briderel.model.AlertMsgBean;
import com.briderel.model.BaseBean;
import com.briderel.model.MarketBean;
import com.briderel.model.JCAnalysisBaseDataBean;
import com.briderel.model.analysis.AgainstDataBean;
import com.briderel.data.net.newtransaction.BetAndGiftPojo;
import com.briderel.activity.information.ActionDetailActivity;
import com.briderel.model.ReturnBean;
import com.briderel.model.UserBean;
import com.briderel.model.LqJCAnalysisBean;
import com.briderel.model.LqTeamsInfo;
import com.briderel.model.MsgBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import http.HttpCommonInterface;
import storage.ShellRW;
import toast.ToastUtils;
import android.util.Base64;
import android.graphics.BitmapFactory;
import android.graphics.Bitmap;
import android.app.ProgressDialog;

/**
 * 各页面共用的方法.
 */
@Singleton
public class PublicMethod {

    /**
     * The prefix is matched case-sensitively with startsWith. The page name after it is lowercased
     * before the lookup in SCHEME_PAGES.
     */
    private static final String SCHEME = "qmcai://";
    /**
     * The array is indexed by card rank minus one, so rank 1 gives "A" and rank 13 gives "K".
     */
    private static final String[] POKER_RANKS = {"A", "2", "3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K"};
    /** qmcai://后的页面名（小写） -> 界面类名 */
    private static final Map<String, String> SCHEME_PAGES = new HashMap<String, String>();

    static {
        // Keys must be lowercase because schemeIntent lowercases the page name before looking it
        // up. Each value is a fully qualified class name that is resolved against the package at
        // run time.
        SCHEME_PAGES.put("selroloractivity", "com.briderel.activity.gold.gunqiu.SelroLorActivity");
        SCHEME_PAGES.put("actionactivity", "com.briderel.activity.information.ActionActivity");
        SCHEME_PAGES.put("noticemain", "com.briderel.activity.notice.NoticeMainActivity");
        SCHEME_PAGES.put("footballscoresactivity", "com.briderel.activity.lottery.live.FootBallScoresActivity");
    }

    /**
     * These fields are filled by Guice after construction. Instance methods that touch context,
     * shellRW or httpCommonInterface only work on an injected instance.
     */
    @Inject
    private Context context;
    @Inject
    private ShellRW shellRW;
    @Inject
    private HttpCommonInterface httpCommonInterface;

    /**
     * The user is held only in this field. Because the class is a singleton, every caller sharing
     * the injector sees the same user until saveUserInfo replaces it.
     */
    private UserBean userBean;
    private int screenWidth;

    /**
     * init must be called before getScreenWidth, otherwise the cached width stays 0. The width is
     * read once, so a later rotation does not update it.
     */
    public void init() {
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    /**
     * Unlike the cached instance value, this reads the current display metrics on every call.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** 赛事筛选“五大联赛”选中的联赛. */
    public static boolean isHotFootballLeague(String league) {
        // An exact string match against the five names. Null or any other spelling returns false.
        return java.util.Arrays.asList("英超", "西甲", "意甲", "德甲", "法甲").contains(league);
    }

    /** 篮球赛事筛选“NBA”选中的联赛. */
    public static boolean isHotBasketballLeague(String league) {
        return "NBA".equals(league);
    }

    /**
     * 打开页面："pageurl"打开H5页面（地址为value），qmcai://链接打开对应的界面.
     */
    public static void openPage(Context context, String page, String value) {
        if ("pageurl".equals(page) && !TextUtils.isEmpty(value)) {
            Intent intent = new Intent(context, ActionDetailActivity.class);
            intent.putExtra("linkUrl", value);
            // Starting an activity from a Context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK, so it is added only in that case.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } else if (page != null && page.startsWith(SCHEME)) {
            openScheme(context, page);
        }
    }

    /**
     * 推送要打开的页面：本地通行底部有的（开奖公告）返回其标签序号，其它页面直接打开并返回-1.
     */
    public static int getPushTabIndex(Context context, String page, String value) {
        if ((SCHEME + "noticemain").equalsIgnoreCase(page)) {
            return 1;
        }
        openPage(context, page, value);
        return -1;
    }

    /**
     * 推送的下载消息：用系统下载管理器下载url.
     */
    public static void startDownload(String url, Context context) {
        // The URL is handed to the system DownloadManager. The notification stays visible while
        // downloading and after completion.
        android.app.DownloadManager.Request request = new android.app.DownloadManager.Request(android.net.Uri.parse(url));
        request.setNotificationVisibility(android.app.DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        ((android.app.DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }

    public static void gotoPage(Context context, String page, String value) {
        openPage(context, page, value);
    }

    /**
     * 打开qmcai://链接（界面不存在时提示暂未开放）.
     */
    public void openLink(String link, boolean finishCurrent) {
        handleSchemeUrl(link, finishCurrent);
    }

    /**
     * @return 是否打开了链接对应的界面
     */
    public boolean handleSchemeUrl(String link, boolean finishCurrent) {
        return openScheme(context, link);
    }

    /**
     * When schemeIntent finds no page, the user gets the "not open yet" toast and false is
     * returned. Otherwise the activity is started and true is returned.
     */
    private static boolean openScheme(Context context, String link) {
        Intent intent = schemeIntent(context, link);
        if (intent == null) {
            ToastUtils.show(context, "该功能暂未开放");
            return false;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    /**
     * @return qmcai://链接对应界面的Intent，没有这个界面时为null
     */
    private static Intent schemeIntent(Context context, String link) {
        // Links without the exact lowercase prefix, and null, yield null. The caller then shows
        // the toast.
        if (link == null || !link.startsWith(SCHEME)) {
            return null;
        }
        String name = link.substring(SCHEME.length());
        int end = name.indexOf('?');
        String className = SCHEME_PAGES.get((end >= 0 ? name.substring(0, end) : name).toLowerCase());
        if (className == null) {
            return null;
        }
        Intent intent = new Intent().setClassName(context, className);
        // Even a mapped class name is rejected when the package manager cannot resolve it to an
        // activity, so the result is null rather than a failing startActivity.
        return context.getPackageManager().resolveActivity(intent, 0) == null ? null : intent;
    }

    /**
     * H5页面交给客户端的数据：打开scheme对应的界面并带上data，结果回到requestCode.
     */
    public void handleCommonData(Activity activity, String scheme, String data, int requestCode) {
        // Same lookup as openScheme, but it carries the H5 data as "commonData". The result comes
        // back to the activity's onActivityResult under requestCode.
        Intent intent = schemeIntent(activity, scheme);
        if (intent == null) {
            ToastUtils.show(activity, "该功能暂未开放");
            return;
        }
        intent.putExtra("commonData", data);
        activity.startActivityForResult(intent, requestCode);
    }

    /** 同buildAppSetInfo：资讯页进入前台传"2"，退到后台传"1". */
    public String getAppJsParams(String type, String value) {
        return buildAppSetInfo(type, value);
    }

    /**
     * 传给H5 appSetJs的参数：{"type":..,"value":..}.
     */
    public String buildAppSetInfo(String type, String value) {
        // A null value is stored as "", so the value key always carries a string. For example,
        // ("1", null) gives an object with type "1" and value "".
        JSONObject info = new JSONObject();
        info.put("type", type);
        info.put("value", value == null ? "" : value);
        return info.toJSONString();
    }

    /**
     * @return 链接中参数name的值，没有时为""
     */
    public String getUrlParam(String url, String name) {
        // The query starts after the first '?'. A null URL, or one without '?', returns "". Values
        // are returned raw, without URL decoding.
        int start = url == null ? -1 : url.indexOf('?');
        if (start >= 0) {
            for (String pair : url.substring(start + 1).split("&")) {
                int eq = pair.indexOf('=');
                // eq > 0 skips pairs that have no name, such as "=x". The first matching pair wins
                // and its value is everything after its first '='. For example, "a?x=1&tabIndex=2"
                // with "tabIndex" gives "2".
                if (eq > 0 && pair.substring(0, eq).equals(name)) {
                    return pair.substring(eq + 1);
                }
            }
        }
        return "";
    }

    /**
     * 滚动显示营销信息：result 为 {"marketList":[MarketBean...]}.
     */
    public void showMarketMessages(BaseBean baseBean, ScrollTextViewLayout layout) {
        // Texts and links are copied into parallel arrays so index i of each belongs to the same
        // MarketBean. A missing or empty list clears the scroller by passing nulls.
        List<MarketBean> marketList = JsonUtils.parseList(baseBean.getResult(), MarketBean.class, "marketList");
        if (marketList == null || marketList.isEmpty()) {
            layout.setTextArray(null, null);
            return;
        }
        String[] texts = new String[marketList.size()];
        String[] links = new String[marketList.size()];
        for (int i = 0; i < marketList.size(); i++) {
            texts[i] = marketList.get(i).getContent();
            links[i] = marketList.get(i).getUrl();
        }
        layout.setTextArray(texts, links);
    }

    /**
     * 显示该位置还没读过的第一条弹窗消息：type "0"文字，"1"图片，其它图文；显示后记为已读.
     */
    public void showHallPopWindows(String location, Context activity, View parent, CommonPopWindow textPopWindow,
                                   CommonImgPopWindow imgPopWindow, CommonImgAndTextPopWindow imgAndTextPopWindow) {
        // At most one message is shown per call, because nextAlertMsg returns a single message.
        // Type "0" is text only, "1" is image only, and every other type uses the image-and-text
        // window.
        AlertMsgBean msg = nextAlertMsg(location);
        if (msg == null) {
            return;
        }
        if ("0".equals(msg.getType())) {
            textPopWindow.setTitleAndContent("消息", msg.getContent());
            textPopWindow.showAtParent(parent);
        } else if ("1".equals(msg.getType())) {
            imgPopWindow.setImageUrl(msg.getPictureUrl());
            imgPopWindow.setLinkUrl(msg.getUrl());
            imgPopWindow.showAt(parent);
        } else {
            imgAndTextPopWindow.setImageUrl(msg.getPictureUrl());
            imgAndTextPopWindow.setTitleAndContent("消息", msg.getContent());
            imgAndTextPopWindow.setLinkUrl(msg.getUrl());
            imgAndTextPopWindow.showAt(parent);
        }
    }

    /**
     * 有未读的中奖消息时弹出.
     *
     * @return 是否弹出了
     */
    public boolean showPrizePopWindow(Context activity, View parent, PrizePopWindow prizePopWindow) {
        // This uses the fixed location "prize", so it shares the once-per-location rule of
        // nextAlertMsg.
        AlertMsgBean msg = nextAlertMsg("prize");
        if (msg == null) {
            return false;
        }
        prizePopWindow.setTitleAndContent(null, msg.getContent());
        prizePopWindow.setLinkUrl(msg.getUrl());
        prizePopWindow.showAt(parent);
        return true;
    }

    /**
     * @return 该位置还没读过的第一条消息（取出即记为已读），没有时为null
     */
    private AlertMsgBean nextAlertMsg(String location) {
        // The per-location flag "<location>MsgState" in the "popInfoState" group gates everything.
        // Once it is "1", this location returns null for as long as that stored flag stays "1",
        // whatever the list holds.
        String stateKey = location + "MsgState";
        if ("1".equals(shellRW.getString("popInfoState", stateKey, ""))) {
            return null;
        }
        // The list is the raw string stored by saveAlertMsg under the same group and key, parsed
        // with AppConstants.alertMsgListKey as the array name.
        List<AlertMsgBean> msgs = JsonUtils.parseList(shellRW.getString("popInfoState", "alertMsgList", ""),
                AlertMsgBean.class, AppConstants.alertMsgListKey);
        if (msgs != null) {
            for (AlertMsgBean msg : msgs) {
                // Messages already marked read by the server ("1") are skipped. The first unread
                // message for this location is returned, and the location flag is set first, so
                // only one message per location is ever handed out.
                if (location.equals(msg.getLocation()) && !"1".equals(msg.getHasread())) {
                    shellRW.putString("popInfoState", stateKey, "1");
                    return msg;
                }
            }
        }
        return null;
    }

    /**
     * 打开个人中心（首页的第五个标签“我的”）.
     */
    public void openUserCenter(Activity activity, UserBean userBean) {
        // "isTurnByHtml" and "mainTabIndex" 4 tell MainActivity to switch to the fifth tab, the
        // one backToMain sets to 0.
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("isTurnByHtml", true);
        intent.putExtra("mainTabIndex", 4);
        activity.startActivity(intent);
    }

    /**
     * 开奖号码按逗号或空格分开.
     */
    public static String[] splitLotteryNumber(String number) {
        // The string is trimmed first so that leading separators do not produce an empty first
        // item. For example, " 01, 02 03" gives ["01","02","03"]. Null gives an empty array, while
        // "" gives one empty string.
        return number == null ? new String[0] : number.trim().split("[,\\s]+");
    }

    /**
     * 扑克牌号码为花色（1黑桃 2红桃 3梅花 4方块）加点数（1-13）.
     *
     * @return 点数的显示（A、2-10、J、Q、K），不是牌时为""
     */
    public static String getPokerNumber(String card) {
        // The first character is the suit and the rest is the rank. For example, "213" parses 13
        // and gives "K", "110" gives "10", and "1A" fails to parse and gives "".
        if (card == null || card.length() < 2) {
            return "";
        }
        try {
            int rank = Integer.parseInt(card.substring(1));
            return rank >= 1 && rank <= 13 ? POKER_RANKS[rank - 1] : "";
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /**
     * @return 花色背景；红桃、方块的点数用红色
     */
    public static int getPokerTypeBackground(Context context, String card, TextView rankView) {
        // card must have at least one character. The text colour is set as a side effect: suits
        // '2' and '4' are red, all others black. Any suit other than '1' to '3' falls to the
        // diamond background.
        char suit = card.charAt(0);
        rankView.setTextColor(suit == '2' || suit == '4' ? Color.RED : Color.BLACK);
        switch (suit) {
            case '1':
                return R.drawable.poker_spade;
            case '2':
                return R.drawable.poker_heart;
            case '3':
                return R.drawable.poker_club;
            default:
                return R.drawable.poker_diamond;
        }
    }

    /**
     * 玩法说明页（本地页面），按彩种编号显示.
     */
    public static String getPlayExplainUrl(String lotNo) {
        return "file:///android_asset/play_explain.html?lotno=" + lotNo;
    }

    /**
     * 传给玩法说明页的参数：type 0现金 1金豆 2彩金.
     */
    public static String getPlayExplainParam(int type, String lotNo, String playType, String leXuan) {
        // Every value is put as a string, including type, so 1 becomes "1".
        JSONObject param = new JSONObject();
        param.put("type", String.valueOf(type));
        param.put("lotno", lotNo);
        param.put("playtype", playType);
        param.put("lexuan", leXuan);
        return param.toJSONString();
    }

    /**
     * 竞彩、北单的玩法编号归到各自彩种的说明.
     */
    public static String getPlayExplainLotNo(String lotNo) {
        // The order matters: basketball and Beidan checks run first. Only then does the pattern
        // map codes 3006 to 3014 to "jczq". Unmatched codes are returned unchanged.
        if (LotteryTypeUtils.isBasketball(lotNo)) {
            return "jclq";
        } else if (LotteryTypeUtils.isBeidan(lotNo)) {
            return "bjdc";
        } else if (lotNo != null && lotNo.matches("30(0[6-9]|1[0-4])")) {
            return "jczq";
        }
        return lotNo;
    }

    /**
     * 比赛日"20161201"显示为"12月01日"；格式不对时原样返回.
     */
    public static String formatDay(String day) {
        // Only the length is checked, not the digits. For example, "20161201" takes month "12" and
        // day "01".
        if (day == null || day.length() != 8) {
            return day;
        }
        return day.substring(4, 6) + "月" + day.substring(6) + "日";
    }

    /**
     * 比赛状态是文字（未开赛、中场、完场等）而不是进行的分钟数.
     */
    public static boolean isSpecialValue(String status) {
        // status must not be null. For example, "45" is not special, while "完场" or "45+" is.
        return !status.matches("\\d+");
    }

    /**
     * 比赛进行时间是否为特殊时段（中场、加时、点球）.
     */
    public static boolean isSpecialDuration(String duration) {
        return duration.contains("中场") || duration.contains("加时") || duration.contains("点球") || isSpecialValue(duration);
    }

    /**
     * @param color 颜色值（Resources.getColor的结果）的文字
     */
    public static String getHtmlColorText(String text, String color) {
        // color is an int colour written in decimal. It is masked to its low 24 bits and printed
        // as six hex digits, dropping alpha. For example, "-65536" (0xFFFF0000) gives "#FF0000".
        return "<font color=\"#" + String.format("%06X", 0xFFFFFF & Integer.parseInt(color)) + "\">" + text + "</font>";
    }

    /**
     * 主队名（让球时后面加让球数）.
     */
    public static String formatTeamName(String team, String letScore) {
        // Empty or null letScore leaves the name alone. For example, ("A", "-1") gives "A(-1)".
        return TextUtils.isEmpty(letScore) ? team : team + "(" + letScore + ")";
    }

    /**
     * 竞彩玩法编号归到竞彩足球/篮球，其它编号不变.
     */
    /**
     * 比赛日"20261214"显示为"2026-12-14"；格式不对时原样返回.
     */
    public static String formatDate(String day) {
        // For example, "20261214" becomes year "2026", month "12" and day "14", joined by '-'.
        if (day == null || day.length() != 8) {
            return day;
        }
        return day.substring(0, 4) + "-" + day.substring(4, 6) + "-" + day.substring(6);
    }

    public static <T> List<T> copyList(List<T> list) {
        // A shallow copy: the new list can be changed without touching the source, but the
        // elements are shared. Null gives a new empty list.
        return list == null ? new ArrayList<T>() : new ArrayList<T>(list);
    }

    /**
     * 对阵列表里的分析数据换成分析页用的数据.
     */
    public static JCAnalysisBaseDataBean buildAnalysisInfo(AgainstDataBean bean) {
        return JCAnalysisBaseDataBean.from(bean);
    }

    public static String formatLotNo(String lotNo) {
        return convertLotNo(lotNo);
    }

    public static String convertLotNo(String lotNo) {
        // The football check runs before the basketball check. Codes that are neither are returned
        // unchanged.
        if (LotteryTypeUtils.isJczq(lotNo)) {
            return "jczq";
        }
        return LotteryTypeUtils.isBasketball(lotNo) ? "jclq" : lotNo;
    }

    /**
     * 打开比赛直播页.
     */
    public static void openLive(Activity activity, String type, String matchKey, String matchId) {
        Intent intent = new Intent(activity, ActionDetailActivity.class);
        // The query values are concatenated without URL encoding. For example, type "1", event
        // "abc" and matchId "9" give zhiboUrl + "?type=1&event=abc&matchId=9".
        intent.putExtra("linkUrl", AppConstants.zhiboUrl + "?type=" + type + "&event=" + matchKey + "&matchId=" + matchId);
        intent.putExtra("actionTitle", "直播");
        activity.startActivity(intent);
    }

    public int dip2px(float dp) {
        return dipToPx(dp);
    }

    public void initBetAndGiftPojo(BetAndGiftPojo betAndGift, Intent intent) {
        fillBetAndGift(betAndGift, intent);
    }

    public static void returnToMain(Activity activity) {
        backToMain(activity);
    }

    public static void startWebPage(Context context, String url) {
        openUrl(context, url);
    }

    public void showLotteryPopWindow(String location, Context activity, View parent, CommonPopWindow textPopWindow,
                                     CommonImgPopWindow imgPopWindow, CommonImgAndTextPopWindow imgAndTextPopWindow) {
        showActivityPopup(location, activity, parent, textPopWindow, imgPopWindow, imgAndTextPopWindow);
    }

    /**
     * 营销接口的结果 {"marketList":[...]} 作为底栏提示信息.
     */
    public List<com.briderel.model.MsgBean> parseMsgList(BaseBean baseBean) {
        return JsonUtils.parseList(baseBean.getResult(), com.briderel.model.MsgBean.class, "marketList");
    }

    /**
     * 对阵行下展开的分析面板：焦点、两队交锋（主队胜平负）与平均赔率，各一行文字.
     */
    public static void showAnalysisInfo(Context context, android.widget.LinearLayout layout, JCAnalysisBaseDataBean info,
                                        String league, String homeTeam, String playType, String extra) {
        // Old rows are removed first, so repeated calls replace the panel instead of stacking
        // rows. The three strings become one plain TextView each, in order.
        layout.removeAllViews();
        String[] lines = {league + "  " + info.getFocus(),
                "近" + info.getClashMatchCount() + "次交锋 " + homeTeam + " " + info.getClashWinCount() + "胜"
                        + info.getClashLevelCount() + "平" + info.getClashLoseCount() + "负",
                "平均赔率 " + info.getWinOdds() + " " + info.getLevelOdds() + " " + info.getLoseOdds()};
        for (String line : lines) {
            TextView text = new TextView(context);
            text.setText(line);
            layout.addView(text);
        }
        layout.setVisibility(View.VISIBLE);
    }

    /** 带标题和"确定"的提示框 */
    public static void showDialog(Context context, String message, String title) {
        // With a null listener the "确定" button just closes the dialog. The context must be able to
        // host a dialog.
        new android.app.AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton("确定", null).show();
    }

    public int dipToPx(float dp) {
        // This uses the injected context, so it only works on an injected instance.
        return DensityUtil.dipToPx(dp, context);
    }

    public void showMarketMessage(BaseBean baseBean, ScrollTextViewLayout layout) {
        showMarketMessages(baseBean, layout);
    }

    // ---- 个人中心、资金明细、奖金增值 ----

    /** 着色的 HTML 片段（Html.fromHtml 不认像素字号，size 只作说明）. */
    public static String colorText(String text, String color, String size) {
        return formatColorText(text, color);
    }

    /** 金额保留两位小数，如 200.6 为 "200.60". */
    public static String formatMoney(double money) {
        // A new DecimalFormat is made per call. Its default half-even rounding turns 0.125 into
        // "0.12".
        return new java.text.DecimalFormat("0.00").format(money);
    }

    /** "yyyy-MM-dd HH:mm:ss" 中的月日 "MM-dd". */
    public static String getMonthText(String time) {
        // This takes characters 5 to 9, so "2016-12-01 19:30:00" gives "12-01". Shorter strings
        // come back unchanged, and null is not allowed.
        return time.length() >= 10 ? time.substring(5, 10) : time;
    }

    /** "yyyy-MM-dd HH:mm:ss" 中的时分 "HH:mm". */
    public static String getHourText(String time) {
        // This takes characters 11 to 15, so "2016-12-01 19:30:00" gives "19:30". Strings shorter
        // than 16 give "".
        return time.length() >= 16 ? time.substring(11, 16) : "";
    }

    public boolean handleUrl(String link, boolean finishCurrent) {
        return handleSchemeUrl(link, finishCurrent);
    }

    public boolean openSchemeUrl(String link, boolean finishCurrent) {
        return handleSchemeUrl(link, finishCurrent);
    }

    /** 在线客服（七鱼SDK），服务不可用时提示. */
    public void openOnlineService(Context context, UserBean userBean) {
        // The context parameter here hides the injected field, so the service opens from the
        // caller's context.
        com.briderel.activity.PersonalActivity.openCustomerService(context, null, null, null);
    }

    public void openUserInfo(Context context, UserBean userBean) {
        openOnlineService(context, userBean);
    }

    /** 个人中心等位置的弹窗消息（同购彩大厅）. */
    public void showPopupMessages(String location, Context activity, View parent, CommonPopWindow textPopWindow,
                                  CommonImgPopWindow imgPopWindow, CommonImgAndTextPopWindow imgAndTextPopWindow) {
        showHallPopWindows(location, activity, parent, textPopWindow, imgPopWindow, imgAndTextPopWindow);
    }

    public void updateUserInfo(UserBean userBean) {
        saveUserInfo(userBean);
    }

    /** 排名徽章：每种有几个就显示“名称×个数”，没有的不显示. */
    public void showRankIcons(android.widget.LinearLayout layout, String goldCrown, String alexandriteCrown, String sun,
                              String sapphireCrown, String moon, String crown, String star, Context context, int style) {
        // Old badges are cleared first. The counts array must stay in the same order as names,
        // because index i pairs a name with its count.
        layout.removeAllViews();
        String[] names = {"金冠", "紫晶冠", "太阳", "蓝宝石冠", "月亮", "皇冠", "星星"};
        String[] counts = {goldCrown, alexandriteCrown, sun, sapphireCrown, moon, crown, star};
        for (int i = 0; i < names.length; i++) {
            // Empty, null and "0" counts are skipped. For example, sun = "2" adds the badge "太阳×2
            // ".
            if (!TextUtils.isEmpty(counts[i]) && !"0".equals(counts[i])) {
                TextView badge = new TextView(context);
                badge.setText(names[i] + "×" + counts[i] + " ");
                layout.addView(badge);
            }
        }
    }

    /**
     * 文字分两段着色：[start1,end1)用color1，[start2,end2)用color2.
     */
    public void setTwoColorText(TextView textView, String text, int start1, int end1, int start2, int end2,
                                int color1, int color2) {
        SpannableString span = new SpannableString(text);
        // Both ranges must lie within text, with start not after end, or SpannableString throws.
        // Overlapping ranges are allowed, and the later span sits on top.
        span.setSpan(new ForegroundColorSpan(color1), start1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(color2), start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(span);
    }

    /**
     * 从打开投注页的Intent取出投注信息（彩金、金豆、推荐、优惠券）放进投注对象.
     */
    public void fillBetAndGift(BetAndGiftPojo betAndGift, Intent intent) {
        // Missing extras default to false, and a missing coupon message becomes "", so an Intent
        // without extras leaves plain cash-bet values.
        betAndGift.setLotteryMoneyBuy(isLotteryMoneyBuy(intent));
        betAndGift.setGoldLottery(intent.getBooleanExtra("goldLottery", false));
        betAndGift.setIsFromJd(intent.getBooleanExtra("isFromJd", false));
        betAndGift.setCouponMessage(getCouponMessage(intent));
    }

    public void initBetAndGift(BetAndGiftPojo betAndGift, Intent intent) {
        fillBetAndGift(betAndGift, intent);
    }

    public String getCouponMessage(Intent intent) {
        String couponMessage = intent.getStringExtra("couponMessage");
        return couponMessage == null ? "" : couponMessage;
    }

    public boolean isLotteryMoneyBuy(Intent intent) {
        return intent.getBooleanExtra("isLotteryMoneyBuy", false);
    }

    /**
     * @return 金豆投注为"1"，现金为"0"
     */
    public String getGoldType(boolean goldLottery) {
        return goldLottery ? "1" : "0";
    }

    /**
     * "a=1&tabIndex=2"这样的参数串里name的值，没有时为"".
     */
    public String getParamValue(String params, String name) {
        // The leading '?' makes getUrlParam treat the whole string as a query. For example,
        // "a=1&tabIndex=2" with "tabIndex" gives "2".
        return getUrlParam("?" + params, name);
    }

    /**
     * 订单页要查看的期次信息：type 1未取到期号 2已截期 3快频彩 8高频彩.
     */
    public ReturnBean buildReturnBean(int type, String batchCode, int batchStatus, String lotno) {
        ReturnBean returnBean = buildReturnBeanWithoutLotno(type, batchCode, batchStatus);
        // The JSON without lotno is built first and then parsed back so lotno is added to the same
        // object. Both variants therefore share the same fields.
        JSONObject result = JSONObject.parseObject(returnBean.getResult());
        result.put("lotno", lotno);
        returnBean.setResult(result.toJSONString());
        return returnBean;
    }

    public ReturnBean buildReturnBeanWithoutLotno(int type, String batchCode, int batchStatus) {
        ReturnBean returnBean = new ReturnBean();
        // "0000" is the success code, the same one ServerTimeTask checks for. Every numeric field
        // in result is stored as a string.
        returnBean.setErrorCode("0000");
        returnBean.setBatchCode(batchCode);
        JSONObject result = new JSONObject();
        result.put("type", String.valueOf(type));
        result.put("batchCode", batchCode);
        result.put("batchStatus", String.valueOf(batchStatus));
        returnBean.setResult(result.toJSONString());
        return returnBean;
    }

    /**
     * 记下需要加入赛事任务的投注（按彩种）.
     */
    public void addMatchEventTask(String lotteryType, String matchEvent) {
        // Entries are keyed by lottery type inside the "matchEventTask" group.
        shellRW.putString("matchEventTask", lotteryType, matchEvent);
    }

    /**
     * 回到首页的购彩大厅.
     */
    public static void backToMain(Activity activity) {
        // This opens tab 0 and then finishes the calling activity, so the caller drops off the
        // back stack.
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("isTurnByHtml", true);
        intent.putExtra("mainTabIndex", 0);
        activity.startActivity(intent);
        activity.finish();
    }

    public static void backToMainPage(Activity activity) {
        backToMain(activity);
    }

    /** 两位数字，不足补 0，如 7 为 "07" */
    public static String toTwoDigits(int value) {
        // This pads only values below 10. For example, 7 gives "07" and 12 gives "12".
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    /** 营销应答 {"marketList":[...]} 中的消息 */
    public List<MsgBean> parseMsgBeans(BaseBean baseBean) {
        return getMsgList(baseBean);
    }

    public static String wrapColor(String text, String color) {
        return formatColorText(text, color);
    }

    /** 整数或小数. */
    public static boolean isNumber(String text) {
        // An optional minus sign, digits, and an optional fraction with at least one digit. "-1.5"
        // passes, while "1." and ".5" fail. Null gives false.
        return text != null && text.matches("-?\\d+(\\.\\d+)?");
    }

    public static String formatColorText(String text, String color) {
        // color is inserted as given, so callers include the '#'. This differs from
        // getHtmlColorText, which takes an int value.
        return "<font color=\"" + color + "\">" + text + "</font>";
    }

    public static String colorize(String text, String color) {
        return formatColorText(text, color);
    }

    /**
     * 截止时间"2016-12-01 19:30:00"显示为"12-01 19:30"；格式不对时原样返回.
     */
    public static String formatEndTime(String endTime) {
        // This takes characters 5 to 15, so "2016-12-01 19:30:00" gives "12-01 19:30". Null and
        // shorter strings come back unchanged.
        if (endTime == null || endTime.length() < 16) {
            return endTime;
        }
        return endTime.substring(5, 16);
    }

    public static void openUrl(Context context, String url) {
        // This goes through the "pageurl" branch of openPage, so an empty url opens nothing.
        openPage(context, "pageurl", url);
    }

    /**
     * 投注页的活动弹窗，与大厅弹窗相同，按位置取消息.
     */
    public void showActivityPopup(String location, Context activity, View parent, CommonPopWindow textPopWindow,
                                  CommonImgPopWindow imgPopWindow, CommonImgAndTextPopWindow imgAndTextPopWindow) {
        showHallPopWindows(location, activity, parent, textPopWindow, imgPopWindow, imgAndTextPopWindow);
    }

    public void showMessagePopup(String location, Context activity, View parent, CommonPopWindow textPopWindow,
                                 CommonImgPopWindow imgPopWindow, CommonImgAndTextPopWindow imgAndTextPopWindow) {
        showHallPopWindows(location, activity, parent, textPopWindow, imgPopWindow, imgAndTextPopWindow);
    }

    public static String getProductName(Context context) {
        return context.getString(R.string.app_name);
    }

    /**
     * 取服务器时间，保存与本机时间的差（毫秒）.
     */
    public void syncServerTime() {
        // This runs on the shared thread pool rather than AsyncTask's serial executor, so other
        // pending tasks cannot delay it.
        new ServerTimeTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void saveUserInfo(UserBean userBean) {
        // The user is only stored in memory on this instance. Callers pass null to clear it, and
        // getUserInfo returns whatever was set last.
        this.userBean = userBean;
    }

    public UserBean getUserInfo() {
        return userBean;
    }

    /**
     * 保存登录后取到的弹窗消息，首页按位置显示.
     */
    public void saveAlertMsg(String alertMsg) {
        // The raw string is stored as-is. nextAlertMsg parses it later, so nothing is validated
        // here.
        shellRW.putString("popInfoState", "alertMsgList", alertMsg);
    }

    /**
     * The network call runs on a background thread. The result is handled in onPostExecute on the
     * main thread, which writes to shellRW.
     */
    private class ServerTimeTask extends AsyncTask<Void, Void, ReturnBean> {

        @Override
        protected ReturnBean doInBackground(Void... params) {
            // The raw response from httpCommonInterface is mapped onto ReturnBean by JsonUtils.
            return JsonUtils.fromJson(httpCommonInterface.getServerTime(), ReturnBean.class);
        }

        @Override
        protected void onPostExecute(ReturnBean returnBean) {
            // The offset is stored only on success ("0000"). A result that is not a number is
            // logged and leaves the previous offset in place.
            if (returnBean != null && "0000".equals(returnBean.getErrorCode())) {
                try {
                    // The offset is server time minus local time. For example, a server value of
                    // 1000500 read at local 1000000 stores "500".
                    long offset = Long.parseLong(returnBean.getResult()) - System.currentTimeMillis();
                    shellRW.putString("addInfo", "serverTimeOffset", String.valueOf(offset));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    // ---- 加载框（同CommonUtils） ----
    public ProgressDialog showProgressDialog(Context context) {
        // This delegates to CommonUtils, and the caller keeps the returned dialog to pass to
        // dismissProgressDialog.
        return CommonUtils.showLoadingDialog(context);
    }


    public void dismissProgressDialog(ProgressDialog progressDialog) {
        CommonUtils.dismissDialog(progressDialog);
    }


    // ---- 图片验证码：接口给的是Base64图片 ----
    public Bitmap decodeImage(String base64) {
        // Invalid Base64 makes Base64.decode throw IllegalArgumentException. Bytes that are not an
        // image make decodeByteArray return null.
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }


    public Bitmap decodeBitmap(String base64) {
        return decodeImage(base64);
    }


    public Bitmap bitmapFromString(String base64) {
        return decodeImage(base64);
    }


    /**
     * This decodes a full bitmap from a resource id. The other resource-image methods below are
     * aliases of it.
     */
    public Bitmap loadImage(Context context, int drawableRes) {
        return BitmapFactory.decodeResource(context.getResources(), drawableRes);
    }


    public Bitmap loadResourceImage(Context context, int drawableRes) {
        return loadImage(context, drawableRes);
    }


    public Bitmap decodeResource(Context context, int drawableRes) {
        return loadImage(context, drawableRes);
    }


    public Bitmap readBitmap(Context context, int drawableRes) {
        return loadImage(context, drawableRes);
    }


    public Bitmap bitmapFromResource(Context context, int drawableRes) {
        return loadImage(context, drawableRes);
    }


    // ---- 审核模式（"isReview"开关）下不显示营销活动 ----
    public boolean isReviewMode() {
        // This reads the "isReview" boolean from the "addInfo" group, defaulting to false when
        // unset. The two marketing checks below both return this value.
        return shellRW.getBoolean("addInfo", "isReview", false);
    }


    public boolean isMarketingHidden() {
        return isReviewMode();
    }


    public boolean isMarketingDisabled() {
        return isReviewMode();
    }


    /** 登录后取到的弹窗消息，保存后首页按位置显示. */
    public void processAlertMsg(String alertMsg) {
        saveAlertMsg(alertMsg);
    }


    /** 用户中心：首页的“我的”标签. */
    public void openUserCenter(Context context, UserBean userBean) {
        // This variant stores the user first. It then opens tab 4 of MainActivity from any
        // Context.
        saveUserInfo(userBean);
        Intent intent = new Intent(context, com.briderel.activity.home.MainActivity.class);
        intent.putExtra("isTurnByHtml", true);
        intent.putExtra("mainTabIndex", 4);
        context.startActivity(intent);
    }


    public static boolean isWeixinInstalled(Context context) {
        try {
            // getPackageInfo throws when the package is absent. Catching Exception turns that, and
            // any other failure, into false.
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }


    // ---- 网页（ActionDetailActivity）用 ----
    public static void log(String tag, String msg) {
        LogUtil.log(tag, msg);
    }


    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtil.isNetworkAvailable(context);
    }


    // ---- 竞彩篮球（lq）用 ----
    public static List<LqTeamsInfo> copyTeamList(List<LqTeamsInfo> teams) {
        // This returns a shallow copy, so the list can be reordered without touching the caller's
        // list.
        return copyList(teams);
    }

    public int dpToPx(float dp) {
        return dipToPx(dp);
    }

    public static String getColorText(String text, String color) {
        return formatColorText(text, color);
    }

    /**
     * 比赛日"20261214"显示为"12-14"；格式不对时原样返回.
     */
    public static String formatMatchDay(String day) {
        // For example, "20261214" takes month "12" and day "14" and gives "12-14".
        return day == null || day.length() != 8 ? day : day.substring(4, 6) + "-" + day.substring(6);
    }

    public static String formatTime(String endTime) {
        return formatEndTime(endTime);
    }

    public static void returnToHome(Activity activity) {
        backToMain(activity);
    }

    /** 营销接口的 result {"marketList":[...]} 里的提示 */
    public List<MsgBean> getMsgList(BaseBean baseBean) {
        // Unlike parseMsgList, this never returns null; a failed parse gives an empty list.
        List<MsgBean> list = JsonUtils.parseList(baseBean.getResult(), MsgBean.class, "marketList");
        return list == null ? new ArrayList<MsgBean>() : list;
    }

    public void showPromotion(String location, Context activity, View parent, CommonPopWindow textPopWindow,
                              CommonImgPopWindow imgPopWindow, CommonImgAndTextPopWindow imgAndTextPopWindow) {
        showActivityPopup(location, activity, parent, textPopWindow, imgPopWindow, imgAndTextPopWindow);
    }

    /** 列表行里的分析摘要：联赛、主队与比赛焦点 */
    public static void showAnalysisLayout(Context context, android.widget.LinearLayout layout, LqJCAnalysisBean info,
                                          String league, String homeTeam, String lotNo, String extra) {
        // The layout is shown even when info is null. In that case the focus text is left out.
        layout.setVisibility(View.VISIBLE);
        layout.removeAllViews();
        TextView text = new TextView(context);
        text.setText(league + " " + homeTeam + (info == null || info.getResult() == null ? "" : " " + info.getResult().getFocus()));
        layout.addView(text);
    }

    /**
     * "1,2,3" 这样逗号分开的整数；空项为 0.
     */
    public static int[] parseIntArray(String text) {
        // Blank items count as 0, so "1,,3" gives [1,0,3]. String.split drops trailing empty
        // items, so "1,2," gives [1,2]. A non-number item throws NumberFormatException.
        String[] parts = text.split(",");
        int[] values = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            String part = parts[i].trim();
            values[i] = part.length() == 0 ? 0 : Integer.parseInt(part);
        }
        return values;
    }

    /**
     * 投注页标题下的本期截止时间：秒数显示为 时:分:秒，其它原样显示.
     */
    public static void showLotteryTime(String time, TextView textView, Context context) {
        // Only strings of digits are treated as seconds. For example, "3725" becomes 01:02:05.
        // Hours do not wrap, so "90000" becomes "25:00:00".
        if (time != null && time.matches("\\d+")) {
            long seconds = Long.parseLong(time);
            time = String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        textView.setText(context.getString(R.string.lottery_time_prefix) + (time == null ? "" : time));
    }

    /**
     * 宽、高、外边距均为 dp.
     */
    public static void setViewSizeAndMargins(View view, int width, int height, Context context,
                                             int left, int top, int right, int bottom) {
        // The view must already have MarginLayoutParams. Every size is converted from dp with
        // DensityUtil before setLayoutParams applies it.
        android.view.ViewGroup.MarginLayoutParams params = (android.view.ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.width = DensityUtil.dip2px(width, context);
        params.height = DensityUtil.dip2px(height, context);
        params.setMargins(DensityUtil.dip2px(left, context), DensityUtil.dip2px(top, context),
                DensityUtil.dip2px(right, context), DensityUtil.dip2px(bottom, context));
        view.setLayoutParams(params);
    }

    public static void setLayoutSizeWithBackground(View view, Context context, int background, int width, int height,
                                                   int left, int top, int right, int bottom) {
        // The background is set first, then size and margins, using the same dp conversion as
        // setViewSizeAndMargins.
        view.setBackgroundResource(background);
        setViewSizeAndMargins(view, width, height, context, left, top, right, bottom);
    }

    public static void openWebPage(Context context, String url) {
        openUrl(context, url);
    }
}
