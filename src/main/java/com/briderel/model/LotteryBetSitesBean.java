/*
 * Holds a betting site's name and address plus the list row's selection flag.
 */
package com.briderel.model;

/**
 * 投注站: 名称、地址, 以及列表中是否被选中.
 */
public class LotteryBetSitesBean {

    /**
     * name and address start null rather than "", so views must allow null until they are set.
     */
    private String name;
    private String address;
    private boolean isSelected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
