/*
 * Holds a chat selection's sub-type, ID and list text.
 */
package com.midavel.apiservice.bean.aichat

/**
 * list has no default, so every construction must pass it, even as null.
 */
data class AISelectChat(
    val subType: String? = null,
    val id: String? = null,
    val list: String?
)
