/*
 * Mutable holder for one bet order's data, filled through setters and read back through getters
 * with no checks or conversions between fields. Every String field starts as an empty string, so a
 * field never set reads as "" rather than null. The int and double fields start at 0 and the
 * booleans at false. Nothing here ties related fields together, so callers must keep them
 * consistent themselves.
 */
package com.briderel.data.net.newtransaction;

/**
 * 一次投注（含赠送、追号、优惠券）的内容.
 */
public class BetAndGiftPojo {

    /**
     * An unset string is "", so equals or concatenation on it does not meet null; a setter given
     * null does store null, because setters assign their argument directly.
     */
    private String userno = "";
    private String lotno = "";
    private String batchcode = "";
    private String batchnum = "";
    private String bet_code = "";
    private String lotmulti = "";
    /**
     * amount as a String and amt as an int are separate fields: setting one leaves the other
     * unchanged.
     */
    private String amount = "";
    private int amt;
    /**
     * oneAmount, oneBeiMoney, orderAmount and predictMoney are strings, so any arithmetic needs
     * parsing by the caller. An unset one is "", which Integer.parseInt or Double.parseDouble
     * reject with NumberFormatException.
     */
    private String oneAmount = "";
    private String oneBeiMoney = "";
    private String orderAmount = "";
    private String predictMoney = "";
    private String prizeOptimizeType = "";
    private String bettype = "";
    private String zhushu = "";
    /**
     * Holds whatever string the caller sets; this class applies no encoding or hashing of its own.
     */
    private String encPassword = "";
    private String couponId = "";
    private String couponMessage = "";
    /**
     * argument and maxLimited are plain numbers with default 0, and nothing here bounds their
     * range.
     */
    private double argument;
    private int maxLimited;
    private String chaseNumMeal = "";
    private String channelStr = "";
    private String info = "";
    private String golgChargeAmt = "";
    private String isSellWays = "";
    /**
     * The four flags default to false, and each changes only through its own setter.
     */
    private boolean isFromJd;
    private boolean lotteryMoneyBuy;
    private boolean goldLottery;
    private boolean goldBuy;

    public String getUserno() {
        return userno;
    }

    /**
     * Setters store the given value as is, without trimming or validation; the same holds for
     * every setter below.
     */
    public void setUserno(String userno) {
        this.userno = userno;
    }

    public String getLotno() {
        return lotno;
    }

    public void setLotno(String lotno) {
        this.lotno = lotno;
    }

    public String getBatchcode() {
        return batchcode;
    }

    public void setBatchcode(String batchcode) {
        this.batchcode = batchcode;
    }

    public String getBatchnum() {
        return batchnum;
    }

    public void setBatchnum(String batchnum) {
        this.batchnum = batchnum;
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

    public String getOneAmount() {
        return oneAmount;
    }

    public void setOneAmount(String oneAmount) {
        this.oneAmount = oneAmount;
    }

    public String getOneBeiMoney() {
        return oneBeiMoney;
    }

    public void setOneBeiMoney(String oneBeiMoney) {
        this.oneBeiMoney = oneBeiMoney;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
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

    public String getBettype() {
        return bettype;
    }

    public void setBettype(String bettype) {
        this.bettype = bettype;
    }

    public String getZhushu() {
        return zhushu;
    }

    public void setZhushu(String zhushu) {
        this.zhushu = zhushu;
    }

    public String getEncPassword() {
        return encPassword;
    }

    public void setEncPassword(String encPassword) {
        this.encPassword = encPassword;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getCouponMessage() {
        return couponMessage;
    }

    public void setCouponMessage(String couponMessage) {
        this.couponMessage = couponMessage;
    }

    public double getArgument() {
        return argument;
    }

    public void setArgument(double argument) {
        this.argument = argument;
    }

    public int getMaxLimited() {
        return maxLimited;
    }

    public void setMaxLimited(int maxLimited) {
        this.maxLimited = maxLimited;
    }

    public String getChaseNumMeal() {
        return chaseNumMeal;
    }

    public void setChaseNumMeal(String chaseNumMeal) {
        this.chaseNumMeal = chaseNumMeal;
    }

    public String getChannelStr() {
        return channelStr;
    }

    public void setChannelStr(String channelStr) {
        this.channelStr = channelStr;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getGolgChargeAmt() {
        return golgChargeAmt;
    }

    public void setGolgChargeAmt(String golgChargeAmt) {
        this.golgChargeAmt = golgChargeAmt;
    }

    public String getIsSellWays() {
        return isSellWays;
    }

    public void setIsSellWays(String isSellWays) {
        this.isSellWays = isSellWays;
    }

    public boolean isFromJd() {
        return isFromJd;
    }

    public void setIsFromJd(boolean isFromJd) {
        this.isFromJd = isFromJd;
    }

    public boolean isLotteryMoneyBuy() {
        return lotteryMoneyBuy;
    }

    public void setLotteryMoneyBuy(boolean lotteryMoneyBuy) {
        this.lotteryMoneyBuy = lotteryMoneyBuy;
    }

    public boolean isGoldLottery() {
        return goldLottery;
    }

    public void setGoldLottery(boolean goldLottery) {
        this.goldLottery = goldLottery;
    }

    public boolean isGoldBuy() {
        return goldBuy;
    }

    public void setGoldBuy(boolean goldBuy) {
        this.goldBuy = goldBuy;
    }
}
