/*
 * Builds and shows an indeterminate progress dialog whose look comes from its Builder. The builder
 * collects direction, colour and size; build() passes the builder itself to the private
 * constructor; onCreate reads those values when the dialog is first created. Tapping outside the
 * dialog does not dismiss it.
 */
package com.tencent.nbagametime.ui.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ProgressBar

/**
 * A small loading dialog: a spinning indicator on a transparent window. The builder takes the
 * turning direction (ACProgressConstant.DIRECT_*) and the petal and fade colours.
 */
class ACProgressFlower private constructor(context: Context, private val builder: Builder) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCanceledOnTouchOutside(false)
        setContentView(ProgressBar(context).apply {
            indeterminateDrawable?.setTint(builder.themeColor)
            // Mirroring the bar around its vertical axis reverses its apparent spin, so an
            // anti-clockwise direction is drawn as a 180° turn; any other value keeps it
            // clockwise.
            rotationY = if (builder.direction == ACProgressConstant.DIRECT_ANTI_CLOCKWISE) 180f else 0f
        }, ViewGroup.LayoutParams(builder.size, builder.size))
    }

    class Builder(private val context: Context?) {
        var direction = ACProgressConstant.DIRECT_CLOCKWISE
            private set
        var themeColor = Color.WHITE
            private set
        var fadeColor = Color.DKGRAY
            private set

        fun direction(direction: Int) = apply { this.direction = direction }

        fun themeColor(color: Int) = apply { themeColor = color }

        fun fadeColor(color: Int) = apply { fadeColor = color }

        /** The indicator's width and height in px. */
        var size = ViewGroup.LayoutParams.WRAP_CONTENT
            private set

        fun size(size: Int) = apply { this.size = size }

        /**
         * build() needs a non-null context; a null one throws here.
         */
        fun build() = ACProgressFlower(context!!, this)
    }
}
