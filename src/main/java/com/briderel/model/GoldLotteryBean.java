/*
 * One gold-bean lottery entry as a mutable record, with a getter and setter per field and no
 * logic. The strings default to "", and lotteryIcon, an int, defaults to 0.
 */
package com.briderel.model;

/**
 * 金豆彩种一项：彩种编号、名称、图标、说明，以及加奖状态（status 为"1"时按 img 显示角标，点击打开 url）.
 */
public class GoldLotteryBean extends BaseBean {

    private static final long serialVersionUID = 1L;

    private String lotNo = "";
    private String lotteryName = "";
    /**
     * lotteryIcon is an int, unlike the string fields around it, so 0 is what an unset icon reads
     * as.
     */
    private int lotteryIcon;
    private String description = "";
    /**
     * status is compared as text. With its "" default it is not "1", so an unfilled entry takes
     * the no-badge path and its img and url go unused.
     */
    private String status = "";
    private String img = "";
    private String url = "";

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

    public int getLotteryIcon() {
        return lotteryIcon;
    }

    public void setLotteryIcon(int lotteryIcon) {
        this.lotteryIcon = lotteryIcon;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
