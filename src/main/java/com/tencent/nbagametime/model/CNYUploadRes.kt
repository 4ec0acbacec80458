/*
 * Holds a result for one gameId along with a dealFlag and a message. Equality and hashCode cover
 * all three strings, combined with factor 31.
 */
package com.tencent.nbagametime.model

data class CNYUploadRes(
    var gameId: String,
    var dealFlag: String,
    var msg: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CNYUploadRes) return false

        return gameId == other.gameId && dealFlag == other.dealFlag && msg == other.msg
    }

    override fun hashCode(): Int {
        var result = gameId.hashCode()
        result = 31 * result + dealFlag.hashCode()
        result = 31 * result + msg.hashCode()
        return result
    }
}
