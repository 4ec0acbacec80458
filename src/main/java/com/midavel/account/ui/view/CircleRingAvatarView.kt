/*
 * Compound FrameLayout that inflates a CircleRingView and an ImageView from its layout. It colors
 * the ring from the circle_ring_color attribute, which defaults to white, and loads avatar URLs
 * into the image as circles through glideCircle.
 */
package com.midavel.account.ui.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import com.midavel.account.R
import com.midavel.base.widget.CircleRingView
import com.jalmetec.klibrary.widget.imageview.glideCircle

class CircleRingAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val ringView: CircleRingView
    private val imageVIew: ImageView

    private var ringColor = Color.WHITE

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.circle_ring_avatar_view, this, true)
        ringView = view.findViewById(R.id.ring)
        // The ring first gets the white default and is set again once the XML attribute has been
        // read. ringColor is not used after init, so transRing leaves it unchanged.
        ringView.setRingColor(ringColor)
        imageVIew = view.findViewById(R.id.image)
        // attrs is null when the view is built in code, and the typed array then returns the white
        // default. The array must be recycled after reading.
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.CircleRingAvatarView)
        ringColor = typeArray.getColor(R.styleable.CircleRingAvatarView_circle_ring_color, Color.WHITE)
        typeArray.recycle()
        ringView.setRingColor(ringColor)
    }

    /**
     * Hides the ring by making it transparent; nothing in this class restores the configured
     * color.
     */
    fun transRing() {
        ringView.setRingColor(Color.TRANSPARENT)
    }

    fun setImageUrl(imageUrl: String) {
        imageVIew.glideCircle(imageUrl)
    }
}
