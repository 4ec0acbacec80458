package com.midavel.apiservice.bean.aichat

import kotlinx.serialization.Serializable

/**角色信息**/
@Serializable
data class ChatAIRoles(
    val roles: List<AIChatRole>? = null,
)
