/*
 * Source flags for teams, schedule and player, plus the argument key for a player's team.
 */
package com.tencent.nbagametime.model.beans;

public class MoreTab {
    public static final String FLAG_FROM_TEAMS="1";
    public static final String FLAG_FROM_GAME_SCHEDULE="2";
    public static final String FLAG_FROM_PLAYER="3";

    public static final String ARGS_PLAYER_TEAM_KEY="player_team";

}
