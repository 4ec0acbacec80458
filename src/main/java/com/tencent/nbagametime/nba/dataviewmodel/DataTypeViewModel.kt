/*
 * Declares the shared contract for list-row view models, joining the feed, like, collect, play,
 * user, comment and position interfaces and filling several of their members from its own fields.
 * Implementers supply raw values such as thumbnail2x, publishTime, originalPublishTime, jumpUrl
 * and abstract. The defaults here turn null strings into empty ones and use the 2x thumbnail as
 * the feed image.
 */
package com.tencent.nbagametime.nba.dataviewmodel

import com.midavel.account.manager.protocol.CommunityUserAble
import com.midavel.data_treating.protocol.RecommendPositionSetter
import com.tencent.nbagametime.bean.FeedBean
import com.tencent.nbagametime.bean.page.Quality
import com.tencent.nbagametime.bean.protocol.CollectAble
import com.tencent.nbagametime.bean.protocol.CommentAble
import com.tencent.nbagametime.bean.protocol.LikeAble
import com.tencent.nbagametime.bean.protocol.ListPlayAble
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource

interface DataTypeViewModel : MixedDataSource, FeedBean, LikeAble, CollectAble, ListPlayAble,
    CommunityUserAble, CommentAble, RecommendPositionSetter {
    override val vid: String?
    val thumbnail: String
    val thumbnail2x: String
    val duration: Int
    val jumpUrl: String?
    val publishTime: Long?
    val originalPublishTime: String?
    val qualityList: List<Quality> get() = emptyList()
    val img_num: Int
    val abstract: String?
    override val atype: String
    override var column: String
    override var like_num: Long
    val id: Int
    val editor: String get() = ""
    val quality: String?
    val articleTags: List<String> get() = emptyList()
    val lock_at: String?
    val episodeUpdated: String?

    override val newsId: String
    override val title: String
    override fun getRowNum(): Int = 1

    override val feedBeanImageUrl: String get() = thumbnail2x

    override val feedBeanPublishMilli get() = publishTime

    override val feedBeanPublishStr: String get() = originalPublishTime ?: ""

    override val h5Url: String get() = jumpUrl ?: ""

    override fun getBetweenColumnsSpacing(): Int = 0

    /**
     * Kotlin's toString on a nullable value gives the text "null" when vid is null, so the tag is
     * never empty from that case.
     */
    override val tag: String get() = vid.toString()

    override val subtitle: String get() = abstract ?: ""
}
