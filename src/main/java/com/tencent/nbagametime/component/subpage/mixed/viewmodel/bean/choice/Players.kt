/*
 * Describes one player entry held in SummaryData.players, with ids, name parts, image, type and
 * description.
 */
package com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.choice

import com.midavel.data_treating.protocol.ReportTagProvider

/**
 * All fields are nullable with null defaults.
 */
data class Players(
    val id: Long? = null,
    val teamId: Long? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val img: String? = null,
    val type: Long? = null,
    val statType: String? = null,
    val desc: String? = null
) : ReportTagProvider
