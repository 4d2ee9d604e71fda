/*
 * Holds one match of a football-pool order detail as private strings and exposes only getters, so
 * the fields can only be filled by reflection, such as a JSON mapper.
 */
package com.briderel.model;

/**
 * 足彩订单详情中的一场：场次、对阵、投注内容（可带 HTML 着色）、是否设胆、是否猜中.
 */
public class ZcOrderDetailBean extends BaseBean {

    private static final long serialVersionUID = 1L;

    private String teamId = "";
    private String homeTeam = "";
    private String guestTeam = "";
    /**
     * betContent may contain HTML color markup, so it has to be rendered as HTML rather than shown
     * as plain text.
     */
    private String betContent = "";
    private String isDanMa = "";
    private String isWin = "";

    public String getTeamId() {
        return teamId;
    }

    public String getHomeTeam() {
        return homeTeam;
    }

    public String getGuestTeam() {
        return guestTeam;
    }

    public String getBetContent() {
        return betContent;
    }

    public String getIsDanMa() {
        return isDanMa;
    }

    public String getIsWin() {
        return isWin;
    }
}
