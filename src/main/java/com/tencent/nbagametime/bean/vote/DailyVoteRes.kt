/*
 * Holds the voted game, which may be null, and its vote entries.
 */
package com.tencent.nbagametime.bean.vote

class DailyVoteRes {
    var game: VoteGame? = null
    var votes: List<VoteStar> = emptyList()
}
