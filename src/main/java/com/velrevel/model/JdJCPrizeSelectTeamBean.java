/*
 * A mutable record of one pick for prize arithmetic: strings for identifiers and codes, and
 * doubles for odds and a sum that both default to 0.
 */
package com.velrevel.model;

/**
 * 奖金计算中的一个选中项：彩种号（3010/3006/3007/3008/3009）、选项编码、让球数、赔率.
 */
public class JdJCPrizeSelectTeamBean {

    private String lotno = "";
    private String code = "";
    private String letPoint = "";
    private String matchCode = "";
    /**
     * odds is already a double, so parsing the string odds must happen before a pick is built. sum
     * is never computed in this class; it holds whatever the setter was given.
     */
    private double odds;
    private double sum;

    public String getLotno() { return lotno; }
    public void setLotno(String lotno) { this.lotno = lotno; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getLetPoint() { return letPoint; }
    public void setLetPoint(String letPoint) { this.letPoint = letPoint; }
    public String getMatchCode() { return matchCode; }
    public void setMatchCode(String matchCode) { this.matchCode = matchCode; }
    public double getOdds() { return odds; }
    public void setOdds(double odds) { this.odds = odds; }
    public double getSum() { return sum; }
    public void setSum(double sum) { this.sum = sum; }
}
