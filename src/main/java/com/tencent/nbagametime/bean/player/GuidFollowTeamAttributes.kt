/*
 * Has the same three nullable fields as GuidFollowAttributes: a founded year and two logo strings.
 */
package com.tencent.nbagametime.bean.player

data class GuidFollowTeamAttributes(
        val foundedYear: Int?,
        val lightLogo: String?,
        val logo: String?
)
