/*
 * Guice @Singleton holder of the basketball selections that both pages read; setList swaps the
 * list, so lists fetched earlier stay the old ones.
 */
package com.briderel.model;

import com.google.inject.Singleton;

import java.util.ArrayList;
import java.util.List;

/**
 * 竞彩篮球选号页与投注确认页之间共用的选择：选号页点"下一步"时放入选中对阵的副本.
 */
@Singleton
public class JcLqAddView {

    private List<LqTeamsInfo> list = new ArrayList<LqTeamsInfo>();

    public List<LqTeamsInfo> getList() {
        return list;
    }

    public void setList(List<LqTeamsInfo> list) {
        this.list = list;
    }
}
