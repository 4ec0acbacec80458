package com.jalmetec.klibrary.widget.imageview.cropimageview

import android.content.Context
import android.util.AttributeSet
import me.panpf.sketch.SketchImageView

/**
 * An image view that fills itself with the image, cropping what does not fit.
 */
open class CropImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SketchImageView(context, attrs, defStyleAttr) {
    init {
        scaleType = ScaleType.CENTER_CROP
    }
}
