/*
 * A Guice @Singleton, so every injection point in one injector shares this instance and its two
 * lists carry state between screens. The getters return the live lists and both setters replace
 * the reference, so a caller still holding an old list keeps the old object after a set.
 */
package com.briderel.model;

import com.google.inject.Singleton;

import java.util.ArrayList;
import java.util.List;

/**
 * 竞彩选号页与投注确认页之间共用的选择：list 为选中的对阵（选号页点"下一步"时放入副本），
 * betList 为确认页据此生成的注码. 离开选号页时两者都被清空.
 */
@Singleton
public class JCAddViewMiss {

    private List<JCAgainstDataBean> list = new ArrayList<JCAgainstDataBean>();
    private List<String> betList = new ArrayList<String>();

    public List<JCAgainstDataBean> getList() {
        return list;
    }

    public void setList(List<JCAgainstDataBean> list) {
        this.list = list;
    }

    public List<String> getBetList() {
        return betList;
    }

    public void setBetList(List<String> betList) {
        this.betList = betList;
    }
}
