/*
 * Callback reporting an error code, the request URL and two extra string parameters.
 */
package app.lottery.callback;

public interface ErrorListener {

    void errorCallBack(String errorCode, String requestUrl, String param1, String param2);

}
