/*
 * One callback reporting a failed analysis request with its raw answer.
 */
package listener;

/**
 * 推荐模块分析请求出错时的监听：请求名、应答原文、错误码、提示.
 */
public interface ListDataListener {

    void errorCallBack(String method, String resultinfo, String retcode, String info);
}
