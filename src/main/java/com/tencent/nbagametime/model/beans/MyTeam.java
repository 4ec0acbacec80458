/*
 * Pairs a followed FocusTeam with its GameListBean data; DATE and INFO are int codes 0 and 1 for
 * two kinds of entry.
 */
package com.tencent.nbagametime.model.beans;

public class MyTeam {
    public static final int DATE = 0;
    public static final int INFO = 1;
    private FocusTeam focusTeam;
    private GameListBean teamDatas;

    public FocusTeam getFocusTeam() {
        return focusTeam;
    }

    public void setFocusTeam(FocusTeam focusTeam) {
        this.focusTeam = focusTeam;
    }

    public GameListBean getTeamDatas() {
        return teamDatas;
    }

    public void setTeamDatas(GameListBean teamDatas) {
        this.teamDatas = teamDatas;
    }
}
