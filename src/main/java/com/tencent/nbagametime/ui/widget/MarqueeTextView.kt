package com.tencent.nbagametime.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A one-line text that scrolls as a marquee: a TextView runs its marquee only while focused, so
 * setFocuses(true) makes it report focus whether or not it holds it.
 */
class MarqueeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var focuses = false

    init {
        isSingleLine = true
        ellipsize = android.text.TextUtils.TruncateAt.MARQUEE
        marqueeRepeatLimit = -1
    }

    fun setFocuses(focuses: Boolean) {
        this.focuses = focuses
        isSelected = focuses
    }

    override fun isFocused(): Boolean = focuses || super.isFocused()
}
