/*
 * Image view that reads a placeholder drawable from XML, keeping a default when none is found. It
 * loads URLs or drawable resources through Glide, with the placeholder also used as the error
 * image.
 */
package com.jalmetec.klibrary.widget.imageview

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions
import com.jalmetec.library.R
import com.brivania.images.GlideExt

/**
 * Glide简单封装，方便业务开发，支持自定义占位图属性
 */
open class NBAGlideImage @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Read on each display call, so assigning it later affects only later loads.
     */
    var placeHolder = R.drawable.defalut_image_placeholder

    init {
        // Any failure while reading attributes is printed and leaves the default placeholder in
        // place.
        try {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.NBAGlideImage)
            placeHolder = typedArray.getResourceId(R.styleable.NBAImageView2_placeholderImage, placeHolder)
            typedArray.recycle()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // FIT_XY stretches the image to the view bounds without keeping its aspect ratio.
        scaleType = ImageView.ScaleType.FIT_XY
    }



    open fun displayImage(uri: String?) {
        // A null or empty address clears the image and starts no request.
        if (uri.isNullOrEmpty()) {
            setImageDrawable(null)
        } else {
            // If withSafe returns null, the safe calls skip the whole load.
            GlideExt.withSafe(context)?.applyDefaultRequestOptions(RequestOptions().format(DecodeFormat.PREFER_RGB_565))
                ?.load(ShipAuthKeyGlideUrl(uri))
                ?.placeholder(ContextCompat.getDrawable(context, placeHolder))
                ?.error(placeHolder)
                ?.into(this)
        }
    }

    open fun displayResourceImage(drawableResId: Int) {
        GlideExt.withSafe(context)?.load(drawableResId)
            ?.placeholder(ContextCompat.getDrawable(context, placeHolder))
            ?.error(placeHolder)
            ?.into(this)

    }

}
