/*
 * Holds the module, command and key names the client sends to the server as plain string
 * constants. They have no behaviour of their own, so changing a value changes what goes over the
 * wire.
 */
package http;

/**
 * Command, module and key names sent to the server (see HttpCommonInterface for the wire format).
 * The server's address is the string resource server_url, not a constant here.
 */
public class ServerUrls {

    // 用户模块 / 注册短信验证码
    public static final String SERVER_URL = "user";
    public static final String SMS_CODE_URL = "requestSmsCode";

    // 短信模块 / 发送短信验证码
    public static final String MODULE_SMS = "sms";
    public static final String SEND_SMS_CODE = "sendSmsCode";

    // 充值结果查询
    public static final String QUERY_RECHARGE_STATUS = "queryRechargeStatus";

    // requestLaunchInfo 的键：服务器列表（"域名-地址,域名-地址"）
    public static final String SERVER_LIST = "serverList";
    // requestLaunchInfo 的键：启动页信息
    public static final String startupKey = "startup";
}
