/*
 * Holds one bet order that is passed between screens: money amounts, issue code, user and lottery
 * numbers, bet code, multiple, prize-optimise type, coupon id and an extra argument. It has no
 * logic. Every field is a plain getter/setter pair, the strings default to empty and the two ints
 * default to zero.
 */
package com.velrevel.model;

import java.io.Serializable;

/**
 * 推荐模块的投注内容，随充值页面的 Intent 传递（"recommendBet"）.
 */
public class JdBetAndGiftPojo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * amount is text while amt is an int. The two are set independently, and nothing here keeps
     * them in step.
     */
    private String amount = "";
    private int amt;
    private String batchcode = "";
    /**
     * The value is carried exactly as given; this class neither encodes nor checks it.
     */
    private String encPassword = "";
    private String userno = "";
    private String lotno = "";
    private String bet_code = "";
    /**
     * lotmulti, oneBeiMoney and predictMoney are kept as text, so any arithmetic on them needs
     * parsing by the caller. That parsing must also handle the empty default.
     */
    private String lotmulti = "";
    private String oneBeiMoney = "";
    private String predictMoney = "";
    private String prizeOptimizeType = "";
    private String couponId = "";
    /**
     * argument is an int here, whereas JdH5DirectionPayBean keeps its argument as a string, so
     * copying between the two needs a parse.
     */
    private int argument;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getAmt() {
        return amt;
    }

    public void setAmt(int amt) {
        this.amt = amt;
    }

    public String getBatchcode() {
        return batchcode;
    }

    public void setBatchcode(String batchcode) {
        this.batchcode = batchcode;
    }

    public String getEncPassword() {
        return encPassword;
    }

    public void setEncPassword(String encPassword) {
        this.encPassword = encPassword;
    }

    public String getUserno() {
        return userno;
    }

    public void setUserno(String userno) {
        this.userno = userno;
    }

    public String getLotno() {
        return lotno;
    }

    public void setLotno(String lotno) {
        this.lotno = lotno;
    }

    public String getBet_code() {
        return bet_code;
    }

    public void setBet_code(String bet_code) {
        this.bet_code = bet_code;
    }

    public String getLotmulti() {
        return lotmulti;
    }

    public void setLotmulti(String lotmulti) {
        this.lotmulti = lotmulti;
    }

    public String getOneBeiMoney() {
        return oneBeiMoney;
    }

    public void setOneBeiMoney(String oneBeiMoney) {
        this.oneBeiMoney = oneBeiMoney;
    }

    public String getPredictMoney() {
        return predictMoney;
    }

    public void setPredictMoney(String predictMoney) {
        this.predictMoney = predictMoney;
    }

    public String getPrizeOptimizeType() {
        return prizeOptimizeType;
    }

    public void setPrizeOptimizeType(String prizeOptimizeType) {
        this.prizeOptimizeType = prizeOptimizeType;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public int getArgument() {
        return argument;
    }

    public void setArgument(int argument) {
        this.argument = argument;
    }
}
