/*
 * Carries one analysis chart: a type and title shared by every chart, the ring-chart fields (home
 * and guest rate, state and a judgement), and the rows of a side-by-side comparison. A chart fills
 * only the part it uses, so the other part keeps its empty or null default. Rows are plain nested
 * objects held in a list.
 */
package com.briderel.model.analysis;

import com.briderel.model.BaseBean;

import java.util.List;

/**
 * 分析图表的公共部分：类型、标题；环形图（赢盘率、大球率）的主客比率、状态与结论；
 * 横向对比图的各行（rows）.
 */
public class AnalysisChartBean extends BaseBean {

    /**
     * Fixed version id for Java serialization; changing it makes previously serialized instances
     * fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private String type = "";
    private String chartTitle = "";
    /**
     * The getters for the r-prefixed fields are spelled getrHomeRate and so on; under JavaBeans
     * naming that keeps the property name rHomeRate, whereas getRHomeRate would expose it as
     * RHomeRate to reflection-based mappers.
     */
    private String rHomeRate = "";
    private String rGuestRate = "";
    private String rHomeState = "";
    private String rGuestState = "";
    private String rJudgement = "";
    /**
     * rows starts null, and a ring-only chart may never set it, so null-check before iterating.
     */
    private List<Row> rows;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getChartTitle() {
        return chartTitle;
    }

    public void setChartTitle(String chartTitle) {
        this.chartTitle = chartTitle;
    }

    public String getrHomeRate() {
        return rHomeRate;
    }

    public void setrHomeRate(String rHomeRate) {
        this.rHomeRate = rHomeRate;
    }

    public String getrGuestRate() {
        return rGuestRate;
    }

    public void setrGuestRate(String rGuestRate) {
        this.rGuestRate = rGuestRate;
    }

    public String getrHomeState() {
        return rHomeState;
    }

    public void setrHomeState(String rHomeState) {
        this.rHomeState = rHomeState;
    }

    public String getrGuestState() {
        return rGuestState;
    }

    public void setrGuestState(String rGuestState) {
        this.rGuestState = rGuestState;
    }

    public String getrJudgement() {
        return rJudgement;
    }

    public void setrJudgement(String rJudgement) {
        this.rJudgement = rJudgement;
    }

    public List<Row> getRows() {
        return rows;
    }

    public void setRows(List<Row> rows) {
        this.rows = rows;
    }

    /** 横向对比图的一行：项目名，主客队的文字与比例（0-100）. */
    public static class Row implements java.io.Serializable {
        /**
         * Row implements Serializable itself so the rows list can be serialized with the chart; it
         * declares no serialVersionUID, so one is computed from the class shape. homePer and
         * guestPer stay strings and must be parsed to size a bar, e.g. "60" and "40" give bars at
         * 60 and 40 percent of the width.
         */
        private String name = "";
        private String homeText = "";
        private String guestText = "";
        private String homePer = "";
        private String guestPer = "";

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHomeText() {
            return homeText;
        }

        public void setHomeText(String homeText) {
            this.homeText = homeText;
        }

        public String getGuestText() {
            return guestText;
        }

        public void setGuestText(String guestText) {
            this.guestText = guestText;
        }

        public String getHomePer() {
            return homePer;
        }

        public void setHomePer(String homePer) {
            this.homePer = homePer;
        }

        public String getGuestPer() {
            return guestPer;
        }

        public void setGuestPer(String guestPer) {
            this.guestPer = guestPer;
        }
    }
}
