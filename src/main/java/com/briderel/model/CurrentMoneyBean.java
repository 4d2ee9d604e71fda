/*
 * Three yuan amounts held as text, each "" until set, with plain accessors and no arithmetic. It
 * keeps the inherited writeToParcel, so its fields are not written to a Parcel.
 */
package com.briderel.model;

/**
 * 奖金增值页的资产（元）：可提现余额、持有的彩金、本次增值得到的彩金.
 */
public class CurrentMoneyBean extends BaseBean {

    private static final long serialVersionUID = 1L;

    private String drawBalance = "";
    private String totalIncomeAmt = "";
    private String incomeAmt = "";

    public String getDrawBalance() {
        return drawBalance;
    }

    public void setDrawBalance(String drawBalance) {
        this.drawBalance = drawBalance;
    }

    public String getTotalIncomeAmt() {
        return totalIncomeAmt;
    }

    public void setTotalIncomeAmt(String totalIncomeAmt) {
        this.totalIncomeAmt = totalIncomeAmt;
    }

    public String getIncomeAmt() {
        return incomeAmt;
    }

    public void setIncomeAmt(String incomeAmt) {
        this.incomeAmt = incomeAmt;
    }
}
