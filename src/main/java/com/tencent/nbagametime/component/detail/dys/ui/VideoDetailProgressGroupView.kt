/*
 * Shows a horizontal row of small text steps, one per period, that lets the user pick a step and
 * see which one is highlighted. Callers first call clearStep, then call addView once per period,
 * then call setSelected with the chosen position. The stepViews list and the layout's children
 * grow in the same order, so a position passed to setSelected matches the order of the addView
 * calls. A step with a zero count is dimmed and cannot be clicked.
 */
package com.tencent.nbagametime.component.detail.dys.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.jalmetec.library.utils.DensityUtil
import com.tencent.nbagametime.R

class VideoDetailProgressGroupView : LinearLayout {

    /**
     * Kept in the same order as the child views so that setSelected can match positions to steps;
     * it must be cleared together with the children.
     */
    private val stepViews = mutableListOf<TextView>()
    private val unSelectedColor = Color.parseColor("#ffffff")

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Empties both the list and the layout, so the next set of addView calls starts again from
     * position 0.
     */
    fun clearStep() {
        stepViews.clear()
        removeAllViews()
    }

    /**
     * Each call appends one step at the end of the row, so its position is the number of steps
     * added before it.
     */
    fun addView(index: Int, period: String?, count: Int, listener: View.OnClickListener) {
        val stepView = TextView(context)
        // Each step gets a fixed cell of 24dp by 36dp, converted to pixels.
        stepView.layoutParams =
            LinearLayout.LayoutParams(DensityUtil.dp2px(24), DensityUtil.dp2px(36))
        stepView.text = period
        stepView.gravity = Gravity.CENTER
        stepView.textSize = 12f
        stepView.setTextColor(unSelectedColor)

        // A zero count keeps the step in the row at 30% opacity with no listener, so it still
        // takes up space but does not respond to clicks.
        if (count == 0) {
            stepView.alpha = 0.3f
            stepView.setOnClickListener(null)
        } else {
            stepView.setOnClickListener(listener)
        }

        stepViews.add(stepView)
        addView(stepView)
    }

    /**
     * Only the step at this index gets the highlight background and every other step's background
     * is cleared, so at most one step is highlighted; a position such as -1 clears them all.
     */
    fun setSelected(position: Int) {
        stepViews.forEachIndexed { index, textView ->
            if (position == index) {
                textView.setBackgroundResource(R.drawable.video_detail_text_bg)
            } else {
                textView.background = null
            }
        }
    }
}
