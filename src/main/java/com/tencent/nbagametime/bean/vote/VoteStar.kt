/*
 * Represents a player's vote tally, with a player id and sort order, split into per-channel vote
 * counts.
 */
package com.tencent.nbagametime.bean.vote

import com.google.gson.annotations.SerializedName

class VoteStar(
    @SerializedName("player_id") var playerId: String = "",
    var sort: Int = 0,
    var votes: List<Vote> = emptyList()
) {

    class Vote {
        @SerializedName("client_channel")
        var clientChannel = -1
        var count = -1
    }

    fun getAllVoteCount(): Int {
        // Returns the count of the first entry whose channel is 0, or 0 when no entry matches; a
        // matching entry left at its default count yields -1.
        return votes.find { it.clientChannel == 0 }?.count ?: 0
    }
}
