/*
 * Models a paged news-list response that Gson fills from JSON. Each news item adapts its raw
 * fields to the feed, collect, like, comment and list-play interfaces through getters that fall
 * back to empty strings, zero or empty lists. Player, team and game lists are read from the nested
 * ext object.
 */
package com.tencent.nbagametime.bean.page

import com.google.gson.annotations.SerializedName
import com.midavel.account.bean.community.CommunityUser
import com.midavel.account.manager.protocol.CommunityUserAble
import com.jalmetec.library.utils.TimeUtil
import com.tencent.nbagametime.bean.FeedBean
import com.tencent.nbagametime.bean.protocol.CollectAble
import com.tencent.nbagametime.bean.protocol.CommentAble
import com.tencent.nbagametime.bean.protocol.LikeAble
import com.tencent.nbagametime.bean.protocol.ListPlayAble
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource

/**
 * All four fields default to null, so any missing key leaves null and callers must null-check data
 * and pagination.
 */
data class NbaNewsBean(
    var code: Int? = null,
    var data: List<NewInfoBean>? = null,
    var pagination: PaginationBean? = null,
    var msg: String? = null
) {

    /**
     * Has only a no-arg constructor, so Gson starts from the defaults below and overwrites only
     * the keys present in the JSON.
     */
    class NewInfoBean : FeedBean, MixedDataSource, CollectAble, CommunityUserAble, LikeAble,
        ListPlayAble, CommentAble {

        override var atype: String? = null
        var `abstract`: String? = null
        var cover: String? = null
        var editor: String? = null
        var ext: ExtBean? = null
        override var extJson: String? = null
        var id: Int? = null

        @SerializedName("news_id")
        override var newsId: String? = null
        var text: String? = null
        var thumbnail: String? = null


        @SerializedName("thumbnail_2x")
        var thumbnail2x: String? = null

        /**
         * Declared val but still filled by Gson through reflection; code can only read it.
         */
        @SerializedName("thumbnail_y")
        val thumbnail_y: String? = null

        @SerializedName("thumbnail_y_2x")
        val thumbnail_y_2x: String? = null

        override var title: String? = null

        @SerializedName("jump_url")
        var jumpUrl: String? = null

        //h5Url 是那个跳转顺序链接地址
        override val h5Url: String
            get() {
                // A missing jump_url becomes an empty string, never null, to satisfy the non-null
                // override.
                return jumpUrl ?: ""
            }

        /**
         * Prefers the 2x vertical image, then the normal one. If thumbnail_y_2x is null and
         * thumbnail_y is set, the result is thumbnail_y.
         */
        override val feedBeanVerticalImageUrl: String
            get() = thumbnail_y_2x ?: thumbnail_y ?: ""

        override val feedBeanImageUrl: String
            get() = thumbnail2x ?: ""
        override val subtitle: String?
            get() = `abstract`
        /**
         * With no ext, players, teams and games are empty lists, so the id and code lists further
         * down are empty too.
         */
        override val players: List<FeedPlayer>
            get() = ext?.players ?: emptyList()
        override val teams: List<FeedTeam>
            get() = ext?.teams ?: emptyList()
        override val games: List<FeedGame>
            get() = ext?.games ?: emptyList()

        var qualities: List<Quality>? = null

        override val feedBeanPublishMilli: Long
            get() = TimeUtil.StringToMillis(publishTime, "yyyy-MM-dd HH:mm:ss") ?: 0L

        @SerializedName("publish_time")
        var publishTime: String? = ""


        //图片数量
        var img_num: Int? = 0
        var duration: Int? = 0

        @SerializedName("episode_updated")
        var episodeUpdated: String = ""
        override var vid: String = ""
        var lock_at: String = ""
        /** "1" marks a sneak-peek video (the older LItem/VideoDetailBean carry it under this name). */
        var sneakPeek: String? = null

        override val feedBeanPublishStr: String
            get() = publishTime ?: ""

        /**
         * Rebuilt from players, and so from ext, on each read; caching the result would miss later
         * changes to ext.
         */
        override val playerIdList: List<String>
            get() = players.map { it.playerId }
        override val playerCodeList: List<String>
            get() = players.map { it.playerCode }
        override val teamIdList: List<String>
            get() = teams.map { it.teamId }
        override val teamAbbrList: List<String>
            get() = teams.map { it.teamAbbr }

        override var liked: Boolean = false
        override var collect_num: Long = 0L
        override var collected: Boolean = false

        /**
         * Accepts either key spelling from the server. A missing key leaves 0.
         */
        @SerializedName(value = "replyNum", alternate = ["reply_num"])
        override var replyNum: Long = 0

        override var exposure_module: String = ""
        override var exposure_page: String = ""
        override var column: String = ""
        override var is_push: String = ""
        override var exposure_position: String = ""
        override var exposure_tab: String = ""

        @SerializedName("like_num")
        override var like_num: Long = 0L

        /**
         * Defaults to true, so replies stay enabled unless the server sends false.
         */
        @SerializedName(value = "replySwitch", alternate = ["reply_switch"])
        override var replySwitch: Boolean = true

        override val user: CommunityUser? = null
        override var recommended: Boolean? = null
    }

    /**
     * Page position and size as sent by the server; each value may be null.
     */
    data class PaginationBean(
        var total: Int? = null,
        var pageNo: Int? = null,
        var pageSize: Int? = null
    )
}
