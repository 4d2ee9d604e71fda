/*
 * Represents one match in the in-play guessing list and carries it between Android components as a
 * Parcel. Fields are package-private so that the creator can assign them directly. All fields
 * start null except state, which starts at 0. writeToParcel emits the fields in a fixed sequence
 * that the creator reads back, so adding, removing or reordering a field means changing both sides
 * together.
 */
package com.briderel.model.gunqiu;

import android.os.Parcel;
import android.os.Parcelable;

import com.briderel.model.BaseBean;

/**
 * 滚球竞猜列表中的一场比赛。字段包内可见，SelroLorBeanCreator 读 parcel 时直接赋值；
 * writeToParcel 的写入顺序必须与 SelroLorBeanCreator.readFromParcel 的读取顺序一致.
 */
public class SelroLorBean extends BaseBean {

    private static final long serialVersionUID = 1L;

    String teamId;
    String day;
    String homeTeam;
    String guestTeam;
    String matchDate;
    String league;
    String homeIcon;
    String guestIcon;
    String liveLink;
    String score;
    String duration;
    String support;
    /**
     * state is the only primitive field, so it defaults to 0 and travels through writeInt. Every
     * other field defaults to null.
     */
    int state;
    String week;
    /**
     * odds is a nested object rather than a string, so it is parcelled with writeValue instead of
     * writeString.
     */
    OddsBean odds;
    String matchId;

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getHomeTeam() {
        return homeTeam;
    }

    public void setHomeTeam(String homeTeam) {
        this.homeTeam = homeTeam;
    }

    public String getGuestTeam() {
        return guestTeam;
    }

    public void setGuestTeam(String guestTeam) {
        this.guestTeam = guestTeam;
    }

    public String getMatchDate() {
        return matchDate;
    }

    public void setMatchDate(String matchDate) {
        this.matchDate = matchDate;
    }

    public String getLeague() {
        return league;
    }

    public void setLeague(String league) {
        this.league = league;
    }

    public String getHomeIcon() {
        return homeIcon;
    }

    public void setHomeIcon(String homeIcon) {
        this.homeIcon = homeIcon;
    }

    public String getGuestIcon() {
        return guestIcon;
    }

    public void setGuestIcon(String guestIcon) {
        this.guestIcon = guestIcon;
    }

    public String getLiveLink() {
        return liveLink;
    }

    public void setLiveLink(String liveLink) {
        this.liveLink = liveLink;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getSupport() {
        return support;
    }

    public void setSupport(String support) {
        this.support = support;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public OddsBean getOdds() {
        return odds;
    }

    public void setOdds(OddsBean odds) {
        this.odds = odds;
    }

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    /**
     * Android finds the unparcelling factory through a public static field with exactly this name,
     * so renaming it or making it non-static breaks reading the bean from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new SelroLorBeanCreator();

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the inherited requestCode first and then the fields in declaration order. writeString
     * accepts null, so an unset string field comes back as null on the reading side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(requestCode);
        dest.writeString(teamId);
        dest.writeString(day);
        dest.writeString(homeTeam);
        dest.writeString(guestTeam);
        dest.writeString(matchDate);
        dest.writeString(league);
        dest.writeString(homeIcon);
        dest.writeString(guestIcon);
        dest.writeString(liveLink);
        dest.writeString(score);
        dest.writeString(duration);
        dest.writeString(support);
        // Because state is written with writeInt, the reader must call readInt at exactly this
        // position; any mismatch shifts every field read after it.
        dest.writeInt(state);
        dest.writeString(week);
        // writeValue records the kind of value before its data, so the reader must use readValue
        // here, with a class loader that can load OddsBean.
        dest.writeValue(odds);
        dest.writeString(matchId);
    }
}
