/*
 * Rebuilds an OddsBean from a parcel by reading strings in the exact sequence
 * OddsBean.writeToParcel writes them: requestCode, then the 28 fields from lotNo to pfud, then the
 * 13 quotas. It is final and package-private, so outside code reaches it only through
 * OddsBean.CREATOR. It sets the bean's package-private fields directly rather than through
 * setters.
 */
package com.briderel.model.gunqiu;

import android.os.Parcel;
import android.os.Parcelable;

final class OddsBeanCreator implements Parcelable.Creator {

    @Override
    public OddsBean createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public OddsBean[] newArray(int size) {
        return createArray(size);
    }

    /**
     * Each readString consumes the next string in the parcel, so this order is the only thing that
     * maps data to fields. A null written for any field comes back as null here.
     */
    public OddsBean readFromParcel(Parcel source) {
        OddsBean bean = new OddsBean();
        bean.requestCode = source.readString();
        bean.lotNo = source.readString();
        bean.handicap = source.readString();
        bean.homeOdds = source.readString();
        bean.awayOdds = source.readString();
        bean.hud = source.readString();
        bean.aud = source.readString();
        bean.dodds = source.readString();
        bean.dud = source.readString();
        bean.xodds = source.readString();
        bean.xud = source.readString();
        bean.s = source.readString();
        bean.sud = source.readString();
        bean.p = source.readString();
        bean.pud = source.readString();
        bean.f = source.readString();
        bean.fud = source.readString();
        bean.rs = source.readString();
        bean.rsud = source.readString();
        bean.rp = source.readString();
        bean.rpud = source.readString();
        bean.rf = source.readString();
        bean.rfud = source.readString();
        bean.sp = source.readString();
        bean.spud = source.readString();
        bean.sf = source.readString();
        bean.sfud = source.readString();
        bean.pf = source.readString();
        bean.pfud = source.readString();
        bean.homeQuota = source.readString();
        bean.awayQuota = source.readString();
        bean.dQuota = source.readString();
        bean.xQuota = source.readString();
        bean.sQuota = source.readString();
        bean.pQuota = source.readString();
        bean.fQuota = source.readString();
        bean.rsQuota = source.readString();
        bean.rpQuota = source.readString();
        bean.rfQuota = source.readString();
        bean.spQuota = source.readString();
        bean.sfQuota = source.readString();
        bean.pfQuota = source.readString();
        return bean;
    }

    /**
     * Returns an array of the given length filled with nulls. A size of 0 gives an empty array,
     * and a negative size throws NegativeArraySizeException.
     */
    public OddsBean[] createArray(int size) {
        return new OddsBean[size];
    }

}
