/*
 * Pairs a league id and name, both nullable and null by default.
 */
package com.midavel.nbasdk.bean

data class LeagueBean(
        var id: String? = null,
        var name: String? = null
)
