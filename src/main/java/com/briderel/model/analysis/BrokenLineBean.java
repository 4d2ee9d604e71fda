/*
 * Holds a volume line chart as four parallel string lists: time points and the win, draw and loss
 * volume at each.
 */
package com.briderel.model.analysis;

import com.briderel.model.BaseBean;
import java.util.List;

/**
 * 必发成交量折线：时间点与胜平负各自的成交量.
 */
public class BrokenLineBean extends BaseBean {

    private static final long serialVersionUID = 1L;

    /**
     * Index i of every list belongs to the same time point, so all four must have the same length;
     * nothing here checks that, and every list starts null.
     */
    private List<String> time;
    private List<String> win;
    private List<String> draw;
    private List<String> loss;

    public List<String> getTime() {
        return time;
    }

    public void setTime(List<String> time) {
        this.time = time;
    }

    public List<String> getWin() {
        return win;
    }

    public void setWin(List<String> win) {
        this.win = win;
    }

    public List<String> getDraw() {
        return draw;
    }

    public void setDraw(List<String> draw) {
        this.draw = draw;
    }

    public List<String> getLoss() {
        return loss;
    }

    public void setLoss(List<String> loss) {
        this.loss = loss;
    }
}
