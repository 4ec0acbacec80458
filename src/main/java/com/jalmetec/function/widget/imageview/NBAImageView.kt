package com.jalmetec.function.widget.imageview

import android.content.Context
import android.util.AttributeSet
import me.panpf.sketch.SketchImageView
import me.panpf.sketch.request.DisplayOptions

open class NBAImageView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : SketchImageView(context, attrs, defStyleAttr){

    /**
     * An unregistered type fails here before any options are set on the view.
     */
    fun setOptions(@ImageOptions.Type type: Int): Unit  = setOptions(ImageOptions.getDisplayOptions(context, type));

    /**
     * Shows res while the image loads and when it fails, keeping the other display options.
     */
    fun setDefaultDrawable(res: Int) = setOptions(DisplayOptions(options).setLoadingImage(res).setErrorImage(res))

    /** Shows the image at the address, with the loading and error images of the options set. */
    fun loadImage(uri: String?) = displayImage(uri)

    /** The shorter names the legacy "me" page calls: an image address, or a drawable resource. */
    fun load(uri: String?) = displayImage(uri)

    fun load(drawableRes: Int) = displayResourceImage(drawableRes)

    /** Shows the drawable res in place of an image (the page without a team background). */
    fun setPlaceholder(drawableRes: Int) = displayResourceImage(drawableRes)

}
