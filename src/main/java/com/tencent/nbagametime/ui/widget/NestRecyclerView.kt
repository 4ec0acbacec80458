package com.tencent.nbagametime.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * A list laid inside another scrolling list (the badge description rows): it leaves the scrolling to
 * the outer list.
 */
class NestRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    init {
        isNestedScrollingEnabled = false
    }
}
