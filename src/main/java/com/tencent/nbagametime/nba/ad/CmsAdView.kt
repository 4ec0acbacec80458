/*
 * Shows one CMS ad as an image with a close button, inflated from a layout into this FrameLayout.
 * bindCmsAd loads the image URL and stores the listener. It also makes an image tap notify the
 * listener and then route the ad's jump URL. The close button only notifies the listener and
 * leaves hiding or removing the view to it.
 */
package com.tencent.nbagametime.nba.ad

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.jalmetec.klibrary.widget.imageview.NBAImageView2
import com.tencent.nbagametime.R
import com.tencent.nbagametime.bean.operation.AdMaterial
import com.tencent.nbagametime.router.SectionSchemeRouter
import com.tencent.nbagametime.router.protocol.Router

class CmsAdView : FrameLayout {
    private val cmsAdImage: NBAImageView2
    private val cmsClose: View

    private var onCloseListener: CmsAdListener? = null

    init {
        val inflate = LayoutInflater.from(context)
        val view = inflate.inflate(R.layout.layout_cms_ad_componet, this, true)
        cmsAdImage = view.findViewById(R.id.cms_ad_image)
        cmsClose = view.findViewById(R.id.ad_close)
        // The listener is read at tap time, so close taps before bindCmsAd do nothing.
        cmsClose.setOnClickListener {
            onCloseListener?.onClose()
        }
    }

    constructor(context: Context) : this(context, null)
    /**
     * Both shorter constructors pass a zero default style, so every path reaches the
     * three-argument FrameLayout super.
     */
    constructor(context: Context, attr: AttributeSet?) : this(context, attr, 0)
    constructor(context: Context, attr: AttributeSet?, defStyle: Int) : super(
            context, attr, defStyle
    )

    fun bindCmsAd(adData: AdMaterial, listener: CmsAdListener?) {
        onCloseListener = listener
        cmsAdImage.setImageURI(adData.image)
        cmsAdImage.setOnClickListener {
            onCloseListener?.onClick()
            // The jump URL is parsed at tap time from the adData captured by the latest bind.
            val router: Router = SectionSchemeRouter()
            router.route(context, Uri.parse(adData.jumpUrl), null, true)
        }
    }
}
