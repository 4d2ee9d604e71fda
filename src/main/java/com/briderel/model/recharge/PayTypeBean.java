/*
 * Describes one recharge method offered for selection: its two types, display name and
 * description, a default icon and a remote icon, a name-check flag, a marketing icon type and
 * whether it is currently selected. It does not implement Serializable, so as written it cannot be
 * passed as a Serializable extra.
 */
package com.briderel.model.recharge;

/**
 * 充值方式.
 */
public class PayTypeBean {

    private String type = "";
    private String rechargeType = "";
    private String chargeName = "";
    private String description = "";
    /**
     * Two icon sources coexist: defaultIcon is an Integer that is null until set, and chargeIcon
     * is a string that is empty until set. The code that displays the method decides which one is
     * shown.
     */
    private Integer defaultIcon;
    /**
     * isNameCheck is a string flag compared as text, not a boolean.
     */
    private String isNameCheck = "";
    private String chargeIcon = "";
    private String marketingIconType = "";
    /**
     * selecter is the only piece of view state here and defaults to false. Keeping exactly one
     * method selected in a list is left to the code that toggles it.
     */
    private boolean selecter;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRechargeType() {
        return rechargeType;
    }

    public void setRechargeType(String rechargeType) {
        this.rechargeType = rechargeType;
    }

    public String getChargeName() {
        return chargeName;
    }

    public void setChargeName(String chargeName) {
        this.chargeName = chargeName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getDefaultIcon() {
        return defaultIcon;
    }

    public void setDefaultIcon(Integer defaultIcon) {
        this.defaultIcon = defaultIcon;
    }

    public String getIsNameCheck() {
        return isNameCheck;
    }

    public void setIsNameCheck(String isNameCheck) {
        this.isNameCheck = isNameCheck;
    }

    public String getChargeIcon() {
        return chargeIcon;
    }

    public void setChargeIcon(String chargeIcon) {
        this.chargeIcon = chargeIcon;
    }

    public String getMarketingIconType() {
        return marketingIconType;
    }

    public void setMarketingIconType(String marketingIconType) {
        this.marketingIconType = marketingIconType;
    }

    public boolean isSelecter() {
        return selecter;
    }

    public void setSelecter(boolean selecter) {
        this.selecter = selecter;
    }
}
