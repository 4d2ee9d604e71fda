/*
 * Holds one order's full detail as strings plus three lists: state entries, per-match bet details
 * and bet lines. Every scalar field starts as the empty string, while the lists stay null until a
 * setter stores them. The class only stores and returns values, and no field is checked, parsed or
 * derived from another, so any totals or formats come from whoever fills it. It is Serializable
 * with a fixed version, so the whole detail can travel as one object.
 */
package com.briderel.model;

import com.briderel.model.order.OrderDetailBetListBean;
import com.briderel.model.order.OrderStateBean;
import java.io.Serializable;
import java.util.List;

/**
 * 订单详情（投注记录详情接口的 result）.
 */
public class OrderDetailBean implements Serializable {

    /**
     * Keep this value fixed while the field layout stays compatible, because a mismatch makes
     * deserialization of earlier copies fail.
     */
    private static final long serialVersionUID = 1L;

    /**
     * amount and amt are separate fields with no link in this class, so setting one never updates
     * the other.
     */
    String amount = "";
    String amt = "";
    String multiple = "";
    /**
     * zhushu is stored as text like multiple, so any code that computes with these values must
     * parse them and must handle the empty default.
     */
    String zhushu = "";
    String betCode = "";
    /**
     * originalBetCode is kept beside betCode as a second, independent string, and nothing here
     * derives one from the other.
     */
    String originalBetCode = "";
    /**
     * state and stateMemo are independent; stateMemo is never computed from state here.
     */
    String state = "";
    String stateMemo = "";
    /**
     * stateList is null, not empty, until setStateList is called, so a loop over getStateList()
     * needs a null check.
     */
    List<OrderStateBean> stateList;
    String cancelReason = "";
    /**
     * chaseTypeCopy is a separate field, and setChaseType never copies into it.
     */
    String chaseType = "";
    String chaseTypeCopy = "";
    String couponsTypeMemo = "";
    String createTime = "";
    String drawTime = "";
    /**
     * expectPrizeAmt and prizeAmt are plain strings; an unset one reads as the empty string, not
     * as zero.
     */
    String expectPrizeAmt = "";
    String prizeAmt = "";
    String prizeOptimizeType = "";
    String winCode = "";
    /**
     * betDetailList and orderDetaiBetList are distinct lists with different element types. Both
     * start as null, and their getters return the stored reference itself, so a caller's change to
     * the list is seen by every holder of this bean.
     */
    List<JcOrderDetatilBean> betDetailList;
    List<OrderDetailBetListBean> orderDetaiBetList;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAmt() {
        return amt;
    }

    public void setAmt(String amt) {
        this.amt = amt;
    }

    public String getMultiple() {
        return multiple;
    }

    public void setMultiple(String multiple) {
        this.multiple = multiple;
    }

    public String getZhushu() {
        return zhushu;
    }

    public void setZhushu(String zhushu) {
        this.zhushu = zhushu;
    }

    public String getBetCode() {
        return betCode;
    }

    public void setBetCode(String betCode) {
        this.betCode = betCode;
    }

    public String getOriginalBetCode() {
        return originalBetCode;
    }

    public void setOriginalBetCode(String originalBetCode) {
        this.originalBetCode = originalBetCode;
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

    public List<OrderStateBean> getStateList() {
        return stateList;
    }

    public void setStateList(List<OrderStateBean> stateList) {
        this.stateList = stateList;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public String getChaseType() {
        return chaseType;
    }

    public void setChaseType(String chaseType) {
        this.chaseType = chaseType;
    }

    public String getChaseTypeCopy() {
        return chaseTypeCopy;
    }

    public void setChaseTypeCopy(String chaseTypeCopy) {
        this.chaseTypeCopy = chaseTypeCopy;
    }

    public String getCouponsTypeMemo() {
        return couponsTypeMemo;
    }

    public void setCouponsTypeMemo(String couponsTypeMemo) {
        this.couponsTypeMemo = couponsTypeMemo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDrawTime() {
        return drawTime;
    }

    public void setDrawTime(String drawTime) {
        this.drawTime = drawTime;
    }

    public String getExpectPrizeAmt() {
        return expectPrizeAmt;
    }

    public void setExpectPrizeAmt(String expectPrizeAmt) {
        this.expectPrizeAmt = expectPrizeAmt;
    }

    public String getPrizeAmt() {
        return prizeAmt;
    }

    public void setPrizeAmt(String prizeAmt) {
        this.prizeAmt = prizeAmt;
    }

    public String getPrizeOptimizeType() {
        return prizeOptimizeType;
    }

    public void setPrizeOptimizeType(String prizeOptimizeType) {
        this.prizeOptimizeType = prizeOptimizeType;
    }

    public String getWinCode() {
        return winCode;
    }

    public void setWinCode(String winCode) {
        this.winCode = winCode;
    }

    public List<JcOrderDetatilBean> getBetDetailList() {
        return betDetailList;
    }

    public void setBetDetailList(List<JcOrderDetatilBean> betDetailList) {
        this.betDetailList = betDetailList;
    }

    public List<OrderDetailBetListBean> getOrderDetaiBetList() {
        return orderDetaiBetList;
    }

    public void setOrderDetaiBetList(List<OrderDetailBetListBean> orderDetaiBetList) {
        this.orderDetaiBetList = orderDetaiBetList;
    }
}
