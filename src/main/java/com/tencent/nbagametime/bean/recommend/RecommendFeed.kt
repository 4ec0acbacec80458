/*
 * A feed item of recommended content: Gson fills the fields from JSON, and most entries are mapped
 * by @SerializedName. Read-only overrides turn that raw data into the values the feed, account and
 * like/comment/collect interfaces expose, and most of them fall back to an empty string when data
 * is missing. The three tracking ID lists prefer values the client sets and otherwise use the IDs
 * inside ext. The mounted-article accessors all read only the first entry of ext's compilations.
 */
package com.tencent.nbagametime.bean.recommend

import com.google.gson.annotations.SerializedName
import com.midavel.account.bean.community.CommunityUser
import com.midavel.account.manager.protocol.CommunityUserAble
import com.midavel.apiservice.bean.home.AdSite
import com.midavel.apiservice.bean.home.FeedAccount
import com.midavel.data_treating.protocol.RecommendPositionSetter
import com.jalmetec.library.utils.TimeUtil
import com.tencent.nbagametime.bean.FeedBean
import com.tencent.nbagametime.bean.FeedParentSetProvider
import com.tencent.nbagametime.bean.page.ExtBean
import com.tencent.nbagametime.bean.page.FeedGame
import com.tencent.nbagametime.bean.page.FeedPlayer
import com.tencent.nbagametime.bean.page.FeedTeam
import com.tencent.nbagametime.bean.page.Quality
import com.tencent.nbagametime.bean.protocol.CollectAble
import com.tencent.nbagametime.bean.protocol.CommentAble
import com.tencent.nbagametime.bean.protocol.LikeAble
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource
import java.io.Serializable

class RecommendFeed : FeedBean, LikeAble, CommentAble, CommunityUserAble, CollectAble,
    MixedDataSource, RecommendPositionSetter, FeedParentSetProvider, Serializable {

    override var extJson: String? = null

    /**
     * Returns the list last set unless that list is empty; it then falls back to
     * ext.rec_bucket_ids, then to an empty list. Setting an empty list restores the ext value
     * instead of clearing it: after set(listOf()) with ext.rec_bucket_ids = ["b1"], the getter
     * returns ["b1"].
     */
    override var bucketID: List<String>
        get() = reportBucketID.ifEmpty {
            ext?.rec_bucket_ids ?: emptyList()
        }
        set(list) {
            reportBucketID = list
        }

    /**
     * Uses the same set-value-first, ext-fallback rule as bucketID, here with
     * ext.rec_experiment_ids.
     */
    override var experimentID: List<String>
        get() = reportExperimentID.ifEmpty {
            ext?.rec_experiment_ids ?: emptyList()
        }
        set(list) {
            reportExperimentID = list
        }

    /**
     * Uses the same fallback rule, here with ext.rec_retrieve_ids.
     */
    override var retrieveID: List<String>
        get() = reportRetrieveID.ifEmpty {
            ext?.rec_retrieve_ids ?: emptyList()
        }
        set(list) {
            reportRetrieveID = list
        }

    /**
     * These backing lists start empty, so until a setter runs, the three ID getters return the ext
     * values.
     */
    private var reportExperimentID: List<String> = listOf()
    private var reportBucketID: List<String> = listOf()
    private var reportRetrieveID: List<String> = listOf()


    /**
     * Reads only the first compilation, and gives an empty string when ext, compilations or the
     * title is absent.
     */
    override fun mountedNewsTitle(): String {
        return ext?.compilations?.firstOrNull()?.title ?: ""
    }

    override fun mountedNewsId(): String {
        return ext?.compilations?.firstOrNull()?.newsId ?: ""
    }

    override fun mountedNewsAType(): String {
        return ext?.compilations?.firstOrNull()?.atype ?: ""
    }

    /**
     * An article counts as mounted only when the first compilation has a non-empty newsId; its
     * title and atype are not checked.
     */
    override fun isArticleMounted(): Boolean {
        return mountedNewsId().isNotEmpty()
    }

    override val feedBeanImageUrl: String get() {
        return thumbnail2x ?: ""
    }

    override val feedBeanPublishStr: String get() {
        return publishTime ?: ""
    }

    override val feedBeanPublishMilli: Long? get() {
        // Parses publishTime with the pattern "yyyy-MM-dd HH:mm:ss"; a null parse result becomes
        // 0L, so this getter never returns null.
        return TimeUtil.StringToMillis(publishTime, "yyyy-MM-dd HH:mm:ss") ?: 0L
    }

    override val accountAvatar: String? get() {
        return account?.avatarUrl
    }

    override val accountChannel: String? get() {
        return account?.channel
    }

    override val accountIntro: String? get() {
        return account?.intro
    }

    override val accountName: String? get() {
        return account?.channelAccount
    }

    // 默认为null
    override var recommended: Boolean? = null

    override val subtitle: String get() {
        return abstract ?: ""
    }

    override val players: List<FeedPlayer>? get() {
        return ext?.players
    }

    override val teams: List<FeedTeam>? get() {
        return ext?.teams
    }

    override val games: List<FeedGame>? get() {
        return ext?.games
    }

    override var exposure_module: String = ""
    override var exposure_page: String = ""

    override var column: String = ""

    override var is_push: String = ""

    override var exposure_position: String = ""

    override var exposure_tab: String = ""


    /**
     * Prefers the 2x vertical thumbnail, then the normal vertical one, then an empty string.
     */
    override val feedBeanVerticalImageUrl get() = thumbnail_y_2x ?: thumbnail_y ?: ""


    /**
     * Always returns an empty string.
     */
    override val h5Url get() = ""

    val abstract: String? = null

    @SerializedName("account")
    val account: FeedAccount? = null

    var adSite: AdSite? = null

    override val atype: String? = null

    override var collect_num: Long = 0L
    override var collected: Boolean = false


    @SerializedName("publish_time")
    val publishTime: String? = null
    val duration: Int? = null

    val editor: String? = null

    /**
     * Source for players, teams, games, the mounted compilation and the fallback tracking IDs;
     * while it is null, those all yield null or empty values.
     */
    val ext: ExtBean? = null

    val id: Int? = null

    @SerializedName("like_num")
    override var like_num: Long = 0L


    @SerializedName("news_id")
    override var newsId: String? = null

    override var title: String? = null

    val source: String? = null
    var thumbnail: String? = null

    @SerializedName("thumbnail_2x")
    var thumbnail2x: String? = null

    @SerializedName("thumbnail_y")
    val thumbnail_y: String? = null

    @SerializedName("thumbnail_y_2x")
    val thumbnail_y_2x: String? = null
    override var user: CommunityUser? = null

    @SerializedName("video_height")
    val videoHeight: Int? = null

    @SerializedName("video_width")
    val videoWidth: Int? = null
    var vid: String? = null

    @SerializedName("reply_num")
    override var replyNum: Long = 0L

    /**
     * Starts as true, so replies count as enabled unless the JSON sets reply_switch.
     */
    @SerializedName("reply_switch")
    override var replySwitch: Boolean = true
    override var liked: Boolean = false


    val qualities: List<Quality>? = null

    override var positionForRecommend: String? = null

    /**
     * An item is an ad only when adSite exists and its site is non-empty; an adSite with an empty
     * site does not count.
     */
    fun isAd(): Boolean {
        return (adSite != null && !adSite?.site.isNullOrEmpty())
    }
}
