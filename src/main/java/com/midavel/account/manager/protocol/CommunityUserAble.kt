/*
 * Derives author display fields from an optional CommunityUser, falling back to empty strings when
 * it is absent; authorId stays nullable.
 */
package com.midavel.account.manager.protocol

import com.midavel.account.bean.community.CommunityUser

interface CommunityUserAble {
    val user: CommunityUser?
    val authorAvatar get() = user?.avatar ?: ""
    val authorNickname get() = user?.nickname ?: ""
    val userStrType get() = user?.type?.toString() ?: ""
    val authorId get() = user?.id
}
