/*
 * Holds sixteen text values in a fixed grid: two sides (host and away), four positions and two
 * measures (Age and Value). Every field has a getter and setter that store or return it unchanged.
 * No field is derived from another.
 */
package com.briderel.model.analysis;

import com.briderel.model.BaseBean;

/**
 * 首发各位置的平均年龄与身价（主队 host、客队 away）.
 */
public class PlayerAveInfo extends BaseBean {

    /**
     * Fixed serialization version; renaming any of the sixteen fields would drop its value when
     * older serialized data is read.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Names follow side + Ave + position + measure, so hostAveMidFAge is host, MidF, Age. All
     * fields default to "", so a position with no data reads as empty text. Adding a position
     * means adding four fields and eight accessors to keep the grid complete.
     */
    private String hostAveGoalKeeperAge = "";
    /**
     * Value fields are plain text and no total is kept, so any sum across the four positions is
     * left to the caller.
     */
    private String hostAveGoalKeeperValue = "";
    private String hostAveBackGuardAge = "";
    private String hostAveBackGuardValue = "";
    private String hostAveMidFAge = "";
    private String hostAveMidFValue = "";
    private String hostAveForwardAge = "";
    private String hostAveForwardValue = "";
    /**
     * The away block mirrors the host block in the same order, from GoalKeeper to Forward. A
     * change to one side's fields needs the matching change on the other side, or the two sides
     * stop lining up.
     */
    private String awayAveGoalKeeperAge = "";
    private String awayAveGoalKeeperValue = "";
    private String awayAveBackGuardAge = "";
    private String awayAveBackGuardValue = "";
    private String awayAveMidFAge = "";
    private String awayAveMidFValue = "";
    private String awayAveForwardAge = "";
    private String awayAveForwardValue = "";

    public String getHostAveGoalKeeperAge() {
        return hostAveGoalKeeperAge;
    }

    public void setHostAveGoalKeeperAge(String hostAveGoalKeeperAge) {
        this.hostAveGoalKeeperAge = hostAveGoalKeeperAge;
    }

    public String getHostAveGoalKeeperValue() {
        return hostAveGoalKeeperValue;
    }

    public void setHostAveGoalKeeperValue(String hostAveGoalKeeperValue) {
        this.hostAveGoalKeeperValue = hostAveGoalKeeperValue;
    }

    public String getHostAveBackGuardAge() {
        return hostAveBackGuardAge;
    }

    public void setHostAveBackGuardAge(String hostAveBackGuardAge) {
        this.hostAveBackGuardAge = hostAveBackGuardAge;
    }

    public String getHostAveBackGuardValue() {
        return hostAveBackGuardValue;
    }

    public void setHostAveBackGuardValue(String hostAveBackGuardValue) {
        this.hostAveBackGuardValue = hostAveBackGuardValue;
    }

    public String getHostAveMidFAge() {
        return hostAveMidFAge;
    }

    public void setHostAveMidFAge(String hostAveMidFAge) {
        this.hostAveMidFAge = hostAveMidFAge;
    }

    public String getHostAveMidFValue() {
        return hostAveMidFValue;
    }

    public void setHostAveMidFValue(String hostAveMidFValue) {
        this.hostAveMidFValue = hostAveMidFValue;
    }

    public String getHostAveForwardAge() {
        return hostAveForwardAge;
    }

    public void setHostAveForwardAge(String hostAveForwardAge) {
        this.hostAveForwardAge = hostAveForwardAge;
    }

    public String getHostAveForwardValue() {
        return hostAveForwardValue;
    }

    public void setHostAveForwardValue(String hostAveForwardValue) {
        this.hostAveForwardValue = hostAveForwardValue;
    }

    /**
     * Away accessors repeat the host accessor order, so each host getter at a given position in
     * the grid has an away counterpart at the same position.
     */
    public String getAwayAveGoalKeeperAge() {
        return awayAveGoalKeeperAge;
    }

    public void setAwayAveGoalKeeperAge(String awayAveGoalKeeperAge) {
        this.awayAveGoalKeeperAge = awayAveGoalKeeperAge;
    }

    public String getAwayAveGoalKeeperValue() {
        return awayAveGoalKeeperValue;
    }

    public void setAwayAveGoalKeeperValue(String awayAveGoalKeeperValue) {
        this.awayAveGoalKeeperValue = awayAveGoalKeeperValue;
    }

    public String getAwayAveBackGuardAge() {
        return awayAveBackGuardAge;
    }

    public void setAwayAveBackGuardAge(String awayAveBackGuardAge) {
        this.awayAveBackGuardAge = awayAveBackGuardAge;
    }

    public String getAwayAveBackGuardValue() {
        return awayAveBackGuardValue;
    }

    public void setAwayAveBackGuardValue(String awayAveBackGuardValue) {
        this.awayAveBackGuardValue = awayAveBackGuardValue;
    }

    public String getAwayAveMidFAge() {
        return awayAveMidFAge;
    }

    public void setAwayAveMidFAge(String awayAveMidFAge) {
        this.awayAveMidFAge = awayAveMidFAge;
    }

    public String getAwayAveMidFValue() {
        return awayAveMidFValue;
    }

    public void setAwayAveMidFValue(String awayAveMidFValue) {
        this.awayAveMidFValue = awayAveMidFValue;
    }

    public String getAwayAveForwardAge() {
        return awayAveForwardAge;
    }

    public void setAwayAveForwardAge(String awayAveForwardAge) {
        this.awayAveForwardAge = awayAveForwardAge;
    }

    public String getAwayAveForwardValue() {
        return awayAveForwardValue;
    }

    public void setAwayAveForwardValue(String awayAveForwardValue) {
        this.awayAveForwardValue = awayAveForwardValue;
    }
}
