/*
 * Groups nine nullable values, among them names, age and several season numbers, in one data
 * class.
 */
package com.tencent.nbagametime.bean.player

data class GuidFollowPlayer(
        val Age: Int?,
        val Draftseason: Int?,
        val Ey: Int?,
        val Firstname: String?,
        val Lastname: String?,
        val Code: String?,
        val Noted: Int?,
        val Playerid: Int?,
        val Rookieseason: Int?
)
