/*
 * Fetches the rules text for one lottery by lotNo. It passes the raw result string to every
 * GameDescriptionListener, with failures going to notifyFailure under the caller's requestCode.
 */
package com.briderel.controller.service;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.briderel.model.ReturnBean;

import app.lottery.callback.GameDescriptionListener;
import http.HttpCommonInterface;

/**
 * 彩种助手：玩法说明（result 为说明文字），交给 GameDescriptionListener.
 */
@Singleton
public class LotteryAssistantService extends CallbackService {

    @Inject
    HttpCommonInterface httpCommonInterface;

    public void queryGameDescription(final String lotNo, final String requestCode) {
        execute(new Runnable() {
            @Override
            public void run() {
                ReturnBean returnBean = toReturnBean(httpCommonInterface.getGameDescription(lotNo));
                if (isSuccess(returnBean)) {
                    for (GameDescriptionListener listener : listenersOf(GameDescriptionListener.class)) {
                        // The result is passed unparsed, and the argument order is requestCode
                        // first, then the text.
                        listener.updateLotteryGameDescription(requestCode, returnBean.getResult());
                    }
                } else {
                    notifyFailure(returnBean, requestCode);
                }
            }
        });
    }
}
