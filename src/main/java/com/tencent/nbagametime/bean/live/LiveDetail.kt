/*
 * Holds a live item's detail as Gson builds it from JSON, and implements FeedBean so feed code can
 * treat it like other feed entries. Most fields bind to snake_case keys through @SerializedName.
 * The exposure strings and column default to empty strings, and players, teams and games are
 * always empty.
 */
package com.tencent.nbagametime.bean.live

import com.google.gson.annotations.SerializedName
import com.tencent.nbagametime.bean.FeedBean
import com.tencent.nbagametime.bean.page.FeedGame
import com.tencent.nbagametime.bean.page.FeedPlayer
import com.tencent.nbagametime.bean.page.FeedTeam

class LiveDetail : FeedBean {
    var share_url: String? = null
    var stream_status: Int? = null
    var share_image: String? = null
    var stop_image: String? = null
    //<editor-fold desc = "字段">
    @SerializedName(value = "id")
    var id: Int? = null

    //新闻id
    @SerializedName(value = "news_id")
    override var newsId: String? = null

    @SerializedName(value = "atype")
    override var atype: String? = null

    //扩展属性 json格式
    override var extJson: String? = null

    //是否推荐
    override var recommended: Boolean? = false

    //标题
    @SerializedName(value = "title")
    override var title: String? = ""

    //副标题
    override val subtitle: String = ""

    //编辑
    @SerializedName(value = "editor")
    var editor: String? = null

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

    @SerializedName(value = "star_time")
    var starTime: String? = null

    @SerializedName(value = "play_url")
    var playUrl: String? = null

    /**
     * Tab list read from the play_view_tabs array. It stays null when the key is absent.
     */
    @SerializedName(value = "play_view_tabs")
    var playViewTabs: List<PlayViewTab>? = null

    override var exposure_position: String = ""

    override var exposure_module: String = ""

    override var exposure_page: String = ""

    override var column: String = ""

    override var exposure_tab: String = ""

    override var is_push: String = ""

    /**
     * Getter-only with no backing field, so Gson never fills it and each read returns an empty
     * list. The same holds for teams and games below.
     */
    override val players: List<FeedPlayer>
        get() = emptyList()
    override val teams: List<FeedTeam>
        get() = emptyList()
    override val games: List<FeedGame>
        get() = emptyList()

    var m3u8_url: String? = null
}
