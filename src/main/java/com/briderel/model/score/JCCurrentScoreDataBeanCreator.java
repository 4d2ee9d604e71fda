/*
 * Rebuilds a JCCurrentScoreDataBean by reading the 23 strings its writeToParcel produced, in the
 * same order, into the bean's package-private fields. createFromParcel and newArray delegate to
 * readFromParcel and createArray.
 */
package com.briderel.model.score;

import android.os.Parcel;
import android.os.Parcelable;

final class JCCurrentScoreDataBeanCreator implements Parcelable.Creator {

    @Override
    public JCCurrentScoreDataBean createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public JCCurrentScoreDataBean[] newArray(int size) {
        return createArray(size);
    }

    public JCCurrentScoreDataBean readFromParcel(Parcel source) {
        // The new bean starts with radarId as "" and guanZhu false. radarId is overwritten below,
        // while guanZhu keeps false and the private fields stay null.
        JCCurrentScoreDataBean bean = new JCCurrentScoreDataBean();
        bean.event = source.readString();
        bean.week = source.readString();
        bean.teamId = source.readString();
        bean.sclassName = source.readString();
        bean.homeTeam = source.readString();
        bean.guestTeam = source.readString();
        bean.homeScore = source.readString();
        bean.guestScore = source.readString();
        bean.matchTime = source.readString();
        bean.progressedTime = source.readString();
        bean.leagueName = source.readString();
        bean.stateMemo = source.readString();
        bean.leagueId = source.readString();
        bean.kind = source.readString();
        bean.seasonId = source.readString();
        bean.groupName = source.readString();
        bean.homeTeamId = source.readString();
        bean.guestTeamId = source.readString();
        bean.exflag = source.readString();
        // Twentieth string onward: this tail follows the writer's radarId, hrank, arank, state
        // order, not the declaration order. Reading hrank after arank would put each rank into the
        // other's field.
        bean.radarId = source.readString();
        bean.hrank = source.readString();
        bean.arank = source.readString();
        bean.state = source.readString();

        return bean;
    }

    /**
     * Returns an array of nulls of the requested length for the Parcelable framework to fill.
     */
    public JCCurrentScoreDataBean[] createArray(int size) {
        return new JCCurrentScoreDataBean[size];
    }

}
