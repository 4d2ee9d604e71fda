/*
 * Handler that turns messages into open or close animations on a ScrollTextViewLayout, keyed by
 * arg1 rather than by what.
 */
package com.briderel.component;

import android.os.Handler;
import android.os.Message;

class ScrollTextHandler extends Handler{
    final ScrollTextViewLayout layout;
    ScrollTextHandler(ScrollTextViewLayout layout){
        this.layout = layout;
    }
    @Override
    public void handleMessage(Message msg) {
        // An arg1 of 1 opens and 2 closes; any other value is ignored.
        switch(msg.arg1){
            case 1:
                layout.animationOpen();
                break;
            case 2:
                layout.animationClose();
                break;
        }
    }
}
