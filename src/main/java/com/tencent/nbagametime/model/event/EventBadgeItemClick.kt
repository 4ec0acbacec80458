/*
 * Wraps a single BadgeItem in a mutable data class, so two instances are equal when their
 * BadgeItem values are equal.
 */
package com.tencent.nbagametime.model.event

import com.tencent.nbagametime.model.BadgeItem

data class EventBadgeItemClick(var badgeItem: BadgeItem)
