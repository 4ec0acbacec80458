/*
 * Holds a user's avatar, nickname and id, parsed from the code lookup response.
 */
package com.example.app

import kotlinx.serialization.Serializable

@Serializable
data class GuessBuddyUserModel(
    val avatar: String,
    val nickname: String,
    val id: Int
)
