/*
 * Models a news-detail response for Gson: an envelope of code, msg and a nested NewsDetail whose
 * properties map the JSON keys, with @SerializedName bridging snake_case keys to camelCase names.
 * NewsDetail carries the like, collect, reply and user state required by the four interfaces it
 * implements. When a key is absent, its counters default to zero, the flags to false and
 * replySwitch to true.
 */
package com.tencent.nbagametime.bean.page

import com.google.gson.annotations.SerializedName
import com.midavel.account.bean.community.CommunityUser
import com.midavel.account.manager.protocol.CommunityUserAble
import com.midavel.apiservice.bean.home.FeedAccount
import com.tencent.nbagametime.bean.protocol.CollectAble
import com.tencent.nbagametime.bean.protocol.CommentAble
import com.tencent.nbagametime.bean.protocol.LikeAble

data class NbaNewsDetail(
    var code: Int? = null,
    var data: NewsDetail? = null,
    var msg: String? = null
) {
    class NewsDetail : LikeAble, CollectAble, CommunityUserAble,
        CommentAble {
        var `abstract`: String? = null
        var account: FeedAccount? = null
        var atype: Int? = null

        /**
         * Each element is a NbaNewsDetailAttr, deserialized from the array under cnt_attr.
         */
        @SerializedName("cnt_attr")
        var cntAttr: List<NbaNewsDetailAttr>? = null

        @SerializedName("cnt_html")
        var cntHtml: String? = null
        override var collect_num: Long = 0L

        override var collected = false
        var editor: String? = null
        var ext: ExtBean? = null
        var id: Int? = null

        @SerializedName("jump_url")
        var jumpUrl: String? = null

        @SerializedName("like_num")
        override var like_num: Long = 0L
        override var liked = false
        var lock_at: String? = null

        @SerializedName("news_id")
        var newsId: String? = null

        @SerializedName("publish_time")
        var publishTime: String? = null

        @SerializedName("reply_num")
        override var replyNum: Long = 0L
        var source: String? = null
        var thumbnail: String? = null

        @SerializedName("thumbnail_2x")
        var thumbnail2x: String? = null

        /**
         * The private setter blocks reassignment from Kotlin, but Gson sets the field by
         * reflection, so it is still filled.
         */
        @SerializedName("thumbnail_y")
        var thumbnail_y: String? = null
            private set

        @SerializedName("thumbnail_y_2x")
        var thumbnail_y_2x: String? = null
            private set
        var title: String? = null
        override var user: CommunityUser? = null
            private set
        var img_num: Int? = 0
        var duration: Int? = 0
        @SerializedName("episode_updated")
        var episodeUpdated: String = ""
        @SerializedName("reply_switch")
        override var replySwitch: Boolean = true
    }
}
