/*
 * Groups a nullable title, content, image, id, style, buttons and click action into one
 * Serializable value.
 */
package com.midavel.mobile_push.bean

import java.io.Serializable

data class Notification(
    val buttons: List<Button>?,
    val click_action: ClickAction?,
    val content: String?,
    val image: String?,
    val notify_id: Long?,
    val style: Int?,
    val title: String?
):Serializable
