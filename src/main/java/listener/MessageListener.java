/*
 * One callback for each pushed message handed on by the caller.
 */
package listener;

import com.briderel.model.QMCMessage;

/**
 * 收到推送消息（已保存）时的监听.
 */
public interface MessageListener {

    void onMessage(QMCMessage message);
}
