/*
 * One home-carousel icon as a mutable record. Eleven strings default to "", two ints to 0 and a
 * boolean to false, each reached through a getter/setter pair with no validation or derived value.
 * Nothing ties the fields together, so callers decide which of the overlapping fields to read.
 */
package com.briderel.model;

/**
 * 首页轮播图标.
 */
public class FancyCoverFlowBean {

    private String name = "";
    private String type = "";
    private String description = "";
    /**
     * iconAddress and icon_address are two independent fields. Setting one leaves the other
     * unchanged, so data stored under one name is not visible through the other's getter.
     */
    private String iconAddress = "";
    private String icon_address = "";
    private String icon_content = "";
    private String icon_link = "";
    private String icon_location = "";
    private String icon_short_name = "";
    /**
     * islogin and index are held as text, not as a boolean or a number; callers must compare or
     * parse the string themselves, and "" is what an unset value reads as.
     */
    private String islogin = "";
    private String index = "";
    /**
     * orderLocation and iconId are ints that default to 0, so an unset value cannot be told apart
     * from an explicit 0.
     */
    private int orderLocation;
    private int iconId;
    /**
     * This flag is read through isDefault() but written through setIsDefault(), and it stays false
     * until that setter is called.
     */
    private boolean isDefault;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIconAddress() {
        return iconAddress;
    }

    public void setIconAddress(String iconAddress) {
        this.iconAddress = iconAddress;
    }

    public String getIcon_address() {
        return icon_address;
    }

    public void setIcon_address(String icon_address) {
        this.icon_address = icon_address;
    }

    public String getIcon_content() {
        return icon_content;
    }

    public void setIcon_content(String icon_content) {
        this.icon_content = icon_content;
    }

    public String getIcon_link() {
        return icon_link;
    }

    public void setIcon_link(String icon_link) {
        this.icon_link = icon_link;
    }

    public String getIcon_location() {
        return icon_location;
    }

    public void setIcon_location(String icon_location) {
        this.icon_location = icon_location;
    }

    public String getIcon_short_name() {
        return icon_short_name;
    }

    public void setIcon_short_name(String icon_short_name) {
        this.icon_short_name = icon_short_name;
    }

    public String getIslogin() {
        return islogin;
    }

    public void setIslogin(String islogin) {
        this.islogin = islogin;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public int getOrderLocation() {
        return orderLocation;
    }

    public void setOrderLocation(int orderLocation) {
        this.orderLocation = orderLocation;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
}
