/*
 * Pairs a followedType code with an optional TeamDetail as an attention entry.
 */
package com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean

data class TeamAttentionMixBean(
    val followedType: Int,
    val item: TeamDetail?

) : BaseAttentionMixBean()
