/*
 * Maps each client operation to one blocking call of the static post, fixing its command name and
 * the order of its JSON keys. Instance methods use the Guice-injected context, while the static
 * methods and collectErrorInfo take a context from the caller. The public static post also lets
 * code outside the injector, such as JdAnalysisDataService, call the server directly. post builds
 * the body, opens a fresh connection, writes, reads and disconnects, then returns either the raw
 * body or the shared NETWORK_ERROR text; nothing is parsed or cached here. Because every failure
 * is folded into that string, callers can tell errors apart only by the errorCode they parse.
 */
package http;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.calmelia.classroom.R;
import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;

/**
 * 应用服务器接口.
 *
 * Wire format (the only definition; every client class uses it through {@link #post}):
 * <ul>
 * <li>Every call is an HTTP POST to {@code <server_url><command>}. server_url is the string
 * resource {@code R.string.server_url} (res/values/config.xml, ends with "/"); command is one short
 * name per method (autoLogin, getSwitchValue, ...).</li>
 * <li>Request body: a JSON object, UTF-8, of the method's named string parameters, for example
 * {@code {"autoLoginToken":"..."}}; a call without parameters sends {@code {}}.</li>
 * <li>Answer: the JSON envelope {@code {"errorCode":"0000","message":"...","result":"..."}} plus any
 * other top-level field of com.briderel.model.ReturnBean a command needs (recommendSuccess,
 * totalPage, ...). result is a JSON text carried as a string, or plain text. "0000" is success,
 * any other code is an error described by message.</li>
 * <li>The body is returned unchanged. When no answer arrives (no connection, time-out, empty body)
 * the method returns {@link #NETWORK_ERROR}: the same envelope with errorCode "9999", the code
 * the app treats as a network error.</li>
 * </ul>
 * Each method is one call to post; methods run on the caller's thread (callers use AsyncTask or a
 * service's worker).
 */
@Singleton
public class HttpCommonInterface {

    /**
     * Log tag for the warnings that post writes on empty answers and caught exceptions.
     */
    private static final String TAG = "HttpCommonInterface";
    /**
     * Looked up once and used both to encode the body and to decode the answer.
     */
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    /**
     * Applied separately to connecting and to each blocking read, so a slow server can hold a call
     * for longer than ten seconds in total.
     */
    private static final int TIMEOUT_MILLIS = 10000;

    /** Answer given when the server cannot be reached. */
    public static final String NETWORK_ERROR = networkError();

    /**
     * Set by Guice. An instance made with new leaves this null; ctx.getString inside post then
     * throws, the exception is caught, and every instance method returns NETWORK_ERROR.
     */
    @Inject
    Context context;

    // 自动登录，result 为 UserBean
    public String autoLogin(String autoLoginToken) {
        return post(context, "autoLogin", "autoLoginToken", autoLoginToken);
    }

    // 开关值，result 为 {"value":"..."}
    public String getSwitchValue(String key) {
        // The lookup key travels as the single field "key"; a null key arrives as an empty string.
        return post(context, "getSwitchValue", "key", key);
    }

    // 弹窗消息，result 为 {"alertMsgList":[...]}
    public String getAlertMessage(String userNo) {
        // The Java name userNo goes out under the lowercase key "userno", as in every call here
        // that carries a user number.
        return post(context, "getAlertMessage", "userno", userNo);
    }

    // 推荐期数，在信封顶层 recommendSuccess/recommendRecord/...Jclq
    public String getRecommendLottery() {
        return post(context, "getRecommendLottery");
    }

    // 推送消息回执
    public static String reportPushMessage(Context ctx, String userNo, String msgId, String type) {
        // Static, so it can run without an injected instance. The caller's context supplies
        // server_url, and the keys go in the order userno, msgId, type.
        return post(ctx, "reportPushMessage", "userno", userNo, "msgId", msgId, "type", type);
    }

    // 上传收到的推送消息内容
    public String sendUserNo(String userNo) {
        // Only "userno" is sent; no message content is in the body.
        return post(context, "sendUserNo", "userno", userNo);
    }

    /**
     * Static like reportPushMessage and driven by the caller's context; content and relevantPeople
     * travel as plain strings after userno.
     */
    public static String uploadInfo(Context ctx, String userNo, String content, String relevantPeople) {
        return post(ctx, "uploadInfo", "userno", userNo, "content", content, "relevantPeople", relevantPeople);
    }

    // 资讯栏目的新顺序（逗号分隔的栏目id）
    public String saveNewsCategoryOrder(String order, String userNo) {
        // order goes out as one string value, not split, followed by userno.
        return post(context, "saveNewsCategoryOrder", "order", order, "userno", userNo);
    }

    // 系统配置，result 为配置对象
    public String requestConfig() {
        return post(context, "requestConfig");
    }

    // 启动信息/说明文字，result 为 {"value":"..."}
    public String requestLaunchInfo(String key) {
        // Same one-field body as getSwitchValue, sent to a different command.
        return post(context, "requestLaunchInfo", "key", key);
    }

    // 按域名取启动数据，result 为 {"value":"..."}
    public String getLaunchData(String host) {
        // The host is sent as data in the body; the request itself still goes to server_url.
        return post(context, "getLaunchData", "host", host);
    }

    // 启动页/首页图片，result 为 {"imageList":[ImageUrl...]}
    public String getStartImages(String type) {
        // type is sent unchanged; getAdvertImages sends the same single key to another command.
        return post(context, "getStartImages", "type", type);
    }

    // 首页轮播版式，result 为 FancyCoverFlowBean 数组
    public String getFormatTables() {
        return post(context, "getFormatTables");
    }

    // 用户的首页图标版式，result 为 FormatIconDataBean 数组
    public String getUserFormatTable() {
        return post(context, "getUserFormatTable");
    }

    // 服务器时间，result 为毫秒数
    public String getServerTime() {
        return post(context, "getServerTime");
    }

    // 投注站列表，result 为数组
    public String getBetSites(String pageIndex, String lotno) {
        // Both the paging value and the lottery filter go as strings, with pageIndex before lotno.
        return post(context, "getBetSites", "pageIndex", pageIndex, "lotno", lotno);
    }

    // 购彩大厅彩种信息，result 为 {"彩种编号":LotteryHallInfo,...}
    public String getLotteryHallInfo() {
        return post(context, "getLotteryHallInfo");
    }

    // 首页轮播与营销图片，result 为 {"Advert":[ImageUrl...],"Marketing":[ImageUrl...]}
    public String getAdvertImages(String type) {
        return post(context, "getAdvertImages", "type", type);
    }

    // 购彩资讯，result 为 {"dataConfig":{"data":[BuyInformationBean...]}}
    public String getBuyInformation() {
        return post(context, "getBuyInformation");
    }

    // 营销信息，result 为 {"marketList":[MarketBean...]}
    public String getMarketing(String position) {
        // The position string is sent under the key "position".
        return post(context, "getMarketing", "position", position);
    }

    // 活动列表，result 为 {"activityList":[ActivityQueryBean...]}
    public String getActivityList() {
        return post(context, "getActivityList");
    }

    // 活动详情，result 为 ActivityQueryBean
    public String getActivityDetail(String id) {
        return post(context, "getActivityDetail", "id", id);
    }

    // 优惠券提示已读
    public String changeState(String userNo) {
        // Only "userno" is sent; the body names no particular state.
        return post(context, "changeState", "userno", userNo);
    }

    // 凭 accessToken 登录，result 为 UserBean
    public String login(String userNo, String accessToken) {
        // Goes to "loginByToken", not "login". Java picks this two-argument overload over the
        // five-argument one by argument count.
        return post(context, "loginByToken", "userno", userNo, "accessToken", accessToken);
    }

    // 退出登录，使 accessToken 失效
    public String logout(String userNo) {
        // Only userno is sent; the token is not in the body.
        return post(context, "logout", "userno", userNo);
    }

    // 免密支付额度：校验支付密码后保存；type 为 setFreePwdAmt（元）或 setFreePwdAmtGold（金豆）
    public String setFreeSecret(String userNo, String amount, String payPassword, String type) {
        // All four values go as strings in one body, including the payment password, under the
        // keys userno, amount, payPassword and type.
        return post(context, "setFreeSecret", "userno", userNo, "amount", amount, "payPassword", payPassword, "type", type);
    }

    // 客服时间，result 为 {"value":"HH:mm-HH:mm/提示"}
    public String getServiceTime() {
        return post(context, "getServiceTime");
    }

    // 昵称状态，result 为 {"isSensitiveWord":"0/1","isRepet":"0/1"}
    public String getNickNameState(String userNo) {
        return post(context, "getNickNameState", "userno", userNo);
    }

    // 用户等级，result 为 {"USD":{"level":"0".."7"}}
    public String getUserLevel(String userNo) {
        return post(context, "getUserLevel", "userno", userNo);
    }

    // 版本检查，result 为 {"tag":"0"有更新/"1"无,"version","updateLog","downloadUrl"}
    public String checkVersion(String appVersion) {
        // The version to compare comes from the caller; this class reads neither ClientConfig nor
        // AppGlobals.
        return post(context, "checkVersion", "appVersion", appVersion);
    }

    // BindUserInfoActivity
    public String bindUserInfo(String userNo, String bankName, String bankNum, String realName, String certId) {
        // Five keys, in the order userno, bankName, bankNum, realName, certId.
        return post(context, "bindUserInfo", "userno", userNo, "bankName", bankName, "bankNum", bankNum, "realName", realName, "certId", certId);
    }

    // MoneyTradeService
    public String deleteOrders(String userNo, String orderIds) {
        // orderIds is sent as one string value, not as a JSON array.
        return post(context, "deleteOrders", "userno", userNo, "orderIds", orderIds);
    }

    // DirectionPayRequest
    public String directionPay(String order, String payment) {
        // No user number is sent; order and payment pass through as opaque strings.
        return post(context, "directionPay", "order", order, "payment", payment);
    }

    // LotteryService
    public String getBatchCodeTime(String lotNo, String goldType) {
        // The keys keep camel case here ("lotNo", "goldType"), unlike the lowercase "userno".
        return post(context, "getBatchCodeTime", "lotNo", lotNo, "goldType", goldType);
    }

    // NoticeRequest：开奖公告（各彩种最新一期）、一个彩种的历史开奖、一期开奖详情
    public String getNoticeMain() {
        return post(context, "getNoticeMain");
    }

    /**
     * count is a string, so the server receives text such as "10", not a JSON number.
     */
    public String getPrizeList(String lotNo, String count) {
        return post(context, "getPrizeList", "lotNo", lotNo, "count", count);
    }

    public String getNoticeDetail(String lotNo, String batchCode) {
        // Identifies one draw by the pair lotNo and batchCode.
        return post(context, "getNoticeDetail", "lotNo", lotNo, "batchCode", batchCode);
    }

    // GoldConfigRequest
    public String getExchangeLimit(String userNo) {
        return post(context, "getExchangeLimit", "userno", userNo);
    }

    // LotteryAssistantService
    public String getGameDescription(String lotNo) {
        return post(context, "getGameDescription", "lotNo", lotNo);
    }

    // GoldConfigRequest
    public String getGoldLotteryList() {
        return post(context, "getGoldLotteryList");
    }

    // JoinService
    public String getHeMaiList(String pageNo, String pageSize, String lotNo, String sortField, String sortOrder, String channel) {
        // Six keys, in the order pageNo, pageSize, lotNo, sortField, sortOrder, channel; the
        // paging values are strings.
        return post(context, "getHeMaiList", "pageNo", pageNo, "pageSize", pageSize, "lotNo", lotNo, "sortField", sortField, "sortOrder", sortOrder, "channel", channel);
    }

    // OddsService
    public String getInstantGuessList() {
        return post(context, "getInstantGuessList");
    }

    // OddsService
    public String getInstantGuessMatch(String matchId) {
        return post(context, "getInstantGuessMatch", "matchId", matchId);
    }

    // MoneyDetailCommonActivity：matchIds 为逗号分隔的 比赛日+场次编号，result 为 [{"event","state"}]
    public String getMatchScores(String matchIds) {
        // Sent as one comma-joined string under "matchIds", not as a JSON array.
        return post(context, "getMatchScores", "matchIds", matchIds);
    }

    // FootBallScoresActivity：terminalCode "1" 即时、"2" 赛果、"3" 赛程，sourceType 彩种（空为全部），timerType "1" 只要进行中的，
    // leagues 逗号分隔（空为全部）；result 为 {"leagues":"该页全部联赛，逗号分隔","list":[JCCurrentScoreDataBean + "events":[DetailResultsBean]]}
    public String getFootBallScores(String terminalCode, String sourceType, String timerType, String leagues) {
        // All four keys are always present. An empty string and a null argument both arrive as "",
        // which is what selects all types for sourceType and all leagues for leagues.
        return post(context, "getFootBallScores", "terminalCode", terminalCode, "sourceType", sourceType,
                "timerType", timerType, "leagues", leagues);
    }

    // EcoQuickPayRequest
    public String getQuickPayCards(String userNo, String rechargeType) {
        return post(context, "getQuickPayCards", "userno", userNo, "rechargeType", rechargeType);
    }

    // UnionpayLargeRequest
    public String largePayBankCards(String userNo) {
        return post(context, "largePayBankCards", "userno", userNo);
    }

    // UnionpayLargeRequest
    public String largePayBindAndPay(String bindRequest) {
        // bindRequest is added as a string, so JSON text passed in is escaped and nested as a
        // string value rather than merged in as an object.
        return post(context, "largePayBindAndPay", "bindRequest", bindRequest);
    }

    // UnionpayLargeRequest
    public String largePayNameCheck(String userNo) {
        return post(context, "largePayNameCheck", "userno", userNo);
    }

    // UnionpayLargeRequest
    public String largePayOneClick(String userNo, String amount, String cardId, String payPassword) {
        // The card is sent under "cardId", and the payment password travels in the same body.
        return post(context, "largePayOneClick", "userno", userNo, "amount", amount, "cardId", cardId, "payPassword", payPassword);
    }

    // UnionpayLargeRequest
    public String largePaySmsCode(String userNo, String mobileId) {
        // The phone number goes under "mobileId", not under "phone" as in the login calls.
        return post(context, "largePaySmsCode", "userno", userNo, "mobileId", mobileId);
    }

    // UcfQuickPayConfirmActivity
    public String payByVerifyCode(String userno, String orderId, String verifyCode) {
        return post(context, "payByVerifyCode", "userno", userno, "orderId", orderId, "verifyCode", verifyCode);
    }

    // MoneyTradeService
    public String queryAccountDetail(String userNo, String pageNo, String pageSize, String queryType, String querySubType, String goldLottery) {
        // Six keys in the order of the parameters; goldLottery comes last.
        return post(context, "queryAccountDetail", "userno", userNo, "pageNo", pageNo, "pageSize", pageSize, "queryType", queryType, "querySubType", querySubType, "goldLottery", goldLottery);
    }

    // MoneyTradeService
    public String queryBetRecords(String userNo, String pageNo, String pageSize, String lotNo, String orderState, String queryType, String goldLottery) {
        // Seven keys; the order filter is "orderState" and the lottery filter is "lotNo".
        return post(context, "queryBetRecords", "userno", userNo, "pageNo", pageNo, "pageSize", pageSize, "lotNo", lotNo, "orderState", orderState, "queryType", queryType, "goldLottery", goldLottery);
    }

    // MoneyTradeService
    public String queryBoughtLotteries(String scene, String userNo, String type) {
        return post(context, "queryBoughtLotteries", "scene", scene, "userno", userNo, "type", type);
    }

    // GoldBeanService
    public String queryGoldBeanReceivable(String userNo) {
        return post(context, "queryGoldBeanReceivable", "userno", userNo);
    }

    // JoinService
    public String queryJoinDetail(String hemaiId, String userNo) {
        return post(context, "queryJoinDetail", "hemaiId", hemaiId, "userno", userNo);
    }

    // LotteryService
    public String queryOrderDetail(String orderId, String goldLottery, String lotteryMoneyBuy) {
        return post(context, "queryOrderDetail", "orderId", orderId, "goldLottery", goldLottery, "lotteryMoneyBuy", lotteryMoneyBuy);
    }

    // RechargeRequest
    public String queryRechargeStatus(String userNo, String transactionId) {
        return post(context, "queryRechargeStatus", "userno", userNo, "transactionId", transactionId);
    }

    // MoneyTradeService
    public String queryTrackDetail(String orderId, String goldLottery) {
        // Carries the same goldLottery flag as queryOrderDetail, here for a tracking order.
        return post(context, "queryTrackDetail", "orderId", orderId, "goldLottery", goldLottery);
    }

    // MoneyTradeService
    public String queryTrackList(String userNo, String lotNo, String state, String pageNo, String pageSize, String goldLottery) {
        // lotNo and state come before the paging values in the body.
        return post(context, "queryTrackList", "userno", userNo, "lotNo", lotNo, "state", state, "pageNo", pageNo, "pageSize", pageSize, "goldLottery", goldLottery);
    }

    // GoldBeanService
    public String receiveGoldBean(String userNo) {
        return post(context, "receiveGoldBean", "userno", userNo);
    }

    // RechargeRequest
    public String recharge(String data) {
        // The whole recharge payload is one string under "data" and is nested as text.
        return post(context, "recharge", "data", data);
    }

    // DirectionPaySuccessActivity
    public String recommendBet(String userno, String lotno, String bet_code, String lotmulti, String amount, String oneBeiMoney, String predictMoney, String orderId, String lotteryType) {
        // Sends the same nine keys as submitRecommend, snake-case bet_code included, to a
        // different command.
        return post(context, "recommendBet", "userno", userno, "lotno", lotno, "bet_code", bet_code, "lotmulti", lotmulti, "amount", amount, "oneBeiMoney", oneBeiMoney, "predictMoney", predictMoney, "orderId", orderId, "lotteryType", lotteryType);
    }

    // MoneyDetailCommonActivity
    public String recommendOrder(String userno, String lotNo, String originalBetCode, String multiple, String amount, String amt, String expectPrizeAmt, String orderId, String recommendLotteryType) {
        // Carries values like those of recommendBet under other keys: lotNo, originalBetCode,
        // multiple, amt, expectPrizeAmt, recommendLotteryType.
        return post(context, "recommendOrder", "userno", userno, "lotNo", lotNo, "originalBetCode", originalBetCode, "multiple", multiple, "amount", amount, "amt", amt, "expectPrizeAmt", expectPrizeAmt, "orderId", orderId, "recommendLotteryType", recommendLotteryType);
    }

    // LotteryService
    public String submitBet(String betInfo, String goldLottery) {
        // betInfo travels as one string; post neither parses nor nests it.
        return post(context, "submitBet", "betInfo", betInfo, "goldLottery", goldLottery);
    }

    // BetSuccessActivity
    public String submitRecommend(String userno, String lotno, String bet_code, String lotmulti, String amount, String oneBeiMoney, String predictMoney, String orderId, String lotteryType) {
        return post(context, "submitRecommend", "userno", userno, "lotno", lotno, "bet_code", bet_code, "lotmulti", lotmulti, "amount", amount, "oneBeiMoney", oneBeiMoney, "predictMoney", predictMoney, "orderId", orderId, "lotteryType", lotteryType);
    }

    // BonusIncreasedActivity
    public String transformBonus(String userNo, String text, String bonusRate) {
        return post(context, "transformBonus", "userno", userNo, "text", text, "bonusRate", bonusRate);
    }

    // PersonalCenterActivity：购彩战绩，result 为 [{"lotname","amount","level","rank"}]（amount 为中奖元）
    public String queryUserRecord(String userNo) {
        return post(context, "queryUserRecord", "userno", userNo);
    }

    // BonusIncreasedService：可提现余额与彩金，result 为 {"drawBalance","totalIncomeAmt"}（元）
    public String queryCurrentMoney(String userNo) {
        return post(context, "queryCurrentMoney", "userno", userNo);
    }

    // BonusIncreasedService：增值明细，result 为 [{"amount","incomeAmt","bonusAmt","createTime"}]，totalPage 在信封顶层
    public String queryBonusDetail(String userNo, String pageNo, String pageSize) {
        return post(context, "queryBonusDetail", "userno", userNo, "pageNo", pageNo, "pageSize", pageSize);
    }

    // EcoQuickPayRequest
    public String unbindQuickPayCard(String userNo, String rechargeType, String bankCardNo, String payPassword) {
        return post(context, "unbindQuickPayCard", "userno", userNo, "rechargeType", rechargeType, "bankCardNo", bankCardNo, "payPassword", payPassword);
    }

    // 可用优惠券，result 为 [{"id","name","awards","minAmount","endTime"}]（金额为分）
    public String queryCoupons(String userNo, String lotno, String amount) {
        return post(context, "queryCoupons", "userno", userNo, "lotno", lotno, "amount", amount);
    }

    // 推荐模块的投注统计
    public String reportJdBet(String userNo, String amount, String orderId, String type) {
        // reportJdRecharge sends the identical four keys; only the command differs.
        return post(context, "reportJdBet", "userno", userNo, "amount", amount, "orderId", orderId, "type", type);
    }

    // 推荐模块的充值统计
    public String reportJdRecharge(String userNo, String amount, String orderId, String type) {
        return post(context, "reportJdRecharge", "userno", userNo, "amount", amount, "orderId", orderId, "type", type);
    }

    // 追号方案的各期，result 为 [{"id","lotNo","batchCode","amount","prize","status"}]
    public String queryTrackDetailList(String trackId, String pageNo, String pageSize, String userNo) {
        return post(context, "queryTrackDetailList", "trackId", trackId, "pageNo", pageNo, "pageSize", pageSize, "userno", userNo);
    }

    // 停止追号方案中的一期
    public String stopTrackBatch(String trackId, String batchId, String userNo) {
        // Names the period by batchId within trackId, with userno sent last.
        return post(context, "stopTrackBatch", "trackId", trackId, "batchId", batchId, "userno", userNo);
    }

    // 竞彩足球对阵：betType "01"单关 "02"过关，tabParam "1"热门 "2"高胜率 ""全部；result 为比赛数组
    public String getJcAgainstData(String matchDate, String betType, String tabParam) {
        // An empty tabParam is still sent as a key with an empty value, and that empty value is
        // how all matches are requested.
        return post(context, "getJcAgainstData", "matchDate", matchDate, "betType", betType, "tabParam", tabParam);
    }

    // 北京单场当前期号：type "current"；result 为 {"batchCode":"..."}
    public String getBdBatchCode(String lotNo, String type) {
        return post(context, "getBdBatchCode", "lotNo", lotNo, "type", type);
    }

    // 北京单场某期某玩法（5001-5006）的对阵：result 为按比赛日分组的对阵数组，信封带 leagues
    public String getBdAgainstData(String lotNo, String batchCode) {
        return post(context, "getBdAgainstData", "lotNo", lotNo, "batchCode", batchCode);
    }

    // 单场比赛的基础分析，event 为比赛日+编号
    public String getJcBaseAnalysis(String lottId, String event) {
        // lottId is the caller's choice here, whereas JdAnalysisDataService always sends "6".
        return post(context, "getJcBaseAnalysis", "lottId", lottId, "event", event);
    }

    /** 竞彩篮球对阵：url 为对阵地址（金彩另有地址），betType "01" 单关、"02" 过关，tabParam "2" 高中奖 */
    public String getJcLqAgainstData(String url, String betType, String tabParam) {
        // url is only a body field; the request itself still goes to server_url plus
        // "getJcLqAgainstData".
        return post(context, "getJcLqAgainstData", "url", url, "betType", betType, "tabParam", tabParam);
    }

    /** 竞彩篮球单场分析，event 为 day + teamId */
    public String getJcLqAnalysis(String event) {
        // Only "event" is sent, with no lottId.
        return post(context, "getJcLqAnalysis", "event", event);
    }

    // 足彩（4001 胜负彩、4002 任选九）在售的期：result 为 [{"batchCode","endTime","remainSeconds"}]
    public String getZcBatchCodes(String lotNo) {
        return post(context, "getZcBatchCodes", "lotNo", lotNo);
    }

    // 足彩一期的 14 场对阵：result 为 TeamInfo 数组
    public String getZcTeams(String lotNo, String batchCode) {
        return post(context, "getZcTeams", "lotNo", lotNo, "batchCode", batchCode);
    }

    // 足球分析各选项卡（command：getAgainstData、getLiveData、getMatchData、getOuPeiData、getYaPanData、getProfitLoss），result 为该卡的数据
    public String getAnalysis(String command, String lottId, String event) {
        // The command comes from the caller and is appended to the address as it is.
        // JdAnalysisDataService builds this same request with lottId "6".
        return post(context, command, "lottId", lottId, "event", event);
    }

    // 一家公司的赔率变化，result 为 OddsDetailBean 数组
    public String getOddsDetail(String dataType, String lottId, String event, String companyId) {
        // companyId is sent under the short key "cid", after dataType, lottId and event.
        return post(context, "getOddsDetail", "dataType", dataType, "lottId", lottId, "event", event, "cid", companyId);
    }

    // 必发成交排行（分页），result 为 {"list":[...],"totalPage":"..."}
    public String getBiFaRanking(String lottId, String event, String pageNo) {
        // pageNo is a string page number, sent after lottId and event.
        return post(context, "getBiFaRanking", "lottId", lottId, "event", event, "pageNo", pageNo);
    }

    // 用户的竞彩投注习惯，result 为 [{"eventId","showLocation"}]
    public String getJcUserConfigure(String userNo, String lotteryType) {
        return post(context, "getJcUserConfigure", "userno", userNo, "lotteryType", lotteryType);
    }

    public String requestAccount(String request) {
        // The whole request is one string under "request"; requestWithdraw has the same shape.
        return post(context, "requestAccount", "request", request);
    }

    public String requestUserInfo(String primary, String longFlag) {
        // requestUserDetail sends the same two keys, primary and longFlag, to another command.
        return post(context, "requestUserInfo", "primary", primary, "longFlag", longFlag);
    }

    public String requestUserDetail(String primary, String longFlag) {
        return post(context, "requestUserDetail", "primary", primary, "longFlag", longFlag);
    }

    public String requestWithdraw(String request) {
        return post(context, "requestWithdraw", "request", request);
    }

    // ---------------------------------------------------------------- 登录、注册、找回密码、绑定手机

    // 账号密码登录；错误次数过多时须带图片验证码（errorCode 1011），result 为 UserBean，失败时 result 为 {"errorCount":"n"}
    public String login(String username, String password, String autoLogin, String checkCodeKey, String checkCode) {
        // All five keys are sent. checkCodeKey and checkCode go out as empty strings when null,
        // even before a captcha is required.
        return post(context, "login", "username", username, "password", password, "autoLogin", autoLogin, "checkCodeKey", checkCodeKey, "checkCode", checkCode);
    }

    // 图片验证码，result 为 {"image":"<Base64 PNG>","key":"..."}
    public String getCheckCode() {
        // Builds the same request as getCaptcha("login"), getImageCode("login") or
        // requestCaptchaImage("login").
        return post(context, "getCheckCode", "type", "login");
    }

    public String getCaptcha(String type) {
        // getCaptcha, getImageCode and requestCaptchaImage build identical requests from the
        // caller's type.
        return post(context, "getCheckCode", "type", type);
    }

    public String getImageCode(String type) {
        return post(context, "getCheckCode", "type", type);
    }

    public String requestCaptchaImage(String type) {
        return post(context, "getCheckCode", "type", type);
    }

    // 注册短信验证码（手机号须未注册），先验图片验证码
    public String requestSmsCode(String module, String command, String phone, String checkCodeKey, String checkCode) {
        // The command name comes from the caller. requestSmsCode and sendSmsCode build identical
        // bodies: module, phone, checkCodeKey, checkCode.
        return post(context, command, "module", module, "phone", phone, "checkCodeKey", checkCodeKey, "checkCode", checkCode);
    }

    // 找回密码短信验证码（手机号须已绑定），先验图片验证码
    public String sendSmsCode(String module, String command, String phone, String checkCodeKey, String checkCode) {
        return post(context, command, "module", module, "phone", phone, "checkCodeKey", checkCodeKey, "checkCode", checkCode);
    }

    // 绑定手机短信验证码，先验图片验证码
    public String sendSecurityCode(String phone, String userno, String type, String checkCodeKey, String checkCode) {
        // Sends checkCodeKey and checkCode after phone, userno and type.
        return post(context, "sendSecurityCode", "phone", phone, "userno", userno, "type", type, "checkCodeKey", checkCodeKey, "checkCode", checkCode);
    }

    // 绑定手机短信验证码（注册成功页，不要图片验证码）
    public String sendBindPhoneCode(String phone, String userno, String type) {
        // Same command as sendSecurityCode, but the captcha keys are absent from the body, not
        // merely empty.
        return post(context, "sendSecurityCode", "phone", phone, "userno", userno, "type", type);
    }

    // 手机号注册，result 为 UserBean
    public String register(String phone, String smsCode, String password) {
        // Goes to "registerByPhone"; the four-argument overload below goes to "register".
        return post(context, "registerByPhone", "phone", phone, "smsCode", smsCode, "password", password);
    }

    // 用户名注册（带图片验证码），result 为 UserBean
    public String register(String username, String password, String checkCodeKey, String checkCode) {
        return post(context, "register", "username", username, "password", password, "checkCodeKey", checkCodeKey, "checkCode", checkCode);
    }

    // 凭短信验证码重设登录密码
    public String resetPassword(String phone, String smsCode, String password) {
        return post(context, "resetPassword", "phone", phone, "smsCode", smsCode, "password", password);
    }

    // 凭短信验证码绑定手机
    public String bindPhone(String phone, String userno, String smsCode, String type) {
        return post(context, "bindPhone", "phone", phone, "userno", userno, "smsCode", smsCode, "type", type);
    }

    // 第三方联合登录，result 为 UserBean（bindPhone 为"0"时须设置账号）
    public String unionLogin(String channel, String openId, String token) {
        // No user number is sent; channel, openId and token are the only fields.
        return post(context, "unionLogin", "channel", channel, "openId", openId, "token", token);
    }

    // 账户信息，result 为 UserAccountBean
    public String getUserAccount(String userno) {
        return post(context, "getUserAccount", "userno", userno);
    }

    // 登录后的弹窗消息（同 getAlertMessage）
    public String getAlertMsgList(String userno) {
        // Builds exactly the request that getAlertMessage builds.
        return post(context, "getAlertMessage", "userno", userno);
    }

    // 营销活动，result 为 {"marketList":[MarketBean...]}
    public String getMarketList(String type) {
        // Sends "type" to getMarketList, unlike getMarketing, which sends "position" to its own
        // command.
        return post(context, "getMarketList", "type", type);
    }

    // 上报错误信息
    public String collectErrorInfo(Context ctx, com.briderel.model.ErrorInfoCollectBean bean) {
        // Uses the context passed in, not the injected field. bean must be non-null, because its
        // getters run before post is entered and outside its catch.
        return post(ctx, "collectErrorInfo", "type", bean.getType(), "body", bean.getBody(), "errorInfo", bean.getErrorInfo());
    }

    // 实名认证：姓名、身份证号（校验位须正确）、开户银行和卡号
    public String verifyRealName(String userno, String name, String certId, String bankName, String bankNo) {
        // Five keys; the bank account goes under "bankNo" here but under "bankNum" in
        // bindUserInfo.
        return post(context, "verifyRealName", "userno", userno, "name", name, "certId", certId, "bankName", bankName, "bankNo", bankNo);
    }

    // 第三方登录用户设置账号：用户名和手机号，凭短信验证码
    public String setAccount(String userno, String accessToken, String username, String phone, String smsCode) {
        // Both userno and accessToken are sent along with the new username, phone and smsCode.
        return post(context, "setAccount", "userno", userno, "accessToken", accessToken, "username", username, "phone", phone, "smsCode", smsCode);
    }

    // ---------------------------------------------------------------- 支付密码、安全问题、免密

    public String bindPayPassword(String userno, String payPassword) {
        // Sets only the payment password; bindPayInfo sets it together with a question and answer.
        return post(context, "bindPayPassword", "userno", userno, "payPassword", payPassword);
    }

    // 同时设置支付密码和安全问题
    public String bindPayInfo(String userno, String payPassword, String question, String answer) {
        return post(context, "bindPayInfo", "userno", userno, "payPassword", payPassword, "question", question, "answer", answer);
    }

    public String updatePayPassword(String userno, String oldPassword, String payPassword) {
        // The old password is sent next to the new one, under "oldPassword" and "payPassword".
        return post(context, "updatePayPassword", "userno", userno, "oldPassword", oldPassword, "payPassword", payPassword);
    }

    public String forgetPayPassword(String userno, String payPassword) {
        // Neither an old password nor a code is sent: only userno and the new payPassword go out.
        return post(context, "forgetPayPassword", "userno", userno, "payPassword", payPassword);
    }

    public String bindSafeQuestion(String userno, String question, String answer) {
        // bindSafeQuestion and checkSafeQuestion send the same three keys to different commands.
        return post(context, "bindSafeQuestion", "userno", userno, "question", question, "answer", answer);
    }

    public String checkSafeQuestion(String userno, String question, String answer) {
        return post(context, "checkSafeQuestion", "userno", userno, "question", question, "answer", answer);
    }

    // 免密金额，result 为 {"freeSetting":"分","goldFreeSetting":"金豆"}
    public String getFreeSetting(String userno) {
        return post(context, "getFreeSetting", "userno", userno);
    }

    /**
     * POSTs {@code params} (name, value, name, value, ...) as a JSON object to
     * {@code <server_url><command>} and returns the response body, or NETWORK_ERROR.
     * A null value is sent as "".
     */
    public static String post(Context ctx, String command, String... params) {
        // true makes the JSONObject ordered, so keys go out in the order given.
        JSONObject body = new JSONObject(true);
        // Reads name/value pairs. An odd trailing name has no value and is dropped, and a repeated
        // name keeps its first position but takes the last value. For example, ("a", "1", "b",
        // null, "a", "2", "c") gives {"a":"2","b":""}.
        for (int i = 0; i + 1 < params.length; i += 2) {
            body.put(params[i], params[i + 1] == null ? "" : params[i + 1]);
        }
        HttpURLConnection connection = null;
        try {
            // The command is appended unescaped. A null context or a missing resource throws here
            // and lands in the catch below, which gives NETWORK_ERROR.
            URL url = new URL(ctx.getString(R.string.server_url) + command);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            // Needed before getOutputStream so the connection accepts a request body.
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            connection.setRequestProperty("Accept", "application/json");
            byte[] bytes = body.toJSONString().getBytes(UTF_8);
            // Must come before getOutputStream. The exact byte count becomes the Content-Length,
            // and the body is not buffered internally.
            connection.setFixedLengthStreamingMode(bytes.length);
            OutputStream out = connection.getOutputStream();
            try {
                out.write(bytes);
            } finally {
                // The stream is closed even if the write fails; the exception then reaches the
                // outer catch.
                out.close();
            }
            // This call sends the request and reads the status; an HTTP error status does not
            // throw.
            int status = connection.getResponseCode();
            // Statuses from 400 up read the error stream, so an error page with text is returned
            // as if it were an answer; only an empty body becomes NETWORK_ERROR. For example, a
            // 500 with "Server Error" returns that text.
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            // getErrorStream can be null when the response has no body; that becomes "" and then
            // NETWORK_ERROR.
            String answer = in == null ? "" : readAll(in);
            // An answer of only whitespace counts as empty.
            if (answer.trim().length() == 0) {
                Log.w(TAG, command + ": empty answer, HTTP " + status);
                return NETWORK_ERROR;
            }
            return answer;
        } catch (Exception e) {
            Log.w(TAG, command + ": " + e);
            return NETWORK_ERROR;
        } finally {
            if (connection != null) {
                // Runs on every path, including the early NETWORK_ERROR return.
                connection.disconnect();
            }
        }
    }

    private static String readAll(InputStream in) throws java.io.IOException {
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int n;
            while ((n = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, n);
            }
            // Decoding happens once over all the bytes, so a UTF-8 character split across two
            // 4096-byte chunks is still decoded correctly.
            return new String(buffer.toByteArray(), UTF_8);
        } finally {
            // The stream is closed even when a read fails; the IOException then propagates to
            // post's catch.
            in.close();
        }
    }

    /**
     * Runs once while the class initialises, so every failure returns the very same string, with
     * its keys in the order errorCode, message, result.
     */
    private static String networkError() {
        JSONObject envelope = new JSONObject(true);
        envelope.put("errorCode", "9999");
        envelope.put("message", "网络异常，请检查网络设置");
        envelope.put("result", "");
        return envelope.toJSONString();
    }
}
