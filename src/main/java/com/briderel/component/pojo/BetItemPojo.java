/*
 * Holds a lottery type's number and name, both starting as empty strings rather than null, plus
 * public fields read during random-pick refresh.
 */
package com.briderel.component.pojo;

/**
 * 彩种组件：编号与名称.
 */
public class BetItemPojo {

    private String lotno = "";
    private String name = "";
    /** 多玩法组件：机选刷新时各组件共用一组随机玩法 */
    public boolean multiPlay;
    public int playCount;
    /** 机选刷新该组件的号码 */
    public Refresher refresher;

    /**
     * Two overloads: refresh by index alone, or by index with a play-number array passed in.
     */
    public interface Refresher {
        void refresh(int index);

        void refresh(int index, int[] playNum);
    }

    public String getLotno() {
        return lotno;
    }

    public void setLotno(String lotno) {
        this.lotno = lotno;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
