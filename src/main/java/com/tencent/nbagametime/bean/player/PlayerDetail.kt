/*
 * Holds one player's profile: names, birth date, country, school, draft and rookie seasons, and
 * status. Every field is nullable. Age is kept both as a number (Age) and as text (AgeStr).
 */
package com.tencent.nbagametime.bean.player

data class PlayerDetail(
    val Age: Int?,
    val AgeStr: String?,
    val Birthdate: String?,
    val Birthday: String?,
    val Code: String?,
    val Country: String?,
    val Displayaffiliate: String?,
    val Displayname: String?,
    val Draftseason: Int?,
    val Ey: Int?,
    val FirstNameZh: String?,
    val LastNameZh: String?,
    val LastSyncApiDateTime: String?,
    val Lastupdatedatetime: String?,
    val Lastupdateuser: String?,
    val Noted: Int?,
    val Playerid: Int?,
    val Rookieseason: Int?,
    val School: String?,
    val Schooltype: String?,
    val Status: String?,
    val Sy: Int?
)
