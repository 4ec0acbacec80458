/*
 * Has the same fields as MatchupBean, but data-class equality never matches instances across the
 * two types.
 */
package com.midavel.nbasdk.bean

data class MatchupBeanX(
        var confRank: String? = null,
        var divRank: String? = null,
        var losses: String? = null,
        var seriesText: Any? = null,
        var wins: String? = null
)
