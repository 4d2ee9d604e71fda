/*
 * Callback receiving a lottery type string and an error message, with no bean.
 */
package app.lottery.callback;

public interface GameDescriptionListener {

    void updateLotteryGameDescription(String lotteryType, String errorMessage);

}
