/*
 * Holds a team's profile, matchup, score and its point, assist and rebound leaders, each nullable
 * and null by default.
 */
package com.midavel.nbasdk.bean

data class HomeTeamBean(
        var profile: ProfileBeanX? = null,
        var matchup: MatchupBean? = null,
        var score: ScoreBean? = null,
        var pointGameLeader: PointGameLeaderBean? = null,
        var assistGameLeader: AssistGameLeaderBean? = null,
        var reboundGameLeader: ReboundGameLeaderBean? = null
)
