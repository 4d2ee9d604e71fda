/*
 * Rebuilds a ReturnBean from a Parcel by reading nine strings in a fixed order and assigning each
 * one straight to its field.
 */
package com.briderel.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 从Parcel还原ReturnBean，顺序与ReturnBean.writeToParcel一致.
 */
class ReturnBeanCreator implements Parcelable.Creator<ReturnBean> {

    @Override
    public ReturnBean createFromParcel(Parcel source) {
        ReturnBean bean = new ReturnBean();
        // A Parcel carries no field names, so each read must sit at the same position as its
        // write; a field added on only one side shifts every later value.
        bean.errorCode = source.readString();
        bean.message = source.readString();
        bean.result = source.readString();
        bean.leagues = source.readString();
        bean.totalPage = source.readString();
        bean.totalAmt = source.readString();
        bean.userNo = source.readString();
        bean.defaultIndex = source.readString();
        bean.ts = source.readString();
        return bean;
    }

    @Override
    public ReturnBean[] newArray(int size) {
        // Returns an array of nulls of the requested size, as Parcelable.Creator requires.
        return new ReturnBean[size];
    }
}
