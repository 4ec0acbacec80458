/*
 * Binds an ad item in a banner. It first sets the card's side margins by position, then either
 * shows a CMS image ad, hides the image for the SDK ad type, or fetches which ad to show. Outcomes
 * go to onResult as SHOW or HIDE. The chosen type and material are written back onto the
 * AdResponse so that a later bind can reuse them without fetching. The data field remembers the
 * currently bound item so that a late fetch result for an earlier item is dropped.
 */
package com.tencent.nbagametime.component.subpage.mixed.binder.choice.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.midavel.base.protocol.OnItemEventListener
import com.midavel.base.utils.dp
import com.jalmetec.klibrary.ext.gone
import com.jalmetec.klibrary.ext.visible
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.operation.AdMaterial
import com.tencent.nbagametime.bean.operation.AdType
import com.tencent.nbagametime.bean.page.choice.AdResponse
import com.tencent.nbagametime.bean.page.choice.AdStatus
import com.tencent.nbagametime.component.subpage.mixed.adapter.BannerViewHolder
import com.tencent.nbagametime.nba.manager.operation.OperationControlManager

class AdBannerViewHolder(
    val view: View,
    private val onLength: (() -> Int)? = null,
    private val onResult: ((AdResponse,AdStatus) -> Unit)? = null

) : BannerViewHolder(view) {
    var onItemClick: OnItemEventListener? = null
    private var data: AdResponse? = null
    private val ivAdView: ImageView = view.findViewById(R.id.iv_ad_view)
    /**
     * Nullable lookup; if the layout lacks this id, the margin setup in bindData does nothing.
     */
    private val item_view: View? = view.findViewById<View>(R.id.item_view)

    private fun showCmsAd(
        data: AdResponse,
        adMaterial: AdMaterial? = null
    ) {
        // Writing the type and material onto the response is what lets the next bind of the same
        // item take the cached CMS branch without fetching.
        data.adType = AdType.CMS
        data.adMaterial = adMaterial
        // The image is made visible only here, so an image hidden by an earlier bind stays hidden
        // until a CMS ad is shown.
        ivAdView.visible()
        Glide.with(view.context)
            .load(adMaterial?.image ?: "")
            .placeholder(R.drawable.default_pic_video)
            .error(R.drawable.default_pic_video)
            .into(ivAdView)
        onResult?.invoke(data, AdStatus.SHOW)
    }


    override fun bindData(data: Any?) {
        if (data !is AdResponse) {
            return
        }

        // Edge items get no outer margin. With onLength returning 5, position 0 gets start 0 and
        // end 8dp, position 4 gets start 8dp and end 0, and the others get 8dp on each side. A
        // null onLength never matches the last branch.
        when (adapterPosition) {
            0 -> {
                (item_view?.layoutParams as ViewGroup.MarginLayoutParams?)?.marginStart =
                    0.dp
                (item_view?.layoutParams as ViewGroup.MarginLayoutParams?)?.marginEnd =
                    8.dp
            }
            (onLength?.invoke()?.minus(1)) -> {
                (item_view?.layoutParams as ViewGroup.MarginLayoutParams?)?.marginStart =
                    8.dp
                (item_view?.layoutParams as ViewGroup.MarginLayoutParams?)?.marginEnd =
                    0.dp
            }
            else -> {
                (item_view?.layoutParams as ViewGroup.MarginLayoutParams?)?.marginStart =
                    8.dp
                (item_view?.layoutParams as ViewGroup.MarginLayoutParams?)?.marginEnd =
                    8.dp
            }
        }

        this.data = data
        if (data.adType == AdType.CMS && data.adMaterial != null) {
            showCmsAd(data, data.adMaterial)
        } else if (data.adType == AdType.TonOnSDK) {
            // The SDK ad type hides the image and reports nothing through onResult.
            ivAdView.gone()
        } else {
            OperationControlManager.fetchAdLaunch(data.site ?: "") { ad, tonOn, adType ->
                // The holder may have been bound to another item meanwhile; this item fetches
                // again on its next bind.
                if (this@AdBannerViewHolder.data !== data) return@fetchAdLaunch
                data.adType = adType
                //运营cms开屏
                if (adType == AdType.CMS) {
                    if (ad != null) {
                        showCmsAd(data, ad)
                    } else {
                        onResult?.invoke(data,AdStatus.HIDE)
                    }
                } else if (adType == AdType.TonOnSDK) {
                    if (tonOn != null) {
                        ivAdView.gone()
                    } else {
                        // Without an SDK ad the item falls back to CMS: it shows ad if one is
                        // present, or reports HIDE otherwise.
                        data.adType = AdType.CMS
                        if (ad != null) {
                            showCmsAd(data, ad)
                        } else {
                            onResult?.invoke(data,AdStatus.HIDE)
                        }
                    }
                } else {
                    onResult?.invoke(data,AdStatus.HIDE)
                }
            }
        }
    }

    companion object {
        private const val TAG = "AdBannerViewHolder"
    }
}
