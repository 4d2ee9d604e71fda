/*
 * Callback with one no-argument method that asks the implementer to refresh.
 */
package app.lottery.callback;

public interface RefreshListener  {

    void onRefreshRequested();

}
