package com.briderel.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 合买方案列表一条（列表点击时作为 Parcelable 传给详情页）.
 */
public class HeMaiInfoBean implements Parcelable {


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<HeMaiInfoBean> CREATOR = new Parcelable.Creator<HeMaiInfoBean>() {
        @Override
        public HeMaiInfoBean createFromParcel(Parcel source) {
            HeMaiInfoBean bean = new HeMaiInfoBean();
            return bean;
        }

        @Override
        public HeMaiInfoBean[] newArray(int size) {
            return new HeMaiInfoBean[size];
        }
    };
}
