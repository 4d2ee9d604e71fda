/*
 * Injected singleton that groups the recharge server calls. Each method posts one named request
 * through HttpCommonInterface using the injected context.
 */
package recharge;

import android.content.Context;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import http.HttpCommonInterface;

/**
 * 充值相关接口. Same wire format as {@link HttpCommonInterface}: each method is one
 * {@link HttpCommonInterface#post} and returns the answer body unchanged.
 */
@Singleton
public class RechargeHttpInterface {

    /**
     * Filled by the injector, so instances must come from injection rather than from new, or the
     * posts get a null context.
     */
    @Inject
    Context context;

    // 充值方式，result 为 {"chargeList":[{"<rechargeType>":{PayTypeBean 字段}}, ...]}
    public String getRechargeTypes() {
        return HttpCommonInterface.post(context, "getRechargeTypes");
    }

    /**
     * Alias of getRechargeTypes: same request and same answer.
     */
    public String queryRechargeTypes() {
        return getRechargeTypes();
    }

    // 先锋支付：给充值单预留手机号重发支付短信验证码
    public String requestSmsCode(String userno, String orderId) {
        // Both userno and orderId are sent as given, with no checks here.
        return HttpCommonInterface.post(context, "ucfPaySmsCode", "userno", userno, "orderId", orderId);
    }

    // 先锋支付：凭短信验证码确认支付充值单
    public String payByVerifyCode(String userno, String orderId, String verifyCode) {
        return HttpCommonInterface.post(context, "payByVerifyCode", "userno", userno, "orderId", orderId, "verifyCode", verifyCode);
    }
}
