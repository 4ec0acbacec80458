/*
 * Serializable record of attr, bucket and description, each defaulting to an empty string; only
 * bucket is mutable.
 */
package com.midavel.apiservice.bean.home

import kotlinx.serialization.Serializable

@Serializable
data class Bucket(
    val attr: String? = "",
    var bucket: String? = "",
    val description: String? = ""
)
