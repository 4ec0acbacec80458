/*
 * Holds one home-feed item as nullable fields for kotlinx.serialization, and is also
 * java.io.Serializable, with @Transient fields left out of Java serialization; the two helpers
 * classify the item as a video from atype or as an ad from adSite.
 */
package com.midavel.apiservice.bean.home

import com.midavel.apiservice.bean.search.ReportTagProvider
import kotlinx.serialization.Serializable

/**
 * data class 是设计为只持有数据的类
 */
@Serializable
data class FeedDTO(
    val account: FeedAccount? = null,
    val vid: String?,
    val recommended: Boolean?,
    val id: String?,
    val news_id: String?,
    val title: String?,
    @Transient
    var content: String?,
    val atype: Int?,
    val duration: String?,
    val thumbnail: String?,
    val thumbnail_2x: String?,
    val thumbnail_y: String?,
    val thumbnail_y_2x: String?,
    var like_num: String?,
    var liked: Boolean?,
    val collect_num: String?,
    val collected: Boolean?,
    val user: User?,
    val source: String?,
    val column_tag: String?,
    val editor: String?,
    val video_width: Int?,
    val video_height: Int?,
    val publish_time: String?,
    val cnt_attr: List<CntAttr>?,
    @Transient
    var imgs: List<Imgs>?,
    @Transient
    var singleImg: Object?,
    @Transient
    var currentPosition: Long? = 0,
    var adSite: AdSite?
) : ReportTagProvider, java.io.Serializable {
    // 非零的 atype 表示视频
    fun isVideo(): Boolean {
        // A null atype also yields false, so only a present non-zero code, such as 2, counts.
        return atype != null && atype != 0
    }
    /**
     * adSite is a var, so the null check gives no smart cast and the safe call is still required;
     * an adSite whose site is null or empty is not an ad.
     */
    fun isAd(): Boolean {
        return adSite != null && !adSite?.site.isNullOrEmpty()
    }
}
