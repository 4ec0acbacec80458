/*
 * Pairs a feed item with its recommendation reason, and can be serialized by both
 * kotlinx.serialization and Java serialization.
 */
package com.midavel.apiservice.bean.home

import com.midavel.apiservice.bean.search.ReportTagProvider
import kotlinx.serialization.Serializable

/**
 * Java serialization skips index and exposureModule, so after Java deserialization both are null.
 */
@Serializable
data class Rows(
    val reason: RecReason?,
    val data: FeedDTO?,
    @kotlin.jvm.Transient var index: Int? = 0,                // 数据在列表中的index
    @kotlin.jvm.Transient var exposureModule: String?          // 数据在不同底tab下的曝光模块
) : ReportTagProvider, java.io.Serializable
