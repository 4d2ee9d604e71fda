/*
 * Holds how many of each of seven badge kinds a user has, as strings with plain accessors,
 * matching the JSON text that PersonExpertValueBean keeps in its rank field.
 */
package com.briderel.model;

/**
 * 排名徽章的个数：金冠、紫晶冠、太阳、蓝宝石冠、月亮、皇冠、星星.
 */
public class RankBean extends BaseBean {

    /**
     * Fixes the serialized version number; keep it unchanged while the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Each count is stored as a string that is empty until set. Summing or comparing badges
     * therefore needs parsing, plus a rule for the empty default, and nothing here keeps the seven
     * values consistent with one another.
     */
    private String goldcrown = "";
    private String alexandritecrown = "";
    private String sun = "";
    private String sapphirecrown = "";
    private String moon = "";
    private String crown = "";
    private String star = "";

    public String getGoldcrown() {
        return goldcrown;
    }

    public void setGoldcrown(String goldcrown) {
        this.goldcrown = goldcrown;
    }

    public String getAlexandritecrown() {
        return alexandritecrown;
    }

    public void setAlexandritecrown(String alexandritecrown) {
        this.alexandritecrown = alexandritecrown;
    }

    public String getSun() {
        return sun;
    }

    public void setSun(String sun) {
        this.sun = sun;
    }

    public String getSapphirecrown() {
        return sapphirecrown;
    }

    public void setSapphirecrown(String sapphirecrown) {
        this.sapphirecrown = sapphirecrown;
    }

    public String getMoon() {
        return moon;
    }

    public void setMoon(String moon) {
        this.moon = moon;
    }

    public String getCrown() {
        return crown;
    }

    public void setCrown(String crown) {
        this.crown = crown;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }
}
