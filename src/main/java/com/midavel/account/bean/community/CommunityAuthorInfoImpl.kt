/*
 * Wraps a CommunityUserHome as CommunityAuthorInfo for the author page. Every getter except
 * bgColor rereads info on each access, substituting empty text, 0 or false for missing nested
 * data.
 */
package com.midavel.account.bean.community

import android.graphics.Color

/**
 * description 作者实现类
 */
class CommunityAuthorInfoImpl(val info: CommunityUserHome) : CommunityAuthorInfo {

    /**
     * Parsed once at construction, so later changes to info.bgColor are not reflected. Any parse
     * exception leaves the value null instead of crashing.
     */
    override var bgColor: Int? = try {
        Color.parseColor(info.bgColor)
    } catch (e: Exception) {
        null
    }

    override val authorName: String get() = info.user?.nickname ?: ""
    /**
     * The "IP " prefix is always added; for example, a null ipAddr yields "IP ".
     */
    override val authorIp: String get() = "IP ${info.ipAddr ?: ""}"
    override val authorAvatar: String get() = info.user?.avatar ?: ""

    override val authorBeLikeNum: Int get() = info.userStatistics?.likes ?: 0
    override val authorBeCollectNum: Int get() = info.userStatistics?.favorites ?: 0
    override val authorNumberOfFans: Int get() = info.userStatistics?.fans ?: 0
    override val authorAttentionCount: Int get() = info.userStatistics?.follows ?: 0

    override val authorAttentionStatus: Int get() = info.user?.userRelation ?: 0
    override val authorId: Int? get() = info.user?.id
    override val authorType: Int? get() = info.user?.type

    /**
     * Absent switches hide their menus, because null maps to false.
     */
    override val fansSwitch: Boolean get() = info.fansSwitch ?: false
    override val briefIntro: String get() = info.briefIntro ?: ""

    /**
     * Backed by the followerSwitch field, not a field named followSwitch.
     */
    override val followSwitch: Boolean get() = info.followerSwitch ?: false
    override val bgImage: String?
        get() = info.bgImage

}
