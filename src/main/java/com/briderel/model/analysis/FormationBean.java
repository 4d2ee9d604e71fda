/*
 * Holds both teams' formations. For each side it keeps a list of lines, each line a list of player
 * numbers, plus the formation name, a flag string, and isOrNot saying whether a formation exists
 * at all. All values are stored as set, and nothing ties the nested lists to the name.
 */
package com.briderel.model.analysis;

import com.briderel.model.BaseBean;

import java.util.List;

/**
 * 两队阵型：主客阵型（由后向前每条线的球员号码）、阵型名（如 4-4-2）与阵型说明，是否有阵型.
 */
public class FormationBean extends BaseBean {

    /**
     * Fixed version id for Java serialization; changing it makes previously serialized instances
     * fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private String isOrNot = "";
    /**
     * The outer list runs from the back line forward and each inner list holds one line's numbers,
     * so for 4-4-2 the inner sizes would be 4, 4 and 2 if the data matches the name; both
     * formation lists start null.
     */
    private List<List<String>> homeFormation;
    private String homeFormationStr = "";
    /**
     * gethFormationFlag and getvFormationFlag keep the lower-case letter after get so the bean
     * property names stay hFormationFlag and vFormationFlag.
     */
    private String hFormationFlag = "";
    private List<List<String>> visitFormation;
    private String visitFormationStr = "";
    private String vFormationFlag = "";

    public String getIsOrNot() {
        return isOrNot;
    }

    public void setIsOrNot(String isOrNot) {
        this.isOrNot = isOrNot;
    }

    public List<List<String>> getHomeFormation() {
        return homeFormation;
    }

    public void setHomeFormation(List<List<String>> homeFormation) {
        this.homeFormation = homeFormation;
    }

    public String getHomeFormationStr() {
        return homeFormationStr;
    }

    public void setHomeFormationStr(String homeFormationStr) {
        this.homeFormationStr = homeFormationStr;
    }

    public String gethFormationFlag() {
        return hFormationFlag;
    }

    public void sethFormationFlag(String hFormationFlag) {
        this.hFormationFlag = hFormationFlag;
    }

    public List<List<String>> getVisitFormation() {
        return visitFormation;
    }

    public void setVisitFormation(List<List<String>> visitFormation) {
        this.visitFormation = visitFormation;
    }

    public String getVisitFormationStr() {
        return visitFormationStr;
    }

    public void setVisitFormationStr(String visitFormationStr) {
        this.visitFormationStr = visitFormationStr;
    }

    public String getvFormationFlag() {
        return vFormationFlag;
    }

    public void setvFormationFlag(String vFormationFlag) {
        this.vFormationFlag = vFormationFlag;
    }
}
