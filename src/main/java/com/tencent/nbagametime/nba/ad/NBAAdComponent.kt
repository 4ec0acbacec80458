/*
 * Hosts a single CMS operation ad slot. The slot starts hidden, fetches material for a category,
 * and on a matching result shows a CmsAdView sized to the requested width and height. Load, show
 * and close events go to an AdComponentEventListener. Exposures and clicks are reported through
 * DataTreatingManager, tagged with exposure_page and exposure_module. loadAd resets the loaded and
 * exposure flags, and onExposure reports only once an ad is loaded and isCanExposeInView(0.5f)
 * holds.
 */
package com.tencent.nbagametime.nba.ad

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.midavel.base.utils.isCanExposeInView
import com.midavel.data_treating.DataTreatingManager
import com.midavel.data_treating.event.ReportEvent
import com.midavel.video_player_ui.utils.removeFromParent
import com.tencent.nbagametime.bean.operation.AdMaterial
import com.tencent.nbagametime.nba.manager.operation.OperationControlManager

class NBAAdComponent : FrameLayout {


    constructor(context: Context) : this(context, null)
    constructor(context: Context, attr: AttributeSet?) : this(context, attr, 0)
    constructor(context: Context, attr: AttributeSet?, defStyle: Int) : super(
        context, attr, defStyle
    ) {
        // The component starts hidden; only displayCmsAdView makes it visible.
        hideSelf()
    }


    private fun hideSelf() {
        visibility = View.GONE
    }

    private fun showSelf() {
        visibility = View.VISIBLE
    }

    private var adContainer: FrameLayout? = null
    private var cmsAdView: CmsAdView? = null
    var isAdLoaded = false
    var isAdLoadFiled = false
    var currentCmsAdData: AdMaterial? = null
    /**
     * Set once an exposure is reported; loadAd resets it, along with the two load flags.
     */
    var isExposure = false
    var listener: AdComponentEventListener? = null

    val TagX = "NBAAdComponent"
    var exposure_page = ""
    var exposure_module = ""

    private fun clearAdContainer() {
        adContainer?.apply {
            removeAllViews()
        }
        adContainer?.removeFromParent()
        removeAllViews()
        adContainer = null
    }

    fun loadAd(context: Context, category: String, width: Int, height: Int) {
        isAdLoaded = false
        isAdLoadFiled = false
        isExposure = false
        // A non-null adContainer marks a fetch in flight, so a second loadAd meanwhile only resets
        // the flags and starts no new fetch.
        if (adContainer == null) {
            removeAllViews()
            val adContainer = FrameLayout(context)
            // post queues the fetch on the view's message queue, so it starts after loadAd returns
            // and after adContainer has been assigned below.
            this.post {
                OperationControlManager.fetchAdComponentNoToOn(category) { data, adKey ->
                    if (category != adKey) {
                        return@fetchAdComponentNoToOn
                    }
                    // The fetch has finished, so a later loadAd starts a new one.
                    this@NBAAdComponent.adContainer = null
                    // A null result leaves isAdLoaded false, so nothing is displayed and
                    // onExposure reports nothing.
                    if (data != null) {
                        isAdLoaded = true
                        currentCmsAdData = data
                        displayCmsAdView(context, data, width, height)
                    }
                }
            }
            this.adContainer = adContainer
        }
    }


    /**
     * It does not check isExposure, so every qualifying call reports again.
     */
    fun onExposure() {

        // 广告已加载 && 在视图中可曝光
        if (isAdLoaded && isCanExposeInView(0.5f)) {
            // With CMS data present the CMS exposure is reported; when currentCmsAdData is null,
            // the TopOn-SDK event is sent instead.
            currentCmsAdData?.apply {
                exposureOperationCmsAd(this)
            }
                ?: exposureOperationTopOnAd()
            isExposure = true
            return
        }
    }

    /**
     * 上报 TopOn SDK 曝光后再执行 onExposure
     * */
    private fun exposureSDKAd() {
        // Sends the TopOn exposure event and then runs onExposure, which may report an
        // operating-position event as well.
        ReportEvent.TopOnExposure().apply {
            this.exposure_page = this@NBAAdComponent.exposure_page
            this.exposure_module = this@NBAAdComponent.exposure_module
        }.also {
            DataTreatingManager.reportEvent(it)
        }
        onExposure()
    }

    private fun exposureOperationTopOnAd() {
        ReportEvent.OperatingPositionExposure().apply {
            ad_provider = "TopOn-SDK"
            exposure_page = this@NBAAdComponent.exposure_page
            exposure_module = this@NBAAdComponent.exposure_module
        }.also {
            DataTreatingManager.reportEvent(it)
        }
    }

    private fun exposureOperationCmsAd(data: AdMaterial) {
        ReportEvent.OperatingPositionExposure().apply {
            // A null ad title is reported as an empty string.
            operating_name = data.title ?: ""
            ad_provider = "nba-cms"
            exposure_page = this@NBAAdComponent.exposure_page
            exposure_module = this@NBAAdComponent.exposure_module
        }.also {
            DataTreatingManager.reportEvent(it)
        }
        isExposure = true
    }


    /**
     * 此处定义为内部方法，只用暴露给外部 loadAd 设置给的广告位
     * */
    internal fun displayCmsAdView(context: Context, adData: AdMaterial, width: Int, height: Int) {
        // Removes earlier children so that only the new ad view remains.
        removeAllViews()
        // onLoaded fires at once, while onShow fires only after the delayed block below runs.
        listener?.onLoaded()
        this.postDelayed({
            showSelf()
            CmsAdView(context).apply {
                cmsAdView = this
            }.also {
                // The ad view takes the width and height that were passed to loadAd.
                addView(it, LayoutParams(width, height))
                cmsAdView?.bindCmsAd(adData, object : CmsAdListener {
                    override fun onClose() {
                        listener?.onClose()
                    }

                    override fun onClick() {
                        ReportEvent.OperatingPositionClick().apply {
                            operating_name = adData.title ?: ""
                            exposure_position = "0"
                            ad_provider = "nba-cms"
                            exposure_page = this@NBAAdComponent.exposure_page
                            exposure_module = this@NBAAdComponent.exposure_module
                        }.also {
                            DataTreatingManager.reportEvent(it)
                        }
                    }
                })
            }
            // Displaying the ad counts as an exposure on its own, so a later onExposure call can
            // report the same ad again.
            this.exposureOperationCmsAd(adData)
            listener?.onShow()
        }, 400)
    }
}
