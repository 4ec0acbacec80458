/*
 * Holds three nullable values: a founded year and two logo strings.
 */
package com.tencent.nbagametime.bean.player

data class GuidFollowAttributes(
        val foundedYear: Int?,
        val lightLogo: String?,
        val logo: String?
)
