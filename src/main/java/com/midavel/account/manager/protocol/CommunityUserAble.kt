package com.midavel.account.manager.protocol

import com.midavel.account.bean.community.CommunityUser

interface CommunityUserAble {
    val user: CommunityUser?
    fun getAuthorAvatar() = user?.avatar ?: ""
    fun getAuthorNickname() = user?.nickname ?: ""
    fun getUserStrType() = user?.type?.toString() ?: ""
    /**
     * Unlike the other getters, this returns null, not an empty string, when user is missing.
     */
    fun getAuthorId() = user?.id
}
