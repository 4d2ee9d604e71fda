/*
 * Callback with a single no-argument refresh notification.
 */
package app.lottery.callback;

public interface SwipeRefreshListener {

    void onRefresh();

}
