package com.midavel.apiservice.bean

import kotlinx.serialization.Serializable

/**
 * 数据bean
 */
@Serializable
data class ApiResponse<T>(
    val data: T,
    val code: Int  = 0,
    val message: String? = "",
    val msg: String?  = ""
)
