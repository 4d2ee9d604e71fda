/*
 * Describes one home-page function icon: its name, type, text, icon source, link, position, login
 * flag and default flag. It is a plain holder that does not extend BaseBean and has no
 * serialization id. Its field names mix camel case and underscores, so whatever maps data onto it
 * must use these exact names.
 */
package com.briderel.model.format;

/**
 * 首页功能图标.
 */
public class FormatIconDataBean {

    private String name = "";
    private String type = "";
    private String description = "";
    /**
     * Two icon sources coexist: iconAddress is a nullable Integer that is null until set, while
     * icon_address is a string that is empty until set. The code that displays the icon decides
     * which one is used.
     */
    private Integer iconAddress;
    private String icon_address = "";
    private String icon_content = "";
    private String icon_link = "";
    /**
     * icon_location is a primitive int, so an icon with no position set reads as 0.
     */
    private int icon_location;
    private String icon_short_name = "";
    /**
     * islogin and positionType are strings, so these flags are compared as text rather than as
     * booleans.
     */
    private String islogin = "";
    private String index = "";
    private String positionType = "";
    /**
     * isDefault starts false. Its getter isDefault() and its setter setIsDefault are named
     * differently, so JavaBeans introspection sees the getter as a property called "default" and
     * the setter as one called "isDefault".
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

    public Integer getIconAddress() {
        return iconAddress;
    }

    public void setIconAddress(Integer iconAddress) {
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

    public int getIcon_location() {
        return icon_location;
    }

    public void setIcon_location(int icon_location) {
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

    public String getPositionType() {
        return positionType;
    }

    public void setPositionType(String positionType) {
        this.positionType = positionType;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
}
