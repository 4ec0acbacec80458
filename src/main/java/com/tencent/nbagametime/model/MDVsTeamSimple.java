/*
 * Pairs both teams' MDVsRes.TeamInfoBean.TeamBean entries with a color per side; only the colors
 * come from the constructor, and the beans start null.
 */
package com.tencent.nbagametime.model;

public class MDVsTeamSimple {
    public MDVsTeamSimple(int leftColor, int rightColor) {
        this.leftColor = leftColor;
        this.rightColor = rightColor;
    }

    public int leftColor;
    public MDVsRes.TeamInfoBean.TeamBean teamLeftBean;

    public int rightColor;
    public MDVsRes.TeamInfoBean.TeamBean teamRightBean;

}
