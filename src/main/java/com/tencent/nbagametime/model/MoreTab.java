/*
 * String flags that mark the screen an entry came from, with values "1", "2", "3" and "10", plus
 * one argument key string.
 */
package com.tencent.nbagametime.model;

public class MoreTab {
    /**
     * 来源于球队
     */
    public final static String FLAG_FROM_TEAMS = "1";
    /**
     * 来源于赛程
     */
    public final static String FLAG_FROM_GAME_SCHEDULE = "2";

    /**
     * 来源于球员
     */
    public final static String FLAG_FROM_PLAYER = "3";

    /**
     * 来源于比分页
     */
    public final static String FLAG_FORM_VS = "10";

    public final static String ARGS_PLAYER_TEAM_KEY = "player_team";
}
