/*
 * Represents a single recommended short video in the feed. It creates an AdVidPLayItemModel for
 * playback and sends the extra-option and video-audio actions to the optional FeedHandel, using
 * the article mounted on the RecommendFeed.
 */
package com.tencent.nbagametime.component.detail.dys.viewmodel_item

import android.content.Context
import com.midavel.video_player_ui.model.ISingleVideoItem
import com.midavel.video_player_ui.protocol.IDYSOperationPagerItemViewModel
import com.tencent.nbagametime.bean.vid
import com.tencent.nbagametime.bean.recommend.RecommendFeed
import com.tencent.nbagametime.component.detail.dys.handle.FeedHandel

/**
 * feed 流的视频item
 */
class ShortVideoItem(val data: RecommendFeed, val handle: FeedHandel? = null, val position:String) :
    FeedVideoItem(data), ISingleVideoItem {

    override fun createViewModel(context: Context): IDYSOperationPagerItemViewModel {
        // Each call builds a new view model from the feed and the handle, which may be null.
        return AdVidPLayItemModel(feed, handle)
    }

    /**
     * 额外的标题
     */
    override fun extraOptionTitle(): String {
        return data.mountedNewsTitle()
    }

    override fun triggerOption(moreName: String) {
        // Does nothing when no handle was supplied; otherwise it opens the mounted news item,
        // passing the option name through.
        handle?.jumpToOtherNews(data, data.mountedNewsId(), data.mountedNewsAType(), moreName)
    }

    /**
     * 执行视频+音频动作
     */
    override fun nbaVideoAudioAction() {
        // Does nothing without a handle; otherwise it passes this item's newsId together with the
        // mounted news id and type.
        handle?.jumpToVideoAudioAction(
            data,
            data.newsId,
            data.mountedNewsId(),
            data.mountedNewsAType(),
            0
        )
    }

    /**
     * 是否拥有其他选项
     */
    override fun isHaseExtraOptions(): Boolean {
        // The extra option shows only when the feed has a mounted article.
        return data.isArticleMounted()
    }

    override fun videoItemId(): String {
        return feed.newsId ?: ""
    }

    override fun videoVid(): String {
        return feed.vid
    }
}
