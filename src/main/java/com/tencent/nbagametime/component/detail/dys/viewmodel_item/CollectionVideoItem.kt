/*
 * Feed item for a video shown inside a collection. Its view model is an AdVidPLayItemModel, and
 * the item keeps a reference to the last one it created. IDs and the collection title come from
 * the feed, falling back to "". showCollectionSelected asks requestAct for a height and applies it
 * to the given view, and nbaVideoAudioAction forwards to the feed handle.
 */
package com.tencent.nbagametime.component.detail.dys.viewmodel_item

import android.content.Context
import android.widget.FrameLayout
import com.midavel.video_player_ui.model.ICollectionVideoItem
import com.midavel.video_player_ui.protocol.IDYSOperationPagerItemViewModel
import com.tencent.nbagametime.bean.FeedBean
import com.tencent.nbagametime.bean.vid
import com.tencent.nbagametime.component.detail.dys.handle.FeedHandel

class CollectionVideoItem(data: FeedBean, private val collectionTitle: String?,val handle: FeedHandel? = null,
                          private val requestAct: (((Int) -> Unit) -> Unit)? = null
) : FeedVideoItem(data), ICollectionVideoItem {

    var viewModel:VidPlayItemModel?=null

    override fun createViewModel(context: Context): IDYSOperationPagerItemViewModel {
        // Each call creates a new model and overwrites viewModel, so only the latest one stays
        // reachable here.
        return AdVidPLayItemModel(feed,handle).also {
            viewModel=it

        }
    }

    override fun videoItemId(): String {
        return feed.newsId ?: ""
    }

    override fun videoVid(): String {
        return feed.vid
    }

    override fun collectionTitle(): String {
        return collectionTitle ?: ""
    }

    override fun showCollectionSelected(view: FrameLayout?) {
        // requestAct gets a callback and may call it later with a height in pixels; nothing
        // happens if requestAct, the view or its layoutParams is null.
        requestAct?.invoke {
            view?.layoutParams?.height = it
            view?.requestLayout()
        }
    }

    override fun nbaVideoAudioAction(hejiId: String, progress: Long) {
        hejiId?.let {
            // The feed, its newsId, the collection id, an empty string and the progress are passed
            // to the handle; with no handle, nothing happens.
            handle?.jumpToVideoAudioAction(feed,feed.newsId,hejiId,"",progress)
        }
    }
}
