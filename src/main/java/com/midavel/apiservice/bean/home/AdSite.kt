package com.midavel.apiservice.bean.home

import kotlinx.serialization.Serializable

/**
 * 角标信息
 */
@Serializable
data class AdSite(
    /**
     * 角标位置
     */
    var site: String?
)
