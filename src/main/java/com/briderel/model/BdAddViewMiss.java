/*
 * Guice @Singleton holder whose two lists are shared by everything injected from the same
 * injector. getList and getBetList return the live objects. list can be replaced through setList,
 * while betList has no setter and changes only through the returned list.
 */
package com.briderel.model;

import com.google.inject.Singleton;
import com.briderel.model.single.FootBallSingleInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 北京单场选号页与投注页之间共用的选择：list 为选中的对阵（选号页点"确定"时放入副本），
 * betList 为投注页的注码. 离开选号页时两者都被清空.
 */
@Singleton
public class BdAddViewMiss {

    private List<FootBallSingleInfoBean> list = new ArrayList<FootBallSingleInfoBean>();
    private List<String> betList = new ArrayList<String>();

    public List<FootBallSingleInfoBean> getList() {
        return list;
    }

    public void setList(List<FootBallSingleInfoBean> list) {
        this.list = list;
    }

    public List<String> getBetList() {
        return betList;
    }
}
