/*
 * Describes one recharge-service call by a kind code. send picks the HTTP endpoint and builds its
 * body, and deliver picks which RechargeService notify method receives a successful reply.
 * RECHARGE and SUBMIT both post the JSON of data and differ only in delivery, while QUERY and
 * WITHDRAW read positional strings from params.
 */
package com.briderel.controller.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briderel.model.ReturnBean;
import com.briderel.model.recharge.RechargeDataBean;

/**
 * RechargeService 的一次请求.
 */
class RechargeRequest implements PayRequestTask.PayRequest {
    static final int RECHARGE = 0;
    static final int SUBMIT = 1;
    static final int QUERY = 2;
    static final int WITHDRAW = 3;

    final RechargeService owner;
    final int kind;
    final RechargeDataBean data;
    final String[] params;

    RechargeRequest(RechargeService owner, int kind, RechargeDataBean data) {
        this.owner = owner;
        this.kind = kind;
        this.data = data;
        // Set to an empty array rather than null. This constructor therefore suits only the kinds
        // that read data; QUERY and WITHDRAW index params and need the varargs constructor.
        this.params = new String[0];
    }

    RechargeRequest(RechargeService owner, int kind, String... params) {
        this.owner = owner;
        this.kind = kind;
        this.data = null;
        this.params = params;
    }

    @Override
    public String send() {
        switch (kind) {
            case QUERY:
                // params[0] is the user number and params[1] the transaction id, in the order
                // queryRechargeResult passes them.
                return owner.httpCommonInterface.queryRechargeStatus(params[0], params[1]);
            case WITHDRAW:
                return owner.httpCommonInterface.requestWithdraw(withdrawRequest());
            // Covers RECHARGE and SUBMIT, as well as any unknown kind.
            default:
                return owner.httpCommonInterface.recharge(JSON.toJSONString(data));
        }
    }

    private String withdrawRequest() {
        // fastjson's ordered mode keeps keys in insertion order. The eight params map to keys by
        // position, so callers must pass them exactly in this order.
        JSONObject request = new JSONObject(true);
        request.put("userno", params[0]);
        request.put("bankAddress", params[1]);
        request.put("bankName", params[2]);
        request.put("bankCardNo", params[3]);
        request.put("name", params[4]);
        request.put("amount", params[5]);
        request.put("bankUserName", params[6]);
        request.put("password", params[7]);
        return request.toJSONString();
    }

    @Override
    public void deliver(ReturnBean returnBean, String requestCode) {
        switch (kind) {
            case SUBMIT:
                owner.notifyCharge(returnBean, requestCode);
                break;
            case QUERY:
                owner.notifyQuery(returnBean, requestCode);
                break;
            case WITHDRAW:
                // Withdraw results carry no request code to the callback; error listeners still
                // receive the fixed code through accept.
                owner.notifyWithdraw(returnBean);
                break;
            default:
                owner.notifyRecharge(returnBean, requestCode);
                break;
        }
    }
}
