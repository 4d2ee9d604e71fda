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
 * tokens, login error count, balance in fen) and push receipts; every answer is computed from the
 * request and that state. Fixed data (switches, launch texts, alert messages, recommend counts,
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
    public static final String TOKEN_INVALID = "0004";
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
        lastUserNo = 0;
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
        require(userno).balanceFen += fen;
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
        return copy;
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
            case "requestConfig": return requestConfig(p);
            case "requestLaunchInfo": return requestLaunchInfo(p);
            case "getRechargeTypes": return getRechargeTypes(p);
            case "getLaunchData": return getLaunchData(p);
            case "getStartImages": return dataArray("startImages", "imageList", str(p, "type"));
            case "getFormatTables": return ok(data.getJSONArray("coverFlow"));
            case "getUserFormatTable": return ok(data.getJSONArray("formatIcons"));
            case "getServerTime": return ok(String.valueOf(System.currentTimeMillis()));
            case "getBetSites": return ok(data.getJSONArray("betSites"));
            default: return error(UNKNOWN_COMMAND, "未知命令: " + command);
        }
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

    // ---------------------------------------------------------------- helpers

    private JSONObject userBean(User u) {
        String yuan = yuan(u.balanceFen);
        JSONObject account = new JSONObject(true);
        account.put("balance", yuan);
        account.put("drawBalance", yuan);
        account.put("noDrawBalance", "0.00");
        account.put("name", "");
        account.put("certId", "");
        account.put("bankName", "");
        account.put("bankNo", "");
        account.put("bankUserName", "");
        account.put("mobileId", u.phone);
        account.put("hasPayPwd", u.payPassword.isEmpty() ? "0" : "1");
        account.put("isNameCheck", "0");
        account.put("safeQuestion", "");
        account.put("nickName", u.userName);
        account.put("point", "0");
        account.put("goldBalance", "0");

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
}
