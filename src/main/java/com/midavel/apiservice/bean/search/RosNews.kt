/*
 * Holds one search result decoded by kotlinx.serialization, mostly as nullable strings, classifies
 * it by its atype code, and derives its report tag from object identity rather than from field
 * values.
 */
package com.midavel.apiservice.bean.search

import kotlinx.serialization.Serializable

/**
 * Properties without a default, such as id or atype, are required keys when decoding, even though
 * they accept an explicit null.
 */
@Serializable
data class RosNews(
    val id: String?,
    val news_id: String? = null,
    val title: String? = null,
    val thumbnail: String? = null,
    val thumbnail_2x: String? = null,
    val thumbnail_y: String? = null,
    val thumbnail_y_2x: String? = null,
    val publish_time: String? = null,
    val atype: String?,
    val duration: String?,
    var like_num: String?,
    var liked: Boolean = false,
    val collect_num: String?,
    val collected: Boolean = false,
    val vid: String? = null,
    val qualities: List<Qualities>? = null,
    val source: String? = null,
    val column_tag: String? = null,
    val tag_id: String?,
    val cid: String?,
    val editor: String? = null,
    val origin: String? = null,
    val lock_at: String? = null,
    val seq: String?,
    val ext: NewsEt? = null,
    val publishing_platform: String?,
    val video_orientation: String?,
    val video_width: String?,
    val video_height: String?,
    val user_id: String?,
    val video_attributes: String? = null,
    val reply_num: String?,
    val reply_switch: Boolean = false,
    val rating: String?,
    val player_id: String?,
    val action_type: String? = null,
    val user: NewsUser? = null

) : ReportTagProvider {
    /**
     * Matching is exact string equality, so "02" or a null atype returns false.
     */
    fun isVideo() =
        atype == "2" || atype == "3" || atype == "4" || atype == "5" || atype == "31" || atype == "103"

    fun isSpecial() =
        atype == "11"

    // Identity-based, so each instance gets its own report tag.
    override fun hashCode(): Int {
        return super.hashCode()
    }

    /**
     * Because equals and hashCode are declared here, the data class generates no field-based
     * versions, so a copy() with identical fields compares unequal.
     */
    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    /**
     * Gives the identity hash as decimal text. It stays the same for one instance but changes for
     * a copy.
     */
    override fun getReportTag(): String {
        return hashCode().toString()
    }
}
