/*
 * Serializable team search result; its follow state is a string code that isFollowed compares with
 * the companion constants.
 */
package com.midavel.apiservice.bean.search

import kotlinx.serialization.Serializable

@Serializable
data class TeamResponse(
    val detail: RosTeamDetail? = null,
    val bigCard: Boolean = false,
    var followed:String?) {
    companion object {
        val HasFollowed = "1"
        val NoFollowed = "0"
    }

    fun isFollowed():Boolean{
        // Null or any code other than HasFollowed means not followed.
        return followed == HasFollowed
    }
}
