/*
 * Plain record for a bound bank card, with getters and setters and no logic. It keeps BaseBean's
 * empty writeToParcel, so parceling it writes none of these fields. The transient click flag is
 * also left out of Java serialization and comes back false.
 */
package com.briderel.model;

/**
 * 已绑定的银行卡（银联大额一键支付的卡列表项）.
 */
public class BankCardInfo extends BaseBean {

    private static final long serialVersionUID = 1L;

    private String id = "";
    private String bankName = "";
    private String bankCardNo = "";
    // 列表中是否选中（只在界面上用，不来自接口）
    private transient boolean click;

    public String getId() {
        return id;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }
}
