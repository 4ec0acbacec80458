/*
 * Represents one community post as a feed entry that Gson fills from JSON. The computed getters
 * adapt its raw fields to the FeedBean, LikeAble and CommunityUserAble contracts, and a null field
 * becomes an empty string, 0 or null. The like count and liked flag are mutable, so they can
 * change after parsing.
 */
package com.tencent.nbagametime.bean.community

import com.google.gson.annotations.SerializedName
import com.midavel.account.bean.community.CommunityUser
import com.midavel.account.manager.protocol.CommunityUserAble
import com.tencent.nbagametime.bean.FeedBean
import com.tencent.nbagametime.bean.page.FeedGame
import com.tencent.nbagametime.bean.page.FeedPlayer
import com.tencent.nbagametime.bean.page.FeedTeam
import com.tencent.nbagametime.bean.protocol.LikeAble
import com.jalmetec.library.utils.TimeUtil

class CommunityPostItem : FeedBean, LikeAble, CommunityUserAble {

    val duration: Int? = null
    override var extJson: String? = null
    override val games: List<FeedGame>? = null
    val id: Int? = null
    /**
     * Binds explicitly to the JSON key like_num and starts at 0 when the key is absent.
     */
    @SerializedName("like_num")
    override var like_num: Long = 0
    override var liked: Boolean = false
    override val players: List<FeedPlayer>? = null
    val post_id: String? = null
    val publish_time: String? = null
    override var recommended: Boolean? = null
    override val teams: List<FeedTeam>? = null
    val thumbnail: String? = null
    val thumbnail_2x: String? = null
    override var title: String? = null
    val type: Int? = null
    override val user: CommunityUser? = null
    val vid: String? = null
    override val subtitle: String = ""

    //扩展埋点数据
    override var exposure_module = ""
    override var exposure_page = ""
    override var column = ""
    override var exposure_position = ""
    override var is_push = ""
    override var exposure_tab = ""

    /**
     * A missing duration is formatted as 0 seconds instead of failing on null.
     */
    val playDuration: String get() = TimeUtil.getTimeStrBySecond(duration ?: 0)

    /**
     * Only the 2x thumbnail feeds the image URL, and the plain thumbnail is never consulted. A
     * null value yields an empty string.
     */
    override val feedBeanImageUrl: String get() = thumbnail_2x ?: ""

    /**
     * Parses publish_time with the fixed pattern yyyy-MM-dd HH:mm:ss, so a value like 2020-01-02
     * 03:04:05 must match it exactly.
     */
    override val feedBeanPublishMilli: Long?
        get() = TimeUtil.StringToMillis(publish_time, "yyyy-MM-dd HH:mm:ss")

    override val feedBeanPublishStr: String get() = publish_time ?: ""

    override val newsId: String? get() = post_id

    /**
     * A null type becomes the text "null", not an empty string, while a type of 2 gives "2".
     */
    override val atype: String get() = type.toString()
}
