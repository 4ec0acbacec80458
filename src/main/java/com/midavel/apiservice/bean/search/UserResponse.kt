/*
 * Serializable user search result; userRelation holds a string code that isFollowed checks against
 * the companion constants.
 */
package com.midavel.apiservice.bean.search

import kotlinx.serialization.Serializable

@Serializable
data class UserResponse(
    var userRelation:String?,
    val id:String?,
    var type:String?,
    var nickname:String?,
    var avatar:String?) {

    companion object {
        val HasFollowed = "1"
        val NoFollowed = "0"
    }

    fun isFollowed():Boolean{
        // A null or unrecognised userRelation yields false.
        return userRelation == HasFollowed
    }
}
