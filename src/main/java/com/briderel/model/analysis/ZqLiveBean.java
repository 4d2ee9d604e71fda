/*
 * Holds a live match snapshot: the state, score and elapsed time as strings, a list of
 * LiveEventBean events, and one TechnicBean of statistics.
 */
package com.briderel.model.analysis;

import com.briderel.model.BaseBean;
import java.util.List;

/**
 * 比赛直播：状态、比分、进行时间、事件与技术统计.
 */
public class ZqLiveBean extends BaseBean {

    private static final long serialVersionUID = 1L;

    private String state = "";
    private String score = "";
    private String progressedTime = "";
    /**
     * Unlike the strings, events and technic start null. A snapshot that never received events is
     * therefore different from one holding an empty list, and readers must handle both.
     */
    private List<LiveEventBean> events;
    private TechnicBean technic;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getProgressedTime() {
        return progressedTime;
    }

    public void setProgressedTime(String progressedTime) {
        this.progressedTime = progressedTime;
    }

    public List<LiveEventBean> getEvents() {
        return events;
    }

    public void setEvents(List<LiveEventBean> events) {
        this.events = events;
    }

    public TechnicBean getTechnic() {
        return technic;
    }

    public void setTechnic(TechnicBean technic) {
        this.technic = technic;
    }
}
