/*
 * A SketchImageView subclass with two helpers: setOptions replaces the display options with the
 * ImageOptions entry for a type code, and loadImage passes a possibly null URI on to displayImage.
 */
package com.tencent.nbagametime.ui.widget

import android.content.Context
import android.util.AttributeSet

import com.tencent.nbagametime.global.ImageOptions

import me.panpf.sketch.SketchImageView

open class NBAImageView : SketchImageView {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    fun setOptions(type: Int) {
        options = ImageOptions.getDisplayOptions(context, type)
    }

    fun loadImage(uri: String?) = displayImage(uri)

}
