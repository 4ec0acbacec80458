/*
 * Pairs a nullable list of Badge entries with one optional latest BadgeItem.
 */
package com.tencent.nbagametime.model

data class BadgeBean(
        var badgeList: MutableList<Badge>?,
        var latestBadge: BadgeItem?
)
