/*
 * Holds one leaderboard entry whose score and position are kept as strings. Equality covers all
 * five fields, so the same user with a changed totalScore or sequence counts as a different value.
 */
package com.tencent.nbagametime.model

data class CNYRank(
    var userId: String,
    var nickName: String,
    var imageUrl: String,
    var totalScore: String,
    var sequence: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CNYRank) return false

        return userId == other.userId && nickName == other.nickName && imageUrl == other.imageUrl && totalScore == other.totalScore && sequence == other.sequence
    }

    override fun hashCode(): Int {
        // The hash mixes the same five fields with factor 31, so equal ranks always hash alike.
        var result = userId.hashCode()
        result = 31 * result + nickName.hashCode()
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + totalScore.hashCode()
        result = 31 * result + sequence.hashCode()
        return result
    }
}
