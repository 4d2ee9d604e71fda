/*
 * Represents one text-commentary event as five strings: a time, plus an event field and an info
 * field for each side. All five go through plain accessors.
 */
package com.briderel.model.analysis;

import com.briderel.model.BaseBean;

/**
 * 文字直播的一条事件：时间、主客队事件类型与说明.
 */
public class LiveEventBean extends BaseBean {

    private static final long serialVersionUID = 1L;

    /**
     * Each field starts as "", so an event that involves only one side leaves the other side's two
     * fields empty rather than null; readers can test for "" without a null check.
     */
    private String happenTime = "";
    private String homeEvent = "";
    private String homeInfo = "";
    private String guestEvent = "";
    private String guestInfo = "";

    public String getHappenTime() {
        return happenTime;
    }

    public void setHappenTime(String happenTime) {
        this.happenTime = happenTime;
    }

    public String getHomeEvent() {
        return homeEvent;
    }

    public void setHomeEvent(String homeEvent) {
        this.homeEvent = homeEvent;
    }

    public String getHomeInfo() {
        return homeInfo;
    }

    public void setHomeInfo(String homeInfo) {
        this.homeInfo = homeInfo;
    }

    public String getGuestEvent() {
        return guestEvent;
    }

    public void setGuestEvent(String guestEvent) {
        this.guestEvent = guestEvent;
    }

    public String getGuestInfo() {
        return guestInfo;
    }

    public void setGuestInfo(String guestInfo) {
        this.guestInfo = guestInfo;
    }
}
