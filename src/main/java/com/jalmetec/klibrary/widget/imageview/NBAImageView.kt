package com.jalmetec.klibrary.widget.imageview

import android.content.Context
import android.util.AttributeSet
import me.panpf.sketch.SketchImageView

/**
 * 基于 Sketch 的图片控件，可通过 optionsId 设置显示参数
 */
open class NBAImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : SketchImageView(context, attrs, defStyle) {

    /**
     * optionsId is resolved through ViewDisplayOptions for this view's context, then applied.
     */
    fun setOptions(optionsId: Int) {
        setOptions(ViewDisplayOptions.getDisplayOptions(context, optionsId))
    }

    /** Shows the image at the address, with the loading and error images of the options set. */
    fun loadImage(uri: String?) = displayImage(uri)
}
