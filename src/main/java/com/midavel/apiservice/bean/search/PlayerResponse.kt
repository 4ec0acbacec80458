/*
 * Serializable player payload; isFollowed compares the mutable followed string against the
 * companion's code.
 */
package com.midavel.apiservice.bean.search

import kotlinx.serialization.Serializable

@Serializable
data class PlayerResponse(
    val detail: RosPlayerDetail? = null,
    val bigCard: Boolean = false,
    var followed: String?
) {
    /**
     * Only "1" counts as followed; null, "0" or any other string gives false.
     */
    val isFollowed get() = followed == HasFollowed

    companion object {
        val HasFollowed = "1"
        val NoFollowed = "0"
    }
}
