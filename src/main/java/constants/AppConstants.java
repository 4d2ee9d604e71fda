package constants;

/**
 * 推送消息用到的常量与状态.
 */
public class AppConstants {

    /** 推送消息附加字段中表示用户类型的键 */
    public static final String PUSH_TYPE_KEY = "userType";
    /** 推送消息附加字段中表示动作的键 */
    public static final String PUSH_ACTION_KEY = "action";
    /** 最近一条推送消息的id */
    public static String lastMsgId = "";
}
