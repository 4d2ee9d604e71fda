/*
 * Four-string record for one bonus detail row, each "" until set, with plain accessors. The
 * amounts stay as text, so any sum or comparison must parse them first. Nothing here ties amount,
 * incomeAmt and bonusAmt together.
 */
package com.briderel.model;

/**
 * 奖金增值明细一条（元）：转入金额、得到的彩金、其中的增值、时间.
 */
public class BonusDetailBean extends BaseBean {

    private static final long serialVersionUID = 1L;

    private String amount = "";
    private String incomeAmt = "";
    private String bonusAmt = "";
    private String createTime = "";

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getIncomeAmt() {
        return incomeAmt;
    }

    public void setIncomeAmt(String incomeAmt) {
        this.incomeAmt = incomeAmt;
    }

    public String getBonusAmt() {
        return bonusAmt;
    }

    public void setBonusAmt(String bonusAmt) {
        this.bonusAmt = bonusAmt;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
