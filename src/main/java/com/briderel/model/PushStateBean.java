/*
 * Describes one lottery's push setting; it is either built empty and filled by setters or built at
 * once through the three-argument constructor.
 */
package com.briderel.model;

/**
 * 推送设置的一行：彩种编号、彩种名称和推送状态（"1" 全部开启，"-1" 部分开启，"0" 关闭）.
 */
public class PushStateBean {

    /**
     * Unlike most beans here, these fields have no default, so getters return null until set.
     * status is a string code, and any value other than "1", "-1" or "0" is stored unchanged.
     */
    private String lotNo;
    private String lotteryName;
    private String status;

    public PushStateBean() {
    }

    public PushStateBean(String lotNo, String lotteryName, String status) {
        this.lotNo = lotNo;
        this.lotteryName = lotteryName;
        this.status = status;
    }

    public String getLotNo() {
        return lotNo;
    }

    public void setLotNo(String lotNo) {
        this.lotNo = lotNo;
    }

    public String getLotteryName() {
        return lotteryName;
    }

    public void setLotteryName(String lotteryName) {
        this.lotteryName = lotteryName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
