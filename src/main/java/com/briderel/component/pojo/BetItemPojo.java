package com.briderel.component.pojo;

/**
 * 彩种组件：编号与名称.
 */
public class BetItemPojo {

    private String lotno = "";
    private String name = "";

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
