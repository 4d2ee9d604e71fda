/*
 * Stores balances and flags as strings that default to empty. balance and drawBalance must be
 * parsed before any arithmetic, and an unset field is an empty string, which Integer.parseInt
 * rejects.
 */
package com.velrevel.model;

import java.io.Serializable;

/**
 * 推荐模块的用户账户信息（余额以分为单位）.
 */
public class JdUserAccountBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String balance = "";
    private String drawBalance = "";
    private String mobileId = "";
    /**
     * hasPayPwd is a string, not a boolean, and this class does not define which values mean yes.
     */
    private String hasPayPwd = "";

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getDrawBalance() {
        return drawBalance;
    }

    public void setDrawBalance(String drawBalance) {
        this.drawBalance = drawBalance;
    }

    public String getMobileId() {
        return mobileId;
    }

    public void setMobileId(String mobileId) {
        this.mobileId = mobileId;
    }

    public String getHasPayPwd() {
        return hasPayPwd;
    }

    public void setHasPayPwd(String hasPayPwd) {
        this.hasPayPwd = hasPayPwd;
    }
}
