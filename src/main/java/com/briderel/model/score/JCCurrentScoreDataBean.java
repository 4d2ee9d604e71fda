/*
 * Holds a set of string fields and one boolean flag, and passes 23 of the strings through an
 * Android Parcel. Getters and setters store and return values unchanged with no validation.
 * writeToParcel writes those strings in a fixed sequence, and JCCurrentScoreDataBeanCreator,
 * reached through CREATOR, reads them back in the same sequence directly into the package-private
 * fields. Unlike OddsBean, it implements Parcelable itself, so no requestCode is written.
 */
package com.briderel.model.score;

import android.os.Parcel;
import android.os.Parcelable;

public class JCCurrentScoreDataBean implements Parcelable {

    /**
     * These fields are package-private so JCCurrentScoreDataBeanCreator can fill them. Their
     * declaration order is not the parcel order, which puts radarId, hrank, arank and state at the
     * end.
     */
    String event;
    String week;
    String teamId;
    String sclassName;
    String homeTeam;
    String guestTeam;
    String homeScore;
    String guestScore;
    String matchTime;
    String progressedTime;
    String leagueName;
    String stateMemo;
    String leagueId;
    String kind;
    String seasonId;
    String groupName;
    String homeTeamId;
    String guestTeamId;
    String exflag;
    String state;
    String arank;
    String hrank;

    /**
     * Starts as an empty string, but a bean rebuilt from a parcel takes whatever was written. So
     * calling setRadarId(null) before parcelling yields null, not "", on the other side.
     */
    String radarId = "";

    /**
     * writeToParcel never writes these four private fields or guanZhu, and the creator cannot
     * reach the private ones. A copy made through a parcel therefore has them as null, with
     * guanZhu false, whatever the source held.
     */
    private String guestLogo;
    private String homeLogo;
    private String remainTime;
    private String expect;

    boolean guanZhu = false;

    public String getExpect() {
        return expect;
    }

    public void setExpect(String expect) {
        this.expect = expect;
    }

    public String getArank() {
        return arank;
    }

    public void setArank(String arank) {
        this.arank = arank;
    }

    public String getHrank() {
        return hrank;
    }

    public void setHrank(String hrank) {
        this.hrank = hrank;
    }

    public String getGuestLogo() {
        return guestLogo;
    }

    public void setGuestLogo(String guestLogo) {
        this.guestLogo = guestLogo;
    }

    public String getHomeLogo() {
        return homeLogo;
    }

    public void setHomeLogo(String homeLogo) {
        this.homeLogo = homeLogo;
    }

    public String getRadarId() {
        return radarId;
    }

    public void setRadarId(String radarId) {
        this.radarId = radarId;
    }

    public boolean isGuanZhu() {
        return guanZhu;
    }

    public void setGuanZhu(boolean guanZhu) {
        this.guanZhu = guanZhu;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getSeasonId() {
        return seasonId;
    }

    public void setSeasonId(String seasonId) {
        this.seasonId = seasonId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(String remainTime) {
        this.remainTime = remainTime;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public String getStateMemo() {
        return stateMemo;
    }

    public void setStateMemo(String stateMemo) {
        this.stateMemo = stateMemo;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getSclassName() {
        return sclassName;
    }

    public void setSclassName(String sclassName) {
        this.sclassName = sclassName;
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

    public String getHomeScore() {
        return homeScore;
    }

    public void setHomeScore(String homeScore) {
        this.homeScore = homeScore;
    }

    public String getGuestScore() {
        return guestScore;
    }

    public void setGuestScore(String guestScore) {
        this.guestScore = guestScore;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public String getProgressedTime() {
        return progressedTime;
    }

    public void setProgressedTime(String progressedTime) {
        this.progressedTime = progressedTime;
    }

    public String getHomeTeamId() {
        return homeTeamId;
    }

    public void setHomeTeamId(String homeTeamId) {
        this.homeTeamId = homeTeamId;
    }

    public String getGuestTeamId() {
        return guestTeamId;
    }

    public void setGuestTeamId(String guestTeamId) {
        this.guestTeamId = guestTeamId;
    }

    public String getExflag() {
        return exflag;
    }

    public void setExflag(String exflag) {
        this.exflag = exflag;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Android uses this static field to rebuild instances when one is read back from a parcel.
     */
    public static final Parcelable.Creator<JCCurrentScoreDataBean> CREATOR = new JCCurrentScoreDataBeanCreator();

    /**
     * Returns 0 because only strings are written and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is unused. Each field goes out with writeString, which accepts null, so null fields
     * come back as null rather than failing.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(event);
        dest.writeString(week);
        dest.writeString(teamId);
        dest.writeString(sclassName);
        dest.writeString(homeTeam);
        dest.writeString(guestTeam);
        dest.writeString(homeScore);
        dest.writeString(guestScore);
        dest.writeString(matchTime);
        dest.writeString(progressedTime);
        dest.writeString(leagueName);
        dest.writeString(stateMemo);
        dest.writeString(leagueId);
        dest.writeString(kind);
        dest.writeString(seasonId);
        dest.writeString(groupName);
        dest.writeString(homeTeamId);
        dest.writeString(guestTeamId);
        dest.writeString(exflag);
        // The last four go in a different order from their declaration: radarId, then hrank before
        // arank, then state. The creator mirrors this. Because all are strings, swapping hrank and
        // arank in only one of the two files would silently exchange the two ranks.
        dest.writeString(radarId);
        dest.writeString(hrank);
        dest.writeString(arank);
        dest.writeString(state);
    }

}
