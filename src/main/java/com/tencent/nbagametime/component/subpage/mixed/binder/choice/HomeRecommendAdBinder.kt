/*
 * Shows a recommend-ad slot as one clickable image. If the item already carries CMS material, the
 * image shows at once. Otherwise, unless the type is TonOnSDK, the binder asks
 * OperationControlManager for the site's ad. A returned CMS material is shown if the holder still
 * holds the same item, or else stored on the item for a later bind. showCmsAd writes the type and
 * material back onto the item, so later binds take the direct path. Tapping opens http/https jump
 * URLs as an HTML page and routes any other scheme through SectionSchemeRouter.
 */
package com.tencent.nbagametime.component.subpage.mixed.binder.choice

import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.midavel.apiservice.bean.plyer.AdMaterial
import com.midavel.apiservice.bean.plyer.AdType
import com.midavel.base.baseui.ActiveAbleViewHolder
import com.midavel.base.protocol.OnItemEventListener
import com.midavel.data_treating.protocol.PageNameGetter
import com.midavel.video_player_ui.utils.OperationControlManager
import com.jalmetec.klibrary.ext.visible
import com.tencent.nbagametime.R
import com.tencent.nbagametime.nba.ClickDispatcher
import com.tencent.nbagametime.router.SectionSchemeRouter
import com.tencent.nbagametime.router.protocol.Router
import com.tencent.nbagametime.ui.binder.BaseItemViewBinder
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource

class HomeRecommendAdBinder(val context: Context) : BaseItemViewBinder<MixedDataSource.HomeRecommendAd, HomeRecommendAdBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val item = inflater.inflate(R.layout.layout_section_home_recommend_ad_item, parent, false)
        // The listener is read once, when the holder is created, and that holder keeps it for its
        // whole life.
        val listener = itemEventListener
        return ViewHolder(item, listener)
    }

    private val TAG = "Rico"
    override fun onBindViewHolder(viewHolder: ViewHolder, item: MixedDataSource.HomeRecommendAd) {
        // Any failure in waterfallFlowHolder is logged, and the ad still binds.
        try {
            waterfallFlowHolder(viewHolder, item)
        } catch (e: Exception) {
            Log.e(TAG, "waterfallFlowHolder failed", e)
        }

        // Records which item this holder shows now. The asynchronous ad callback compares against
        // it.
        viewHolder.item = item

        if (item.ad.adType == AdType.CMS && item.ad.adMaterial != null) {
            viewHolder.showCmsAd(item, item.ad.adMaterial)
        } else {
            // TonOnSDK ads skip the fetch entirely.
            if (item.ad.adType != AdType.TonOnSDK) {
                // A null site is passed as an empty string. The ad type from the callback is
                // written onto the item before anything else happens.
                OperationControlManager.fetchAdLaunch(item.ad.site ?: "") { material, _, adType ->
                    item.ad.adType = adType
                    if (adType == AdType.CMS) {
                        if (material != null) {
                            // The callback can arrive after the holder was rebound to another
                            // item. The reference check stops the old ad from being drawn over the
                            // new item. In that case the material is kept on the item, so its next
                            // bind takes the CMS branch directly.
                            if (viewHolder.item === item) {
                                viewHolder.showCmsAd(item, material)
                            } else {
                                item.ad.adMaterial = material
                            }
                        }
                    } else {
                        if (adType == AdType.TonOnSDK) {

                        } else {

                        }
                    }
                }
            }
        }
    }


    class ViewHolder(itemView: View, val listener: OnItemEventListener?) : ActiveAbleViewHolder(itemView), PageNameGetter {
        private val TAG = "Rico"
        var item: MixedDataSource.HomeRecommendAd? = null

        var ivAdView: ImageView = itemView.findViewById(R.id.iv_ad_view)

        init {
            ivAdView.setOnClickListener {
                // The URL is read from the holder's current item at tap time, so a rebound holder
                // opens its current ad.
                val jumpUrl = item?.ad?.adMaterial?.jumpUrl
                // A missing or empty jump URL makes the tap do nothing.
                if (!jumpUrl.isNullOrEmpty()) {
                    val fromUri = Uri.parse(jumpUrl)
                    when (fromUri.scheme) {
                        "http", "https" -> {
                            itemView.context.startActivity(
                                    ClickDispatcher.toHtmlIntent(
                                            jumpUrl,
                                            false,
                                            itemView.context,
                                            item?.ad?.adMaterial?.title.toString()
                                    )
                            )
                        }
                        else -> {
                            // Any URI that is not http or https goes through the section scheme
                            // router.
                            val router: Router = SectionSchemeRouter()
                            router.route(itemView.context, fromUri)
                        }
                    }
                }
            }
        }


        fun showCmsAd(data: MixedDataSource.HomeRecommendAd, adMaterial: AdMaterial? = null) {
            // The type and material are stored on the item, so rebinding it skips the fetch.
            data.ad.adType = AdType.CMS
            data.ad.adMaterial = adMaterial
            ivAdView.visible()
            // The placeholder drawable is shown while the image loads and also when loading fails.
            Glide.with(ivAdView.context)
                    .load(adMaterial?.image ?: "")
                    .placeholder(R.drawable.defalut_image_placeholder)
                    .error(R.drawable.defalut_image_placeholder)
                    .into(ivAdView)
        }

        override var onExposure: (() -> Unit)? = null
    }

}
