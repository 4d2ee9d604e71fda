/*
 * Receives the in-app broadcast that carries a push message, saves it through LotteryStore, and
 * passes a QMCMessage to every registered listener. The action and the title, content, msg_id and
 * type extras match what PushMessageService sends. The date is the time of receipt, not of
 * sending. Being a Guice singleton, injected users share one listener list, which addListener and
 * removeListener keep free of duplicates.
 */
package com.briderel.controller.service;

import android.content.Context;
import android.content.Intent;

import listener.MessageListener;
import lottery.storage.LotteryStore;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.briderel.model.QMCMessage;

import java.util.ArrayList;
import java.util.List;

import roboguice.receiver.RoboBroadcastReceiver;

@Singleton
public final class MsgServerReceiver extends RoboBroadcastReceiver {

    /**
     * Delivery follows registration order; null entries are skipped when delivering.
     */
    List<MessageListener> listeners = new ArrayList<MessageListener>();
    @Inject
    private LotteryStore dbHelper;

    @Override
    protected void handleReceive(Context context, Intent intent) {
        if("com_quanmicai_show_background_notification".equals(intent.getAction())) {
            // 从intent中获取消息内容并保存
            final String title = intent.getStringExtra("title");
            final String content = intent.getStringExtra("content");
            final String msgId = intent.getStringExtra("msg_id");
            final String type = intent.getStringExtra("type");
            // Epoch milliseconds turned into a decimal string by concatenating with the empty
            // string.
            final String date = "" + System.currentTimeMillis();
            // Saved before listeners are called, so the message is stored even when no listener is
            // registered.
            dbHelper.savePushMessage(title, content, msgId, type, date);

            // 创建message对象，发送给监听者
            for(final MessageListener listener : listeners) {
                if(listener != null) {
                    // A new QMCMessage is built for each listener, so one listener's changes to it
                    // never reach another.
                    listener.onMessage(buildMessage(title, content, msgId, type, date));
                }
            }
        }

    }

    public void addListener(MessageListener listener) {
        // contains compares with equals, so an equal listener added twice is kept only once.
        if(!listeners.contains(listener))
            listeners.add(listener);
    }
    
    public void removeListener(MessageListener listener) {
        // Removing a listener that was never added does nothing.
        if(listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    private QMCMessage buildMessage(String title, String content, String msgId, String type, String date) {
        final QMCMessage message = new QMCMessage();
        message.setTitle(title);
        message.setContent(content);
        message.setMsgId(msgId);
        message.setType(type);
        message.setDate(date);
        return message;
    }
}
