/*
 * Turns parcel data back into a SelroLorBean. It reads thirteen strings, an int for state, week, a
 * nested value for odds, then matchId, and assigns each straight to the bean's fields.
 */
package com.briderel.model.gunqiu;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds an SelroLorBean from a parcel. The read order here has to match the bean's write
 * order exactly.
 */
final class SelroLorBeanCreator implements Parcelable.Creator {

    @Override
    public SelroLorBean createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public SelroLorBean[] newArray(int size) {
        return createArray(size);
    }

    public SelroLorBean readFromParcel(Parcel source) {
        SelroLorBean bean = new SelroLorBean();
        bean.requestCode = source.readString();
        bean.teamId = source.readString();
        bean.day = source.readString();
        bean.homeTeam = source.readString();
        bean.guestTeam = source.readString();
        bean.matchDate = source.readString();
        bean.league = source.readString();
        bean.homeIcon = source.readString();
        bean.guestIcon = source.readString();
        bean.liveLink = source.readString();
        bean.score = source.readString();
        bean.duration = source.readString();
        bean.support = source.readString();
        // state is the only int in the sequence, so the writer must use writeInt at this exact
        // spot. Reading a string here would misplace everything after it.
        bean.state = source.readInt();
        bean.week = source.readString();
        // readValue reads a type tag and then the value, using OddsBean's class loader to find the
        // Parcelable creator. A null written here comes back as null.
        Object odds = source.readValue(OddsBean.class.getClassLoader());
        // Only an OddsBean is assigned, so a null or any other type leaves odds at the fresh
        // bean's own value.
        if (odds != null && odds instanceof OddsBean) {
            bean.odds = (OddsBean) odds;
        }
        // matchId comes after the nested odds value, so the whole odds value must be consumed
        // before this read lines up.
        bean.matchId = source.readString();

        return bean;
    }

    public SelroLorBean[] createArray(int size) {
        return new SelroLorBean[size];
    }

}
