/*
 * Adapts list and detail rows into MediaItem records for the player and attaches play start and
 * stop reporting. getData handles a big-content section wrapping a HomePageBean.Feed, a
 * news-detail video, and video or match-video DataTypeViewModel rows. Any other object passes
 * through unchanged. A non-Feed section or a non-video DataTypeViewModel yields null. Each built
 * item gets a quality from findQualityWithNet, then a shared step sets isLiving and installs
 * reporting lambdas. These lambdas read the MediaItem's fields only when they run, so later
 * changes to the item appear in the events.
 */
package com.tencent.nbagametime.nba

import com.midavel.base.device.NetworkUtil
import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.event.ReportEvent
import com.jalmetec.function.flowmedia.FlowMedia2
import com.jalmetec.function.flowmedia.FlowMediaUtils
import com.jalmetec.function.flowmedia.model.MediaItem
import com.jalmetec.library.utils.Utils
import com.tencent.nbagametime.bean.FeedBean
import com.tencent.nbagametime.bean.page.HomePageBean
import com.tencent.nbagametime.bean.page.Quality
import com.tencent.nbagametime.nba.dataviewmodel.DataTypeViewModel
import com.tencent.nbagametime.nba.dataviewmodel.MatchVideoViewModel
import com.tencent.nbagametime.nba.dataviewmodel.detial.NewsDetailItem
import com.tencent.nbagametime.nba.dataviewmodel.isVideo
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource

/**
 * 将列表数据转换为播放器使用的 MediaItem，并挂上播放开始/停止的上报。
 */
class MediaDataConverter : FlowMedia2.DataConverter {
    /**
     * Copies row fields into a new MediaItem, or returns the input as is when its type is not
     * handled.
     */
    override fun getData(data: Any?): Any? {
        var result: Any? = null
        when (data) {
            is MixedDataSource.BigContentSingleSection -> {
                val feed = data.feed
                // Any other feed type leaves result null, so the player gets null for this
                // section.
                if (feed is HomePageBean.Feed) {
                    result = MediaItem().apply {
                        imgurl = feed.thumbnail
                        vid = feed.vid
                        videos_duration = feed.extAttributes?.video?.duration
                        // A null atype becomes "", so isLiving below ends up false.
                        atype = feed.atype.orEmpty()
                        newsTitle = feed.title
                        newsId = feed.newsId

                        // Null qualities become an empty list, which makes findQualityWithNet
                        // return "sd".
                        playQuality =
                            findQualityWithNet(feed.vid, feed.qualities.orEmpty())

                        editor = feed.extAttributes?.editor.orEmpty()
                        articleTags = feed.tags
                        episodeItemTitle = feed.title
                        mediaTag = feed.vid

                        publishTime = feed.feedBeanPublishStr
                        exposure_module = feed.exposure_module
                        exposure_page = feed.exposure_page
                        // Same object as feed, and a null recommended is stored as false.
                        recommended = data.feed.recommended ?: false
                        column = feed.column
                        is_push = feed.is_push
                    }
                }
            }

            is NewsDetailItem.VideoContent -> {
                result = MediaItem().apply {
                    imgurl = data.thumbnail2x
                    vid = data.vid
                    videos_duration = data.duration
                    atype = data.atype

                    newsTitle = data.title
                    newsId = data.newsId
                    playQuality = findQualityWithNet(data.vid, data.qualityList)

                    editor = data.editor
                    articleTags = data.articleTags
                    episodeItemTitle = data.title
                    mediaTag = data.tag

                    publishTime = data.feedBeanPublishStr
                    exposure_module = data.exposure_module
                    exposure_page = data.exposure_page
                    column = data.column
                    recommended = data.recommended ?: false
                    is_push = data.is_push
                }
            }

            is DataTypeViewModel -> {
                // A DataTypeViewModel row that is neither a video nor a MatchVideoViewModel leaves
                // result null rather than passing through.
                if (data.isVideo || data is MatchVideoViewModel) {

                    result = MediaItem().apply {
                        imgurl = data.thumbnail2x
                        vid = data.vid
                        videos_duration = data.duration
                        newsId = data.newsId

                        playQuality = findQualityWithNet(data.vid, data.qualityList)
                        newsTitle = data.title
                        // Blank here, while the other two branches reuse the title.
                        episodeItemTitle = ""
                        atype = data.atype
                        editor = data.editor
                        articleTags = data.articleTags
                        mediaTag = data.tag

                        publishTime = data.feedBeanPublishStr
                        exposure_module = data.exposure_module
                        exposure_page = data.exposure_page
                        column = data.column
                        is_push = data.is_push
                        recommended = data.recommended ?: false
                    }
                }
            }

            else -> {
                result = data
            }
        }
        // Runs after every branch, so any MediaItem with atype "32" is marked live.
        if (result is MediaItem) {
            result.isLiving = result.atype == FeedAType.Living
        }
        if (result is MediaItem) {
            val mediaData: MediaItem = result
            // The lambda captures mediaData, so it sends the field values the item holds when
            // playback starts, not the ones it held at conversion.
            mediaData.reportStart = {
                DataTreatingManager.reportEvent(
                    ReportEvent.PlayStartEvent().apply {
                        articleID = mediaData.newsId.orEmpty()
                        extJson = mediaData.extJson.orEmpty()
                        article_title = mediaData.newsTitle.orEmpty()
                        content_type = mediaData.atype
                        is_push = mediaData.is_push
                        editor = mediaData.editor
                        tags = mediaData.articleTags.orEmpty()
                        release_time = mediaData.publishTime.orEmpty()
                        exposure_page = mediaData.exposure_page.orEmpty()
                        exposure_module = mediaData.exposure_module.orEmpty()
                        is_recommended = mediaData.recommended
                        column = mediaData.column.orEmpty()

                        // data is the original input row, so player and team lists are attached
                        // only when that row object is also a FeedBean.
                        if (data is FeedBean) {
                            player_list = data.playerCodeList
                            playerid_list = data.playerIdList
                            team_list = data.teamAbbrList
                        }
                    }
                )
            }

            // The player passes the stop way and both durations in. Unlike the start event, this
            // one adds exposure_position and passes page, module and column without turning nulls
            // into "".
            mediaData.reportStop = { stopWay, playDuration, videosDuration ->
                DataTreatingManager.reportEvent(
                    ReportEvent.PlayStopEvent().apply {
                        // 播放停止事件
                        extJson = mediaData.extJson.orEmpty()
                        articleID = mediaData.newsId.orEmpty()
                        exposure_position = mediaData.exposure_position.orEmpty()

                        article_title = mediaData.newsTitle.orEmpty()
                        content_type = mediaData.atype
                        editor = mediaData.editor
                        tags = mediaData.articleTags.orEmpty()
                        release_time = mediaData.publishTime.orEmpty()

                        stop_play_way = stopWay
                        this.videos_duration = videosDuration
                        exposure_page = mediaData.exposure_page
                        exposure_module = mediaData.exposure_module
                        column = mediaData.column
                        is_recommended = mediaData.recommended
                        play_duration = playDuration
                        is_push = mediaData.is_push

                        if (data is FeedBean) {
                            // 视频播放时 新闻类型附加参数
                            player_list = data.playerCodeList
                            playerid_list = data.playerIdList
                            team_list = data.teamAbbrList
                        }


                    }
                )
            }
        }
        return result
    }

    /**
     * The quality the user cached for this vid wins if the list has an entry with that name.
     * Otherwise the last entry is used off Wi-Fi and the first on Wi-Fi, and "sd" is used when the
     * list is empty or a name is null. E.g. ["fhd","hd","sd"] with cache "hd" gives "hd", with no
     * cache on mobile gives "sd", and on Wi-Fi gives "fhd".
     */
    private fun findQualityWithNet(vid: String?, qualities: List<Quality>): String {

        val hasCacheQuality =
            FlowMediaUtils.getter().getCacheQuality(vid)
        if (hasCacheQuality.isNullOrEmpty().not()) {
            // 使用用户指定过的清晰度
            val quality = qualities.firstOrNull {
                it.name == hasCacheQuality
            }
            if (quality != null) {
                return quality.name ?: "sd"
            }
        }

        return if (!NetworkUtil.isWifi(Utils.getContext())) {
            qualities.lastOrNull()?.name ?: "sd"
        } else {
            qualities.firstOrNull()?.name ?: "sd"
        }
    }
}
