package com.jalmetec.function.flowmedia

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * The box a list player shows in its middle while a swipe seeks, or sets the brightness or volume:
 * the target time (with the direction of the seek), or the level as a bar.
 */
class GestureControlView(context: Context) : FrameLayout(context) {
    private val label = TextView(context).apply {
        setTextColor(Color.WHITE)
        gravity = Gravity.CENTER
    }
    private val level = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)
    private val box = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        setBackgroundColor(0x99000000.toInt())
        setPadding(24, 16, 24, 16)
        addView(label)
        addView(level, LinearLayout.LayoutParams(240, LinearLayout.LayoutParams.WRAP_CONTENT))
    }

    init {
        addView(box, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        visibility = View.GONE
    }

    fun showGesture(visibility: Int) {
        this.visibility = visibility
    }

    fun isShowGesture(): Boolean = visibility == View.VISIBLE

    /** [forward] is true when the seek goes ahead of the current position. */
    fun setTimePosition(span: SpannableString, forward: Boolean) {
        label.text = TextUtils.concat(if (forward) ">> " else "<< ", span)
        level.visibility = View.GONE
    }

    fun setBrightnessPosition(max: Int, progress: Int) = showLevel("亮度", max, progress)

    fun setVolumePosition(max: Int, progress: Int) = showLevel("音量", max, progress)

    private fun showLevel(name: String, max: Int, progress: Int) {
        label.text = name
        level.visibility = View.VISIBLE
        level.max = max
        level.progress = progress
    }
}
