/*
 * Groups four nullable parts of a player response, so callers must handle any being absent.
 */
package com.tencent.nbagametime.model

data class PlayerDataRes(
        var originType: String?,
        var playerInfo: PlayerDetailBean?,
        var stats: Stats?,
        var matchInfo: MatchInfo?
)
