/*
 * Holds one user's account details as plain fields with a getter and setter each: balances, gold
 * totals, identity and bank data, security flags, nickname, avatar, and a PersonalCouponsBean
 * coupon hint. It is marked @Singleton, so every consumer given it through Guice injection shares
 * one instance, and a setter call is seen by all of them. Every field except nickName starts as
 * null.
 */
package com.briderel.model;

import com.google.inject.Singleton;

/**
 * The singleton scope applies only to instances Guice creates; calling new UserAccountBean() gives
 * an unrelated, independent object.
 */
@Singleton
public class UserAccountBean extends BaseBean {
    /**
     * Amounts are kept as strings exactly as set, with no format check; callers must parse them
     * and handle null.
     */
    private String balance;
    private String name;
    private String certId;
    private String bankName;
    private String bankNo;
    private String bankUserName;
    private String drawBalance;
    private String exchangeCash;
    private String point;
    /**
     * isNameCheck and hasPayPwd are strings, not booleans, so callers compare the stored text
     * themselves.
     */
    private String isNameCheck;
    private String mobileId;
    private String safeQuestion;
    private String hasPayPwd;
    /**
     * The only field with a non-null default, so getNickName returns "" before any setter runs.
     */
    private String nickName = "";
    private String headpic;
    private String goldBalance;
    // 已兑换
    private String goldExchange;
    // 未兑换
    private String goldUnExchange;

    private String noDrawBalance;
    private String unionUsers;
    // 个人中心的优惠券提示
    private PersonalCouponsBean coupons;

    public String getGoldExchange() {
        return goldExchange;
    }

    public void setGoldExchange(String goldExchange) {
        this.goldExchange = goldExchange;
    }

    public String getGoldUnExchange() {
        return goldUnExchange;
    }

    public void setGoldUnExchange(String goldUnExchange) {
        this.goldUnExchange = goldUnExchange;
    }

    public String getNoDrawBalance() {
        return noDrawBalance;
    }

    public void setNoDrawBalance(String noDrawBalance) {
        this.noDrawBalance = noDrawBalance;
    }

    public String getGoldBalance() {
        return goldBalance;
    }

    public void setGoldBalance(String goldBalance) {
        this.goldBalance = goldBalance;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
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

    public String getSafeQuestion() {
        return safeQuestion;
    }

    public void setSafeQuestion(String safeQuestion) {
        this.safeQuestion = safeQuestion;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCertId() {
        return certId;
    }

    public void setCertId(String certId) {
        this.certId = certId;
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

    public String getBankUserName() {
        return bankUserName;
    }

    public void setBankUserName(String bankUserName) {
        this.bankUserName = bankUserName;
    }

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

    public void setExchangeCash(String exchangeCash) {
        this.exchangeCash = exchangeCash;
    }

    public String getExchangeCash() {
        return exchangeCash;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getPoint() {
        return point;
    }

    public String getIsNameCheck() {
        return isNameCheck;
    }

    public void setIsNameCheck(String isNameCheck) {
        this.isNameCheck = isNameCheck;
    }

    public String getHeadpic() {
        return headpic;
    }

    public void setHeadpic(String headpic) {
        this.headpic = headpic;
    }

    public String getUnionUsers() {
        return unionUsers;
    }

    public void setUnionUsers(String unionUsers) {
        this.unionUsers = unionUsers;
    }

    /**
     * Returns the stored reference itself, so changes made through it show in this shared bean.
     */
    public PersonalCouponsBean getCoupons() {
        return coupons;
    }

    /**
     * Stores the given object by reference; later changes to it show through getCoupons.
     */
    public void setCoupons(PersonalCouponsBean coupons) {
        this.coupons = coupons;
    }
}
