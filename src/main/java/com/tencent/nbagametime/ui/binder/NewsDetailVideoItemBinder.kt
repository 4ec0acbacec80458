/*
 * Binds news-detail video content as a full-width 16:9 thumbnail over a play container. Tapping
 * the container attaches the player from getPlayerBinder, with a FlowVidPlayItemModel built from
 * the item and the FeedHandel. The tap uses the binder captured at bind time, because bindData
 * receives getPlayerBinder() once per bind.
 */
package com.tencent.nbagametime.ui.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.midavel.base.protocol.ItemEventHandle
import com.midavel.base.protocol.OnItemEventListener
import com.midavel.video_player_ui.binder.FlowPlayBinder
import com.jalmetec.klibrary.widget.imageview.NBAImageView
import com.jalmetec.library.utils.ScreenUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.detail.dys.handle.FeedHandel
import com.tencent.nbagametime.component.detail.dys.viewmodel_item.FlowVidPlayItemModel
import com.tencent.nbagametime.nba.dataviewmodel.detial.NewsDetailItem

class NewsDetailVideoItemBinder(
    private val feedHandel: FeedHandel,
    override var getPlayerBinder: () -> FlowPlayBinder
) : PlayItemBinder<NewsDetailItem.VideoContent, NewsDetailVideoItemBinder.ViewHolder>(), ItemEventHandle {
    override var itemEventListener: OnItemEventListener? = null
    protected override fun onBindViewHolder(holder: ViewHolder, data: NewsDetailItem.VideoContent) {
        holder.apply {
            val context = itemView.context
            // Requires the image to already have layout params, which inflating with the parent
            // supplies. The width and height are replaced in place, then reassigned so the change
            // takes effect.
            val param = img.layoutParams!!
            param.width = ScreenUtil.getScreenWidth(context)
            // Height is width divided by 16/9, truncated: a 1080-pixel screen gives 1080/1.777...
            // = 607.5, so 607.
            param.height = (param.width / (16f / 9f)).toInt()
            img.layoutParams = param
            img.setOptions(1)
            img.displayImage(data.thumbnail2x)
            bindData(
                data,
                getPlayerBinder(),
                feedHandel
            )
        }
    }

    protected override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(
            inflater.inflate(
                R.layout.item_latest_detail_video, parent, false
            )
        )
    }

    class ViewHolder(itemView: View) : PlayerContainerViewHolder(itemView) {
        override var onExposure: (() -> Unit)? = null
        var img: NBAImageView = itemView.findViewById(R.id.iv_latest_detail_video_img)
        override val playContainer: FrameLayout = itemView.findViewById(R.id.playContainer)

        fun bindData(
            data: NewsDetailItem.VideoContent,
            playerBinder: FlowPlayBinder, playerHandler: FeedHandel
        ) {
            // Re-set on every bind, so a recycled holder plays the item it now shows, not an
            // earlier one.
            playContainer.setOnClickListener {
                if (it is FrameLayout) {
                    playerBinder.attachToContainer(
                        it, FlowVidPlayItemModel(data, playerHandler)
                    )
                }
            }
        }
    }
}
