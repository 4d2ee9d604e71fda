/*
 * Pairs one match's event key with its state as two serializable strings, both empty until set;
 * the event text is stored as given and is not split into date and number.
 */
package com.briderel.model;

import java.io.Serializable;

/**
 * 订单详情中一场比赛的比分和状态（event = 日期+场次号）.
 */
public class OrderDetailMatchScoreBean implements Serializable {

    private static final long serialVersionUID = 1L;

    String event = "";
    String state = "";

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
