/*
 * Pairs an intent string with a numeric type, and either one may be null.
 */
package com.midavel.mobile_push.bean

data class ClickAction(
    val intent: String?,
    val type: Int?
)
