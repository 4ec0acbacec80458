/*
 * Holds one AI chat role's profile text, avatar images and tag list in a form kotlinx
 * serialization can encode and decode.
 */
package com.midavel.apiservice.bean.aichat

import kotlinx.serialization.Serializable

/**
 * When decoding, fields missing from the input take their defaults: an empty string for each text
 * field, and null for the tag list.
 */
@Serializable
data class AIChatRole(
    var id: String? = "",
    var name: String? = "",
    var nameDesc: String? = "", //名字描述
    var sexDesc: String? = "", //性别描述
    var profession: String? = "",//职业
    var desc: String? = "",//角色描述
    var avatar: String? = "",//头像
    var smallAvatar: String? = "",//小头像
    var tagDesc: List<String>? = null //标签列表
)
