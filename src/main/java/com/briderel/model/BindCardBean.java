/*
 * Withdrawal bank card record, parcelled by hand so it can travel in an Intent. writeToParcel
 * writes name, bankName and bankNo in that order, and the Parcel constructor, reached through
 * CREATOR, reads them back in the same order.
 */
package com.briderel.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 提款用的银行卡：持卡人姓名、开户银行、卡号；在提款页和更换银行卡页之间用 Intent 传递.
 */
public class BindCardBean implements Parcelable {

    private String name = "";
    private String bankName = "";
    private String bankNo = "";

    public BindCardBean() {
    }

    /**
     * Reads must follow writeToParcel's order exactly; reordering either side swaps values between
     * fields without raising any error. A null that was written is read back as null, replacing
     * the "" default.
     */
    protected BindCardBean(Parcel in) {
        name = in.readString();
        bankName = in.readString();
        bankNo = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild the bean from a Parcel; it only delegates to
     * the Parcel constructor.
     */
    public static final Creator<BindCardBean> CREATOR = new Creator<BindCardBean>() {
        @Override
        public BindCardBean createFromParcel(Parcel in) {
            return new BindCardBean(in);
        }

        @Override
        public BindCardBean[] newArray(int size) {
            return new BindCardBean[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankNo() {
        return bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(bankName);
        dest.writeString(bankNo);
    }
}
