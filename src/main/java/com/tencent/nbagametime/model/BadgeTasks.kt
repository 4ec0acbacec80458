/*
 * Groups an optional list of BadgeTask entries with an optional description string.
 */
package com.tencent.nbagametime.model

data class BadgeTasks(
        var badgeTasks: List<BadgeTask>?,
        var badgeDesc: String?
)
