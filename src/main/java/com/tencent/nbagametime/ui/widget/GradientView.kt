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
        this.angle = angle
        updateBackground()
    }

    private fun updateBackground() {
       // The orientation follows the angle, measured clockwise in screen coordinates from
       // left to right, so startColor is drawn at the edge the gradient starts from.
       val start= orientationFor(angle)
        // Create a gradient background with the specified colors.
        val gradient = GradientDrawable(
            start,
            intArrayOf(startColor, endColor)
        )

        // Each call replaces the whole background drawable.
        background = gradient
    }

    private fun orientationFor(angle: Int): GradientDrawable.Orientation {
        return when (((angle % 360) + 360) % 360 / 45) {
            0 -> GradientDrawable.Orientation.LEFT_RIGHT
            1 -> GradientDrawable.Orientation.TL_BR
            2 -> GradientDrawable.Orientation.TOP_BOTTOM
            3 -> GradientDrawable.Orientation.TR_BL
            4 -> GradientDrawable.Orientation.RIGHT_LEFT
            5 -> GradientDrawable.Orientation.BR_TL
            6 -> GradientDrawable.Orientation.BOTTOM_TOP
            else -> GradientDrawable.Orientation.BL_TR
        }
    }
}
