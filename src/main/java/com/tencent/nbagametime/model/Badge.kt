/*
 * A badge group: earned and unearned BadgeItem lists plus texts, all of them nullable.
 */
package com.tencent.nbagametime.model

data class Badge(
    var groupName: String?,
    var earned: List<BadgeItem>?,
    var unearned: List<BadgeItem>?,
    var groupDesc: String?,
    var link: String?
)
