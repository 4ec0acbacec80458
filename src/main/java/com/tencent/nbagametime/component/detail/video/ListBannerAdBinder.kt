/*
 * Binds a list item holding a bottom banner ad. Each bind asks the ad component to load an ad for
 * data.category, sized to the full screen width with a height scaled by aspectRatio, and then
 * attaches a listener. When the ad is closed, the listener posts EventAdHandleRemovedFromList with
 * the bound data on the default EventBus for subscribers to handle. Each holder tags its ad with
 * fixed exposure page and module strings and forwards exposure callbacks to the ad component.
 */
package com.tencent.nbagametime.component.detail.video

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View

import com.midavel.base.baseui.ActiveAbleViewHolder
import com.jalmetec.klibrary.ext.bind
import com.jalmetec.library.utils.ScreenUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.nba.ad.AdComponentEventListener
import com.tencent.nbagametime.nba.ad.EventAdHandleRemovedFromList
import com.tencent.nbagametime.nba.ad.NBAAdComponent
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder

import org.greenrobot.eventbus.EventBus

/**
 *
 * 列表底部banner 广告
 *
 *
 * @param aspectRatio 高宽比
 */
class ListBannerAdBinder(private val aspectRatio: Float = 94f / 329f)
    : BaseItemViewBinder<ListBannerAdData, ListBannerAdBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        ViewHolder(inflater.inflate(R.layout.layout_detail_horizontal_ad, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, data: ListBannerAdData) {
        // The height is derived from the width; for example, a 1080 px screen gives (1080 * 94 /
        // 329).toInt() = 308 px.
        val width = ScreenUtil.getScreenWidth(holder.itemView.context)
        holder.adView.loadAd(
            holder.itemView.context,
            data.category, width, (width * aspectRatio).toInt()
        )
        // The listener is replaced on every bind, so the close event always carries the data of
        // the most recent bind rather than an earlier item shown by this recycled holder.
        holder.adView.listener = (object : AdComponentEventListener {
            override fun onLoadFailed() {
                super.onLoadFailed()
            }

            override fun onLoaded() {
                super.onLoaded()
            }

            override fun onShow() {
                super.onShow()
                // postInvalidate requests a redraw of the ad view once it reports it is shown, and
                // it may be called from a non-UI thread.
                holder.adView.postInvalidate()
            }

            override fun onClose() {
                // Unlike the other callbacks, onClose does not call super; it only posts the
                // removal event.
                EventBus.getDefault().post(EventAdHandleRemovedFromList(data))
            }
        })
    }

    inner class ViewHolder(itemView: View) : ActiveAbleViewHolder(itemView) {

        val adView by bind<NBAAdComponent>(R.id.ad_view)

        override var onExposure: (() -> Unit)? = null

        /**
         * These tags and the exposure hook are set once per holder, not per bind, so every ad
         * shown in this holder shares them.
         */
        init {
            adView.exposure_page = "page_newsDetail"
            adView.exposure_module = "bottom_banner"
            onExposure = {
                adView.onExposure()
            }
        }

        /**
         * Passes a 0.5 fraction to perCentActive to decide whether the holder can become active.
         */
        override fun canActive(): Boolean = perCentActive(0.5f)
    }
}
