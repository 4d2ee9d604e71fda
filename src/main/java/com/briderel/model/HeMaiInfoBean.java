/*
 * One joint-purchase plan as seven string fields, parcelled by hand so a list item can be passed
 * to another screen intact. writeToParcel writes the fields in a fixed order, and CREATOR builds a
 * new bean and reads them back in that same order. The amounts and progress stay as text; nothing
 * is parsed or checked here.
 */
package com.briderel.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 合买方案列表一条（列表点击时作为 Parcelable 传给详情页）.
 */
public class HeMaiInfoBean implements Parcelable {

    /**
     * Although these fields are private, CREATOR can still assign them because its anonymous class
     * is nested inside this class.
     */
    private String id = "";
    private String lotNo = "";
    private String lotName = "";
    private String starter = "";
    /**
     * totalAmt, progress and remainAmt are stored exactly as received. No relation between them is
     * computed or enforced here, so they can disagree if the source data does.
     */
    private String totalAmt = "";
    private String progress = "";
    private String remainAmt = "";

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

    public String getLotName() {
        return lotName;
    }

    public void setLotName(String lotName) {
        this.lotName = lotName;
    }

    public String getStarter() {
        return starter;
    }

    public void setStarter(String starter) {
        this.starter = starter;
    }

    public String getTotalAmt() {
        return totalAmt;
    }

    public void setTotalAmt(String totalAmt) {
        this.totalAmt = totalAmt;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public String getRemainAmt() {
        return remainAmt;
    }

    public void setRemainAmt(String remainAmt) {
        this.remainAmt = remainAmt;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order id, lotNo, lotName, starter, totalAmt, progress, remainAmt must match
        // createFromParcel exactly. A mismatch silently puts values into the wrong fields instead
        // of failing.
        dest.writeString(id);
        dest.writeString(lotNo);
        dest.writeString(lotName);
        dest.writeString(starter);
        dest.writeString(totalAmt);
        dest.writeString(progress);
        dest.writeString(remainAmt);
    }

    public static final Parcelable.Creator<HeMaiInfoBean> CREATOR = new Parcelable.Creator<HeMaiInfoBean>() {
        @Override
        public HeMaiInfoBean createFromParcel(Parcel source) {
            // Starts from the no-arg instance, then overwrites every field in write order. A field
            // written as null comes back as null, not "".
            HeMaiInfoBean bean = new HeMaiInfoBean();
            bean.id = source.readString();
            bean.lotNo = source.readString();
            bean.lotName = source.readString();
            bean.starter = source.readString();
            bean.totalAmt = source.readString();
            bean.progress = source.readString();
            bean.remainAmt = source.readString();
            return bean;
        }

        @Override
        public HeMaiInfoBean[] newArray(int size) {
            return new HeMaiInfoBean[size];
        }
    };
}
