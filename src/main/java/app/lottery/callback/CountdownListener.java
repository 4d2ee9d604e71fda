/*
 * Callback receiving a countdown's remaining milliseconds and the current time as a string.
 */
package app.lottery.callback;

public interface CountdownListener {

    void onUpdateDownCountTime(long millisUntilFinished, String currentTime);

}
