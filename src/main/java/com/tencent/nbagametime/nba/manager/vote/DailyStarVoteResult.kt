/*
 * Holds one fetch's daily star vote outcome and derives from it whether the vote section shows and
 * refreshing continues.
 */
package com.tencent.nbagametime.nba.manager.vote

import com.tencent.nbagametime.bean.vote.VotePlayersData

class DailyStarVoteResult {
    /**
     * Shown once voting ended or any star exists.
     */
    val shouldShowVoteSection
        get() = isVoteEnd || otherStars.isNotEmpty() || firstStar != null
    val needRefreshData
        get() = !isVoteEnd

    var isVoteEnd = false
    var firstStar: VotePlayersData.VotePlayerDes? = null
    var otherStars: List<VotePlayersData.VotePlayerDes> = listOf()
    var dataEmpty = false
}
