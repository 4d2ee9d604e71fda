/*
 * Keeps a single final list with no setter, so callers build a combination by adding to the list
 * the getter returns.
 */
package com.velrevel.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 一种选中项组合（每个玩法一项）.
 */
public class JdJCFillterItemBean {

    private final List<JdJCPrizeSelectTeamBean> filterItemList = new ArrayList<JdJCPrizeSelectTeamBean>();

    public List<JdJCPrizeSelectTeamBean> getFilterItemList() { return filterItemList; }
}
