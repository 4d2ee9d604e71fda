/*
 * Holds one period of a chase-number detail as six strings so Android can pass it between
 * components inside a Parcel; writeToParcel and CREATOR write and read the same six fields in the
 * same order, so any change to one side must be made on the other.
 */
package com.briderel.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 追号详情中的一期.
 */
public class TrackListDetailBean implements Parcelable {

    /**
     * Fields start as empty strings, but a setter, or a null written to and read back from a
     * parcel, can leave any of them null.
     */
    String id = "";
    String lotNo = "";
    String batchCode = "";
    String amount = "";
    String prize = "";
    String status = "";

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

    public String getBatchCode() {
        return batchCode;
    }

    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPrize() {
        return prize;
    }

    public void setPrize(String prize) {
        this.prize = prize;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * No file descriptors are written, so the content flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order id, lotNo, batchCode, amount, prize, status is the wire format;
        // createFromParcel reads in exactly this order, and reordering either side silently moves
        // values into the wrong fields.
        dest.writeString(id);
        dest.writeString(lotNo);
        dest.writeString(batchCode);
        dest.writeString(amount);
        dest.writeString(prize);
        dest.writeString(status);
    }

    /**
     * Android looks up this field by name when unmarshalling; it builds a fresh bean with the
     * default constructor and overwrites every field from the parcel.
     */
    public static final Parcelable.Creator<TrackListDetailBean> CREATOR = new Parcelable.Creator<TrackListDetailBean>() {
        @Override
        public TrackListDetailBean createFromParcel(Parcel source) {
            TrackListDetailBean bean = new TrackListDetailBean();
            bean.id = source.readString();
            bean.lotNo = source.readString();
            bean.batchCode = source.readString();
            bean.amount = source.readString();
            bean.prize = source.readString();
            bean.status = source.readString();
            return bean;
        }

        @Override
        public TrackListDetailBean[] newArray(int size) {
            // Only allocates the array; every slot stays null until the framework fills it.
            return new TrackListDetailBean[size];
        }
    };
}
