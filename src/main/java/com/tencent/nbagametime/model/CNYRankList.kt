/*
 * Pairs the viewer's own rank with the ranked list. Two lists are equal only if myRank matches and
 * rankData holds equal entries in the same order.
 */
package com.tencent.nbagametime.model

data class CNYRankList(var myRank: CNYRank, var rankData: List<CNYRank>) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CNYRankList) return false

        return myRank == other.myRank && rankData == other.rankData
    }

    override fun hashCode(): Int {
        var result = myRank.hashCode()
        result = 31 * result + rankData.hashCode()
        return result
    }
}
