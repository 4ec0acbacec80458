/*
 * Draws a single hollow ring centred in the view, with its stroke thickness a fraction of the
 * smaller side. setRingColor and setRingWidthPercent store a value and call invalidate, so the
 * next onDraw uses it.
 */
package com.midavel.base.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlin.math.min

class CircleRingView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {
    //画笔
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    //颜色
    private var mColor = 0
    private var percent = 0.05

    //设置颜色
    fun setRingColor(color: Int) {
        mColor = color
        mPaint.color = mColor
        invalidate()
    }

    //设置粗细比例
    fun setRingWidthPercent(percent: Double) {
        this.percent = percent
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val min = min(width, height) //取控件宽度和高度的最小值，此值为控件最大的正方形
        // Example: a 200x100 view with percent 0.05 gives min 100, then (100*0.05).toInt() is 5,
        // and 5/2 is 2 pixels; the radius becomes 50-2=48.
        val strokeWidth = (min * percent).toInt() / 2 //画笔宽度
        mPaint.strokeWidth = strokeWidth.toFloat()
        val w = width
        val h = height
        val radius = min(w, h) / 2 - strokeWidth //圆环半径
        canvas.drawCircle(
            (w / 2).toFloat(),
            (h / 2).toFloat(),
            radius.toFloat(),
            mPaint
        ) //绘制
    }

    init {
        mPaint.style = Paint.Style.STROKE //空心
        mPaint.color = mColor //颜色
    }
}
