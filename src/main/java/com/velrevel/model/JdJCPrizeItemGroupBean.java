/*
 * Keeps three final lists of lists, one per result, reachable only through getters. Callers append
 * inner lists in place, and the order of the inner lists is theirs to keep, since nothing here
 * sorts or indexes them.
 */
package com.velrevel.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 一场比赛的选中项按赛果（胜/平/负）分组，每组内再按玩法（彩种号）分列.
 */
public class JdJCPrizeItemGroupBean {

    private final List<List<JdJCPrizeSelectTeamBean>> winList = new ArrayList<List<JdJCPrizeSelectTeamBean>>();
    private final List<List<JdJCPrizeSelectTeamBean>> levelList = new ArrayList<List<JdJCPrizeSelectTeamBean>>();
    private final List<List<JdJCPrizeSelectTeamBean>> loseList = new ArrayList<List<JdJCPrizeSelectTeamBean>>();

    public List<List<JdJCPrizeSelectTeamBean>> getWinList() { return winList; }
    public List<List<JdJCPrizeSelectTeamBean>> getLevelList() { return levelList; }
    public List<List<JdJCPrizeSelectTeamBean>> getLoseList() { return loseList; }
}
