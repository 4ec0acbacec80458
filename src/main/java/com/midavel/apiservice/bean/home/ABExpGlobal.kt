package com.midavel.apiservice.bean.home

import kotlinx.serialization.Serializable

/**
 * 全局ab实验
 */
@Serializable
data class ABExpGlobal(
    val exp: List<ExpBean>? = ArrayList()
)
