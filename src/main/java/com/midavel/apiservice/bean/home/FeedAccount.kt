/*
 * Holds account fields that can be encoded both with kotlinx.serialization and with Java object
 * serialization.
 */
package com.midavel.apiservice.bean.home

import com.midavel.apiservice.bean.search.ReportTagProvider
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so keys missing from the input decode as null.
 */
@Serializable
data class FeedAccount(
    val id: Long? = null,
    val intro: String? = null,
    val avatarUrl: String? = null,
    val massMedia: String? = null,
    val channel: String? = null,
    val channelAccount: String? = null
) : java.io.Serializable, ReportTagProvider
