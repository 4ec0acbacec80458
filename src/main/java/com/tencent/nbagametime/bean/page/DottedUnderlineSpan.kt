/*
 * Draws a span's text in mColor with a dashed underline offsetY pixels below the baseline. getSize
 * reserves the measured text width, and draw paints the text with the layout's paint before
 * stroking the line with a private paint built once.
 */
package com.tencent.nbagametime.bean.page

import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.text.style.ReplacementSpan

class DottedUnderlineSpan(val mColor: Int, private val mSpan: String) : ReplacementSpan() {
    private var lengthIsCached = false
    private var spanLength = 0f
    private var width = 0
    private val paint: Paint

    internal var strokeWidth = 5f      // 虚线线宽

    internal var dashPathEffect = 8f // 虚线黑白间隔

    internal var offsetY = 14f        // Y轴方向的偏移量

    /**
     * Runs after the initializers above, so the paint gets width 5 and 8-on/8-off dashes; later
     * changes to those two fields don't reach it, but offsetY is read on each draw.
     */
    init {
        paint = Paint()
        paint.color = mColor
        paint.style = Paint.Style.STROKE
        paint.pathEffect = DashPathEffect(floatArrayOf(dashPathEffect, dashPathEffect), 4f)
        paint.strokeWidth = strokeWidth
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        width = paint.measureText(text, start, end).toInt()
        return width
    }

    override fun draw(
        canvas: Canvas, text: CharSequence, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        paint.color = mColor
        canvas.drawText(text, start, end, x, y.toFloat(), paint)
        if (!lengthIsCached) {
            spanLength = paint.measureText(mSpan)
        }
        val path = Path()
        path.moveTo(x, y + offsetY)
        // The line's length is the width of mSpan, not of the start..end text.
        path.lineTo(x + spanLength, y + offsetY)
        canvas.drawPath(path, this.paint)
    }
}
