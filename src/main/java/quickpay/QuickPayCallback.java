/*
 * One callback carrying the quick-pay plugin result; check errorCode for null first.
 */
package quickpay;

/**
 * 快捷支付插件的结果回调：成功时 errorCode 为 null，resultJson 为插件返回的结果；
 * 失败时 errorCode/errorMessage 说明原因。
 */
public interface QuickPayCallback {

    void onQuickPayResult(String resultJson, String errorCode, String errorMessage);
}
