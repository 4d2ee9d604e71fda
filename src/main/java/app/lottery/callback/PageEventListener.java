/*
 * Callback with paired no-argument hooks for the start and end of a page.
 */
package app.lottery.callback;

public interface PageEventListener {

    void onPageStart();

    void onPageEnd();

}
