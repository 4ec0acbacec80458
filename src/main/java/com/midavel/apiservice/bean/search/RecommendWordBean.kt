/*
 * Serializable record of nullable suffix and text; index defaults to 0, with its backing field
 * JVM-transient.
 */
package com.midavel.apiservice.bean.search

import kotlinx.serialization.Serializable

@Serializable
data class RecommendWordBean(
    var suffix: String?,
    var text: String?,
    @kotlin.jvm.Transient var index: Int? = 0
)
