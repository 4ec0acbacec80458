/*
 * Draws a shot chart by placing one bitmap for each PointValue. A point whose success is "1" gets
 * the success bitmap, and any other point gets the miss bitmap. Point coordinates are in a 500 by
 * 470 space, with the horizontal origin at the view's centre and a 50-unit top margin, and they
 * are scaled to the measured size. setPoints replaces the stored list and invalidates, so onDraw
 * reads the new list on the next pass.
 */
package com.tencent.nbagametime.ui.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.Log
import android.view.View
import com.tencent.nbagametime.R
import com.tencent.nbagametime.model.PointValue
import kotlin.math.min

class NBAPlayground : View {
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Both bitmaps are decoded once, when the view is constructed, and are reused for every point
     * on every draw.
     */
    private val successBitmap = BitmapFactory.decodeResource(resources, R.drawable.o)
    private val missBitmap = BitmapFactory.decodeResource(resources, R.drawable.x)
    /**
     * Owned copy of the last non-null list given to setPoints; the caller's list is not kept.
     */
    private var points: MutableList<PointValue> = mutableListOf()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onDraw(canvas: Canvas?) {
        Log.d("ZDT", "create: ${width} ~~~ $height")
        if(points.isNotEmpty()){
            // X and Y are scaled independently, so the chart stretches to the view's aspect ratio
            // instead of keeping it.
            val scaleX = measuredWidth * 1f/500
            val scaleY = measuredHeight * 1f/470
            val scale = min(scaleX, scaleY)
            val half = measuredWidth/2
            // Top margin of 50 units in chart space. Worked example: a 1000x940 view gives scaleX
            // 2, scaleY 2, half 500 and bottom 100. With a 40x40 bitmap, point (-100, 200) is
            // drawn at left -200+500-20=280 and top 400+100-20=480.
            val bottom = 50 * scaleY
            points.forEach {
                val bp: Bitmap = if(it.success == "1") successBitmap else missBitmap
                // Subtracting half the bitmap size centres the bitmap on the point; the bitmap
                // itself is not scaled.
                val left = it.x.toFloat() * scaleX+ half - bp.width/2
                val top = it.y.toFloat() * scaleY + bottom - bp.height/2
                canvas?.drawBitmap(bp, left, top, paint)
            }
        }


        super.onDraw(canvas)
    }

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        super.onLayout(changed, left, top, right, bottom)
    }

    /**
     * A null list keeps the current points and only redraws, while an empty list clears the chart.
     */
    fun setPoints(list: List<PointValue>?) {
        if (list == null) {
            invalidate()
            return
        }
        points.clear()
        points.addAll(list)
        invalidate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }
}
