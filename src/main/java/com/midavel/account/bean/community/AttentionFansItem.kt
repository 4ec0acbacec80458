/*
 * Adapts one follow or fan list row to AuthorSocialUserItem by reading nested user and statistics
 * objects. Each getter falls back to empty text, "0" or null when a nested object is missing.
 */
package com.midavel.account.bean.community

class AttentionFansItem : AuthorSocialUserItem {

    val uid: Int? = null
    val user: CommunityUser? = null
    val userStatistics: CommunityUserStatistics? = null

    override val userName: String
        get() = user?.nickname ?: ""
    override val userAvatar: String
        get() = user?.avatar ?: ""
    override val userType: Int?
        get() = user?.type
    /**
     * Counts are turned into text, so a missing statistics object shows "0" rather than an empty
     * string.
     */
    override val userAttentionCount: String
        get() = userStatistics?.follows?.toString() ?: "0"

    /**
     * Returns isSelf directly, which callers set and which defaults to false.
     */
    override fun canAttention(): Boolean = isSelf
    override val userFansCount: String
        get() = userStatistics?.fans?.toString() ?: "0"
    override fun getUserId(): Int? = user?.id

    /**
     * A missing user reads as 0, the not-followed relation.
     */
    override val attentionStatus: Int get() = user?.userRelation ?: 0
    var isSelf: Boolean = false

}
