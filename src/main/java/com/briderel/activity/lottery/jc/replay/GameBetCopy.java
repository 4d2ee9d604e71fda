/*
 * Holds one injector-wide list of matches copied from a replay for the bet page; setCopiedMatches
 * copies the given entries into its own list, and null just empties it.
 */
package com.briderel.activity.lottery.jc.replay;

import com.google.inject.Singleton;

import com.briderel.model.JCAgainstDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 复盘页"照此投注"时带到选号页的对阵选择（复盘与选号页共用一份）.
 */
@Singleton
public class GameBetCopy {

    private final List<JCAgainstDataBean> copiedMatches = new ArrayList<JCAgainstDataBean>();

    /**
     * Returns the live list, so changes made through it are seen by every holder.
     */
    public List<JCAgainstDataBean> getCopiedMatches() {
        return copiedMatches;
    }

    public void setCopiedMatches(List<JCAgainstDataBean> matches) {
        copiedMatches.clear();
        if (matches != null) {
            copiedMatches.addAll(matches);
        }
    }

    public void clear() {
        copiedMatches.clear();
    }
}
