/*
 * Holds one chase-number record (id, lotNo, state) and flattens it into an Android Parcel so it
 * can be passed between components; writeToParcel and CREATOR must keep the same field order.
 */
package com.briderel.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 追号记录一条.
 */
public class TrackQueryBean implements Parcelable {

    String id = "";
    String lotNo = "";
    String state = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLotNo() {
        return lotNo;
    }

    public void setLotNo(String lotNo) {
        this.lotNo = lotNo;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order id, lotNo, state must mirror the reads in createFromParcel; a mismatch
        // shifts values into the wrong fields without any error.
        dest.writeString(id);
        dest.writeString(lotNo);
        dest.writeString(state);
    }

    public static final Creator<TrackQueryBean> CREATOR = new Creator<TrackQueryBean>() {
        @Override
        public TrackQueryBean createFromParcel(Parcel source) {
            // A field written as null reads back as null and replaces the empty-string default.
            TrackQueryBean bean = new TrackQueryBean();
            bean.id = source.readString();
            bean.lotNo = source.readString();
            bean.state = source.readString();
            return bean;
        }

        @Override
        public TrackQueryBean[] newArray(int size) {
            return new TrackQueryBean[size];
        }
    };
}
