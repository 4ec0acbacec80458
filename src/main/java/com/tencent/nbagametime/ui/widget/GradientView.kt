package com.tencent.nbagametime.ui.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View

class GradientView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private var angle = 0
    private var startColor = Color.WHITE
    private var endColor = Color.BLUE
 init {
        setGradientColors(Color.WHITE, Color.BLUE, 90)
    }

    fun setGradientColors(startColor: Int, endColor: Int, angle: Int) {
        this.startColor = startColor
        this.endColor = endColor
        updateBackground()
    }

    private fun updateBackground() {
       // The orientation is fixed top to bottom, so startColor is the top edge and endColor the
       // bottom edge.
       val start= GradientDrawable.Orientation.TOP_BOTTOM
        // Create a gradient background with the specified colors.
        val gradient = GradientDrawable(
            start,
            intArrayOf(startColor, endColor)
        )

        // Each call replaces the whole background drawable.
        background = gradient
    }
}
