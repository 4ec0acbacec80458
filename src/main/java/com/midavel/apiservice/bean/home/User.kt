/*
 * Carries one user's nullable profile fields, each defaulting to null.
 */
package com.midavel.apiservice.bean.home

import com.midavel.apiservice.bean.search.ReportTagProvider
import kotlinx.serialization.Serializable

/**
 * Can be serialized through either kotlinx.serialization or java.io.Serializable.
 */
@Serializable
data class User(
    var id: String? = null,
    val type: String? = null,
    var nickname: String? = null,
    val avatar: String? = null,
    val userRelation: String? = null
) : ReportTagProvider, java.io.Serializable {
}
