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

    @Inject
    Context context;

    // 充值方式，result 为 {"chargeList":[{"<rechargeType>":{PayTypeBean 字段}}, ...]}
    public String getRechargeTypes() {
        return HttpCommonInterface.post(context, "getRechargeTypes");
    }

    public String queryRechargeTypes() {
        return getRechargeTypes();
    }
}
