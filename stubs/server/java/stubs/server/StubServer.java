// Stands in for the app's own server (the lottery back end that http.HttpCommonInterface and recharge.RechargeHttpInterface call), which cannot be had.
package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A small working replacement of the app's server, on 127.0.0.1:18321 in the JVM of the tests (or
 * of the program that boots the app).
 * <p>
 * It speaks the wire format defined in http.HttpCommonInterface: a POST to /&lt;command&gt; whose
 * body is a JSON object of string parameters, answered with the envelope
 * {"errorCode","message","result",...}; "0000" is success, result a JSON text as a string.
 * <p>
 * State is real and in memory: users (number, name, password, phone, access and auto-login
 * tokens, login error count, balance in fen, pay password, real name), the image captchas and SMS
 * codes it has issued (a test reads them with {@link #lastCaptchaCode()} and {@link #smsCode}, as a
 * person reads the picture or the phone's message) and push receipts; every answer is computed
 * from the request and that state. Fixed data (switches, launch texts, alert messages, recommend counts,
 * config, recharge types) is read from /stub-data.json on the class path
 * (stubs/server/data/stub-data.json); "{host}" in it becomes this server's host:port.
 * <p>
 * To add a command: one case in {@link #dispatch} and one method that answers it.
 */
public final class StubServer {

    public static final String HOST = "127.0.0.1";
    public static final int PORT = 18321;

    // 返回码
    public static final String OK = "0000";
    public static final String BAD_PARAM = "0001";
    public static final String NO_USER = "0002";
    public static final String WRONG_PASSWORD = "0003";
    public static final String TOKEN_INVALID = "0004";
    public static final String PAY_PASSWORD_WRONG = "1005";
    public static final String BALANCE_SHORT = "1002";
    public static final String BIND_PHONE = "1003";
    /** Price of one bet, in fen. */
    public static final long BET_FEN = 200;
    public static final String WRONG_CODE = "0005";
    public static final String TAKEN = "0006";
    public static final String CAPTCHA_REQUIRED = "1011";
    /** Wrong passwords after which a login must carry the image captcha (the app shows it when errorCount > 2). */
    public static final int CAPTCHA_AFTER_ERRORS = 3;
    public static final String UNKNOWN_COMMAND = "9999";

    private static StubServer running;

    private final HttpServer http;
    private final ExecutorService workers;
    private final String hostPort;
    private final SecureRandom random = new SecureRandom();

    // fixed data, from stub-data.json
    private final JSONObject data;

    // state
    private final Map<String, User> users = new LinkedHashMap<String, User>();
    private final List<JSONObject> pushReports = new ArrayList<JSONObject>();
    private final Map<String, String> newsOrders = new LinkedHashMap<String, String>();
    private final Map<String, JSONObject> orders = new LinkedHashMap<String, JSONObject>();
    // chases (追号): id -> {id, userno, lotNo, state, periods:[...]}
    private final Map<String, JSONObject> tracks = new LinkedHashMap<String, JSONObject>();
    // image captchas: key -> code (each checked once)
    private final Map<String, String> captchas = new LinkedHashMap<String, String>();
    // SMS codes: phone -> last code sent
    private final Map<String, SmsCode> smsCodes = new LinkedHashMap<String, SmsCode>();
    private final List<JSONObject> errorReports = new ArrayList<JSONObject>();
    private int lastUserNo;

    /** One account of the server. */
    private static final class User {
        String userno;
        String userName;
        String password;
        String phone;
        String accessToken = "";
        String autoLoginToken = "";
        String payPassword = "";
        int loginErrorCount;
        long balanceFen;
        long goldFen;
        /** The day (yyyyMMdd) the free gold beans were last claimed. */
        String goldClaimDay = "";
        /** The account's movements, oldest first (see ledger(User, ...)). */
        final List<JSONObject> ledger = new ArrayList<JSONObject>();
        String realName = "";
        String certId = "";
        String bankName = "";
        String bankNo = "";
        String safeQuestion = "";
        String safeAnswer = "";
        /** Set when the security question was answered right; one forgetPayPassword uses it up. */
        boolean safeChecked;
        String freeSetting = "0";
        String goldFreeSetting = "0";
        String thirdPartyId = "";
        /** 彩金 from bonus transforms: part of the balance that cannot be withdrawn (see noDrawFen). */
        long bonusFen;
        /** The bonus transforms, oldest first: {amountFen, incomeFen, time}. */
        final List<JSONObject> transforms = new ArrayList<JSONObject>();
    }

    /** An SMS code sent to a phone, for one purpose (register, reset, bind). */
    private static final class SmsCode {
        final String code;
        final String purpose;

        SmsCode(String code, String purpose) {
            this.code = code;
            this.purpose = purpose;
        }
    }

    /** Starts the server once per JVM; later calls return the running instance. */
    public static synchronized StubServer start() {
        if (running == null) {
            running = new StubServer();
        }
        return running;
    }

    /** The running instance, or null. */
    public static synchronized StubServer running() {
        return running;
    }

    private StubServer() {
        data = loadData();
        hostPort = HOST + ":" + PORT;
        try {
            http = HttpServer.create(new InetSocketAddress(HOST, PORT), 0);
        } catch (IOException e) {
            throw new IllegalStateException("StubServer: cannot bind " + hostPort + " (in use?)", e);
        }
        workers = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "StubServer-worker");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(workers);
        http.createContext("/", new Handler());
        // HttpServer's dispatcher thread takes its daemon flag from the thread that starts it:
        // start it from a daemon thread so a JVM whose main ends is not held by the server.
        Thread starter = new Thread(http::start, "StubServer-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public void stop() {
        synchronized (StubServer.class) {
            http.stop(0);
            workers.shutdownNow();
            if (running == this) {
                running = null;
            }
        }
    }

    /** The address the app's server_url setting names. */
    public String baseUrl() {
        return "http://" + hostPort + "/";
    }

    // ---------------------------------------------------------------- for tests

    /** Forgets all users and receipts (fixed data stays). */
    public synchronized void reset() {
        users.clear();
        pushReports.clear();
        newsOrders.clear();
        orders.clear();
        tracks.clear();
        captchas.clear();
        smsCodes.clear();
        errorReports.clear();
        recharges.clear();
        cards.clear();
        lastUserNo = 0;
        liveRefreshes = 0;
    }

    /** Registers a user with a zero balance and returns the new user number. */
    public synchronized String addUser(String userName, String password, String phone) {
        if (userName == null || userName.isEmpty()) {
            throw new IllegalArgumentException("empty userName");
        }
        if (findByName(userName) != null) {
            throw new IllegalArgumentException("userName taken: " + userName);
        }
        User u = new User();
        u.userno = String.valueOf(10000000 + ++lastUserNo);
        u.userName = userName;
        u.password = password == null ? "" : password;
        u.phone = phone == null ? "" : phone;
        users.put(u.userno, u);
        return u.userno;
    }

    /** Gives the user a new auto-login token (what a login with "remember me" leaves on the phone). */
    public synchronized String issueAutoLoginToken(String userno) {
        User u = require(userno);
        u.autoLoginToken = newToken();
        return u.autoLoginToken;
    }

    /** Adds money to the user's balance, as a finished recharge would. */
    public synchronized void deposit(String userno, long fen) {
        if (fen <= 0) {
            throw new IllegalArgumentException("fen must be positive: " + fen);
        }
        User u = require(userno);
        u.balanceFen += fen;
        ledger(u, "recharge", fen, "充值");
    }

    /** A copy of the user's account movements, oldest first. */
    public synchronized List<JSONObject> ledger(String userno) {
        List<JSONObject> copy = new ArrayList<JSONObject>();
        for (JSONObject entry : require(userno).ledger) {
            copy.add(entry.clone());
        }
        return copy;
    }

    /**
     * Writes one movement of the user's account after its balance changed: kind (recharge, bet,
     * withdraw, transform, gold ...), signed amount in fen, memo; the balances after it are kept.
     */
    private void ledger(User u, String kind, long fen, String memo) {
        JSONObject entry = new JSONObject(true);
        entry.put("kind", kind);
        entry.put("amountFen", fen);
        entry.put("memo", memo);
        entry.put("balanceFen", u.balanceFen);
        entry.put("goldFen", u.goldFen);
        entry.put("time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        u.ledger.add(entry);
    }

    public synchronized long balanceFen(String userno) {
        return require(userno).balanceFen;
    }

    /** A copy of the user's state, or null for an unknown number. */
    public synchronized JSONObject user(String userno) {
        User u = users.get(userno);
        if (u == null) {
            return null;
        }
        JSONObject copy = new JSONObject(true);
        copy.put("userno", u.userno);
        copy.put("userName", u.userName);
        copy.put("password", u.password);
        copy.put("phone", u.phone);
        copy.put("accessToken", u.accessToken);
        copy.put("autoLoginToken", u.autoLoginToken);
        copy.put("payPassword", u.payPassword);
        copy.put("loginErrorCount", u.loginErrorCount);
        copy.put("balanceFen", u.balanceFen);
        copy.put("realName", u.realName);
        copy.put("certId", u.certId);
        copy.put("freeSetting", u.freeSetting);
        return copy;
    }

    /** The code of the newest image captcha, as a person reads it off the picture; null if none. */
    public synchronized String lastCaptchaCode() {
        String code = null;
        for (String c : captchas.values()) {
            code = c;
        }
        return code;
    }

    /** The last SMS code sent to the phone, as the phone's message shows it; null if none. */
    public synchronized String smsCode(String phone) {
        SmsCode sms = smsCodes.get(phone);
        return sms == null ? null : sms.code;
    }

    /** The user number of the account with this name or phone, or null. */
    public synchronized String userno(String nameOrPhone) {
        User u = findByAccount(nameOrPhone);
        return u == null ? null : u.userno;
    }

    /** The push receipts received so far (userno, msgId, type, time), oldest first. */
    public synchronized List<JSONObject> pushReports() {
        List<JSONObject> copy = new ArrayList<JSONObject>();
        for (JSONObject r : pushReports) {
            copy.add(r.clone());
        }
        return copy;
    }

    // ---------------------------------------------------------------- commands

    private synchronized JSONObject dispatch(String command, JSONObject p) {
        switch (command) {
            case "autoLogin": return autoLogin(p);
            case "getSwitchValue": return getSwitchValue(p);
            case "getAlertMessage": return getAlertMessage(p);
            case "getRecommendLottery": return getRecommendLottery(p);
            case "reportPushMessage": return reportPushMessage(p);
            case "sendUserNo": return sendUserNo(p);
            case "uploadInfo": return uploadInfo(p);
            case "saveNewsCategoryOrder": return saveNewsCategoryOrder(p);
            case "requestConfig": return requestConfig(p);
            case "requestLaunchInfo": return requestLaunchInfo(p);
            case "getRechargeTypes": return getRechargeTypes(p);
            case "getLaunchData": return getLaunchData(p);
            case "getStartImages": return dataArray("startImages", "imageList", str(p, "type"));
            case "getFormatTables": return ok(data.getJSONArray("coverFlow"));
            case "getUserFormatTable": return ok(hosted(data.getJSONArray("formatIcons").toJSONString()));
            case "getServerTime": return ok(String.valueOf(System.currentTimeMillis()));
            case "getBetSites": return ok(data.getJSONArray("betSites"));
            case "getLotteryHallInfo": return ok(hosted(data.getJSONObject("hall").toJSONString()));
            case "getAdvertImages": return ok(hosted(data.getJSONObject("advertImages").toJSONString()));
            case "getBuyInformation": return ok(data.getJSONObject("buyInformation"));
            case "getMarketing": return dataArray("marketing", "marketList", str(p, "position"));
            case "getActivityList": return getActivityList();
            case "recommendLogin": return loginByToken(p);
            case "getFreeSecretAmount": return users.containsKey(str(p, "userno"))
                    ? ok(valueOf(users.get(str(p, "userno")).freeSetting)) : error(NO_USER, "用户不存在");
            case "recommendUserAccount": return recommendUserAccount(p);
            case "getServiceTime": return ok(valueOf(data.getJSONObject("config").getString("serviceTime")));
            // Every nickname is answered as neither a sensitive word nor taken; the name sent is
            // never looked at, where a real check would examine it.
            case "getNickNameState": return users.containsKey(str(p, "userno"))
                    ? ok(JSON.parseObject("{\"isSensitiveWord\":\"0\",\"isRepet\":\"0\"}")) : error(NO_USER, "用户不存在");
            case "getUserLevel": return users.containsKey(str(p, "userno"))
                    ? ok(JSON.parseObject("{\"USD\":{\"level\":\"" + level(users.get(str(p, "userno"))) + "\"}}")) : error(NO_USER, "用户不存在");
            case "getCheckCode": return getCheckCode(p);
            case "login": return login(p);
            case "loginByToken": return loginByToken(p);
            case "logout": return logout(p);
            case "requestSmsCode": return sendSms(p, "register");
            case "sendSmsCode": return sendSms(p, "reset");
            case "sendSecurityCode": return sendSms(p, "bind");
            case "registerByPhone": return registerByPhone(p);
            case "register": return register(p);
            case "resetPassword": return resetPassword(p);
            case "bindPhone": return bindPhone(p);
            case "setAccount": return setAccount(p);
            case "unionLogin": return unionLogin(p);
            case "verifyRealName": return verifyRealName(p);
            case "getUserAccount": return getUserAccount(p);
            case "requestAccount": return requestAccount(p);
            case "queryAccountDetail": return queryAccountDetail(p);
            case "queryCurrentMoney": return queryCurrentMoney(p);
            case "transformBonus": return transformBonus(p);
            case "queryBonusDetail": return queryBonusDetail(p);
            case "queryUserRecord": return queryUserRecord(p);
            case "getMarketList": return dataArray("marketing", "marketList", str(p, "type"));
            case "collectErrorInfo": return collectErrorInfo(p);
            case "checkVersion": return ok(data.getJSONObject("version"));
            case "getJcAgainstData": return getJcAgainstData(p);
            case "getHeMaiList": return getHeMaiList(p);
            case "queryJoinDetail": return queryJoinDetail(p);
            case "getJcBaseAnalysis": return "1".equals(str(p, "lottId")) ? getZcBaseAnalysis(p) : getJcBaseAnalysis(p);
            case "getAgainstData": return getAgainstData(p);
            case "getLiveData": return analysisPart(p, "live");
            case "getMatchData": return getMatchData(p);
            case "getOuPeiData": return analysisPart(p, "ouPei");
            case "getYaPanData": return analysisPart(p, "yaPan");
            case "getProfitLoss": return analysisPart(p, "profitLoss");
            case "getOddsDetail": return getOddsDetail(p);
            case "getBiFaRanking": return getBiFaRanking(p);
            case "getZcBatchCodes": return getZcBatchCodes(p);
            case "getZcTeams": return getZcTeams(p);
            case "getJcUserConfigure": return ok(new JSONArray());
            case "getJcLqAgainstData": return getJcLqAgainstData(p);
            case "getJcLqAnalysis": return getJcLqAnalysis(p);
            case "getLqRanking": return getLqRanking(p);
            case "getLqOddsDetail": return getLqOddsDetail(p);
            case "getBdBatchCode": return getBdBatchCode(p);
            case "getBdAgainstData": return getBdAgainstData(p);
            case "submitBet": return submitBet(p);
            case "queryOrderDetail": return queryOrderDetail(p);
            case "getBatchCodeTime": return getBatchCodeTime(p);
            case "getNoticeMain": return getNoticeMain();
            case "getPrizeList": return getPrizeList(p);
            case "getNoticeDetail": return getNoticeDetail(p);
            case "queryCoupons": return users.containsKey(str(p, "userno")) ? ok(new JSONArray()) : error(NO_USER, "用户不存在");
            // Accepted and dropped: nothing is stored or passed on, so these reports leave no
            // trace that a test can read back.
            case "reportJdBet": return ok("");
            case "reportJdRecharge": return ok("");
            case "getFreeSetting": return getFreeSetting(p);
            case "setFreeSecret": return setFreeSecret(p);
            case "bindPayPassword": return bindPayPassword(p);
            case "bindPayInfo": return bindPayInfo(p);
            case "updatePayPassword": return updatePayPassword(p);
            case "forgetPayPassword": return forgetPayPassword(p);
            case "bindSafeQuestion": return bindSafeQuestion(p);
            case "checkSafeQuestion": return checkSafeQuestion(p);
            case "changeState": return changeState(p);
            case "getActivityDetail": return getActivityDetail(p);
            case "getGoldLotteryList": return ok(data.getJSONArray("goldLotteryList"));
            case "getExchangeLimit": return getExchangeLimit(p);
            case "queryGoldBeanReceivable": return queryGoldBeanReceivable(p);
            case "receiveGoldBean": return receiveGoldBean(p);
            case "getInstantGuessList": return getInstantGuessList();
            case "getInstantGuessMatch": return getInstantGuessMatch(p);
            case "queryBetRecords": return queryBetRecords(p);
            case "deleteOrders": return deleteOrders(p);
            case "getMatchScores": return getMatchScores(p);
            case "getFootBallScores": return getFootBallScores(p);
            case "getGameDescription": return getGameDescription(p);
            case "queryTrackList": return queryTrackList(p);
            case "queryTrackDetailList": return queryTrackDetailList(p);
            case "stopTrackBatch": return stopTrackBatch(p);
            case "queryTrackDetail": return queryTrackDetail(p);
            case "queryBoughtLotteries": return queryBoughtLotteries(p);
            case "recharge": return recharge(p);
            case "directionPay": return directionPay(p);
            case "queryRechargeStatus": return queryRechargeStatus(p);
            case "getQuickPayCards": return getQuickPayCards(p);
            case "unbindQuickPayCard": return unbindQuickPayCard(p);
            case "largePayNameCheck": return largePayNameCheck(p);
            case "largePayBankCards": return largePayBankCards(p);
            case "largePaySmsCode": return largePaySmsCode(p);
            case "largePayBindAndPay": return largePayBindAndPay(p);
            case "largePayOneClick": return largePayOneClick(p);
            case "ucfPaySmsCode": return ucfPaySmsCode(p);
            case "payByVerifyCode": return payByVerifyCode(p);
            case "bindUserInfo": return bindUserInfo(p);
            case "requestWithdraw": return requestWithdraw(JSON.parseObject(str(p, "request")));
            default: return error(UNKNOWN_COMMAND, "未知命令: " + command);
        }
    }

    // 活动列表：{"activityList":[...]}，链接指向本机
    private JSONObject getActivityList() {
        JSONObject result = new JSONObject(true);
        result.put("activityList", JSON.parseArray(hosted(data.getJSONArray("activities").toJSONString())));
        return ok(result);
    }

    // 推荐模块的账户信息
    private JSONObject recommendUserAccount(JSONObject p) {
        User u = users.get(str(p, "userno"));
        if (u == null) {
            return error(NO_USER, "用户不存在");
        }
        JSONObject account = new JSONObject(true);
        account.put("balance", yuan(u.balanceFen));
        account.put("drawBalance", yuan(u.balanceFen));
        account.put("mobileId", u.phone);
        account.put("hasPayPwd", u.payPassword.isEmpty() ? "0" : "1");
        return ok(account);
    }

    /** A user's level: one level per 100 yuan of balance, at most 7. */
    private static int level(User u) {
        return (int) Math.min(7, u.balanceFen / 10000);
    }

    // 按域名取启动数据：该域名对应的服务器列表
    private JSONObject getLaunchData(JSONObject p) {
        if (str(p, "host").isEmpty()) {
            return error(BAD_PARAM, "域名为空");
        }
        return ok(valueOf(hosted(data.getJSONObject("launchInfo").getString("serverList"))));
    }

    // 数据文件中按 type 分组的列表：{"listKey":[...]}
    private JSONObject dataArray(String dataKey, String listKey, String type) {
        JSONArray list = data.getJSONObject(dataKey).getJSONArray(type);
        if (list == null) {
            return error(BAD_PARAM, "无此类型: " + type);
        }
        JSONObject result = new JSONObject(true);
        result.put(listKey, list);
        return ok(result);
    }

    // 自动登录：凭 autoLoginToken 换新的 accessToken，返回 UserBean
    private JSONObject autoLogin(JSONObject p) {
        String token = str(p, "autoLoginToken");
        User u = null;
        if (!token.isEmpty()) {
            for (User candidate : users.values()) {
                if (token.equals(candidate.autoLoginToken)) {
                    u = candidate;
                    break;
                }
            }
        }
        if (u == null) {
            return error(TOKEN_INVALID, "登录信息已失效，请重新登录");
        }
        u.accessToken = newToken();
        return ok(userBean(u));
    }

    // 开关值：{"value":"..."}
    private JSONObject getSwitchValue(JSONObject p) {
        String key = str(p, "key");
        String value = data.getJSONObject("switches").getString(key);
        if (value == null) {
            return error(BAD_PARAM, "无此开关: " + key);
        }
        return ok(valueOf(value));
    }

    // 弹窗消息：未登录只给公共消息
    private JSONObject getAlertMessage(JSONObject p) {
        String userno = str(p, "userno");
        if (!userno.isEmpty() && !users.containsKey(userno)) {
            return error(NO_USER, "用户不存在");
        }
        JSONArray list = new JSONArray();
        JSONArray all = data.getJSONArray("alertMessages");
        for (int i = 0; i < all.size(); i++) {
            JSONObject msg = all.getJSONObject(i).clone();
            boolean loggedInOnly = msg.getBooleanValue("loggedInOnly");
            msg.remove("loggedInOnly");
            if (!loggedInOnly || !userno.isEmpty()) {
                list.add(msg);
            }
        }
        JSONObject result = new JSONObject(true);
        result.put("alertMsgList", list);
        return ok(result);
    }

    // 推荐期数在信封顶层
    private JSONObject getRecommendLottery(JSONObject p) {
        JSONObject answer = ok("");
        answer.putAll(data.getJSONObject("recommend"));
        return answer;
    }

    // 推送回执
    private JSONObject reportPushMessage(JSONObject p) {
        String userno = str(p, "userno");
        String msgId = str(p, "msgId");
        if (msgId.isEmpty()) {
            return error(BAD_PARAM, "消息编号为空");
        }
        if (!userno.isEmpty() && !users.containsKey(userno)) {
            return error(NO_USER, "用户不存在");
        }
        JSONObject receipt = new JSONObject(true);
        receipt.put("userno", userno);
        receipt.put("msgId", msgId);
        receipt.put("type", str(p, "type"));
        receipt.put("time", System.currentTimeMillis());
        pushReports.add(receipt);
        return ok("");
    }

    // 客户端上传的推送消息内容
    private JSONObject uploadInfo(JSONObject p) {
        String userno = str(p, "userno");
        if (!userno.isEmpty() && !users.containsKey(userno)) {
            return error(NO_USER, "用户不存在");
        }
        if (str(p, "content").isEmpty()) {
            return error(BAD_PARAM, "内容为空");
        }
        JSONObject upload = p.clone();
        upload.put("time", System.currentTimeMillis());
        pushReports.add(upload);
        return ok("");
    }

    // 用户编辑后的资讯栏目顺序（未登录记在""下）
    private JSONObject saveNewsCategoryOrder(JSONObject p) {
        if (!str(p, "order").matches("\\d+(,\\d+)*")) {
            return error(BAD_PARAM, "栏目顺序不正确");
        }
        newsOrders.put(str(p, "userno"), str(p, "order"));
        return ok("");
    }

    private JSONObject requestConfig(JSONObject p) {
        return ok(hosted(data.getJSONObject("config").toJSONString()));
    }

    // 启动信息/说明文字：{"value":"..."}
    private JSONObject requestLaunchInfo(JSONObject p) {
        String key = str(p, "key");
        String value = data.getJSONObject("launchInfo").getString(key);
        if (value == null) {
            return error(BAD_PARAM, "无此配置: " + key);
        }
        return ok(valueOf(hosted(value)));
    }

    // 充值方式：{"chargeList":[...]}
    private JSONObject getRechargeTypes(JSONObject p) {
        return ok(data.getJSONObject("rechargeTypes"));
    }

    // ---------------------------------------------------------------- login, register, password, phone

    // 图片验证码：4位数字，key 对应一次校验
    private JSONObject getCheckCode(JSONObject p) {
        String code = String.format("%04d", random.nextInt(10000));
        String key = newToken();
        captchas.put(key, code);
        JSONObject result = new JSONObject(true);
        result.put("image", CaptchaImage.png(code));
        result.put("key", key);
        return ok(result);
    }

    /** Checks (and uses up) an image captcha. */
    private boolean captchaOk(JSONObject p) {
        String key = str(p, "checkCodeKey");
        String expected = captchas.remove(key);
        return expected != null && expected.equals(str(p, "checkCode"));
    }

    // 账号密码登录：错误次数达到 CAPTCHA_AFTER_ERRORS 后须带图片验证码（1011）
    private JSONObject login(JSONObject p) {
        User u = findByAccount(str(p, "username"));
        if (u == null) {
            return error(NO_USER, "用户不存在");
        }
        if (u.loginErrorCount >= CAPTCHA_AFTER_ERRORS && !captchaOk(p)) {
            return error(CAPTCHA_REQUIRED, "请输入正确的验证码");
        }
        if (!u.password.equals(str(p, "password"))) {
            u.loginErrorCount++;
            JSONObject answer = error(WRONG_PASSWORD, "用户名或密码错误");
            JSONObject count = new JSONObject(true);
            count.put("errorCount", String.valueOf(u.loginErrorCount));
            answer.put("result", count.toJSONString());
            return answer;
        }
        u.loginErrorCount = 0;
        u.accessToken = newToken();
        u.autoLoginToken = "1".equals(str(p, "autoLogin")) ? newToken() : "";
        return ok(userBean(u));
    }

    // 凭用户号和 accessToken 登录，换新的 accessToken
    private JSONObject loginByToken(JSONObject p) {
        User u = users.get(str(p, "userno"));
        if (u == null || u.accessToken.isEmpty() || !u.accessToken.equals(str(p, "accessToken"))) {
            return error(TOKEN_INVALID, "登录信息已失效，请重新登录");
        }
        u.accessToken = newToken();
        return ok(userBean(u));
    }

    // 退出：作废 accessToken 和自动登录凭证
    private JSONObject logout(JSONObject p) {
        User u = users.get(str(p, "userno"));
        if (u == null) {
            return error(NO_USER, "用户不存在");
        }
        u.accessToken = "";
        u.autoLoginToken = "";
        return ok("");
    }

    // 短信验证码：register 要求手机号未注册，reset 要求已绑定，bind 要求未被别人绑定；带 checkCodeKey 时先验图片验证码
    private JSONObject sendSms(JSONObject p, String purpose) {
        String phone = str(p, "phone");
        if (!phone.matches("1[3-9]\\d{9}")) {
            return error(BAD_PARAM, "手机号格式不正确");
        }
        if (p.containsKey("checkCodeKey") && !captchaOk(p)) {
            return error(WRONG_CODE, "图片验证码错误");
        }
        User owner = findByPhone(phone);
        if ("register".equals(purpose) && owner != null) {
            return error(TAKEN, "该手机号已注册");
        }
        if ("reset".equals(purpose) && owner == null) {
            return error(NO_USER, "该手机号未绑定账号");
        }
        if ("bind".equals(purpose) && owner != null && !owner.userno.equals(str(p, "userno"))) {
            return error(TAKEN, "该手机号已被其他账号绑定");
        }
        // The code is only stored, replacing any earlier code for this phone. No text message is
        // sent, so the code reaches the user only through smsCode(), where a real server delivers
        // it to the phone by SMS.
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, new SmsCode(code, purpose));
        return ok("");
    }

    /** Checks (and uses up on success) the SMS code sent to the phone for the purpose. */
    private boolean smsOk(String phone, String code, String purpose) {
        SmsCode sms = smsCodes.get(phone);
        if (sms == null || !sms.purpose.equals(purpose) || !sms.code.equals(code)) {
            return false;
        }
        smsCodes.remove(phone);
        return true;
    }

    private static boolean passwordOk(String password) {
        return password.matches("(?=.*[A-Za-z])(?=.*\\d).{6,16}");
    }

    private User newUser(String userName, String password, String phone) {
        User u = new User();
        u.userno = String.valueOf(10000000 + ++lastUserNo);
        u.userName = userName;
        u.password = password;
        u.phone = phone;
        u.accessToken = newToken();
        u.autoLoginToken = newToken();
        users.put(u.userno, u);
        return u;
    }

    // 手机号注册：短信验证码，密码为6-16位字母数字组合
    private JSONObject registerByPhone(JSONObject p) {
        String phone = str(p, "phone");
        if (findByAccount(phone) != null) {
            return error(TAKEN, "该手机号已注册");
        }
        if (!passwordOk(str(p, "password"))) {
            return error(BAD_PARAM, "密码须为6-16位字母和数字组合");
        }
        if (!smsOk(phone, str(p, "smsCode"), "register")) {
            return error(WRONG_CODE, "短信验证码错误");
        }
        return ok(userBean(newUser(phone, str(p, "password"), phone)));
    }

    // 用户名注册：图片验证码，用户名4-10位
    private JSONObject register(JSONObject p) {
        String name = str(p, "username");
        if (!captchaOk(p)) {
            return error(WRONG_CODE, "图片验证码错误");
        }
        if (!name.matches("\\w{4,10}")) {
            return error(BAD_PARAM, "用户名须为4-10位字母、数字或下划线");
        }
        if (findByAccount(name) != null) {
            return error(TAKEN, "用户名已被注册");
        }
        if (!passwordOk(str(p, "password"))) {
            return error(BAD_PARAM, "密码须为6-16位字母和数字组合");
        }
        return ok(userBean(newUser(name, str(p, "password"), "")));
    }

    // 找回密码：短信验证码，新密码规则同注册；旧的登录凭证作废
    private JSONObject resetPassword(JSONObject p) {
        User u = findByPhone(str(p, "phone"));
        if (u == null) {
            return error(NO_USER, "该手机号未绑定账号");
        }
        if (!passwordOk(str(p, "password"))) {
            return error(BAD_PARAM, "密码须为6-16位字母和数字组合");
        }
        if (!smsOk(u.phone, str(p, "smsCode"), "reset")) {
            return error(WRONG_CODE, "短信验证码错误");
        }
        u.password = str(p, "password");
        u.loginErrorCount = 0;
        u.accessToken = "";
        u.autoLoginToken = "";
        return ok("");
    }

    // 绑定手机：短信验证码
    private JSONObject bindPhone(JSONObject p) {
        User u = users.get(str(p, "userno"));
        String phone = str(p, "phone");
        if (u == null) {
            return error(NO_USER, "用户不存在");
        }
        User owner = findByPhone(phone);
        if (owner != null && owner != u) {
            return error(TAKEN, "该手机号已被其他账号绑定");
        }
        if (!smsOk(phone, str(p, "smsCode"), "bind")) {
            return error(WRONG_CODE, "短信验证码错误");
        }
        u.phone = phone;
        return ok("绑定成功").fluentPut("message", "绑定成功");
    }

    // 第三方登录用户设置用户名和手机
    private JSONObject setAccount(JSONObject p) {
        User u = users.get(str(p, "userno"));
        if (u == null || !u.accessToken.equals(str(p, "accessToken"))) {
            return error(TOKEN_INVALID, "登录信息已失效，请重新登录");
        }
        String name = str(p, "username");
        User other = findByAccount(name);
        if (other != null && other != u) {
            return error(TAKEN, "用户名已被注册");
        }
        if (!smsOk(str(p, "phone"), str(p, "smsCode"), "bind")) {
            return error(WRONG_CODE, "短信验证码错误");
        }
        u.userName = name;
        u.phone = str(p, "phone");
        return ok(userBean(u));
    }

    // 第三方联合登录：按渠道和 openId 找到或建立用户（未绑定手机）
    private JSONObject unionLogin(JSONObject p) {
        // Only checks that an openId is present. Nothing asks the channel whether the
        // authorization is genuine, as a real third-party login does, so any channel and openId
        // pair logs in and gets an account on its first use.
        String id = str(p, "channel") + ":" + str(p, "openId");
        if (str(p, "openId").isEmpty()) {
            return error(BAD_PARAM, "授权信息为空");
        }
        User u = null;
        for (User candidate : users.values()) {
            if (id.equals(candidate.thirdPartyId)) {
                u = candidate;
            }
        }
        if (u == null) {
            u = newUser(id, "", "");
            u.thirdPartyId = id;
        }
        u.accessToken = newToken();
        return ok(userBean(u));
    }

    // 实名认证：姓名2-20个字，身份证号18位且校验位正确，银行卡12-19位数字
    private JSONObject verifyRealName(JSONObject p) {
        User u = users.get(str(p, "userno"));
        if (u == null) {
            return error(NO_USER, "用户不存在");
        }
        String name = str(p, "name");
        // Checks only the form: a name of 2 to 20 characters, the ID's check character and a card
        // of 12 to 19 digits. Nothing matches the name to the ID number or the card to a bank, as
        // a real name check does.
        String certId = str(p, "certId").toUpperCase();
        if (name.length() < 2 || name.length() > 20) {
            return error(BAD_PARAM, "请输入真实姓名");
        }
        if (!certIdOk(certId)) {
            return error(BAD_PARAM, "身份证号不正确");
        }
        if (!str(p, "bankNo").matches("\\d{12,19}") || str(p, "bankName").isEmpty()) {
            return error(BAD_PARAM, "银行卡信息不正确");
        }
        u.realName = name;
        u.certId = certId;
        u.bankName = str(p, "bankName");
        u.bankNo = str(p, "bankNo");
        return ok("").fluentPut("message", "实名认证成功");
    }

    /** 18-digit resident ID number with its ISO 7064 check character. */
    static boolean certIdOk(String id) {
        if (!id.matches("\\d{17}[0-9X]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    private JSONObject getUserAccount(JSONObject p) {
        User u = users.get(str(p, "userno"));
        if (u == null) {
            return error(NO_USER, "用户不存在");
        }
        return ok(userBean(u).getJSONObject("completeUserInfo"));
    }

    private JSONObject collectErrorInfo(JSONObject p) {
        errorReports.add(p.clone());
        return ok("");
    }

    // ---------------------------------------------------------------- pay password, free secret

    private JSONObject getFreeSetting(JSONObject p) {
        User u = users.get(str(p, "userno"));
        if (u == null) {
            return error(NO_USER, "用户不存在");
        }
        JSONObject result = new JSONObject(true);
        result.put("freeSetting", u.freeSetting);
        result.put("goldFreeSetting", u.goldFreeSetting);
        return ok(result);
    }

    private JSONObject setFreeSecret(JSONObject p) {
        User u = users.get(str(p, "userno"));
        if (u == null) {
            return error(NO_USER, "用户不存在");
        }
        if (u.payPassword.isEmpty() || !u.payPassword.equals(str(p, "payPassword"))) {
            return error(WRONG_PASSWORD, "支付密码错误");
        }
        if (!str(p, "amount").matches("\\d{1,7}")) {
            return error(BAD_PARAM, "免密金额不正确");
        }
        if ("setFreePwdAmtGold".equals(str(p, "type"))) {
            u.goldFreeSetting = str(p, "amount");
        } else {
            u.freeSetting = String.valueOf(Long.parseLong(str(p, "amount")) * 100);
        }
        return ok("");
    }

    private JSONObject bindPayPassword(JSONObject p) {
        User u = users.get(str(p, "userno"));
        if (u == null) {
            return error(NO_USER, "用户不存在");
        }
        if (!u.payPassword.isEmpty()) {
            return error(TAKEN, "已设置支付密码");
        }
        if (!passwordOk(str(p, "payPassword"))) {
            return error(BAD_PARAM, "支付密码须为6-16位字母和数字组合");
        }
        u.payPassword = str(p, "payPassword");
        return ok("");
    }

    private JSONObject bindPayInfo(JSONObject p) {
        JSONObject answer = bindPayPassword(p);
        if (OK.equals(answer.getString("errorCode"))) {
            User u = users.get(str(p, "userno"));
            u.safeQuestion = str(p, "question");
            u.safeAnswer = str(p, "answer");
        }
        return answer;
    }

    private JSONObject updatePayPassword(JSONObject p) {
        User u = users.get(str(p, "userno"));
        if (u == null) {
            return error(NO_USER, "用户不存在");
        }
        if (!u.payPassword.equals(str(p, "oldPassword"))) {
            return error(WRONG_PASSWORD, "原支付密码错误");
        }
        if (!passwordOk(str(p, "payPassword"))) {
            return error(BAD_PARAM, "支付密码须为6-16位字母和数字组合");
        }
        u.payPassword = str(p, "payPassword");
        return ok("");
    }

    // 忘记支付密码：须先答对安全问题（checkSafeQuestion）
    private JSONObject forgetPayPassword(JSONObject p) {
        User u = users.get(str(p, "userno"));
        if (u == null) {
            return error(NO_USER, "用户不存在");
        }
        if (!u.safeChecked) {
            return error(WRONG_CODE, "请先回答安全问题");
        }
        if (!passwordOk(str(p, "payPassword"))) {
            return error(BAD_PARAM, "支付密码须为6-16位字母和数字组合");
        }
        u.payPassword = str(p, "payPassword");
        u.safeChecked = false;
        return ok("");
    }

    private JSONObject bindSafeQuestion(JSONObject p) {
        User u = users.get(str(p, "userno"));
        if (u == null) {
            return error(NO_USER, "用户不存在");
        }
        if (str(p, "question").isEmpty() || str(p, "answer").isEmpty()) {
            return error(BAD_PARAM, "请选择安全问题并填写答案");
        }
        u.safeQuestion = str(p, "question");
        u.safeAnswer = str(p, "answer");
        return ok("");
    }

    private JSONObject checkSafeQuestion(JSONObject p) {
        User u = users.get(str(p, "userno"));
        if (u == null) {
            return error(NO_USER, "用户不存在");
        }
        if (u.safeQuestion.isEmpty() || !u.safeQuestion.equals(str(p, "question")) || !u.safeAnswer.equals(str(p, "answer"))) {
            return error(WRONG_CODE, "安全问题答案错误");
        }
        u.safeChecked = true;
        return ok("");
    }

    private JSONObject changeState(JSONObject p) {
        return users.containsKey(str(p, "userno")) ? ok("") : error(NO_USER, "用户不存在");
    }

    // 活动详情：按 id 找
    private JSONObject getActivityDetail(JSONObject p) {
        JSONArray all = JSON.parseArray(hosted(data.getJSONArray("activities").toJSONString()));
        for (int i = 0; i < all.size(); i++) {
            if (all.getJSONObject(i).getString("id").equals(str(p, "id"))) {
                return ok(all.getJSONObject(i));
            }
        }
        return error(BAD_PARAM, "活动不存在");
    }

    private User findByPhone(String phone) {
        if (phone.isEmpty()) {
            return null;
        }
        for (User u : users.values()) {
            if (u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- bets

    /** Bet codes of the JC football plays (jczq, jzdg and its play numbers). */
    private static boolean isJc(String lotno) {
        return lotno.equals("jczq") || lotno.equals("jzdg") || lotno.matches("30(0[6-9]|1[0-4])");
    }

    /**
     * Counts the bets of a JC code "{passes}@{match};{match}..." where passes is "2x1,3x1" (or
     * "1x1") and a match is "{teamId}:{dan 1|0}:{option},{option}": for each pass m, every m-match
     * subset holding all dans counts the product of its matches' option counts. -1 if malformed.
     */
    static long countJcBets(String betCode) {
        String[] parts = betCode.split("@", 2);
        if (parts.length != 2 || parts[1].isEmpty()) {
            return -1;
        }
        String[] matches = parts[1].split(";");
        int[] options = new int[matches.length];
        boolean[] dan = new boolean[matches.length];
        for (int i = 0; i < matches.length; i++) {
            String[] match = matches[i].split(":");
            if (match.length != 3 || match[2].isEmpty()) {
                return -1;
            }
            dan[i] = "1".equals(match[1]);
            options[i] = match[2].split(",").length;
        }
        long total = 0;
        for (String pass : parts[0].split(",")) {
            int size;
            try {
                size = Integer.parseInt(pass.split("x")[0]);
            } catch (NumberFormatException e) {
                return -1;
            }
            if (size < 1 || size > matches.length) {
                return -1;
            }
            total += size == 1 ? sum(options) : subsets(options, dan, 0, size, 1);
        }
        return total;
    }

    private static long sum(int[] values) {
        long total = 0;
        for (int v : values) {
            total += v;
        }
        return total;
    }

    /** Sum over subsets of `left` more matches from index `from` on, dans always taken. */
    private static long subsets(int[] options, boolean[] dan, int from, int left, long product) {
        if (from == options.length) {
            return left == 0 ? product : 0;
        }
        long total = subsets(options, dan, from + 1, left - 1, product * options[from]);
        if (!dan[from]) {
            total += subsets(options, dan, from + 1, left, product);
        }
        return total;
    }

    // 竞彩足球对阵：比赛日按今天起算（dayOffset），单关只给有单关玩法的比赛，热门只给 hotRank>0
    private JSONObject getJcAgainstData(JSONObject p) {
        boolean single = "01".equals(str(p, "betType"));
        boolean hot = "1".equals(str(p, "tabParam"));
        JSONArray result = new JSONArray();
        java.text.SimpleDateFormat dayFormat = new java.text.SimpleDateFormat("yyyyMMdd");
        java.text.SimpleDateFormat timeFormat = new java.text.SimpleDateFormat("yyyy-MM-dd ");
        String[] weeks = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        JSONArray matches = data.getJSONArray("jcMatches");
        for (int i = 0; i < matches.size(); i++) {
            JSONObject match = matches.getJSONObject(i).clone();
            if (single && match.getString("danGuan").isEmpty() || hot && match.getIntValue("hotRank") == 0) {
                continue;
            }
            java.util.Calendar day = java.util.Calendar.getInstance();
            day.add(java.util.Calendar.DAY_OF_YEAR, match.getIntValue("dayOffset"));
            match.remove("dayOffset");
            match.put("day", dayFormat.format(day.getTime()));
            match.put("week", weeks[day.get(java.util.Calendar.DAY_OF_WEEK) - 1]);
            String endTime = timeFormat.format(day.getTime()) + match.getString("time") + ":00";
            match.remove("time");
            match.put("endTime", endTime);
            match.put("dgEndTime", endTime);
            match.put("ggEndTime", endTime);
            result.add(match);
        }
        return result.isEmpty() ? error("1001", "暂无在售比赛") : ok(result);
    }

    // 合买方案：按彩种筛选（竞彩玩法算竞彩足球），分页（pageNo 从 1 起），信封带 totalPage
    private JSONObject getHeMaiList(JSONObject p) {
        // lotNo 为一个彩种或逗号分隔的一组彩种（合买大厅的"全部彩种"）；竞彩足球的各玩法都算 jczq
        java.util.Set<String> lotNos = new java.util.HashSet<String>();
        for (String code : str(p, "lotNo").split(",")) {
            lotNos.add(isJc(code) ? "jczq" : code);
        }
        lotNos.remove("");
        int pageNo = Math.max(1, parseInt(str(p, "pageNo"), 1));
        int pageSize = Math.max(1, parseInt(str(p, "pageSize"), 10));
        JSONArray plans = data.getJSONArray("hemaiPlans");
        JSONArray matching = new JSONArray();
        for (int i = 0; i < plans.size(); i++) {
            if (lotNos.isEmpty() || lotNos.contains(plans.getJSONObject(i).getString("lotNo"))) {
                matching.add(plans.getJSONObject(i));
            }
        }
        final String sortField = str(p, "sortField");
        final int direction = "ASC".equalsIgnoreCase(str(p, "sortOrder")) ? 1 : -1;
        if (!sortField.isEmpty()) {
            matching.sort(new java.util.Comparator<Object>() {
                @Override
                public int compare(Object a, Object b) {
                    double left = Double.parseDouble(((JSONObject) a).getString(sortField));
                    double right = Double.parseDouble(((JSONObject) b).getString(sortField));
                    return direction * Double.compare(left, right);
                }
            });
        }
        JSONArray page = new JSONArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(matching.size(), pageNo * pageSize); i++) {
            page.add(matching.get(i));
        }
        JSONObject answer = ok(page);
        answer.put("totalPage", String.valueOf(Math.max(1, (matching.size() + pageSize - 1) / pageSize)));
        return answer;
    }

    // 合买方案详情
    private JSONObject queryJoinDetail(JSONObject p) {
        JSONArray plans = data.getJSONArray("hemaiPlans");
        for (int i = 0; i < plans.size(); i++) {
            if (plans.getJSONObject(i).getString("id").equals(str(p, "hemaiId"))) {
                return ok(plans.getJSONObject(i));
            }
        }
        return error(BAD_PARAM, "合买方案不存在");
    }

    private static int parseInt(String text, int fallback) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    // 单场基础分析：取比赛数据里的分析
    private JSONObject getJcBaseAnalysis(JSONObject p) {
        String event = str(p, "event");
        JSONArray matches = new JSONArray();
        matches.addAll(data.getJSONArray("jcMatches"));
        matches.addAll(data.getJSONArray("bdMatches"));
        for (int i = 0; i < matches.size(); i++) {
            JSONObject match = matches.getJSONObject(i);
            if (event.endsWith(match.getString("teamId")) && match.containsKey("analysis")) {
                return ok(match.getJSONObject("analysis"));
            }
        }
        return error(BAD_PARAM, "暂无分析数据");
    }

    // 投注：核对注数与金额（分），余额不足 1002，未绑手机 1003；扣款并记下订单
    private JSONObject submitBet(JSONObject p) {
        JSONObject bet = JSON.parseObject(str(p, "betInfo"));
        User u = bet == null ? null : users.get(bet.getString("userno"));
        if (u == null) {
            return error(NO_USER, "用户不存在");
        }
        String lotno = bet.getString("lotno") == null ? "" : bet.getString("lotno");
        long bets = bet.getLongValue("zhushu");
        long multiple = bet.getLongValue("lotmulti");
        long amount = bet.getLongValue("amount");
        boolean gold = "true".equals(str(p, "goldLottery"));
        if ((isJc(lotno) || isJcLq(lotno)) && countJcBets(String.valueOf(bet.getString("bet_code"))) != bets) {
            return error(BAD_PARAM, "注数与投注内容不符");
        }
        if (isBd(lotno) && countBdBets(lotno, String.valueOf(bet.getString("bet_code")), multiple) != bets) {
            return error(BAD_PARAM, "注数与投注内容不符");
        }
        if (zcCloseMillis(lotno) > 0 && countZcBets(lotno, String.valueOf(bet.getString("bet_code")), bet.getString("batchcode")) != bets) {
            return error(BAD_PARAM, "注数与投注内容不符或本期已截止");
        }
        if (isNumberLot(lotno) && countNumberBets(drawRule(lotno), String.valueOf(bet.getString("bet_code"))) != bets) {
            return error(BAD_PARAM, "注数与投注内容不符");
        }
        if (isLive(lotno) ? amount <= 0 : bets <= 0 || multiple <= 0 || amount != betAmount(bet, bets, multiple)) {
            return error(BAD_PARAM, "投注金额不符");
        }
        long periods = Math.max(1, bet.getLongValue("batchnum"));
        String info = bet.getString("info");
        long total = info == null || info.isEmpty() ? amount * periods : amount;
        if (u.phone.isEmpty()) {
            return error(BIND_PHONE, "请先绑定手机号码");
        }
        String refused = gold ? payGold(u, bet.getLongValue("golgChargeAmt"), total) : null;
        if (refused != null) {
            return error(BALANCE_SHORT, refused);
        }
        if (!gold && u.balanceFen < total) {
            return error(BALANCE_SHORT, "余额不足，请先充值");
        }
        if (!gold) {
            u.balanceFen -= total;
        }
        JSONObject order = new JSONObject(true);
        order.put("id", "B" + (10000000 + orders.size() + 1));
        ledger(u, gold ? "goldBet" : "bet", -total, order.getString("id"));
        order.put("userno", u.userno);
        order.put("lotNo", lotno);
        order.put("betCode", bet.getString("bet_code"));
        order.put("multiple", String.valueOf(multiple));
        order.put("zhushu", String.valueOf(isLive(lotno) ? 1 : bets));
        order.put("amount", String.valueOf(total));
        order.put("amt", String.valueOf(total));
        // Every order is ticketed at once and stays "1" for good. Nothing here draws it or sets a
        // prizeAmt, so no order ever wins and the 中奖 filter of queryBetRecords finds nothing,
        // where a real server settles orders after the issue's draw.
        order.put("state", "1");
        order.put("stateMemo", "出票成功");
        order.put("createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        order.put("batchCode", str(bet, "batchcode"));
        order.put("goldLottery", "true".equals(str(p, "goldLottery")));
        order.put("prizeOptimizeType", str(bet, "prizeOptimizeType"));
        orders.put(order.getString("id"), order);
        if (periods > 1) {
            recordTrack(order, periods, info);
        }
        JSONObject result = new JSONObject(true);
        result.put("id", order.getString("id"));
        result.put("orderMessage", "投注成功，等待开奖");
        JSONObject answer = ok(result);
        answer.put("orderId", order.getString("id"));
        return answer;
    }

    // 订单详情
    private JSONObject queryOrderDetail(JSONObject p) {
        JSONObject order = orders.get(str(p, "orderId"));
        if (order == null) {
            return error(BAD_PARAM, "订单不存在");
        }
        JSONObject result = orderDetail(order);
        result.put("orderMessage", "投注成功，等待开奖");
        return ok(result);
    }

    // 当前期号与距截止的秒数（按天编号的期号）
    private JSONObject getBatchCodeTime(JSONObject p) {
        if (isNumberLot(str(p, "lotNo"))) {
            return currentIssue(drawRule(str(p, "lotNo")));
        }
        JSONObject result = new JSONObject(true);
        java.util.Calendar now = java.util.Calendar.getInstance();
        result.put("batchCode", String.format("%d%03d", now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.DAY_OF_YEAR)));
        result.put("time", String.valueOf((24 - now.get(java.util.Calendar.HOUR_OF_DAY)) * 3600 - 1800));
        return ok(result);
    }

    /** The orders placed so far, oldest first. */
    public synchronized List<JSONObject> orders() {
        List<JSONObject> copy = new ArrayList<JSONObject>();
        for (JSONObject order : orders.values()) {
            copy.add(order.clone());
        }
        return copy;
    }

    // ---------------------------------------------------------------- helpers

    private JSONObject userBean(User u) {
        String yuan = yuan(u.balanceFen);
        JSONObject account = new JSONObject(true);
        account.put("balance", yuan);
        account.put("drawBalance", yuan(u.balanceFen - noDrawFen(u)));
        account.put("noDrawBalance", yuan(noDrawFen(u)));
        account.put("name", u.realName);
        account.put("certId", u.certId);
        account.put("bankName", u.bankName);
        account.put("bankNo", u.bankNo);
        account.put("bankUserName", u.realName);
        account.put("mobileId", u.phone);
        account.put("hasPayPwd", u.payPassword.isEmpty() ? "0" : "1");
        account.put("isNameCheck", u.realName.isEmpty() ? "0" : "1");
        account.put("safeQuestion", u.safeQuestion);
        account.put("nickName", u.userName);
        account.put("point", "0");
        account.put("goldBalance", yuan(u.goldFen));

        JSONObject bean = new JSONObject(true);
        bean.put("userno", u.userno);
        bean.put("userName", u.userName);
        bean.put("accessToken", u.accessToken);
        bean.put("autoLoginToken", u.autoLoginToken);
        bean.put("mobileId", u.phone);
        bean.put("bindPhone", u.phone.isEmpty() ? "0" : "1");
        bean.put("bindPhoneType", "");
        bean.put("bdSafeStatus", "0");
        bean.put("hasPayPwd", u.payPassword.isEmpty() ? "0" : "1");
        bean.put("balance", yuan);
        bean.put("completeUserInfo", account);
        return bean;
    }

    static String yuan(long fen) {
        return (fen / 100) + "." + String.format("%02d", fen % 100);
    }

    private static JSONObject valueOf(String value) {
        JSONObject result = new JSONObject(true);
        result.put("value", value);
        return result;
    }

    /** Success envelope; result is sent as a string (a JSON object becomes its JSON text). */
    static JSONObject ok(Object result) {
        JSONObject answer = new JSONObject(true);
        answer.put("errorCode", OK);
        answer.put("message", "成功");
        answer.put("result", result instanceof String ? result : JSON.toJSONString(result));
        return answer;
    }

    static JSONObject error(String code, String message) {
        JSONObject answer = new JSONObject(true);
        answer.put("errorCode", code);
        answer.put("message", message);
        answer.put("result", "");
        return answer;
    }

    private static String str(JSONObject p, String name) {
        String value = p.getString(name);
        return value == null ? "" : value;
    }

    private String hosted(String text) {
        return text.replace("{host}", hostPort);
    }

    /** By user name or by bound phone. */
    private User findByAccount(String account) {
        if (account == null || account.isEmpty()) {
            return null;
        }
        for (User u : users.values()) {
            if (u.userName.equals(account) || u.phone.equals(account)) {
                return u;
            }
        }
        return null;
    }

    private User findByName(String userName) {
        for (User u : users.values()) {
            if (u.userName.equals(userName)) {
                return u;
            }
        }
        return null;
    }

    private User require(String userno) {
        User u = users.get(userno);
        if (u == null) {
            throw new IllegalArgumentException("no user " + userno);
        }
        return u;
    }

    private String newToken() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    private static JSONObject loadData() {
        InputStream in = StubServer.class.getResourceAsStream("/stub-data.json");
        if (in == null) {
            throw new IllegalStateException("StubServer: /stub-data.json is not on the class path");
        }
        try {
            return JSON.parseObject(new String(readAll(in), StandardCharsets.UTF_8), Feature.OrderedField);
        } catch (IOException e) {
            throw new IllegalStateException("StubServer: cannot read /stub-data.json", e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int n;
            while ((n = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, n);
            }
            return buffer.toByteArray();
        } finally {
            in.close();
        }
    }

    /** Serves an image of the data folder (GET /img/NAME), or 404. */
    private static void sendFile(HttpExchange exchange, String resource) throws IOException {
        InputStream in = StubServer.class.getResourceAsStream(resource);
        if (in == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] bytes = readAll(in);
        in.close();
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        try {
            out.write(bytes);
        } finally {
            out.close();
        }
    }

    /** A plain H5 page standing in for the server's activity and help pages: its name as title. */
    private static void sendPage(HttpExchange exchange, String name) throws IOException {
        byte[] bytes = ("<html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body><h3>"
                + name + "</h3></body></html>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        try {
            out.write(bytes);
        } finally {
            out.close();
        }
    }

    /** Reads the request, runs its command, writes the envelope (always HTTP 200). */
    private final class Handler implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            JSONObject answer;
            try {
                String command = exchange.getRequestURI().getPath();
                while (command.startsWith("/")) {
                    command = command.substring(1);
                }
                while (command.endsWith("/")) {
                    command = command.substring(0, command.length() - 1);
                }
                String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
                if ("GET".equals(exchange.getRequestMethod()) && command.startsWith("img/")) {
                    sendFile(exchange, "/" + command);
                    return;
                }
                if ("GET".equals(exchange.getRequestMethod()) && command.startsWith("h5/")) {
                    sendPage(exchange, command.substring(3));
                    return;
                }
                if (!"POST".equals(exchange.getRequestMethod())) {
                    answer = error(UNKNOWN_COMMAND, "只接受 POST");
                } else {
                    JSONObject params;
                    try {
                        params = body.trim().isEmpty() ? new JSONObject() : JSON.parseObject(body);
                    } catch (RuntimeException e) {
                        params = null;
                    }
                    answer = params == null
                            ? error(BAD_PARAM, "请求格式错误")
                            : dispatch(command, params);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                answer = error(UNKNOWN_COMMAND, "服务器内部错误: " + e);
            }
            byte[] bytes = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            OutputStream out = exchange.getResponseBody();
            try {
                out.write(bytes);
            } finally {
                out.close();
            }
        }
    }

    // ---- lq ----

    /** Bet codes of the JC basketball plays (3001-3005), counted like JC football. */
    private static boolean isJcLq(String lotno) {
        return lotno.matches("300[1-5]");
    }

    // 竞彩篮球对阵（lqMatches）：比赛日按今天起算；单关只给开售单关的比赛，高中奖（tabParam 2）只给有一方赔率低于 1.50 的比赛
    private JSONObject getJcLqAgainstData(JSONObject p) {
        boolean single = "01".equals(str(p, "betType"));
        boolean likely = "2".equals(str(p, "tabParam"));
        JSONArray result = new JSONArray();
        String[] weeks = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        JSONArray matches = data.getJSONArray("lqMatches");
        for (int i = 0; i < matches.size(); i++) {
            JSONObject match = matches.getJSONObject(i).clone();
            if (single && match.getString("danGuan").isEmpty()
                    || likely && Math.min(match.getDoubleValue("v0"), match.getDoubleValue("v3")) >= 1.5) {
                continue;
            }
            java.util.Calendar day = java.util.Calendar.getInstance();
            day.add(java.util.Calendar.DAY_OF_YEAR, match.getIntValue("dayOffset"));
            match.remove("dayOffset");
            match.remove("analysis");
            match.put("day", new java.text.SimpleDateFormat("yyyyMMdd").format(day.getTime()));
            match.put("week", weeks[day.get(java.util.Calendar.DAY_OF_WEEK) - 1]);
            match.put("endTime", new java.text.SimpleDateFormat("yyyy-MM-dd ").format(day.getTime())
                    + match.getString("time") + ":00");
            match.remove("time");
            result.add(match);
        }
        return result.isEmpty() ? error("1001", "暂无在售比赛") : ok(result);
    }

    // 竞彩篮球单场分析：event 为比赛日 + teamId，带回 matchId（即 event）、matchDate（比赛日）和联赛名
    private JSONObject getJcLqAnalysis(JSONObject p) {
        String event = str(p, "event");
        JSONArray matches = data.getJSONArray("lqMatches");
        for (int i = 0; i < matches.size(); i++) {
            JSONObject match = matches.getJSONObject(i);
            if (event.length() > 8 && event.substring(8).equals(match.getString("teamId"))
                    && match.containsKey("analysis")) {
                JSONObject result = match.getJSONObject("analysis").clone();
                result.put("matchId", event);
                result.put("matchDate", event.substring(0, 8));
                result.put("leagueName", match.getString("league"));
                return ok(result);
            }
        }
        return error(BAD_PARAM, "暂无分析数据");
    }
    // ---- lq ----

    // ---- single ----

    /** 北京单场的玩法编号 5001-5006 */
    private static boolean isBd(String lotno) {
        return lotno.matches("500[1-6]");
    }

    /** 北京单场当前期号：按今天编号 yyMMdd */
    private static String bdBatchCode() {
        return new java.text.SimpleDateFormat("yyMMdd").format(new java.util.Date());
    }

    // 北京单场当前期号
    private JSONObject getBdBatchCode(JSONObject p) {
        if (!isBd(str(p, "lotNo"))) {
            return error(BAD_PARAM, "无此玩法: " + str(p, "lotNo"));
        }
        JSONObject result = new JSONObject(true);
        result.put("batchCode", bdBatchCode());
        return ok(result);
    }

    // 北京单场对阵：只给该玩法开售（bdMatches 的 odds 里有该玩法）的比赛，比赛日按今天起算，按比赛日分组，信封带联赛名
    private JSONObject getBdAgainstData(JSONObject p) {
        String lotNo = str(p, "lotNo");
        if (!bdBatchCode().equals(str(p, "batchCode"))) {
            return error("1001", "该期已截止");
        }
        java.text.SimpleDateFormat dayFormat = new java.text.SimpleDateFormat("yyyyMMdd");
        java.text.SimpleDateFormat timeFormat = new java.text.SimpleDateFormat("yyyy-MM-dd ");
        java.util.Map<String, JSONArray> days = new java.util.LinkedHashMap<String, JSONArray>();
        List<String> leagues = new ArrayList<String>();
        JSONArray matches = data.getJSONArray("bdMatches");
        for (int i = 0; i < matches.size(); i++) {
            JSONObject match = matches.getJSONObject(i).clone();
            JSONObject odds = match.getJSONObject("odds").getJSONObject(lotNo);
            if (odds == null) {
                continue;
            }
            match.remove("odds");
            match.remove("analysis");
            match.putAll(odds);
            java.util.Calendar day = java.util.Calendar.getInstance();
            day.add(java.util.Calendar.DAY_OF_YEAR, match.getIntValue("dayOffset"));
            match.remove("dayOffset");
            match.put("day", dayFormat.format(day.getTime()));
            match.put("endTime", timeFormat.format(day.getTime()) + match.remove("time") + ":00");
            if (!days.containsKey(match.getString("day"))) {
                days.put(match.getString("day"), new JSONArray());
            }
            days.get(match.getString("day")).add(match);
            if (!leagues.contains(match.getString("league"))) {
                leagues.add(match.getString("league"));
            }
        }
        if (days.isEmpty()) {
            return error("1001", "暂无在售比赛");
        }
        JSONObject answer = ok(new JSONArray(new ArrayList<Object>(days.values())));
        answer.put("leagues", String.join(",", leagues));
        return answer;
    }

    /**
     * Counts the bets of a Beidan code "{passes}@{lotno}{1|2}{multiple}-{dans#}{matches^}" whose matches
     * are "{teamId}({option},{option})" separated by "|": as countJcBets, each pass m counts every m-match
     * subset holding all dans. -1 if malformed or if its play or multiple differ from the order's.
     */
    static long countBdBets(String lotno, String betCode, long multiple) {
        java.util.regex.Matcher code = java.util.regex.Pattern
                .compile("([0-9x,]+)@(\\d{4})([12])(\\d+)-(?:(.+)#)?(.+)\\^").matcher(betCode);
        if (!code.matches() || !code.group(2).equals(lotno) || Long.parseLong(code.group(4)) != multiple
                || "2".equals(code.group(3)) != (code.group(5) != null)) {
            return -1;
        }
        String dans = code.group(5) == null ? "" : code.group(5) + "|";
        String[] matches = (dans + code.group(6)).split("\\|");
        int[] options = new int[matches.length];
        boolean[] dan = new boolean[matches.length];
        int danCount = dans.isEmpty() ? 0 : code.group(5).split("\\|").length;
        for (int i = 0; i < matches.length; i++) {
            if (!matches[i].matches("\\w+\\([0-9,]+\\)")) {
                return -1;
            }
            options[i] = matches[i].split(",").length;
            dan[i] = i < danCount;
        }
        long total = 0;
        for (String pass : code.group(1).split(",")) {
            int size = parseInt(pass.split("x")[0], -1);
            if (size < 1 || size > matches.length) {
                return -1;
            }
            total += size == 1 ? sum(options) : subsets(options, dan, 0, size, 1);
        }
        return total;
    }

    // ---- single ----
    // ---- recharge ----

    /** Recharge orders by transaction id: userno, rechargeType, amountFen, state ("0" unpaid, "4" paid), bet (direct pay). */
    private final Map<String, JSONObject> recharges = new LinkedHashMap<String, JSONObject>();
    /** Bound bank cards: id, userno, kind ("quick" for ecoQuickPay, "large" for nowPay), bankName, bankCardNo, mobileId. */
    private final List<JSONObject> cards = new ArrayList<JSONObject>();

    /**
     * A test's own call, standing for the payment channel's notice that the order was paid: credits
     * the balance (ledger "recharge"), exchanges a gold recharge's amount into gold beans, and places a
     * direct pay's bet. False if the order is unknown or already paid.
     */
    public synchronized boolean markRechargePaid(String transactionId) {
        JSONObject order = recharges.get(transactionId);
        if (order == null || "4".equals(order.getString("state"))) {
            return false;
        }
        User u = require(order.getString("userno"));
        long fen = order.getLongValue("amountFen");
        u.balanceFen += fen;
        order.put("state", "4");
        ledger(u, "recharge", fen, "充值 " + order.getString("rechargeType"));
        long goldFen = Math.min(u.balanceFen, order.getLongValue("goldFen"));
        if (goldFen > 0) {
            // 一分钱兑一个金豆（goldFen 以百分之一金豆计），与金豆大厅的兑换额度一致
            u.balanceFen -= goldFen;
            u.goldFen += goldFen * 100;
            ledger(u, "gold", -goldFen, "兑换金豆");
        }
        if (order.containsKey("bet")) {
            JSONObject placed = submitBet(new JSONObject().fluentPut("betInfo", order.getString("bet")));
            order.put("orderId", OK.equals(placed.getString("errorCode")) ? placed.getString("orderId") : "");
        }
        return true;
    }

    /** Copies of the recharge orders, oldest first. */
    public synchronized List<JSONObject> recharges() {
        List<JSONObject> copy = new ArrayList<JSONObject>();
        for (JSONObject order : recharges.values()) {
            copy.add(order.clone());
        }
        return copy;
    }

    // 充值下单：data 为 RechargeDataBean（amount 单位为分），订单待支付；按渠道返回 SDK 签名、H5 地址或二维码
    private JSONObject recharge(JSONObject p) {
        JSONObject data = JSON.parseObject(str(p, "data"));
        return data == null ? error(BAD_PARAM, "请求格式错误") : newRecharge(data, null);
    }

    // 直充：order 为投注单，payment 为支付参数；支付后出票
    private JSONObject directionPay(JSONObject p) {
        JSONObject payment = JSON.parseObject(str(p, "payment"));
        JSONObject bet = JSON.parseObject(str(p, "order"));
        if (payment == null || bet == null) {
            return error(BAD_PARAM, "请求格式错误");
        }
        payment.put("userNo", bet.getString("userno"));
        if ("nowPay".equals(payment.getString("rechargeType")) || "bindAndNowPay".equals(payment.getString("rechargeType"))) {
            return largePay(payment, bet);
        }
        return newRecharge(payment, bet);
    }

    private JSONObject newRecharge(JSONObject data, JSONObject bet) {
        User u = users.get(data.getString("userNo"));
        if (u == null) {
            return error(NO_USER, "用户不存在");
        }
        String type = str(data, "rechargeType");
        String amount = str(data, "amount");
        if (!amount.matches("[1-9]\\d{0,9}")) {
            return error(BAD_PARAM, "充值金额不正确");
        }
        JSONObject card = null;
        if ("ecoQuickPay".equals(type)) {
            card = findCard(u, "quick", str(data, "cardNo"));
            if (card == null && str(data, "mobileId").matches("1[3-9]\\d{9}") && !str(data, "bankName").isEmpty()) {
                card = bindCard(u, "quick", str(data, "bankName"), str(data, "cardNo"), str(data, "mobileId"));
            }
            if (card == null) {
                return error(BAD_PARAM, "银行卡信息不正确");
            }
        }
        String id = "T" + (20000000 + recharges.size() + 1);
        JSONObject order = new JSONObject(true);
        order.put("transactionId", id);
        order.put("userno", u.userno);
        order.put("rechargeType", type);
        order.put("amountFen", Long.parseLong(amount));
        order.put("goldFen", data.getBooleanValue("goldLottery") ? Math.round(parseDouble(str(data, "goldChargeAmt")) * 100) : 0);
        order.put("state", "0");
        if (bet != null) {
            order.put("bet", bet.toJSONString());
        }
        recharges.put(id, order);
        JSONObject result = new JSONObject(true);
        result.put("transactionId", id);
        result.put("amount", yuan(Long.parseLong(amount)));
        String dynamic = str(data, "dynamicType");
        if ("3".equals(dynamic)) {
            // One fixed picture serves every order, not a pay code for this transaction, so
            // scanning it pays nothing; only markRechargePaid settles the order.
            result.put("code_img_url", "http://" + hostPort + "/img/paycode.png");
        } else if ("2".equals(dynamic) || type.matches("ucfPay|llPay|alipayPlus|qqPayPlus")) {
            // Both links lead to a title-only page from sendPage with no pay form, so the H5 route
            // cannot pay the order the way a real channel's page would.
            result.put("requestUrl", "http://" + hostPort + "/h5/pay-" + id);
            result.put("htmlResult", "http://" + hostPort + "/h5/pay-" + id);
        } else if ("jdSdkPay".equals(type)) {
            result.put("orderId", id);
            // Merchant and app id are the fixed text "stub", and signData is the bare parameter
            // string with no signature, unlike the signed order a real pay SDK is given.
            result.put("merchant", "stub");
            result.put("appId", "stub");
            result.put("signData", "transactionId=" + id + "&amount=" + amount);
        } else if (card != null) {
            JSONObject req = new JSONObject(true);
            req.put("MerchOrderId", id);
            req.put("Amount", yuan(Long.parseLong(amount)));
            req.put("BankCardNo", card.getString("bankCardNo"));
            // The quick-pay request carries only order id, amount and card number: no merchant
            // data and no signature.
            result.put("resJson", req.toJSONString());
        } else {
            // The other channels get the bare parameters joined by "&", with no signature or
            // merchant key in them.
            result.put("signString", "transactionId=" + id + "&amount=" + amount + "&type=" + type);
        }
        JSONObject answer = ok(result);
        answer.put("orderId", id);
        return answer;
    }

    private static double parseDouble(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // 充值状态："4" 已支付，"0" 待支付；直充另给出票的订单号
    private JSONObject queryRechargeStatus(JSONObject p) {
        JSONObject order = recharges.get(str(p, "transactionId"));
        if (order == null || !order.getString("userno").equals(str(p, "userno"))) {
            return error(BAD_PARAM, "充值订单不存在");
        }
        JSONObject result = new JSONObject(true);
        result.put("transactionId", order.getString("transactionId"));
        result.put("status", order.getString("state"));
        result.put("amount", yuan(order.getLongValue("amountFen")));
        JSONObject answer = ok(result);
        answer.put("orderId", str(order, "orderId"));
        return answer;
    }

    private JSONObject findCard(User u, String kind, String cardNoOrId) {
        for (JSONObject card : cards) {
            if (card.getString("userno").equals(u.userno) && card.getString("kind").equals(kind)
                    && (card.getString("bankCardNo").equals(cardNoOrId) || card.getString("id").equals(cardNoOrId))) {
                return card;
            }
        }
        return null;
    }

    private JSONObject bindCard(User u, String kind, String bankName, String cardNo, String mobileId) {
        // A card binds on its digit count alone; no bank is asked whether the card and the phone
        // belong together, as a real card binding confirms.
        if (!cardNo.matches("\\d{12,19}")) {
            return null;
        }
        JSONObject card = new JSONObject(true);
        card.put("id", "C" + (30000000 + cards.size() + 1));
        card.put("userno", u.userno);
        card.put("kind", kind);
        card.put("bankName", bankName);
        card.put("bankCardNo", cardNo);
        card.put("mobileId", mobileId);
        cards.add(card);
        return card;
    }

    private JSONArray cardList(User u, String kind) {
        JSONArray list = new JSONArray();
        for (JSONObject card : cards) {
            if (card.getString("userno").equals(u.userno) && card.getString("kind").equals(kind)) {
                JSONObject item = new JSONObject(true);
                item.put("id", card.getString("id"));
                item.put("bankName", card.getString("bankName"));
                item.put("bankCardNo", card.getString("bankCardNo"));
                item.put("mobileId", card.getString("mobileId"));
                list.add(item);
            }
        }
        return list;
    }

    private boolean payPasswordOk(User u, String md5) {
        return !u.payPassword.isEmpty() && md5(u.payPassword).equals(md5);
    }

    private static String md5(String text) {
        try {
            byte[] digest = java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new java.math.BigInteger(1, digest));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // 快捷支付已绑的卡；没有卡时 1001
    private JSONObject getQuickPayCards(JSONObject p) {
        User u = users.get(str(p, "userno"));
        if (u == null) {
            return error(NO_USER, "用户不存在");
        }
        JSONArray list = cardList(u, "quick");
        return list.isEmpty() ? error("1001", "您还没有绑定银行卡") : ok(list);
    }

    // 解绑快捷支付的卡：支付密码（md5）须正确
    private JSONObject unbindQuickPayCard(JSONObject p) {
        User u = users.get(str(p, "userno"));
        if (u == null) {
            return error(NO_USER, "用户不存在");
        }
        if (!payPasswordOk(u, str(p, "payPassword"))) {
            return error(PAY_PASSWORD_WRONG, "支付密码错误");
        }
        JSONObject card = findCard(u, "quick", str(p, "bankCardNo"));
        if (card == null) {
            return error(BAD_PARAM, "银行卡不存在");
        }
        cards.remove(card);
        return ok("").fluentPut("message", "解绑成功");
    }

    // 银联大额：实名状态
    private JSONObject largePayNameCheck(JSONObject p) {
        User u = users.get(str(p, "userno"));
        if (u == null) {
            return error(NO_USER, "用户不存在");
        }
        return ok(new JSONObject().fluentPut("isNameCheck", u.realName.isEmpty() ? "0" : "1"));
    }

    // 银联大额已绑的卡；没有卡时 1001
    private JSONObject largePayBankCards(JSONObject p) {
        User u = users.get(str(p, "userno"));
        if (u == null) {
            return error(NO_USER, "用户不存在");
        }
        JSONArray list = cardList(u, "large");
        return list.isEmpty() ? error("1001", "您还没有绑定银行卡") : ok(list);
    }

    // 绑卡短信验证码，发到银行预留手机号
    private JSONObject largePaySmsCode(JSONObject p) {
        if (!users.containsKey(str(p, "userno"))) {
            return error(NO_USER, "用户不存在");
        }
        String phone = str(p, "mobileId");
        if (!phone.matches("1[3-9]\\d{9}")) {
            return error(BAD_PARAM, "手机号格式不正确");
        }
        // Stored under the purpose "card" and never sent: a real bind flow texts the code to the
        // phone the bank holds, while here only smsCode() shows it, and largePay accepts it once.
        smsCodes.put(phone, new SmsCode(String.format("%06d", random.nextInt(1000000)), "card"));
        return ok("");
    }

    // 绑新卡并支付：验证码和卡号须正确；充值单待支付
    private JSONObject largePayBindAndPay(JSONObject p) {
        JSONObject req = JSON.parseObject(str(p, "bindRequest"));
        if (req == null) {
            return error(BAD_PARAM, "请求格式错误");
        }
        req.put("userNo", req.getString("userno"));
        req.put("rechargeType", "bindAndNowPay");
        return largePay(req, null);
    }

    // 用已绑的卡一键支付：支付密码（md5）须正确；充值单待支付
    private JSONObject largePayOneClick(JSONObject p) {
        JSONObject req = new JSONObject(true);
        req.put("userNo", str(p, "userno"));
        req.put("rechargeType", "nowPay");
        req.put("amount", str(p, "amount"));
        req.put("cardId", str(p, "cardId"));
        req.put("payPassword", str(p, "payPassword"));
        return largePay(req, null);
    }

    /** Large card pay, one click (nowPay: cardId + payPassword) or binding a new card (bindAndNowPay: card + SMS code). */
    private JSONObject largePay(JSONObject req, JSONObject bet) {
        User u = users.get(str(req, "userNo"));
        if (u == null) {
            return error(NO_USER, "用户不存在");
        }
        if ("nowPay".equals(str(req, "rechargeType"))) {
            if (findCard(u, "large", str(req, "cardId")) == null) {
                return error("1001", "请选择已绑定的银行卡");
            }
            if (!payPasswordOk(u, str(req, "payPassword"))) {
                return error(PAY_PASSWORD_WRONG, "支付密码错误");
            }
        } else {
            if (!smsOk(str(req, "mobileId"), str(req, "verifyCode"), "card")) {
                return error(WRONG_CODE, "验证码错误");
            }
            if (bindCard(u, "large", str(req, "bankName"), str(req, "cardNo"), str(req, "mobileId")) == null) {
                return error(BAD_PARAM, "银行卡号不正确");
            }
        }
        req.put("rechargeType", "nowPay");
        JSONObject answer = newRecharge(req, bet);
        if (OK.equals(answer.getString("errorCode"))) {
            answer.put("message", "支付请求已提交，请等待银行处理");
        }
        return answer;
    }

    // 先锋支付：给充值单的用户手机发支付验证码
    private JSONObject ucfPaySmsCode(JSONObject p) {
        JSONObject order = recharges.get(str(p, "orderId"));
        if (order == null || !order.getString("userno").equals(str(p, "userno"))) {
            return error(BAD_PARAM, "充值订单不存在");
        }
        // The pay code is only filed under the user's bound phone and never texted; a user with no
        // bound phone has it filed under the empty phone.
        smsCodes.put(require(str(p, "userno")).phone, new SmsCode(String.format("%06d", random.nextInt(1000000)), "pay"));
        return ok("");
    }

    // 先锋支付确认：验证码错时 "code_fail"；对时付款仍待银行确认，订单状态照实回答
    private JSONObject payByVerifyCode(JSONObject p) {
        JSONObject order = recharges.get(str(p, "orderId"));
        if (order == null || !order.getString("userno").equals(str(p, "userno"))) {
            return error(BAD_PARAM, "充值订单不存在");
        }
        if (!smsOk(require(str(p, "userno")).phone, str(p, "verifyCode"), "pay")) {
            return error(WRONG_CODE, "code_fail");
        }
        // A right code changes nothing here: the state stays "0" and the answer stays 1009 until a
        // test calls markRechargePaid, while smsOk has already used the code up.
        return "4".equals(order.getString("state")) ? ok("") : error("1009", "银行未确认付款，请稍后查询");
    }

    // ---- recharge ----

    // ---- records ----

    /** Days back each time filter of the bet records covers ("5" a week, "4" a month, "1" three months). */
    private static int recordDays(String queryType) {
        return "5".equals(queryType) ? 7 : "4".equals(queryType) ? 30 : "1".equals(queryType) ? 90 : 36500;
    }

    /** The records' name of a lottery: every JC football play but the single is "jczq", every basketball one "jclq". */
    private static String recordLotNo(String lotNo) {
        return isJc(lotNo) && !"jzdg".equals(lotNo) ? "jczq" : isJcLq(lotNo) ? "jclq" : lotNo;
    }

    /** A lottery filter of the records: empty is all, else the record's lottery as recordLotNo names it. */
    private static boolean lotteryMatches(String filter, String lotNo) {
        return filter.isEmpty() || filter.equals(lotNo) || filter.equals(recordLotNo(lotNo));
    }

    /** A row as the app reads it: a gold order's amounts (kept in hundredths of a bean) in whole beans. */
    private static JSONObject inBeans(JSONObject row, boolean gold, String... keys) {
        for (String key : keys) {
            if (gold && str(row, key).matches("\\d+")) {
                row.put(key, String.valueOf(Long.parseLong(str(row, key)) / 100));
            }
        }
        return row;
    }

    /** One page (pageNo from 1) of rows, with totalPage on the envelope; "1001" when there is no row. */
    private static JSONObject page(List<JSONObject> rows, JSONObject p) {
        int pageNo = Math.max(1, parseInt(str(p, "pageNo"), 1));
        int pageSize = Math.max(1, parseInt(str(p, "pageSize"), 10));
        if (rows.isEmpty()) {
            return error("1001", "暂无记录");
        }
        JSONArray result = new JSONArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(rows.size(), pageNo * pageSize); i++) {
            result.add(rows.get(i));
        }
        JSONObject answer = ok(result);
        answer.put("totalPage", String.valueOf((rows.size() + pageSize - 1) / pageSize));
        return answer;
    }

    private static long daysAgo(String time) {
        try {
            long at = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
            return (System.currentTimeMillis() - at) / 86400000L;
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    // 投注记录：用户的订单，新的在前；按彩种、时间段、状态（"4" 中奖，"0" 待开奖）筛选，分页
    private JSONObject queryBetRecords(JSONObject p) {
        if (!users.containsKey(str(p, "userno"))) {
            return error(NO_USER, "用户不存在");
        }
        String state = str(p, "orderState");
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject order : orders.values()) {
            long prize = parseInt(order.getString("prizeAmt"), 0);
            if (order.getString("userno").equals(str(p, "userno")) && !order.getBooleanValue("deleted")
                    && order.getBooleanValue("goldLottery") == "true".equals(str(p, "goldLottery"))
                    && lotteryMatches(str(p, "lotNo"), order.getString("lotNo"))
                    && daysAgo(order.getString("createTime")) < recordDays(str(p, "queryType"))
                    && (state.isEmpty() || "4".equals(state) && prize > 0 || "0".equals(state) && "1".equals(order.getString("state")))) {
                JSONObject row = new JSONObject(true);
                for (String key : new String[]{"id", "lotNo", "batchCode", "amount", "prizeAmt", "state", "stateMemo", "createTime"}) {
                    row.put(key, order.getString(key) == null ? "" : order.getString(key));
                }
                rows.add(0, inBeans(row, order.getBooleanValue("goldLottery"), "amount", "prizeAmt"));
            }
        }
        return page(rows, p);
    }

    // 用户买过的彩种：type "1" 投注记录、"2" 追号记录，scene "gold" 为金豆；竞彩足球各玩法合为 jczq
    private JSONObject queryBoughtLotteries(JSONObject p) {
        JSONArray result = new JSONArray();
        java.util.Set<String> seen = new java.util.LinkedHashSet<String>();
        for (JSONObject record : "2".equals(str(p, "type")) ? tracks.values() : orders.values()) {
            String lotNo = recordLotNo(record.getString("lotNo"));
            if (record.getString("userno").equals(str(p, "userno")) && !record.getBooleanValue("deleted")
                    && record.getBooleanValue("goldLottery") == "gold".equals(str(p, "scene")) && seen.add(lotNo)) {
                JSONObject lottery = new JSONObject(true);
                lottery.put("lotNo", lotNo);
                lottery.put("lotName", lotNo);
                result.add(lottery);
            }
        }
        return result.isEmpty() ? error("1001", "暂无购彩记录") : ok(result);
    }

    // 删除订单：只删本人已出票或已结束的订单（状态 1、4、5、8、10、12），其余整批拒绝；删除的订单不再列出
    private JSONObject deleteOrders(JSONObject p) {
        List<String> ids = java.util.Arrays.asList(str(p, "orderIds").split(","));
        for (String id : ids) {
            JSONObject order = orders.get(id);
            if (order == null || order.getBooleanValue("deleted") || !order.getString("userno").equals(str(p, "userno"))) {
                return error(BAD_PARAM, "订单不存在");
            }
            if (!java.util.Arrays.asList("1", "4", "5", "8", "10", "12").contains(order.getString("state"))) {
                return error(BAD_PARAM, "订单尚未完成，暂无法删除");
            }
        }
        for (String id : ids) {
            orders.get(id).put("deleted", true);
        }
        return ok("");
    }

    /** The JC football or basketball match of the data with this teamId, or null. */
    private JSONObject jcMatch(String teamId) {
        for (String list : new String[]{"jcMatches", "lqMatches"}) {
            JSONArray matches = data.getJSONArray(list);
            for (int i = 0; i < matches.size(); i++) {
                if (matches.getJSONObject(i).getString("teamId").equals(teamId)) {
                    return matches.getJSONObject(i);
                }
            }
        }
        return null;
    }

    /** A match's state from its kick-off ("yyyyMMdd HH:mm"): "0" not started, "1" playing (105 min), "4" over. */
    private static String matchState(String kickOff) {
        try {
            long minutes = (System.currentTimeMillis()
                    - new java.text.SimpleDateFormat("yyyyMMdd HH:mm").parse(kickOff).getTime()) / 60000L;
            // The state follows the clock alone, with no score or result feed: every match counts
            // as over 105 minutes after kick-off. E.g. a kick-off at 19:30 gives "1" from 19:30 to
            // 21:14 and "4" from 21:15.
            return minutes < 0 ? "0" : minutes < 105 ? "1" : "4";
        } catch (java.text.ParseException e) {
            return "0";
        }
    }

    /**
     * A JC option code as the slip names it: 3010-3 胜, 3006-1 让平, 3009-31 胜平, 3008-2 2球, 3007-21 2:1;
     * basketball 3001-3 主胜, 3002-0 让分客胜, 3004-1 大分, 3003-02 主胜6-10.
     */
    private static String optionName(String option) {
        String[] parts = option.split("-", 2);
        String code = parts.length == 2 ? parts[1] : option;
        String play = parts[0];
        String spf = code.replace("3", "胜").replace("1", "平").replace("0", "负");
        if ("3010".equals(play) || "3014".equals(play) || "3009".equals(play)) {
            return spf;
        } else if ("3006".equals(play)) {
            return "让" + spf;
        } else if ("3008".equals(play)) {
            return code + ("7".equals(code) ? "+球" : "球");
        } else if ("3007".equals(play) && code.length() == 2) {
            return code.endsWith("9") ? "负其他" : code.equals("99") ? "平其他" : code.startsWith("9") ? "胜其他"
                    : code.charAt(0) + ":" + code.charAt(1);
        } else if ("3001".equals(play) || "3002".equals(play)) {
            return ("3002".equals(play) ? "让分" : "") + ("3".equals(code) ? "主胜" : "客胜");
        } else if ("3004".equals(play)) {
            return "1".equals(code) ? "大分" : "小分";
        } else if ("3003".equals(play) && code.matches("[01][1-6]")) {
            return (code.startsWith("0") ? "主胜" : "客胜")
                    + new String[]{"1-5", "6-10", "11-15", "16-20", "21-25", "26+"}[code.charAt(1) - '1'];
        }
        return option;
    }

    /** OrderDetailBean of an order: its amounts, state steps and, for JC, one row per match of its bet code. */
    private JSONObject orderDetail(JSONObject order) {
        JSONObject detail = order.clone();
        detail.put("originalBetCode", order.getString("betCode"));
        detail.put("prizeAmt", order.getString("prizeAmt") == null ? "" : order.getString("prizeAmt"));
        JSONArray steps = new JSONArray();
        for (String memo : new String[]{"下单", order.getString("stateMemo"), "开奖", "派奖"}) {
            JSONObject step = new JSONObject(true);
            step.put("memo", memo);
            step.put("time", steps.size() < 2 ? order.getString("createTime") : "");
            steps.add(step);
        }
        detail.put("stateList", steps);
        JSONArray betRows = new JSONArray();
        JSONArray scoreRows = new JSONArray();
        String[] code = String.valueOf(order.getString("betCode")).split("@", 2);
        if ((isJc(order.getString("lotNo")) || isJcLq(order.getString("lotNo"))) && code.length == 2) {
            String passes = code[0].replace("x", "串");
            java.util.Calendar created = java.util.Calendar.getInstance();
            created.add(java.util.Calendar.DAY_OF_YEAR, (int) -daysAgo(order.getString("createTime")));
            for (String matchCode : code[1].split(";")) {
                String[] parts = matchCode.split(":");
                JSONObject match = jcMatch(parts[0]);
                if (match == null || parts.length != 3) {
                    continue;
                }
                java.util.Calendar day = (java.util.Calendar) created.clone();
                day.add(java.util.Calendar.DAY_OF_YEAR, match.getIntValue("dayOffset"));
                String dayText = new java.text.SimpleDateFormat("yyyyMMdd").format(day.getTime());
                StringBuilder content = new StringBuilder();
                for (String option : parts[2].split(",")) {
                    content.append(content.length() == 0 ? "" : ",").append(optionName(option));
                }
                String state = matchState(dayText + " " + match.getString("time"));
                JSONObject row = new JSONObject(true);
                row.put("day", dayText);
                row.put("teamId", parts[0]);
                row.put("homeTeam", match.getString("homeTeam"));
                row.put("guestTeam", match.getString("guestTeam"));
                row.put("play", passes);
                row.put("betContent", content + ("1".equals(parts[1]) ? "(胆)" : ""));
                // No result is ever filled in, even for a match matchState calls over, since no
                // score is kept for the JC matches.
                row.put("matchResult", "");
                row.put("matchState", state);
                betRows.add(row);
                JSONObject score = row.clone();
                score.put("startTime", match.getString("time"));
                score.put("letScore", match.containsKey("letPoint") ? match.getString("letPoint") : match.getString("letVs_letPoint"));
                score.put("isDanMa", String.valueOf("1".equals(parts[1])));
                scoreRows.add(score);
            }
        }
        detail.put("orderDetaiBetList", betRows);
        detail.put("betDetailList", scoreRows);
        return inBeans(detail, order.getBooleanValue("goldLottery"), "amount", "amt", "prizeAmt");
    }

    // 比赛状态：matchIds 为逗号分隔的 比赛日+场次编号，按开赛时间算 "0" 未开赛、"1" 进行中、"4" 完场
    private JSONObject getMatchScores(JSONObject p) {
        JSONArray result = new JSONArray();
        for (String event : str(p, "matchIds").split(",")) {
            JSONObject match = event.length() > 8 ? jcMatch(event.substring(8)) : null;
            if (match != null) {
                JSONObject score = new JSONObject(true);
                score.put("event", event);
                score.put("state", matchState(event.substring(0, 8) + " " + match.getString("time")));
                result.add(score);
            }
        }
        return result.isEmpty() ? error(BAD_PARAM, "暂无比赛数据") : ok(result);
    }

    // 玩法说明：数据文件 gameDescriptions 中按彩种取
    private JSONObject getGameDescription(JSONObject p) {
        String text = data.getJSONObject("gameDescriptions").getString(isJc(str(p, "lotNo")) ? "jczq" : str(p, "lotNo"));
        return text == null ? error(BAD_PARAM, "暂无玩法说明") : ok(text);
    }

    /** A chase of several periods: the first is the order just placed, the rest wait ("0") for their issues. */
    private void recordTrack(JSONObject order, long periods, String info) {
        String[] perPeriod = info == null || info.isEmpty() ? new String[0] : info.split(";");
        JSONObject track = new JSONObject(true);
        track.put("id", "T" + (10000000 + tracks.size() + 1));
        track.put("userno", order.getString("userno"));
        track.put("lotNo", order.getString("lotNo"));
        track.put("state", "1");
        track.put("goldLottery", order.getBooleanValue("goldLottery"));
        long issue = parseInt(order.getString("batchCode"), 0);
        long each = Long.parseLong(order.getString("amount")) / periods;
        JSONArray list = new JSONArray();
        for (int i = 0; i < periods; i++) {
            JSONObject period = new JSONObject(true);
            period.put("id", track.getString("id") + "-" + (i + 1));
            period.put("lotNo", order.getString("lotNo"));
            period.put("batchCode", issue == 0 ? "" : String.valueOf(issue + i));
            period.put("amount", i < perPeriod.length ? perPeriod[i].split(",")[1] : String.valueOf(each));
            period.put("prize", "");
            // Only the first period is placed. The later ones stay "0" until stopped, because
            // nothing here opens their issues and places them as a real chase does; remainNum
            // drops only through stopTrackBatch.
            period.put("status", i == 0 ? "1" : "0");
            list.add(period);
        }
        list.getJSONObject(0).put("orderId", order.getString("id"));
        order.put("amount", list.getJSONObject(0).getString("amount"));
        track.put("periods", list);
        tracks.put(track.getString("id"), track);
    }

    private static int pending(JSONObject track) {
        int count = 0;
        for (Object period : track.getJSONArray("periods")) {
            count += "0".equals(((JSONObject) period).getString("status")) ? 1 : 0;
        }
        return count;
    }

    // 追号记录：state 为逗号分隔的状态（"1" 追号中，"2" 异常，"3" 结束），按彩种筛选，分页
    private JSONObject queryTrackList(JSONObject p) {
        if (!users.containsKey(str(p, "userno"))) {
            return error(NO_USER, "用户不存在");
        }
        List<String> states = java.util.Arrays.asList(str(p, "state").split(","));
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject track : tracks.values()) {
            if (track.getString("userno").equals(str(p, "userno")) && states.contains(track.getString("state"))
                    && track.getBooleanValue("goldLottery") == "true".equals(str(p, "goldLottery"))
                    && lotteryMatches(str(p, "lotNo"), track.getString("lotNo"))) {
                JSONObject row = new JSONObject(true);
                row.put("id", track.getString("id"));
                row.put("lotNo", track.getString("lotNo"));
                row.put("state", track.getString("state"));
                rows.add(0, row);
            }
        }
        return page(rows, p);
    }

    private JSONObject ownTrack(JSONObject p) {
        JSONObject track = tracks.get(str(p, "trackId"));
        return track != null && track.getString("userno").equals(str(p, "userno")) ? track : null;
    }

    // 追号方案的各期，value 为 {"batchnum":总期数,"remainNum":待追期数}
    private JSONObject queryTrackDetailList(JSONObject p) {
        JSONObject track = ownTrack(p);
        if (track == null) {
            return error(BAD_PARAM, "追号方案不存在");
        }
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (Object period : track.getJSONArray("periods")) {
            rows.add(inBeans(((JSONObject) period).clone(), track.getBooleanValue("goldLottery"), "amount", "prize"));
        }
        JSONObject answer = page(rows, p);
        JSONObject value = new JSONObject(true);
        value.put("batchnum", String.valueOf(rows.size()));
        value.put("remainNum", String.valueOf(pending(track)));
        answer.put("value", value.toJSONString());
        return answer;
    }

    // 停追一期：只停待追的期，退回该期金额；没有待追的期时方案结束
    private JSONObject stopTrackBatch(JSONObject p) {
        JSONObject track = ownTrack(p);
        if (track == null) {
            return error(BAD_PARAM, "追号方案不存在");
        }
        for (Object item : track.getJSONArray("periods")) {
            JSONObject period = (JSONObject) item;
            if (period.getString("id").equals(str(p, "batchId"))) {
                if (!"0".equals(period.getString("status"))) {
                    return error(BAD_PARAM, "该期已投注或已停追");
                }
                period.put("status", "3");
                User u = require(track.getString("userno"));
                long refund = Long.parseLong(period.getString("amount"));
                boolean gold = track.getBooleanValue("goldLottery");
                if (gold) {
                    u.goldFen += refund;
                } else {
                    u.balanceFen += refund;
                }
                ledger(u, "refund", refund, period.getString("id"));
                if (pending(track) == 0) {
                    track.put("state", "3");
                }
                return ok("");
            }
        }
        return error(BAD_PARAM, "该期不存在");
    }

    // 追号一期的详情：已投注的期为其订单详情，其余为该期的金额与状态
    private JSONObject queryTrackDetail(JSONObject p) {
        String[] id = str(p, "orderId").split("-");
        JSONObject track = tracks.get(id[0]);
        for (Object item : track == null ? new JSONArray() : track.getJSONArray("periods")) {
            JSONObject period = (JSONObject) item;
            if (period.getString("id").equals(str(p, "orderId"))) {
                JSONObject order = orders.get(period.getString("orderId"));
                if (order != null) {
                    return ok(orderDetail(order));
                }
                JSONObject detail = new JSONObject(true);
                detail.put("amount", period.getString("amount"));
                detail.put("state", period.getString("status"));
                detail.put("stateMemo", "3".equals(period.getString("status")) ? "已停追" : "待追号");
                return ok(inBeans(detail, track.getBooleanValue("goldLottery"), "amount"));
            }
        }
        return error(BAD_PARAM, "订单不存在");
    }

    // ---- records ----

    // ---- zc ----

    /** 足彩本期某玩法的截止时刻（毫秒），不是足彩为 -1：比赛日为今天起第 dayOffset 天 */
    private long zcCloseMillis(String lotNo) {
        JSONObject issue = data.getJSONObject("zcIssue");
        String time = issue.getJSONObject("closeTime").getString(lotNo);
        if (time == null) {
            return -1;
        }
        java.util.Calendar close = zcDay();
        close.set(java.util.Calendar.HOUR_OF_DAY, Integer.parseInt(time.split(":")[0]));
        close.set(java.util.Calendar.MINUTE, Integer.parseInt(time.split(":")[1]));
        close.set(java.util.Calendar.SECOND, 0);
        close.set(java.util.Calendar.MILLISECOND, 0);
        return close.getTimeInMillis();
    }

    private java.util.Calendar zcDay() {
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.add(java.util.Calendar.DAY_OF_YEAR, data.getJSONObject("zcIssue").getIntValue("dayOffset"));
        return day;
    }

    /** 期号：比赛日的两位年份加三位年内天数 */
    private String zcBatchCode() {
        java.util.Calendar day = zcDay();
        return String.format("%02d%03d", day.get(java.util.Calendar.YEAR) % 100, day.get(java.util.Calendar.DAY_OF_YEAR));
    }

    // 足彩在售的期：期号、截止时间、距截止的秒数；已截止的不在售
    private JSONObject getZcBatchCodes(JSONObject p) {
        long close = zcCloseMillis(str(p, "lotNo"));
        long remain = (close - System.currentTimeMillis()) / 1000;
        if (close < 0 || remain <= 0) {
            return error("1001", "暂无在售期号");
        }
        JSONObject issue = new JSONObject(true);
        issue.put("batchCode", zcBatchCode());
        issue.put("endTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(close)));
        issue.put("remainSeconds", String.valueOf(remain));
        JSONArray result = new JSONArray();
        result.add(issue);
        return ok(result);
    }

    // 足彩一期的 14 场对阵，比赛时间按比赛日
    private JSONObject getZcTeams(JSONObject p) {
        if (zcCloseMillis(str(p, "lotNo")) < 0 || !zcBatchCode().equals(str(p, "batchCode"))) {
            return error(BAD_PARAM, "期号不存在");
        }
        String day = new java.text.SimpleDateFormat("MM-dd ").format(zcDay().getTime());
        JSONArray matches = data.getJSONObject("zcIssue").getJSONArray("matches");
        JSONArray result = new JSONArray();
        for (int i = 0; i < matches.size(); i++) {
            JSONObject match = matches.getJSONObject(i).clone();
            match.remove("analysis");
            match.put("matchTime", day + match.remove("time"));
            result.add(match);
        }
        return ok(result);
    }

    // 足彩单场分析：event 为 "20" + 期号 + 场次
    private JSONObject getZcBaseAnalysis(JSONObject p) {
        JSONArray matches = data.getJSONObject("zcIssue").getJSONArray("matches");
        for (int i = 0; i < matches.size(); i++) {
            JSONObject match = matches.getJSONObject(i);
            if (("20" + zcBatchCode() + match.getString("teamId")).equals(str(p, "event")) && match.containsKey("analysis")) {
                return ok(match.getJSONObject("analysis"));
            }
        }
        return error(BAD_PARAM, "暂无分析数据");
    }

    /**
     * 足彩注码的注数："3,*31,#,..." 14 场以逗号相连，每场为所选的 3/1/0，没选为 "#"，胆场前加 "*".
     * 胜负彩每场必选、无胆，注数为各场项数之积；任选九至少选 9 场、至多 8 个胆，注数为取 9 场
     * （胆场必取）的各组合之和. 格式不对、不是本期或已截止为 -1.
     */
    private long countZcBets(String lotno, String code, String batchCode) {
        String[] parts = code.split(",", -1);
        boolean r9 = "4002".equals(lotno);
        if (parts.length != 14 || !zcBatchCode().equals(batchCode) || System.currentTimeMillis() >= zcCloseMillis(lotno)) {
            return -1;
        }
        List<Integer> options = new ArrayList<Integer>();
        List<Boolean> dans = new ArrayList<Boolean>();
        for (String part : parts) {
            boolean dan = part.startsWith("*");
            String picks = dan ? part.substring(1) : part;
            if (part.equals("#") && r9) {
                continue;
            }
            if (picks.isEmpty() || !picks.matches("3?1?0?") || dan && !r9) {
                return -1;
            }
            options.add(picks.length());
            dans.add(dan);
        }
        int[] counts = new int[options.size()];
        boolean[] danFlags = new boolean[options.size()];
        int danCount = 0;
        for (int i = 0; i < counts.length; i++) {
            counts[i] = options.get(i);
            danFlags[i] = dans.get(i);
            danCount += danFlags[i] ? 1 : 0;
        }
        if (!r9) {
            long product = 1;
            for (int count : counts) {
                product *= count;
            }
            return product;
        }
        return counts.length < 9 || danCount > 8 ? -1 : subsets(counts, danFlags, 0, 9, 1);
    }

    // ---- zc ----

    // ---- withdraw ----
    /** Smallest withdrawal, in fen (the withdraw description in the data says 10 yuan). */
    static final long MIN_WITHDRAW_FEN = 1000;

    // 提款信息：真实姓名、身份证号、开户银行和卡号（规则同实名认证）
    private JSONObject bindUserInfo(JSONObject p) {
        JSONObject q = new JSONObject();
        q.put("userno", str(p, "userno"));
        q.put("name", str(p, "realName"));
        q.put("certId", str(p, "certId"));
        q.put("bankName", str(p, "bankName"));
        q.put("bankNo", str(p, "bankNum"));
        JSONObject answer = verifyRealName(q);
        return OK.equals(answer.getString("errorCode")) ? answer.fluentPut("message", "绑定成功") : answer;
    }

    // 提款：amount 为分；查支付密码、实名和卡，从可提款余额中扣除并记账
    private JSONObject requestWithdraw(JSONObject p) {
        User u = p == null ? null : users.get(str(p, "userno"));
        if (u == null) {
            return error(NO_USER, "用户不存在");
        }
        if (u.payPassword.isEmpty() || !u.payPassword.equals(str(p, "password"))) {
            return error(PAY_PASSWORD_WRONG, "支付密码错误");
        }
        if (u.realName.isEmpty()) {
            return error(BAD_PARAM, "请先完善提款信息");
        }
        if (str(p, "bankName").isEmpty() || !str(p, "bankCardNo").matches("\\d{14,20}")) {
            return error(BAD_PARAM, "银行卡信息不正确");
        }
        long fen;
        try {
            fen = new java.math.BigDecimal(str(p, "amount")).longValueExact();
        } catch (ArithmeticException | NumberFormatException e) {
            return error(BAD_PARAM, "提款金额不正确");
        }
        if (fen < MIN_WITHDRAW_FEN) {
            return error(BAD_PARAM, "单笔提款金额不低于10元");
        }
        if (fen > u.balanceFen - noDrawFen(u)) {
            return error(BALANCE_SHORT, "可提款余额不足");
        }
        // The money only leaves the balance and the ledger. No transfer to the card is made or
        // tracked, so the withdrawal is finished the moment it is asked, unlike a real payout that
        // waits on the bank.
        u.balanceFen -= fen;
        String cardNo = str(p, "bankCardNo");
        ledger(u, "withdraw", -fen, "提款 " + str(p, "bankName") + "(" + cardNo.substring(cardNo.length() - 4) + ")");
        return ok("").fluentPut("message", "提款申请已提交");
    }
    // ---- withdraw ----

    // ---- analysis ----

    private final Map<String, Integer> analysisRequests = new java.util.HashMap<String, Integer>();

    /** How often a test's analysis command (getAgainstData, getLiveData, ...) was asked for. */
    public synchronized int analysisRequests(String command) {
        Integer count = analysisRequests.get(command);
        return count == null ? 0 : count;
    }

    private synchronized void countAnalysis(String command) {
        analysisRequests.put(command, analysisRequests(command) + 1);
    }

    /** 对阵 event 的比赛：竞彩（比赛日+编号，比赛日按今天起算）、足彩本期（"20"+期号+编号）、北京单场（以编号结尾）；找不到为 null. */
    private JSONObject analysisMatch(String event) {
        java.text.SimpleDateFormat dayFormat = new java.text.SimpleDateFormat("yyyyMMdd");
        JSONArray matches = data.getJSONArray("jcMatches");
        for (int i = 0; i < matches.size(); i++) {
            JSONObject match = matches.getJSONObject(i);
            java.util.Calendar day = java.util.Calendar.getInstance();
            day.add(java.util.Calendar.DAY_OF_YEAR, match.getIntValue("dayOffset"));
            if (event.equals(dayFormat.format(day.getTime()) + match.getString("teamId"))) {
                JSONObject found = match.clone();
                found.put("matchTime", new java.text.SimpleDateFormat("yyyy-MM-dd ").format(day.getTime()) + match.getString("time") + ":00");
                return found;
            }
        }
        JSONArray zc = data.getJSONObject("zcIssue").getJSONArray("matches");
        for (int i = 0; i < zc.size(); i++) {
            if (event.equals("20" + zcBatchCode() + zc.getJSONObject(i).getString("teamId"))) {
                JSONObject found = zc.getJSONObject(i).clone();
                found.put("matchTime", new java.text.SimpleDateFormat("yyyy-MM-dd ").format(zcDay().getTime()) + found.getString("time") + ":00");
                return found;
            }
        }
        JSONArray single = data.getJSONArray("bdMatches");
        for (int i = 0; i < single.size(); i++) {
            JSONObject match = single.getJSONObject(i);
            if (event.endsWith(match.getString("teamId"))) {
                java.util.Calendar day = java.util.Calendar.getInstance();
                day.add(java.util.Calendar.DAY_OF_YEAR, match.getIntValue("dayOffset"));
                JSONObject found = match.clone();
                found.put("matchTime", new java.text.SimpleDateFormat("yyyy-MM-dd ").format(day.getTime()) + match.getString("time") + ":00");
                return found;
            }
        }
        return null;
    }

    /** 该比赛的分析数据（按主队名）；没有为 null. */
    private JSONObject analysisOf(JSONObject match) {
        return match == null ? null : data.getJSONObject("zqAnalysis").getJSONObject(match.getString("homeTeam"));
    }

    // 分析的一个选项卡：数据文件里该比赛的那一块，相对时间换成时间
    private JSONObject analysisPart(JSONObject p, String part) {
        countAnalysis(part);
        JSONObject analysis = analysisOf(analysisMatch(str(p, "event")));
        if (analysis == null || analysis.get(part) == null) {
            return error(BAD_PARAM, "暂无分析数据");
        }
        return ok(withTimes(analysis.get(part)));
    }

    // 对阵：两队、联赛与开赛时间取自比赛，其余取自分析数据
    private JSONObject getAgainstData(JSONObject p) {
        countAnalysis("against");
        JSONObject match = analysisMatch(str(p, "event"));
        JSONObject analysis = analysisOf(match);
        if (analysis == null) {
            return error(BAD_PARAM, "暂无分析数据");
        }
        JSONObject against = (JSONObject) withTimes(analysis.getJSONObject("against"));
        against.put("homeName", match.getString("homeTeam"));
        against.put("awayName", match.getString("guestTeam"));
        against.put("leagueName", match.getString("league"));
        against.put("matchTime", match.getString("matchTime"));
        return ok(against);
    }

    // 赛事：图表与积分榜，联赛名取自比赛
    private JSONObject getMatchData(JSONObject p) {
        JSONObject match = analysisMatch(str(p, "event"));
        JSONObject analysis = analysisOf(match);
        if (analysis == null) {
            return error(BAD_PARAM, "暂无分析数据");
        }
        JSONObject matchData = analysis.getJSONObject("match").clone();
        matchData.put("leagueName", match.getString("league"));
        return ok(matchData);
    }

    // 一家公司（cid）的赔率变化与同赔，按详情类型
    private JSONObject getOddsDetail(JSONObject p) {
        JSONObject analysis = analysisOf(analysisMatch(str(p, "event")));
        JSONObject byType = analysis == null ? null : analysis.getJSONObject("oddsDetail").getJSONObject(str(p, "dataType"));
        if (byType == null || byType.get(str(p, "cid")) == null) {
            return error(BAD_PARAM, "暂无该公司的数据");
        }
        return ok(withTimes(byType.get(str(p, "cid"))));
    }

    // 必发大额交易，按成交额从大到小，每页 10 条（pageNo 从 1 起）
    private JSONObject getBiFaRanking(JSONObject p) {
        JSONObject analysis = analysisOf(analysisMatch(str(p, "event")));
        if (analysis == null) {
            return error(BAD_PARAM, "暂无分析数据");
        }
        JSONArray trades = (JSONArray) withTimes(analysis.getJSONArray("biFaRanking"));
        java.util.List<Object> sorted = new java.util.ArrayList<Object>(trades);
        java.util.Collections.sort(sorted, new java.util.Comparator<Object>() {
            @Override
            public int compare(Object a, Object b) {
                return Long.compare(((JSONObject) b).getLongValue("amount"), ((JSONObject) a).getLongValue("amount"));
            }
        });
        int pageNo = Math.max(1, parseInt(str(p, "pageNo"), 1));
        JSONArray page = new JSONArray();
        for (int i = (pageNo - 1) * 10; i < Math.min(sorted.size(), pageNo * 10); i++) {
            page.add(sorted.get(i));
        }
        JSONObject result = new JSONObject(true);
        result.put("list", page);
        result.put("totalPage", String.valueOf(Math.max(1, (sorted.size() + 9) / 10)));
        return ok(result);
    }

    /** 复制一份，daysAgo/daysAhead 换成 matchTime（yyyy-MM-dd HH:mm:ss），minutesAgo 换成 updateTime/changeTime/time. */
    private static Object withTimes(Object node) {
        if (node instanceof JSONArray) {
            JSONArray copy = new JSONArray();
            for (Object item : (JSONArray) node) {
                copy.add(withTimes(item));
            }
            return copy;
        }
        if (!(node instanceof JSONObject)) {
            return node;
        }
        JSONObject copy = new JSONObject(true);
        java.text.SimpleDateFormat full = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (java.util.Map.Entry<String, Object> entry : ((JSONObject) node).entrySet()) {
            String key = entry.getKey();
            if ("daysAgo".equals(key) || "daysAhead".equals(key)) {
                java.util.Calendar day = java.util.Calendar.getInstance();
                day.add(java.util.Calendar.DAY_OF_YEAR, ("daysAgo".equals(key) ? -1 : 1) * ((Number) entry.getValue()).intValue());
                copy.put("matchTime", new java.text.SimpleDateFormat("yyyy-MM-dd").format(day.getTime()) + " 20:00:00");
                if ("daysAhead".equals(key)) {
                    copy.put("intervalDays", String.valueOf(entry.getValue()));
                }
            } else if ("minutesAgo".equals(key)) {
                String time = full.format(new java.util.Date(System.currentTimeMillis() - ((Number) entry.getValue()).longValue() * 60000L));
                copy.put("updateTime", time);
                copy.put("changeTime", time);
                copy.put("time", time.substring(11, 16));
            } else {
                copy.put(key, withTimes(entry.getValue()));
            }
        }
        return copy;
    }

    // ---- analysis ----

    // ---- numlot ----

    private JSONObject drawRule(String lotNo) {
        JSONArray rules = data.getJSONObject("draws").getJSONArray("lotteries");
        for (int i = 0; i < rules.size(); i++) {
            if (rules.getJSONObject(i).getString("lotNo").equals(lotNo)) {
                return rules.getJSONObject(i);
            }
        }
        return null;
    }

    /** 开奖时间：back 为 0 时是最近已开的一期，1 是再前一期…… */
    private static java.util.Calendar drawTime(JSONObject rule, int back) {
        java.util.Calendar now = java.util.Calendar.getInstance();
        java.util.Calendar open = (java.util.Calendar) now.clone();
        open.set(java.util.Calendar.SECOND, 0);
        open.set(java.util.Calendar.MILLISECOND, 0);
        if (rule.containsKey("minutes")) {
            int every = rule.getIntValue("minutes");
            int minuteOfDay = now.get(java.util.Calendar.HOUR_OF_DAY) * 60 + now.get(java.util.Calendar.MINUTE);
            open.set(java.util.Calendar.HOUR_OF_DAY, 0);
            open.set(java.util.Calendar.MINUTE, 0);
            open.add(java.util.Calendar.MINUTE, (minuteOfDay / every - back) * every);
        } else {
            String[] hourMinute = rule.getString("daily").split(":");
            open.set(java.util.Calendar.HOUR_OF_DAY, Integer.parseInt(hourMinute[0]));
            open.set(java.util.Calendar.MINUTE, Integer.parseInt(hourMinute[1]));
            open.add(java.util.Calendar.DAY_OF_YEAR, (open.after(now) ? -1 : 0) - back);
        }
        return open;
    }

    /** 按日开奖：年+当年第几天；按分钟开奖：日期+当天第几期（00:00 开的一期为第 001 期） */
    private static String batchCode(JSONObject rule, java.util.Calendar open) {
        if (rule.containsKey("minutes")) {
            int minuteOfDay = open.get(java.util.Calendar.HOUR_OF_DAY) * 60 + open.get(java.util.Calendar.MINUTE);
            return new java.text.SimpleDateFormat("yyyyMMdd").format(open.getTime())
                    + String.format("%03d", minuteOfDay / rule.getIntValue("minutes") + 1);
        }
        return String.format("%d%03d", open.get(java.util.Calendar.YEAR), open.get(java.util.Calendar.DAY_OF_YEAR));
    }

    /** 一期的号码由彩种与期号决定：同一期每次算出的都一样 */
    private static String winCode(JSONObject rule, String batchCode) {
        // Not a real draw: the numbers come from a Random seeded with the hash of lotNo plus batch
        // code, so every call for the same issue repeats them and every past issue has numbers.
        java.util.Random random = new java.util.Random((rule.getString("lotNo") + batchCode).hashCode());
        StringBuilder code = new StringBuilder();
        if (rule.getBooleanValue("poker")) {
            // 三张不同的牌：花色（1黑桃 2红桃 3梅花 4方块）加点数 1-13
            List<Integer> deck = new ArrayList<Integer>();
            for (int card = 0; card < 52; card++) {
                deck.add(card);
            }
            java.util.Collections.shuffle(deck, random);
            for (int i = 0; i < 3; i++) {
                code.append(i == 0 ? "" : ",").append(deck.get(i) / 13 + 1).append(deck.get(i) % 13 + 1);
            }
            return code.toString();
        }
        if (rule.containsKey("teams")) {
            // 足彩每场赛果 3 胜 1 平 0 负
            for (int i = 0; i < rule.getJSONArray("parts").getJSONArray(0).getIntValue(0); i++) {
                code.append(i == 0 ? "" : ",").append("310".charAt(random.nextInt(3)));
            }
            return code.toString();
        }
        JSONArray parts = rule.getJSONArray("parts");
        for (int i = 0; i < parts.size(); i++) {
            JSONArray part = parts.getJSONArray(i);
            int count = part.getIntValue(0), min = part.getIntValue(1), max = part.getIntValue(2);
            List<Integer> numbers = new ArrayList<Integer>();
            while (numbers.size() < count) {
                int number = min + random.nextInt(max - min + 1);
                if (!part.getBooleanValue(3) || !numbers.contains(number)) {
                    numbers.add(number);
                }
            }
            if (part.getBooleanValue(3)) {
                java.util.Collections.sort(numbers);
            }
            code.append(i == 0 ? "" : "|");
            for (int j = 0; j < numbers.size(); j++) {
                code.append(j == 0 ? "" : ",").append(String.format("%0" + rule.getIntValue("pad") + "d", numbers.get(j)));
            }
        }
        return code.toString();
    }

    private static JSONObject draw(JSONObject rule, int back) {
        java.util.Calendar open = drawTime(rule, back);
        JSONObject draw = new JSONObject(true);
        draw.put("lotNo", rule.getString("lotNo"));
        draw.put("lotName", rule.getString("lotName"));
        draw.put("batchCode", batchCode(rule, open));
        draw.put("winCode", winCode(rule, draw.getString("batchCode")));
        draw.put("openTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(open.getTime()));
        return draw;
    }

    // 开奖公告：每个彩种最近开过的一期
    private JSONObject getNoticeMain() {
        JSONArray lotteries = new JSONArray();
        JSONArray rules = data.getJSONObject("draws").getJSONArray("lotteries");
        for (int i = 0; i < rules.size(); i++) {
            lotteries.add(draw(rules.getJSONObject(i), 0));
        }
        JSONObject result = new JSONObject(true);
        result.put("lotteries", lotteries);
        return ok(result);
    }

    // 历史开奖：最近 count 期（1 到 100），新的在前
    private JSONObject getPrizeList(JSONObject p) {
        JSONObject rule = drawRule(str(p, "lotNo"));
        if (rule == null) {
            return error(BAD_PARAM, "彩种不存在");
        }
        int count = Math.max(1, Math.min(100, p.getIntValue("count")));
        JSONArray list = new JSONArray();
        for (int back = 0; back < count; back++) {
            JSONObject draw = draw(rule, back);
            JSONObject prize = new JSONObject(true);
            prize.put("batchCode", draw.getString("batchCode"));
            prize.put("winCode", draw.getString("winCode"));
            list.add(prize);
        }
        return ok(list);
    }

    // 开奖详情：最近 200 期中的一期；销量与奖池同样由期号算出，足彩另有 14 场的对阵与比分
    private JSONObject getNoticeDetail(JSONObject p) {
        JSONObject rule = drawRule(str(p, "lotNo"));
        if (rule == null) {
            return error(BAD_PARAM, "彩种不存在");
        }
        for (int back = 0; back < 200; back++) {
            JSONObject draw = draw(rule, back);
            if (!draw.getString("batchCode").equals(str(p, "batchCode"))) {
                continue;
            }
            java.util.Random random = new java.util.Random(draw.getString("batchCode").hashCode() * 31L + 7);
            // Sales and pool are pseudo-random from the batch code, not figures of a real issue:
            // 10 million yuan plus up to 10 million for sales, and 100 million yuan plus up to 10
            // million for the pool.
            draw.put("sellTotal", yuan(10000000L * 100 + random.nextInt(1000000000)));
            draw.put("prizePool", yuan(100000000L * 100 + random.nextInt(1000000000)));
            if (rule.containsKey("teams")) {
                List<Object> teams = new ArrayList<Object>(rule.getJSONArray("teams"));
                java.util.Collections.shuffle(teams, random);
                String[] results = draw.getString("winCode").split(",");
                JSONArray matches = new JSONArray();
                for (int i = 0; i < results.length; i++) {
                    int goals = random.nextInt(3);
                    // Scores are invented to fit the drawn result, with goals from 0 to 2: a 3
                    // gives goals+1 to goals, a 1 gives a draw, and a 0 gives goals to goals+1.
                    // The team names are the rule's list shuffled with the same seed.
                    int home = "0".equals(results[i]) ? goals : goals + ("3".equals(results[i]) ? 1 : 0);
                    int guest = "0".equals(results[i]) ? goals + 1 : goals;
                    JSONObject match = new JSONObject(true);
                    match.put("teamId", String.valueOf(i + 1));
                    match.put("homeTeam", teams.get(2 * i));
                    match.put("matchResult", home + ":" + guest);
                    match.put("guestTeam", teams.get(2 * i + 1));
                    matches.add(match);
                }
                draw.put("matches", matches);
            }
            return ok(draw);
        }
        return error(BAD_PARAM, "没有这一期的开奖");
    }

    // ---- numlot ----

    // ---- ucenter ----

    /** The part of the balance that cannot be withdrawn: the 彩金 of bonus transforms, at most the balance. */
    private static long noDrawFen(User u) {
        return Math.min(u.bonusFen, u.balanceFen);
    }

    // 个人中心功能菜单（账户一组），qmFeature 为菜单项数组的 JSON 文本：[{"jump","title","link","imageUrl"}]
    private JSONObject requestAccount(JSONObject p) {
        if (!"personalConfig".equals(str(p, "request"))) {
            return error(BAD_PARAM, "无此配置: " + str(p, "request"));
        }
        JSONObject result = new JSONObject(true);
        result.put("qmFeature", data.getJSONArray("personalConfig").toJSONString());
        return ok(result);
    }

    /**
     * 资金明细：现金（金额为分）或金豆账户（金额为金豆）的变动，新的在前。每条的变动由前后两条的余额算出；
     * queryType 时间段（"5" 一周，"4" 一个月，"1" 三个月，其它为全部），querySubType 类别
     * （现金 "2" 充值、"5" 提现；金豆 "22" 现金兑换金豆、"21" 金豆兑换彩金）；totalAmt 为所列金额之和.
     */
    private JSONObject queryAccountDetail(JSONObject p) {
        User u = users.get(str(p, "userno"));
        if (u == null) {
            return error(NO_USER, "用户不存在");
        }
        boolean gold = "true".equals(str(p, "goldLottery"));
        String sub = str(p, "querySubType");
        String range = str(p, "queryType");
        long days = recordDays(range);
        List<JSONObject> rows = new ArrayList<JSONObject>();
        long cash = 0;
        long beans = 0;
        long total = 0;
        for (JSONObject entry : u.ledger) {
            long cashDelta = entry.getLongValue("balanceFen") - cash;
            long goldDelta = entry.getLongValue("goldFen") - beans;
            cash = entry.getLongValue("balanceFen");
            beans = entry.getLongValue("goldFen");
            long delta = gold ? goldDelta : cashDelta;
            String kind = entry.getString("kind");
            boolean wanted = gold ? ("22".equals(sub) ? goldDelta > 0 && cashDelta < 0
                    : "21".equals(sub) ? goldDelta < 0 && cashDelta > 0 : delta != 0)
                    : "2".equals(sub) ? "recharge".equals(kind) : "5".equals(sub) ? "withdraw".equals(kind) : delta != 0;
            if (!wanted || daysAgo(entry.getString("time")) >= days) {
                continue;
            }
            String name = data.getJSONObject("ledgerKinds").getString(kind);
            JSONObject row = new JSONObject(true);
            row.put("memo", name == null ? entry.getString("memo") : name);
            row.put("reason", name == null || name.equals(entry.getString("memo")) ? "" : entry.getString("memo"));
            row.put("amt", gold ? yuan(Math.abs(delta)) : String.valueOf(Math.abs(delta)));
            row.put("blsign", delta < 0 ? "1" : "0");
            row.put("createTime", entry.getString("time"));
            rows.add(0, row);
            total += Math.abs(delta);
        }
        JSONObject answer = page(rows, p);
        answer.put("totalAmt", gold ? yuan(total) : String.valueOf(total));
        return answer;
    }

    // 奖金增值页的资产：可提现余额与持有的彩金（元）
    private JSONObject queryCurrentMoney(JSONObject p) {
        User u = users.get(str(p, "userno"));
        if (u == null) {
            return error(NO_USER, "用户不存在");
        }
        return ok(currentMoney(u, 0));
    }

    /**
     * 奖金增值：把 text 元（整数，至少 100）可提现现金转成彩金，按金额所在档位（bonusTiers）加千分之几，
     * 不足一分的舍去；增值部分记入余额与流水。彩金不能提现。
     */
    private JSONObject transformBonus(JSONObject p) {
        User u = users.get(str(p, "userno"));
        if (u == null) {
            return error(NO_USER, "用户不存在");
        }
        if (!str(p, "text").matches("\\d{1,7}") || Long.parseLong(str(p, "text")) < 100) {
            return error(BAD_PARAM, "输入金额不得少于100元！");
        }
        long yuan = Long.parseLong(str(p, "text"));
        long fen = yuan * 100;
        if (fen > u.balanceFen - noDrawFen(u)) {
            return error(BALANCE_SHORT, "现金余额不足！");
        }
        long permille = 0;
        JSONArray tiers = data.getJSONArray("bonusTiers");
        for (int i = 0; i < tiers.size(); i++) {
            if (yuan >= tiers.getJSONObject(i).getLongValue("minYuan")) {
                permille = tiers.getJSONObject(i).getLongValue("permille");
            }
        }
        long gain = fen * permille / 1000;
        u.balanceFen += gain;
        u.bonusFen = noDrawFen(u) + fen + gain;
        ledger(u, "transform", gain, "转入" + yuan(fen) + "元");
        JSONObject transform = new JSONObject(true);
        transform.put("amountFen", fen);
        transform.put("incomeFen", fen + gain);
        transform.put("time", u.ledger.get(u.ledger.size() - 1).getString("time"));
        u.transforms.add(transform);
        return ok(currentMoney(u, fen + gain));
    }

    // 增值明细：每次转入的金额、得到的彩金与其中的增值（元），新的在前，分页
    private JSONObject queryBonusDetail(JSONObject p) {
        User u = users.get(str(p, "userno"));
        if (u == null) {
            return error(NO_USER, "用户不存在");
        }
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject t : u.transforms) {
            JSONObject row = new JSONObject(true);
            row.put("amount", yuan(t.getLongValue("amountFen")));
            row.put("incomeAmt", yuan(t.getLongValue("incomeFen")));
            row.put("bonusAmt", yuan(t.getLongValue("incomeFen") - t.getLongValue("amountFen")));
            row.put("createTime", t.getString("time"));
            rows.add(0, row);
        }
        return page(rows, p);
    }

    /**
     * 购彩战绩：用户买过的每个彩种一行，中奖金额（元，订单的 prizeAmt 分之和）与在该彩种全部用户中的名次
     * （按中奖金额，从 1 起）；没有排名徽章.
     */
    private JSONObject queryUserRecord(JSONObject p) {
        if (!users.containsKey(str(p, "userno"))) {
            return error(NO_USER, "用户不存在");
        }
        Map<String, Map<String, Long>> prizes = new LinkedHashMap<String, Map<String, Long>>();
        for (JSONObject order : orders.values()) {
            if (order.getBooleanValue("goldLottery")) {
                continue;
            }
            Map<String, Long> byUser = prizes.computeIfAbsent(order.getString("lotNo"), k -> new LinkedHashMap<String, Long>());
            byUser.merge(order.getString("userno"), order.getLongValue("prizeAmt"), Long::sum);
        }
        JSONArray result = new JSONArray();
        for (Map.Entry<String, Map<String, Long>> lottery : prizes.entrySet()) {
            Long mine = lottery.getValue().get(str(p, "userno"));
            if (mine == null) {
                continue;
            }
            int level = 1;
            for (long other : lottery.getValue().values()) {
                level += other > mine ? 1 : 0;
            }
            String name = data.getJSONObject("lotteryNames").getString(lottery.getKey());
            JSONObject row = new JSONObject(true);
            row.put("lotname", name == null ? lottery.getKey() : name);
            row.put("amount", yuan(mine));
            row.put("level", String.valueOf(level));
            row.put("rank", "");
            result.add(row);
        }
        return ok(result);
    }

    private JSONObject currentMoney(User u, long incomeFen) {
        JSONObject result = new JSONObject(true);
        result.put("drawBalance", yuan(u.balanceFen - noDrawFen(u)));
        result.put("totalIncomeAmt", yuan(noDrawFen(u)));
        result.put("incomeAmt", yuan(incomeFen));
        return result;
    }

    // ---- ucenter ----

    // ---- gold ----

    /** Each odds field of a live play with its rise/fall flag and its bet quota field. */
    private static final Map<String, String> ODDS_NAMES = new LinkedHashMap<String, String>();

    static {
        ODDS_NAMES.put("homeOdds", "hud,homeQuota");
        ODDS_NAMES.put("awayOdds", "aud,awayQuota");
        ODDS_NAMES.put("dodds", "dud,dQuota");
        ODDS_NAMES.put("xodds", "xud,xQuota");
        for (String key : new String[]{"s", "p", "f", "rs", "rp", "rf", "sp", "sf", "pf"}) {
            ODDS_NAMES.put(key, key + "ud," + key + "Quota");
        }
    }

    /** Live-betting list refreshes answered so far: the odds move with each one. */
    private int liveRefreshes;

    /** The user's gold balance in hundredths of a bean (100 = one bean, the unit of gold bet amounts). */
    public synchronized long goldFen(String userno) {
        return require(userno).goldFen;
    }

    private static String today() {
        return new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date());
    }

    /** Live-betting (gunqiu) plays: 3020 to 3025. */
    private static boolean isLive(String lotno) {
        return lotno.startsWith("302");
    }

    // 可兑换额度（金豆数）：现金余额 1 分兑 1 金豆
    private JSONObject getExchangeLimit(JSONObject p) {
        User u = users.get(str(p, "userno"));
        if (u == null) {
            return error(NO_USER, "用户不存在");
        }
        JSONObject result = new JSONObject(true);
        result.put("balance", String.valueOf(u.balanceFen));
        return ok(result);
    }

    // 免费金豆每天可领一次
    private JSONObject queryGoldBeanReceivable(JSONObject p) {
        User u = users.get(str(p, "userno"));
        if (u == null) {
            return error(NO_USER, "用户不存在");
        }
        return today().equals(u.goldClaimDay) ? error("20001", "今天已领取免费金豆") : ok(valueOf(data.getJSONObject("goldBeans").getString("freeBeans")));
    }

    private JSONObject receiveGoldBean(JSONObject p) {
        JSONObject answer = queryGoldBeanReceivable(p);
        if (OK.equals(answer.getString("errorCode"))) {
            User u = users.get(str(p, "userno"));
            long fen = data.getJSONObject("goldBeans").getLongValue("freeBeans") * 100;
            u.goldClaimDay = today();
            u.goldFen += fen;
            ledger(u, "gold", fen, "领取免费金豆");
        }
        return answer;
    }

    /**
     * Pays a gold bet: first exchanges chargeBeans beans from the cash balance (1 fen a bean, within
     * the exchange limit), then debits the gold balance. Returns why it is refused, or null.
     */
    private String payGold(User u, long chargeBeans, long totalGoldFen) {
        if (chargeBeans < 0 || chargeBeans > u.balanceFen) {
            return "兑换额度不足";
        }
        if (u.goldFen + chargeBeans * 100 < totalGoldFen) {
            return "金豆余额不足";
        }
        if (chargeBeans > 0) {
            u.balanceFen -= chargeBeans;
            u.goldFen += chargeBeans * 100;
            ledger(u, "exchange", chargeBeans * 100, "现金兑换金豆");
        }
        u.goldFen -= totalGoldFen;
        return null;
    }

    // 即时竞猜：今天进行中的比赛，按日期一组；每次刷新赔率按轮次上下浮动，ud 为涨(1)跌(-1)
    private JSONObject getInstantGuessList() {
        liveRefreshes++;
        JSONArray group = new JSONArray();
        JSONArray matches = data.getJSONArray("gqMatches");
        for (int i = 0; i < matches.size(); i++) {
            JSONObject match = liveMatch(matches.getJSONObject(i));
            String support = match.getString("support");
            match.put("odds", match.getJSONObject("plays").getJSONArray(support.split(",")[0]).getJSONObject(0));
            match.remove("plays");
            group.add(match);
        }
        JSONArray result = new JSONArray();
        result.add(group);
        JSONObject answer = ok(result);
        answer.put("leagues", data.getString("gqLeagues"));
        return answer;
    }

    // 单场全部玩法：odds 为按玩法编号的赔率表（JSON 文本）
    private JSONObject getInstantGuessMatch(JSONObject p) {
        JSONArray matches = data.getJSONArray("gqMatches");
        for (int i = 0; i < matches.size(); i++) {
            JSONObject match = liveMatch(matches.getJSONObject(i));
            if (str(p, "matchId").equals(match.getString("day") + match.getString("teamId"))) {
                match.put("odds", match.getJSONObject("plays").toJSONString());
                match.remove("plays");
                return ok(match);
            }
        }
        return error(BAD_PARAM, "比赛不存在");
    }

    /** A copy of a live match as of this refresh: day, minute, odds moved by the round, quotas. */
    private JSONObject liveMatch(JSONObject source) {
        JSONObject match = JSON.parseObject(hosted(source.toJSONString()), Feature.OrderedField);
        java.util.Calendar now = java.util.Calendar.getInstance();
        match.put("day", today());
        match.put("week", new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"}[now.get(java.util.Calendar.DAY_OF_WEEK) - 1]);
        match.put("matchId", today() + match.getString("teamId"));
        // The live clock runs on refreshes, not on time: one minute per 12 list refreshes (integer
        // division), capped at 90. E.g. startedMinutes 30 after 25 refreshes shows 32';
        // getInstantGuessMatch reads the clock without moving it.
        int minute = Math.min(90, match.getIntValue("startedMinutes") + liveRefreshes / 12);
        match.remove("startedMinutes");
        match.put("duration", minute + "'");
        match.put("state", 1);
        match.put("matchDate", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(
                new java.util.Date(System.currentTimeMillis() - minute * 60000L)));
        long quota = data.getJSONObject("goldBeans").getLongValue("betQuotaBeans");
        JSONObject plays = match.getJSONObject("plays");
        for (String lotNo : plays.keySet()) {
            JSONArray list = plays.getJSONArray(lotNo);
            for (int k = 0; k < list.size(); k++) {
                JSONObject odds = list.getJSONObject(k);
                odds.put("lotNo", lotNo);
                for (String key : new ArrayList<String>(odds.keySet())) {
                    String name = ODDS_NAMES.get(key);
                    if (name == null) {
                        continue;
                    }
                    // The odds follow no market. Each field moves by -0.02, 0 or +0.02 on a
                    // three-step cycle of the refresh count plus the key's length plus the row
                    // index, and the flag compares this step with the one of the previous refresh.
                    // E.g. refresh 1, key "s", row 0 gives +0.02 against 0 before, so the flag is
                    // "1".
                    double step = 0.02 * ((liveRefreshes + key.length() + k) % 3 - 1);
                    double before = 0.02 * ((liveRefreshes - 1 + key.length() + k) % 3 - 1);
                    odds.put(key, String.format(java.util.Locale.ROOT, "%.2f", odds.getDoubleValue(key) + step));
                    odds.put(name.split(",")[0], step > before ? "1" : step < before ? "-1" : "0");
                    // Every option gets the same quota, betQuotaBeans from the data, and no bet
                    // placed here ever lowers it.
                    odds.put(name.split(",")[1], String.valueOf(quota));
                }
            }
        }
        return match;
    }
    // ---- gold ----
    // ---- localpass ----
    /** 设备上登录的用户（本地通行界面取到用户后上报） */
    private JSONObject sendUserNo(JSONObject p) {
        return users.containsKey(str(p, "userno")) ? ok("") : error(NO_USER, "用户不存在");
    }
    // ---- localpass ----

    // ---- jdlq ----

    /** 推荐模块篮球分析页的那场（event 为比赛日 + teamId）的分析块，没有时为空 */
    private JSONObject jdLqAnalysis(JSONObject p) {
        String event = str(p, "event");
        JSONArray matches = data.getJSONArray("lqMatches");
        for (int i = 0; i < matches.size(); i++) {
            JSONObject match = matches.getJSONObject(i);
            if (event.length() > 8 && event.substring(8).equals(match.getString("teamId")) && match.containsKey("analysis")) {
                JSONObject analysis = match.getJSONObject("analysis").clone();
                analysis.put("homeTeam", match.getString("homeTeam"));
                analysis.put("guestTeam", match.getString("guestTeam"));
                return analysis;
            }
        }
        return null;
    }

    // 积分榜：两队名与总、主场、客场三张表
    private JSONObject getLqRanking(JSONObject p) {
        JSONObject analysis = jdLqAnalysis(p);
        if (analysis == null || analysis.getJSONObject("ranking") == null) {
            return error(BAD_PARAM, "暂无积分榜");
        }
        JSONObject result = analysis.getJSONObject("ranking").clone();
        result.put("homeTeam", analysis.getString("homeTeam"));
        result.put("guestTeam", analysis.getString("guestTeam"));
        return ok(result);
    }

    // 赔率明细：type 为 standard、letgoal 或 sxpan
    private JSONObject getLqOddsDetail(JSONObject p) {
        JSONObject analysis = jdLqAnalysis(p);
        JSONObject odds = analysis == null ? null : analysis.getJSONObject("oddsDetail");
        if (odds == null || odds.getJSONArray(str(p, "type")) == null) {
            return error(BAD_PARAM, "暂无赔率数据");
        }
        return ok(odds.getJSONArray(str(p, "type")));
    }
    // ---- jdlq ----
    // ---- live scores ----
    private final List<JSONObject> scoreQueries = new ArrayList<JSONObject>();

    /** The parameters of each score query (getFootBallScores) so far, oldest first. */
    public synchronized List<JSONObject> scoreQueries() {
        List<JSONObject> copy = new ArrayList<JSONObject>();
        for (JSONObject query : scoreQueries) {
            copy.add(query.clone());
        }
        return copy;
    }

    /**
     * 比分直播：liveScores 的比赛，开赛于 kickOffMinutesAgo 分钟前（负数为尚未开赛），状态按开赛时间同 getMatchScores；
     * 踢到的分钟（上半场 45 分钟，中场 15 分钟，完场 90）之前的事件给出并算进比分（进球、点球、乌龙记在列出的一方）.
     * terminalCode "1" 未完场、"2" 完场、"3" 未开赛；sourceType 彩种，timerType "1" 只要进行中的，leagues 联赛（逗号分隔）.
     * leagues 回答该页（联赛筛选之前）的全部联赛.
     */
    private JSONObject getFootBallScores(JSONObject p) {
        scoreQueries.add(p.clone());
        String code = str(p, "terminalCode");
        List<String> chosen = str(p, "leagues").isEmpty() ? null : java.util.Arrays.asList(str(p, "leagues").split(","));
        java.util.Set<String> leagues = new java.util.LinkedHashSet<String>();
        JSONArray list = new JSONArray();
        for (Object item : data.getJSONObject("liveScores").getJSONArray("matches")) {
            JSONObject match = (JSONObject) item;
            long ago = match.getLongValue("kickOffMinutesAgo");
            java.util.Date kickOff = new java.util.Date(System.currentTimeMillis() - ago * 60000L);
            String state = matchState(new java.text.SimpleDateFormat("yyyyMMdd HH:mm").format(kickOff));
            boolean onPage = "2".equals(code) ? "4".equals(state) : "3".equals(code) ? "0".equals(state) : !"4".equals(state);
            if (!onPage || !(str(p, "sourceType").isEmpty() || str(p, "sourceType").equals(match.getString("source")))
                    || ("1".equals(str(p, "timerType")) && !"1".equals(state))) {
                continue;
            }
            leagues.add(match.getString("league"));
            if (chosen != null && !chosen.contains(match.getString("league"))) {
                continue;
            }
            // Time played comes from kick-off alone: up to 45 minutes as it is, 46 to 60 held at
            // 45 for half time, then minus 15 until the 105 minutes of matchState end the match.
            // E.g. a kick-off 70 minutes ago shows 55'.
            long played = "0".equals(state) ? 0 : "4".equals(state) ? 90 : ago <= 45 ? ago : ago <= 60 ? 45 : ago - 15;
            int[] goals = new int[2];
            JSONArray events = new JSONArray();
            for (Object e : match.getJSONArray("events")) {
                JSONObject event = (JSONObject) e;
                // Events are replayed from the data file by their minute rather than received
                // live, so the score is simply the count of goal events up to the time played.
                if (event.getIntValue("minute") > played) {
                    continue;
                }
                String side = "h".equals(event.getString("side")) ? "home" : "guest";
                goals["home".equals(side) ? 0 : 1] += "123".contains(event.getString("type")) ? 1 : 0;
                JSONObject detail = new JSONObject(true);
                detail.put(side + "Event", event.getString("type"));
                detail.put(side + "Info", event.getString("player"));
                detail.put("happenTime", event.getString("minute"));
                events.add(detail);
            }
            JSONObject row = new JSONObject(true);
            row.put("event", new java.text.SimpleDateFormat("yyyyMMdd").format(kickOff) + match.getString("teamId"));
            row.put("teamId", match.getString("teamId"));
            row.put("leagueName", match.getString("league"));
            row.put("homeTeam", match.getString("homeTeam"));
            row.put("guestTeam", match.getString("guestTeam"));
            row.put("matchTime", new java.text.SimpleDateFormat("HH:mm").format(kickOff));
            row.put("state", state);
            row.put("stateMemo", "0".equals(state) ? "未开赛" : "4".equals(state) ? "完场" : ago > 45 && ago <= 60 ? "中场" : played + "'");
            row.put("progressedTime", String.valueOf(played));
            row.put("homeScore", "0".equals(state) ? "" : String.valueOf(goals[0]));
            row.put("guestScore", "0".equals(state) ? "" : String.valueOf(goals[1]));
            row.put("events", events);
            list.add(row);
        }
        JSONObject result = new JSONObject(true);
        result.put("leagues", String.join(",", leagues));
        result.put("list", list);
        return ok(result);
    }
    // ---- live scores ----

    // ---- number lotteries ----

    /** 双色球、大乐透：期号与号码规则取自开奖规则（draws） */
    private static boolean isNumberLot(String lotno) {
        return "1001".equals(lotno) || "2001".equals(lotno);
    }

    /** 在售的一期：下一次开奖的期号，time 为距开奖（截止）的秒数 */
    private JSONObject currentIssue(JSONObject rule) {
        java.util.Calendar open = drawTime(rule, -1);
        JSONObject result = new JSONObject(true);
        result.put("batchCode", batchCode(rule, open));
        result.put("time", String.valueOf((open.getTimeInMillis() - System.currentTimeMillis()) / 1000));
        return ok(result);
    }

    /**
     * Bets of an SSQ/DLT code: bets joined by ";", zones (the rule's parts) by "|", a zone "{dan}#{tuo}"
     * or plain numbers joined by ","; each zone takes (count - dans) of its tuo numbers. -1 for a number
     * out of range or repeated, too many dans, or a bet of no bets.
     */
    private static long countNumberBets(JSONObject rule, String code) {
        JSONArray parts = rule.getJSONArray("parts");
        long total = 0;
        for (String line : code.split(";")) {
            String[] zones = line.split("\\|", -1);
            if (zones.length != parts.size()) {
                return -1;
            }
            long lineBets = 1;
            for (int i = 0; i < zones.length; i++) {
                JSONArray part = parts.getJSONArray(i);
                String[] danTuo = zones[i].split("#", -1);
                java.util.Set<Integer> seen = new java.util.HashSet<Integer>();
                int dan = danTuo.length == 2 ? zoneNumbers(danTuo[0], part, seen) : 0;
                int tuo = danTuo.length <= 2 ? zoneNumbers(danTuo[danTuo.length - 1], part, seen) : -1;
                if (dan < 0 || tuo < 0 || dan >= part.getIntValue(0)) {
                    return -1;
                }
                int take = part.getIntValue(0) - dan;
                for (int k = 0; k < take; k++) {
                    lineBets = lineBets * (tuo - k) / (k + 1);
                }
            }
            if (lineBets <= 0) {
                return -1;
            }
            total += lineBets;
        }
        return total;
    }

    /** How many numbers a zone lists; -1 if one is out of the part's range or already seen. */
    private static int zoneNumbers(String text, JSONArray part, java.util.Set<Integer> seen) {
        String[] numbers = text.split(",");
        for (String number : numbers) {
            int value = parseInt(number, -1);
            if (value < part.getIntValue(1) || value > part.getIntValue(2) || !seen.add(value)) {
                return -1;
            }
        }
        return numbers.length;
    }

    /**
     * The amount a bet must carry: bets x multiple x 2 yuan, or for a smart chase (info "{multiple},{fen};..."
     * one entry a period) the periods' sum, -1 when a period's amount or the number of periods does not fit.
     */
    private static long betAmount(JSONObject bet, long bets, long multiple) {
        String info = bet.getString("info");
        if (info == null || info.isEmpty()) {
            return bets * multiple * BET_FEN;
        }
        String[] periods = info.split(";");
        if (periods.length != Math.max(1, bet.getLongValue("batchnum"))) {
            return -1;
        }
        long total = 0;
        for (String period : periods) {
            String[] parts = period.split(",");
            long cost = parts.length == 2 ? parseInt(parts[1], -1) : -1;
            if (parts.length != 2 || parseInt(parts[0], 0) <= 0 || cost != bets * parseInt(parts[0], 0) * BET_FEN) {
                return -1;
            }
            total += cost;
        }
        return total;
    }
    // ---- number lotteries ----
}
