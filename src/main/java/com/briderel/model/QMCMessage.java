/*
 * Mirrors one stored push message as five string properties with no logic; the fields start as
 * null, not empty, so any property that was never set returns null.
 */
package com.briderel.model;

/**
 * 推送消息：标题、内容、消息id、类型和日期（本地消息库的一行）.
 */
public class QMCMessage {

    private String title;
    private String content;
    private String msgId;
    private String type;
    /**
     * date is kept as text and is never parsed or checked here.
     */
    private String date;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
