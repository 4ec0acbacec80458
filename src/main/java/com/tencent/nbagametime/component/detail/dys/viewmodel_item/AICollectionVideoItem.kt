/*
 * A feed item for AI collection videos. It takes its display fields from AIFeedVideoItem and
 * creates an AIVidPlayItemModel from the feed and handle, keeping it for later access. Showing the
 * collection selection is left to the supplied bottom-sheet function, which is given a callback
 * that resizes the target view.
 */
package com.tencent.nbagametime.component.detail.dys.viewmodel_item

import android.content.Context
import android.widget.FrameLayout

import com.midavel.apiservice.bean.aichat.AIFeedBean
import com.midavel.video_player_ui.model.IAICollectionVideoItem
import com.midavel.video_player_ui.protocol.IAIPagerItemViewModel
import com.tencent.nbagametime.component.detail.dys.handle.AIFeedHandel

class AICollectionVideoItem(
    data: AIFeedBean,
    val handle: AIFeedHandel? = null,
    private val showBottomSheet: (((Int) -> Unit) -> Unit)? = null,
) : AIFeedVideoItem(data), IAICollectionVideoItem {

    /**
     * Null until createViewModel runs; each call replaces it with a new model.
     */
    var viewModel: AIVidPlayItemModel? = null

    override fun createViewModel(context: Context): IAIPagerItemViewModel {
        viewModel = AIVidPlayItemModel(feed, handle)
        return viewModel!!
    }

    override fun showCollectionSelected(view: FrameLayout?) {
        // Does nothing without a bottom-sheet function. The value passed to the callback becomes
        // the view's layout height, and requestLayout applies it; a null view or null layout
        // params leave the view unchanged.
        showBottomSheet?.invoke {
            view?.layoutParams?.height = it
            view?.requestLayout()
        }
    }
}
