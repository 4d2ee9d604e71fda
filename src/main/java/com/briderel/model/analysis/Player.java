/*
 * Holds one player's details as nine text fields, from name and number through appearance, goal
 * and assist counts to startin, each behind a plain getter and setter.
 */
package com.briderel.model.analysis;

import com.briderel.model.BaseBean;

/**
 * 球员：姓名、号码、位置、年龄、身高、出场、进球、助攻、是否首发（伤停原因）.
 */
public class Player extends BaseBean {

    /**
     * Fixed serialization version for stored instances.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Fields default to "", so a player with unknown stats shows empty text rather than null. Age,
     * goals and the other counts are never parsed, so "0" and "" stay distinct.
     */
    private String name = "";
    private String number = "";
    private String position = "";
    private String age = "";
    private String height = "";
    private String appearance = "";
    private String goal = "";
    private String assist = "";
    /**
     * startin carries its meaning only as text; the class offers no separate boolean, so callers
     * must interpret its content themselves.
     */
    private String startin = "";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getAppearance() {
        return appearance;
    }

    public void setAppearance(String appearance) {
        this.appearance = appearance;
    }

    public String getGoal() {
        return goal;
    }

    public void setGoal(String goal) {
        this.goal = goal;
    }

    public String getAssist() {
        return assist;
    }

    public void setAssist(String assist) {
        this.assist = assist;
    }

    public String getStartin() {
        return startin;
    }

    public void setStartin(String startin) {
        this.startin = startin;
    }
}
