/*
 * Holds an event name with pending and required counts, defaulting to 0 and 1.
 */
package com.tencent.nbagametime.model

data class BadgeTask(
        var pending: Int = 0,
        var eventName: String?,
        var required: Int = 1
)
