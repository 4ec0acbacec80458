/*
 * Holds one team's identity, branding, season record, score and follow state as a value type;
 * every field is nullable and defaults to null, so any subset can be supplied.
 */
package com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.choice

import com.midavel.data_treating.protocol.ReportTagProvider

data class Team(
    val id: Long? = null,
    val name: String? = null,
    val abbr: String? = null,
    val city: String? = null,
    val country: String? = null,
    val conference: String? = null,
    val division: String? = null,
    val color: String? = null,
    val logo: String? = null,
    val totalWins: Long? = null,
    val score: Long? = null,
    val wins: Long? = null,
    val losses: Long? = null,
    val follow: Boolean? = null
) : ReportTagProvider
