/*
 * Models one recommended live feed entry that Gson builds from JSON and that acts as both a
 * FeedBean and a LikeAble. Stored fields mirror the JSON keys. The feedBean* getters work out
 * display values from thumbnailY2x and publishTime on every read. Players, teams and games always
 * come back empty.
 */
package com.tencent.nbagametime.bean.live

import com.google.gson.annotations.SerializedName
import com.jalmetec.library.utils.TimeUtil
import com.tencent.nbagametime.bean.FeedBean
import com.tencent.nbagametime.bean.page.FeedGame
import com.tencent.nbagametime.bean.page.FeedPlayer
import com.tencent.nbagametime.bean.page.FeedTeam
import com.tencent.nbagametime.bean.page.NbaNewsDetailAttr
import com.tencent.nbagametime.bean.page.Quality
import com.tencent.nbagametime.bean.protocol.LikeAble

class LiveRecommendFeed : FeedBean, LikeAble {
    override var column: String = ""
    //<editor-fold desc = "字段">
    @SerializedName(value = "id")
    var id: Int? = null

    /**
     * JSON keys are matched case-sensitively, so only a key spelled "Cid" with a capital C fills
     * this field.
     */
    @SerializedName(value = "Cid")
    var cid: Int? = null

    @SerializedName(value = "news_id")
    override var newsId: String? = null

    override var atype: String? = null

    override var extJson: String? = null

    @SerializedName(value = "title")
    override var title: String? = null

    /**
     * Only this class can assign it and nothing here does, so from Kotlin code it stays null.
     */
    override var subtitle: String? = null
        private set

    @SerializedName(value = "vid")
    var vid: String? = null

    /**
     * Backticks quote the modifier keyword abstract so it can serve as a property name. Gson reads
     * it from the abstract key.
     */
    var `abstract`: String? = null

    @SerializedName(value = "thumbnail")
    var thumbnail: String? = null

    @SerializedName(value = "thumbnail_2x")
    var thumbnail2x: String? = null

    @SerializedName(value = "thumbnail_y")
    var thumbnailY: String? = null

    @SerializedName(value = "thumbnail_y_2x")
    var thumbnailY2x: String? = null

    @SerializedName(value = "publish_time")
    var publishTime: String? = null

    @SerializedName(value = "column_tag")
    var columnTag: String? = null

    @SerializedName(value = "editor")
    var editor: String? = null

    @SerializedName(value = "collected")
    var collected: Boolean? = null

    @SerializedName(value = "collect_num")
    var collectNum: Int? = null

    override var recommended: Boolean? = null

    /**
     * Defaults to false, and like_num defaults to 0, so LikeAble users see no likes until the JSON
     * supplies them.
     */
    @SerializedName(value = "liked")
    override var liked: Boolean = false

    override var like_num: Long = 0

    @SerializedName(value = "reply_switch")
    var replySwitch: Boolean? = null

    @SerializedName(value = "lock_at")
    var lockAt: String? = null

    @SerializedName(value = "video_height")
    var videoHeight: Int? = null

    @SerializedName(value = "video_width")
    var videoWidth: Int? = null

    @SerializedName(value = "video_orientation")
    var videoOrientation: Int? = null

    @SerializedName(value = "cnt_attr")
    var cntAttr: List<NbaNewsDetailAttr>? = null

    @SerializedName(value = "qualities")
    var qualities: List<Quality>? = null

    @SerializedName(value = "duration")
    var duration: Int? = null

    @SerializedName(value = "reply_num")
    var replyNum: Int? = null

    override var exposure_position: String = ""

    override var exposure_module: String = ""

    override var exposure_page: String = ""

    override var exposure_tab: String = ""

    override var is_push: String = ""

    /**
     * Falls back to an empty string when thumbnailY2x is null. The other thumbnail sizes are never
     * consulted.
     */
    override val feedBeanImageUrl: String get() = this.thumbnailY2x ?: ""
    override val feedBeanPublishStr: String get() = this.publishTime ?: ""
    /**
     * Parses publishTime on every read with the yyyy-MM-dd HH:mm:ss pattern. A null result from
     * TimeUtil becomes 0, so this never returns null despite its Long? type.
     */
    override val feedBeanPublishMilli: Long? get() = TimeUtil.StringToMillis(publishTime, "yyyy-MM-dd HH:mm:ss")
        ?: 0
    override val players: List<FeedPlayer>
        get() = emptyList()
    override val teams: List<FeedTeam>
        get() = emptyList()
    override val games: List<FeedGame>
        get() = emptyList()
}
