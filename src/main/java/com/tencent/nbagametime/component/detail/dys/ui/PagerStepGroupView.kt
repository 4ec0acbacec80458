/*
 * Draws a row of equal-width bars that mark pager steps, one of them highlighted. setSteps appends
 * the bars, setSelected recolors them and clearStep removes them all. Calling setSteps again
 * without clearStep adds bars after the existing ones.
 */
package com.tencent.nbagametime.component.detail.dys.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

class PagerStepGroupView : LinearLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private val stepViews = mutableListOf<TextView>()
    private val unSelectedColor = Color.parseColor("#30ffffff")
    private val selectedColor = Color.parseColor("#ffffff")

    fun clearStep() {
        stepViews.clear()
        removeAllViews()
    }

    /**
     * With width 0 and weight 1, the bars share the row width equally and are 5 px tall. Every bar
     * after the first gets a 10 px start margin, so 3 steps give margins 0, 10 and 10.
     */
    fun setSteps(step: Int) {
        (0 until step).forEach {
            val sView = TextView(context)
            sView.setBackgroundColor(unSelectedColor)
            val lp =
                LayoutParams(0, 5)
            lp.weight = 1f
            if (it in 1 until step) {
                lp.setMarginStart(10)
            }
            sView.layoutParams = lp
            stepViews.add(sView)
            this.addView(sView)
        }
    }

    /**
     * An index outside the range leaves every bar in the unselected color.
     */
    fun setSelected(index: Int) {
        stepViews.forEachIndexed { i, textView ->
            if (index == i) {
                textView.setBackgroundColor(selectedColor)
            } else {
                textView.setBackgroundColor(unSelectedColor)
            }
        }
    }
}
