/*
 * Holds the user's redeemable amount as a string in fen, defaulting to "0" so it parses as zero
 * before it is set.
 */
package com.briderel.model;

/**
 * 用户可兑换（消费）额度，balance 单位为分.
 */
public class UserConsumptionBean extends BaseBean {

    private static final long serialVersionUID = 1L;

    private String balance = "0";

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
