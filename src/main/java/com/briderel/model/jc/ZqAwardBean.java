/*
 * Holds one match's bonus setting as two strings, which are matched against other data as plain
 * text.
 */
package com.briderel.model.jc;

import com.briderel.model.BaseBean;

/**
 * 一场对阵的加奖配置：eventId 为 day + teamId，showLocation 为加奖所在的玩法（如 "3010_02,3006_01"）.
 */
public class ZqAwardBean extends BaseBean {

    private static final long serialVersionUID = 1L;

    private String eventId = "";
    /**
     * Lists several plays separated by commas, so "3010_02,3006_01".split(",") gives two entries,
     * one for each play that carries a bonus.
     */
    private String showLocation = "";

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getShowLocation() {
        return showLocation;
    }

    public void setShowLocation(String showLocation) {
        this.showLocation = showLocation;
    }
}
