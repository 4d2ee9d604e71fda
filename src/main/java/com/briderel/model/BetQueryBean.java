/*
 * One bet record, parcelled by hand. writeToParcel writes the eight strings and then the int flag
 * in a fixed order, and CREATOR reads them back in that same order into a fresh instance. The
 * amounts stay as text; nothing here parses them or converts units.
 */
package com.briderel.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 投注记录一条（金额、奖金以分计，金豆彩种为金豆数）.
 */
public class BetQueryBean implements Parcelable {

    /**
     * The fields are package-private so the CREATOR below can assign them directly. Each string
     * starts as "", but a parcel round trip returns null for any field that was written as null.
     */
    String id = "";
    String lotNo = "";
    String batchCode = "";
    String amount = "";
    String prizeAmt = "";
    String state = "";
    String stateMemo = "";
    String createTime = "";
    /**
     * isSelect is a plain int that is 0 by default, not a boolean. It is parcelled with
     * writeInt/readInt as the last value.
     */
    int isSelect;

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

    public String getPrizeAmt() {
        return prizeAmt;
    }

    public void setPrizeAmt(String prizeAmt) {
        this.prizeAmt = prizeAmt;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStateMemo() {
        return stateMemo;
    }

    public void setStateMemo(String stateMemo) {
        this.stateMemo = stateMemo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract with createFromParcel. Adding, removing or reordering a
        // value on one side only shifts every later read and silently corrupts the restored
        // record.
        dest.writeString(id);
        dest.writeString(lotNo);
        dest.writeString(batchCode);
        dest.writeString(amount);
        dest.writeString(prizeAmt);
        dest.writeString(state);
        dest.writeString(stateMemo);
        dest.writeString(createTime);
        dest.writeInt(isSelect);
    }

    public static final Parcelable.Creator<BetQueryBean> CREATOR = new Parcelable.Creator<BetQueryBean>() {
        @Override
        public BetQueryBean createFromParcel(Parcel source) {
            // Starts from the no-arg instance and overwrites every field in write order, ending
            // with the int, so the "" defaults last only for values that were not written.
            BetQueryBean bean = new BetQueryBean();
            bean.id = source.readString();
            bean.lotNo = source.readString();
            bean.batchCode = source.readString();
            bean.amount = source.readString();
            bean.prizeAmt = source.readString();
            bean.state = source.readString();
            bean.stateMemo = source.readString();
            bean.createTime = source.readString();
            bean.isSelect = source.readInt();
            return bean;
        }

        @Override
        public BetQueryBean[] newArray(int size) {
            // Required by Parcelable.Creator for typed arrays; the slots start as null.
            return new BetQueryBean[size];
        }
    };
}
