/*
 * Binds a feed ad item to a full-screen pager page that shows one ad image. Binding first runs the
 * waterfall step, then either draws an already resolved CMS ad at once or asks
 * OperationControlManager for an ad for the item's site. The resolved type and material are
 * written back onto the VideoFeedAd, so the item acts as the cache between binds. The holder's
 * item field tells a late result whether the holder still shows that item.
 */
package com.midavel.video_player_ui.binder

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.midavel.account.ui.dialog.BaseItemViewBinder
import com.midavel.apiservice.bean.home.VideoFeedAd
import com.midavel.apiservice.bean.plyer.AdMaterial
import com.midavel.apiservice.bean.plyer.AdType
import com.midavel.base.baseui.ActiveAbleViewHolder
import com.midavel.base.protocol.OnItemEventListener
import com.midavel.data_treating.protocol.PageNameGetter
import com.midavel.video_player_ui.R
import com.midavel.video_player_ui.utils.OperationControlManager
import com.jalmetec.klibrary.ext.visible

class FillPagerAdBinder(val context: Context) : BaseItemViewBinder<VideoFeedAd, FillPagerAdBinder.ViewHolder>() {
    private val TAG = "Rico"

    @Suppress("DEPRECATION")
    class ViewHolder(itemView: View, val listener: OnItemEventListener?)
        : ActiveAbleViewHolder(itemView), PageNameGetter {

        var ivAdView: ImageView = itemView.findViewById(R.id.iv_ad_view)
        var item: VideoFeedAd? = null
        /**
         * Records the CMS type and material on the item before drawing, so a later bind of the
         * same item takes the direct path in onBindViewHolder.
         */
        fun showCmsAd(data: VideoFeedAd, adMaterial: AdMaterial? = null) {
            data.adType = AdType.CMS
            data.adMaterial = adMaterial
            ivAdView.visible()

            // 使用 CMS 的广告图片，没有图片时加载空地址以显示占位图
            val url = adMaterial?.image ?: ""
            Glide.with(ivAdView.context).load(url).placeholder(R.drawable.defalut_image_placeholder).error(R.drawable.defalut_image_placeholder).into(ivAdView)

        }

        private val TAG = "Rico"

        override var onExposure: (() -> Unit)? = null

    }


    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.binder_layout_ad_screen, parent, false), this.itemEventListener)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: VideoFeedAd) {
        try {
            waterfallFlowHolder(viewHolder, item)
        }catch (e:Exception){
            Log.e(TAG, "waterfallFlowHolder failed", e)
        }
        viewHolder.item = item
        // Only a CMS item that already carries material is drawn without a fetch; TonOnSDK items
        // are left untouched, and a missing site is sent as an empty string.
        if (item.adType == AdType.CMS && item.adMaterial != null) {
            viewHolder.showCmsAd(item, item.adMaterial)
        } else if (item.adType != AdType.TonOnSDK) {
            OperationControlManager.fetchAdLaunch(item.site ?: "") { adMaterial, _, adType ->
                item.adType = adType
                if (adType == AdType.CMS) {
                    adMaterial?.apply {
                        // The callback can arrive after the holder was rebound to another item.
                        // The identity check keeps the ad off the wrong page, and the material is
                        // stored on the item instead so its next bind draws it directly.
                        if (viewHolder.item === item) {
                            viewHolder.showCmsAd(item, adMaterial)
                        } else {
                            item.adMaterial = adMaterial
                        }
                    }
                }
            }
        }
    }
}
