/*
 * Describes one media entry by implementing MediaPlayParams and ExposureDataProvider, overriding
 * their properties with mutable defaults. Title, image, duration, tag and publish fields are plain
 * settable values, and displayTitle and tag are computed from them on each read. Callers may
 * attach reportStart and reportStop callbacks, which stay null until set.
 */
package com.jalmetec.function.flowmedia.model

import com.midavel.data_treating.protocol.ExposureDataProvider
import com.midavel.player.bean.MediaPlayParams

class MediaItem(
    override var column: String = "",
    override var isLiving: Boolean = false,// 是否直播
    override var is_push: String = "",
    var recommended: Boolean = false,
    ): MediaPlayParams, ExposureDataProvider {
    var atype: String = ""
    var editor: String = ""
    var episodeItemTitle: String? = null
    var newsTitle: String? = null
    var imgurl: String? = null
    var videos_duration: Int? = null
    var publishTime: String? = null
    var newsId: String? = null
    var articleTags: List<String>? = null
    override var vid: String? = null   // 视频id
    override var extJson: String? = null
    override var playQuality: String? = null
    var mediaTag: String? = null

    /**
     * Uses the episode title only when it is non-empty. For example, episodeItemTitle "" with
     * newsTitle "A" gives "A", and both null give an empty string.
     */
    val displayTitle: String get() = if (!episodeItemTitle.isNullOrEmpty()) episodeItemTitle!! else (newsTitle ?: "")

    val tag : String? get() = mediaTag

    //曝光检测用的代理接口
    override var exposure_page: String = ""
    override var exposure_position: String = ""
    override var exposure_module: String = ""
    override var exposure_tab: String = ""
    //上报视频起播的回调方法
    var reportStart: (() -> Unit)? = null

    //上报视频停止播放的回调方法
    var reportStop: ((playMode: String, duration: Long, lastPlayTime: Long) -> Unit)? = null
}
