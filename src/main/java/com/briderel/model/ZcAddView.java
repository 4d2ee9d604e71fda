/*
 * Guice creates one shared instance, so the match list the picking page sets is the same list the
 * order page reads and edits.
 */
package com.briderel.model;

import com.google.inject.Singleton;

import java.util.ArrayList;
import java.util.List;

/**
 * 足彩（胜负彩/任九）选号页与订单页之间共用的对阵列表：选号页点"下一步"时放入，订单页据此显示和修改选择.
 */
@Singleton
public class ZcAddView {

    private List<TeamInfo> listData = new ArrayList<TeamInfo>();

    public List<TeamInfo> getListData() {
        return listData;
    }

    /**
     * Stores the caller's reference rather than a copy, so later edits to that list show up here.
     */
    public void setListData(List<TeamInfo> listData) {
        this.listData = listData;
    }
}
