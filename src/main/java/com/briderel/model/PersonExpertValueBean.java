/*
 * Holds one lottery row of a user's record as four strings, each empty until set, with plain
 * accessors.
 */
package com.briderel.model;

/**
 * 战绩中一个彩种的一行：彩种名、中奖金额（元）、名次、排名徽章（RankBean 的 JSON 文本）.
 */
public class PersonExpertValueBean extends BaseBean {

    private static final long serialVersionUID = 1L;

    private String lotname = "";
    private String amount = "";
    private String level = "";
    /**
     * rank holds the badge data as raw JSON text and is never parsed here, so code that decodes it
     * into RankBean must handle the empty default.
     */
    private String rank = "";

    public String getLotname() {
        return lotname;
    }

    public void setLotname(String lotname) {
        this.lotname = lotname;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }
}
