/*
 * Keeps the order parameters that the parts of the detail page read from one shared instance: the
 * turn direction, lottery number, order and batch ids, and three booleans. Because the instance is
 * shared and mutable, one setter call changes what every holder sees. The booleans default to
 * false and the strings to empty.
 */
package com.briderel.model.order;

/**
 * 订单详情页各部件共享的订单参数.
 */
public class OrderTransmitBean {

    String turnDirection = "";
    /**
     * goldLottery, lotteryMoneyBuy and machineSelection are primitives, so a flag that was never
     * set cannot be told apart from one explicitly set to false.
     */
    boolean goldLottery;
    String lotNo = "";
    boolean lotteryMoneyBuy;
    boolean machineSelection;
    /**
     * orderId and batchCode start empty, so a part that needs them should check for "" before
     * using them in a request.
     */
    String orderId = "";
    String batchCode = "";

    public String getTurnDirection() {
        return turnDirection;
    }

    public void setTurnDirection(String turnDirection) {
        this.turnDirection = turnDirection;
    }

    public boolean isGoldLottery() {
        return goldLottery;
    }

    public void setGoldLottery(boolean goldLottery) {
        this.goldLottery = goldLottery;
    }

    public String getLotNo() {
        return lotNo;
    }

    public void setLotNo(String lotNo) {
        this.lotNo = lotNo;
    }

    public boolean isLotteryMoneyBuy() {
        return lotteryMoneyBuy;
    }

    public void setLotteryMoneyBuy(boolean lotteryMoneyBuy) {
        this.lotteryMoneyBuy = lotteryMoneyBuy;
    }

    public boolean isMachineSelection() {
        return machineSelection;
    }

    public void setMachineSelection(boolean machineSelection) {
        this.machineSelection = machineSelection;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getBatchCode() {
        return batchCode;
    }

    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }
}
