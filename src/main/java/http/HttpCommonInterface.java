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

    private static final String TAG = "HttpCommonInterface";
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final int TIMEOUT_MILLIS = 10000;

    /** Answer given when the server cannot be reached. */
    public static final String NETWORK_ERROR = networkError();

    @Inject
    Context context;

    // 自动登录，result 为 UserBean
    public String autoLogin(String autoLoginToken) {
        return post(context, "autoLogin", "autoLoginToken", autoLoginToken);
    }

    // 开关值，result 为 {"value":"..."}
    public String getSwitchValue(String key) {
        return post(context, "getSwitchValue", "key", key);
    }

    // 弹窗消息，result 为 {"alertMsgList":[...]}
    public String getAlertMessage(String userNo) {
        return post(context, "getAlertMessage", "userno", userNo);
    }

    // 推荐期数，在信封顶层 recommendSuccess/recommendRecord/...Jclq
    public String getRecommendLottery() {
        return post(context, "getRecommendLottery");
    }

    // 推送消息回执
    public static String reportPushMessage(Context ctx, String userNo, String msgId, String type) {
        return post(ctx, "reportPushMessage", "userno", userNo, "msgId", msgId, "type", type);
    }

    // 系统配置，result 为配置对象
    public String requestConfig() {
        return post(context, "requestConfig");
    }

    // 启动信息/说明文字，result 为 {"value":"..."}
    public String requestLaunchInfo(String key) {
        return post(context, "requestLaunchInfo", "key", key);
    }

    // 按域名取启动数据，result 为 {"value":"..."}
    public String getLaunchData(String host) {
        return post(context, "getLaunchData", "host", host);
    }

    // 启动页/首页图片，result 为 {"imageList":[ImageUrl...]}
    public String getStartImages(String type) {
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
        return post(context, "getBetSites", "pageIndex", pageIndex, "lotno", lotno);
    }

    public String requestAccount(String request) {
        return post(context, "requestAccount", "request", request);
    }

    public String requestUserInfo(String primary, String longFlag) {
        return post(context, "requestUserInfo", "primary", primary, "longFlag", longFlag);
    }

    public String requestUserDetail(String primary, String longFlag) {
        return post(context, "requestUserDetail", "primary", primary, "longFlag", longFlag);
    }

    public String requestWithdraw(String request) {
        return post(context, "requestWithdraw", "request", request);
    }

    /**
     * POSTs {@code params} (name, value, name, value, ...) as a JSON object to
     * {@code <server_url><command>} and returns the response body, or NETWORK_ERROR.
     * A null value is sent as "".
     */
    public static String post(Context ctx, String command, String... params) {
        JSONObject body = new JSONObject(true);
        for (int i = 0; i + 1 < params.length; i += 2) {
            body.put(params[i], params[i + 1] == null ? "" : params[i + 1]);
        }
        HttpURLConnection connection = null;
        try {
            URL url = new URL(ctx.getString(R.string.server_url) + command);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            connection.setRequestProperty("Accept", "application/json");
            byte[] bytes = body.toJSONString().getBytes(UTF_8);
            connection.setFixedLengthStreamingMode(bytes.length);
            OutputStream out = connection.getOutputStream();
            try {
                out.write(bytes);
            } finally {
                out.close();
            }
            int status = connection.getResponseCode();
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            String answer = in == null ? "" : readAll(in);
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
            return new String(buffer.toByteArray(), UTF_8);
        } finally {
            in.close();
        }
    }

    private static String networkError() {
        JSONObject envelope = new JSONObject(true);
        envelope.put("errorCode", "9999");
        envelope.put("message", "网络异常，请检查网络设置");
        envelope.put("result", "");
        return envelope.toJSONString();
    }
}
