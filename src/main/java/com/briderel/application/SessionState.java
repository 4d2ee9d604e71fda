/*
 * Guice singleton that carries a bet in progress between screens: the chosen game and issue, its
 * bet components, bet count and multiple, bet-and-gift details, an AddView and a selection flag.
 * It is a plain set of fields with getters and setters and no checks, so each value is whatever
 * the last caller set. Values stay null, 0 or false until they are set.
 */
package com.briderel.application;

import com.google.inject.Singleton;
import com.briderel.activity.buy.zixuan.AddView;
import com.briderel.component.pojo.BetItemPojo;
import com.briderel.data.net.newtransaction.BetAndGiftPojo;

/**
 * 单例变量存储类.
 */

@Singleton
public class SessionState {

    private String gameName;
    private String gameId;
    /**
     * The array reference is stored and returned as given, so every caller shares the same array
     * and any change to its elements is seen by all of them.
     */
    private BetItemPojo[] components;
    private String issueName;
    private int betCount; //投注注数
    private int multiple; //投注倍数/方案份数
    private BetAndGiftPojo betAndGift;
    private AddView addView;
    private boolean selected;

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public BetItemPojo[] getComponents() {
        return components;
    }

    public void setComponents(BetItemPojo[] components) {
        this.components = components;
    }

    public String getIssueName() {
        return issueName;
    }

    public void setIssueName(String issueName) {
        this.issueName = issueName;
    }

    public int getBetCount() {
        return betCount;
    }

    public void setBetCount(int betCount) {
        this.betCount = betCount;
    }

    public int getMultiple() {
        return multiple;
    }

    public void setMultiple(int multiple) {
        this.multiple = multiple;
    }

    public BetAndGiftPojo getBetAndGift() {
        return betAndGift;
    }

    public void setBetAndGift(BetAndGiftPojo betAndGift) {
        this.betAndGift = betAndGift;
    }

    public AddView getAddView() {
        return addView;
    }

    public void setAddView(AddView addView) {
        this.addView = addView;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
