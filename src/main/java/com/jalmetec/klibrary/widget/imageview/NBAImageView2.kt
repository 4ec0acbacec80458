/*
 * Fresco drawee view with plain URI display, resource display and animated display through a
 * controller that plays automatically.
 */
package com.jalmetec.klibrary.widget.imageview

import android.content.Context
import android.util.AttributeSet
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.jalmetec.library.R

/**
 * Fresco简单封装，方便业务开发
 */
open class NBAImageView2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                   defStyle: Int = 0) : SimpleDraweeView(context, attrs, defStyle) {
    var placeHolder = R.drawable.defalut_image_placeholder

    open fun displayImage(uri: String?) {
        // This swaps in a new controller, replacing the one from displayImageGif, so autoplay only
        // comes with that method.
        setImageURI(uri)
    }

    open fun displayImageGif(uri: String?) {
        val controller = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setAutoPlayAnimations(true) // 允许自动播放GIF
                .build()
        // The built controller starts the animation by itself once the image is ready.
        setController(controller)
    }

    open fun displayResourceImage(drawableResId: Int) {
        setActualImageResource(drawableResId)
    }

}
