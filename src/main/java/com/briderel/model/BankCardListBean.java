/*
 * Three-string record for a quick-pay bound card, each field "" until set, behind a plain getter
 * and setter. BaseBean.writeToParcel writes nothing and this class does not override it, so these
 * values do not travel through a Parcel.
 */
package com.briderel.model;

/**
 * 快捷支付已绑定的银行卡.
 */
public class BankCardListBean extends BaseBean {

    private static final long serialVersionUID = 1L;

    private String bankName = "";
    private String bankCardNo = "";
    private String mobileId = "";

    public String getBankName() {
        return bankName;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public String getMobileId() {
        return mobileId;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public void setMobileId(String mobileId) {
        this.mobileId = mobileId;
    }
}
