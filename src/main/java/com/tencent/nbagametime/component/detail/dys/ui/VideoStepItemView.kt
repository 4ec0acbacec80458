/*
 * An empty FrameLayout subclass that provides the three standard view constructors, so it can be
 * created in code or inflated from XML, and adds no behaviour of its own.
 */
package com.tencent.nbagametime.component.detail.dys.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class VideoStepItemView : FrameLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

}
