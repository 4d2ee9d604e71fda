/*
 * Plain holder for one match event row, with every field kept as an unparsed string and no
 * default, so each getter returns null until its setter has run.
 */
package com.briderel.model.score;

/**
 * 比分详情中的一条比赛事件: 主队或客队一方的事件类型(1进球..7换人)、球员信息(换人为"上|下")和发生分钟.
 */
public class DetailResultsBean {

    private String homeEvent;
    /**
     * For a substitution the info carries both players in one string joined by "|", so readers
     * split it themselves; the guest info follows the same format.
     */
    private String homeInfo;
    private String guestEvent;
    private String guestInfo;
    private String happenTime;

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

    public String getHappenTime() {
        return happenTime;
    }

    public void setHappenTime(String happenTime) {
        this.happenTime = happenTime;
    }
}
