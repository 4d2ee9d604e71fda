/*
 * Lazily created singleton wrapping the recommendation server calls. init must run first: it
 * stores a context and sets the global recommend page URL. After that, each method posts one named
 * request with fixed and caller-supplied parameters and returns the raw answer text unchanged.
 */
package net;

import android.content.Context;

import com.calmelia.classroom.R;

import constant.AppGlobals;
import http.HttpCommonInterface;

/**
 * 推荐模块的服务器接口：每个方法一次 HttpCommonInterface.post，返回服务器的JSON原文
 * （信封 {errorCode, message, result}，result 为JSON文本）；在调用线程上执行.
 */
public class JdHttpClient {

    /**
     * Created by the first getInstance call; the synchronized getter keeps two threads from each
     * creating an instance.
     */
    private static JdHttpClient instance;

    private Context context;

    public static synchronized JdHttpClient getInstance() {
        if (instance == null) {
            instance = new JdHttpClient();
        }
        return instance;
    }

    public void init(Context context) {
        // Prefers the application context, so the singleton does not hold on to an Activity; falls
        // back to the given context when that is null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Plain concatenation onto the server_url resource, so that resource must end with a slash
        // for the path to join correctly.
        AppGlobals.RECOMMEND_URL = this.context.getString(R.string.server_url) + "h5/recommend.html?";
    }

    // H5 登录后用它给出的 userNo、accessToken 换取用户信息，result 为 JdUserBean
    public String login(String userNo, String accessToken) {
        return HttpCommonInterface.post(context, "recommendLogin", "userno", userNo, "accessToken", accessToken);
    }

    // 小额免密金额，result 为 {"value":"金额（分）"}
    public String getFreeSecretAmount(String userNo) {
        return HttpCommonInterface.post(context, "getFreeSecretAmount", "userno", userNo);
    }

    // 账户信息，result 为 JdUserAccountBean
    public String getUserAccount(String userNo) {
        return HttpCommonInterface.post(context, "recommendUserAccount", "userno", userNo);
    }

    // 竞彩足球对阵（混合过关），result 为 JdJCAgainstDataBean 数组
    public String getJcAgainstData(String userNo) {
        // lotno and betType are fixed here, so callers cannot ask for a different lottery or bet
        // type through this method.
        return HttpCommonInterface.post(context, "getJcAgainstData", "userno", userNo, "lotno", "3011", "betType", "02");
    }

    // 投注（betInfo 为 JSON：userno、lotno、bet_code、zhushu、lotmulti、amount（分）...），result 带 id（订单号）
    public String submitBet(String betInfo) {
        // goldLottery is always sent as 0; only betInfo comes from the caller.
        return HttpCommonInterface.post(context, "submitBet", "betInfo", betInfo, "goldLottery", "0");
    }

    // 竞彩篮球对阵（过关），result 为 JdLqTeamsInfo 数组
    public String getJcLqAgainstData(String userNo) {
        // tabParam is always sent as an empty string.
        return HttpCommonInterface.post(context, "getJcLqAgainstData", "userno", userNo, "betType", "02", "tabParam", "");
    }
}
