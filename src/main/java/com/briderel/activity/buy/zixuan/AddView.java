/*
 * Stores the basket's bet codes and their bet counts in two parallel lists. add, remove and clear
 * always change both lists together, so index i in one list matches index i in the other.
 * getZhushu sums the counts, and clearSelection and recycle both just empty the basket.
 */
package com.briderel.activity.buy.zixuan;

import java.util.ArrayList;
import java.util.List;

/**
 * 自选号码投注栏（号码篮）：已添加的各注号码及其注数；owner 为号码篮所属的选号页（彩种与现金/金豆）.
 */
public class AddView {

    private final List<String> betCodes = new ArrayList<String>();

    private final List<Integer> betCounts = new ArrayList<Integer>();

    private String owner = "";

    /** 号码篮所属选号页的 owner：彩种加是否金豆 */
    public static String ownerOf(String lotNo, boolean goldLottery) {
        // Joins the lottery code with "true" or "false", so a cash page's owner is lotNo followed
        // by "false".
        return lotNo + goldLottery;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public List<String> getBetCodes() {
        // Returns the internal list itself, so changing it outside add and remove would break its
        // pairing with the counts.
        return betCodes;
    }

    public int getBetCount(int index) {
        return betCounts.get(index);
    }

    /** 全部号码的注数 */
    public int getZhushu() {
        int total = 0;
        for (int count : betCounts) {
            total += count;
        }
        return total;
    }

    public void add(String betCode, int betCount) {
        betCodes.add(betCode);
        betCounts.add(betCount);
    }

    public void remove(int index) {
        betCodes.remove(index);
        betCounts.remove(index);
    }

    public void clear() {
        betCodes.clear();
        betCounts.clear();
    }

    public void clearSelection() {
        clear();
    }

    public void recycle() {
        clear();
    }
}
