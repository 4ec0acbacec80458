/*
 * Serializable record with nullable fields; three predicates test pageType against fixed codes.
 */
package com.midavel.apiservice.bean.aichat

import kotlinx.serialization.Serializable

@Serializable
data class Bistro4Home(
    val topicName: String?,
    val hotContent: String?,
    val pageType: String?,
    val isOpen: Boolean?
) {
    /**
     * Exact, case-sensitive match; a null pageType fails every check.
     */
    fun isAT(): Boolean {
        return pageType == "AT"
    }

    fun isSM(): Boolean {
        return pageType == "SM"
    }

    fun isCM(): Boolean {
        return pageType == "CM"
    }
}
