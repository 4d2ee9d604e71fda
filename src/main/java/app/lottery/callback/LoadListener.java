/*
 * Callback with a single no-argument notification that loading has finished.
 */
package app.lottery.callback;

public interface LoadListener {

    void onLoadFinished();

}
