package com.briderel.activity.buy.zixuan;

import java.util.ArrayList;
import java.util.List;

/**
 * 自选号码投注栏：已添加的各注号码.
 */
public class AddView {

    private final List<String> betCodes = new ArrayList<String>();

    public List<String> getBetCodes() {
        return betCodes;
    }

    public void clear() {
        betCodes.clear();
    }

    public void clearSelection() {
        clear();
    }

    public void recycle() {
        clear();
    }
}
