package com.midavel.nbasdk.bean

//客场队伍信息
data class AwayTeamBean (
    var profile: ProfileBeanXXXXX? = null,
    var matchup: MatchupBeanX? = null,
    var score: ScoreBeanX? = null,
    var pointGameLeader: PointGameLeaderBeanX? = null,
    var assistGameLeader: AssistGameLeaderBeanX? = null,
    var reboundGameLeader: ReboundGameLeaderBeanX? = null
)
