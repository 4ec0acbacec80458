package com.midavel.apiservice.bean.piaogen

import kotlinx.serialization.Serializable

/**
 * Count of ticket stubs waiting to be received, as the server sends it (text).
 */
@Serializable
data class PiaojiaRealStubCount(
    val realStubCount: String? = null
)
