/*
 * Ranks and win-loss counts are kept as strings, while seriesText accepts any value.
 */
package com.midavel.nbasdk.bean

data class MatchupBean(
        var confRank: String? = null,
        var divRank: String? = null,
        var losses: String? = null,
        var seriesText: Any? = null,
        var wins: String? = null
)
