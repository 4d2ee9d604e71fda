/*
 * Common parent of response beans: it supplies Serializable and Parcelable, plus default accessors
 * that all return "". Code holding any subclass can therefore call them without null checks.
 */
package com.briderel.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 接口返回数据的基类.
 */
public class BaseBean implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    /** 发出请求时的标识，随Parcel传递 */
    public String requestCode = "";

    /**
     * Each of these getters returns a constant "" here; a subclass has to override one for it to
     * report real data.
     */
    public String getErrorCode() {
        return "";
    }

    public String getMessage() {
        return "";
    }

    public String getResult() {
        return "";
    }

    public String getErrorInfo() {
        return "";
    }

    public String getTotalPage() {
        return "";
    }

    public String getValue() {
        return "";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, so a parcel carries no fields of this class or of any subclass that keeps
     * this version.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
