/*
 * Holds east and west ranking rows as lists of preformatted strings. Neither list has a default,
 * so both stay null until set and callers must check before iterating.
 */
package com.velrevel.model;

import java.io.Serializable;
import java.util.List;

/** 推荐模块篮球积分榜的一张表：东部、西部各队的一行（队名 胜-负）. */
public class JdLqRankItemBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<String> eastList;
    private List<String> westList;

    public List<String> getEastList() { return eastList; }
    public void setEastList(List<String> eastList) { this.eastList = eastList; }
    public List<String> getWestList() { return westList; }
    public void setWestList(List<String> westList) { this.westList = westList; }
}
