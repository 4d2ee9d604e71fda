/*
 * Records one timed snapshot of odds as seventeen text fields. There is an update time, three
 * groups of odds values each paired with an updown field, and the sp/pk/xp group. All are read and
 * written through accessors that pass values through.
 */
package com.briderel.model.analysis;

import com.briderel.model.BaseBean;

/**
 * 一家公司赔率的一次变化：时间，欧赔胜平负（homeWin/standOff/guestWin），亚盘上盘/盘口/下盘（upOdds/goalName/downOdds），大小球（sp/pk/xp），各带升降.
 */
public class OddsDetailBean extends BaseBean {

    /**
     * Fixed serialization version for stored instances.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Every field defaults to "", so a snapshot that lacks a market shows empty text for both the
     * value and its updown, rather than null.
     */
    private String updateTime = "";
    private String homeWin = "";
    /**
     * Each value has its own updown field, set independently. The class never compares an old
     * value with a new one, so updown holds whatever its setter was given, even if it disagrees
     * with the values.
     */
    private String homeWinUpdown = "";
    private String standOff = "";
    /**
     * This field is spelled standoffUpdown with a lowercase o, unlike standOff, and its accessors
     * follow that spelling (getStandoffUpdown), so name-based mapping must match it exactly.
     */
    private String standoffUpdown = "";
    private String guestWin = "";
    private String guestWinUpdown = "";
    private String upOdds = "";
    private String upOddsUpdown = "";
    private String goalName = "";
    private String downOdds = "";
    private String downOddsUpdown = "";
    private String sp = "";
    private String spUpdown = "";
    /**
     * pk has no updown partner, unlike sp and xp, so this bean keeps no direction for pk.
     */
    private String pk = "";
    private String xp = "";
    private String xpUpdown = "";

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getHomeWin() {
        return homeWin;
    }

    public void setHomeWin(String homeWin) {
        this.homeWin = homeWin;
    }

    public String getHomeWinUpdown() {
        return homeWinUpdown;
    }

    public void setHomeWinUpdown(String homeWinUpdown) {
        this.homeWinUpdown = homeWinUpdown;
    }

    public String getStandOff() {
        return standOff;
    }

    public void setStandOff(String standOff) {
        this.standOff = standOff;
    }

    public String getStandoffUpdown() {
        return standoffUpdown;
    }

    public void setStandoffUpdown(String standoffUpdown) {
        this.standoffUpdown = standoffUpdown;
    }

    public String getGuestWin() {
        return guestWin;
    }

    public void setGuestWin(String guestWin) {
        this.guestWin = guestWin;
    }

    public String getGuestWinUpdown() {
        return guestWinUpdown;
    }

    public void setGuestWinUpdown(String guestWinUpdown) {
        this.guestWinUpdown = guestWinUpdown;
    }

    public String getUpOdds() {
        return upOdds;
    }

    public void setUpOdds(String upOdds) {
        this.upOdds = upOdds;
    }

    public String getUpOddsUpdown() {
        return upOddsUpdown;
    }

    public void setUpOddsUpdown(String upOddsUpdown) {
        this.upOddsUpdown = upOddsUpdown;
    }

    public String getGoalName() {
        return goalName;
    }

    public void setGoalName(String goalName) {
        this.goalName = goalName;
    }

    public String getDownOdds() {
        return downOdds;
    }

    public void setDownOdds(String downOdds) {
        this.downOdds = downOdds;
    }

    public String getDownOddsUpdown() {
        return downOddsUpdown;
    }

    public void setDownOddsUpdown(String downOddsUpdown) {
        this.downOddsUpdown = downOddsUpdown;
    }

    public String getSp() {
        return sp;
    }

    public void setSp(String sp) {
        this.sp = sp;
    }

    public String getSpUpdown() {
        return spUpdown;
    }

    public void setSpUpdown(String spUpdown) {
        this.spUpdown = spUpdown;
    }

    public String getPk() {
        return pk;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }

    public String getXp() {
        return xp;
    }

    public void setXp(String xp) {
        this.xp = xp;
    }

    public String getXpUpdown() {
        return xpUpdown;
    }

    public void setXpUpdown(String xpUpdown) {
        this.xpUpdown = xpUpdown;
    }
}
