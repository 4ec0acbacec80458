/*
 * Paints a two-tone background band split by a slanted divider. onDraw fills a left polygon in
 * bgColor and a right polygon in bgColor2. The two shapes share one diagonal edge, so together
 * they cover the band with no gap. The band runs from shadowY down to height − shadowY, so shadowY
 * insets both its top and its bottom. A new colour set at runtime shows on the next draw.
 */
package com.tencent.nbagametime.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

import com.tencent.nbagametime.R

class HomePageGameBgLayoutSingle @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    init {
        initView(context, attrs)
    }

    val path = Path()

    //部分属性
    var bgColor = Color.parseColor("#ABB0BA")

    //部分属性
    var bgColor2 = Color.parseColor("#ABB0BA")

    //阴影Y位移
    var shadowY = 0f
    //阴影X位移
    var shadowX = 40f
    //阴影颜色
    var shadowColor = Color.BLACK
    //半径
    var radius = 0f

    //关键斜率
    var offset = 0f

    private fun initView(context: Context, attrs: AttributeSet?) {
        try {
            //初始化自定义attr属性集合
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ParallelogramBgLayout)
            typedArray.recycle()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        var left: Paint = Paint()
        left.isAntiAlias = true
        left.style = Paint.Style.FILL
        left.strokeWidth = 5F
        left.color = bgColor
        val pathLeft = Path()
        // Left shape, with width 200, height 100 and shadowY 0, goes (100,0) → (0,0) → (0,100) →
        // (85,100) → (115,0) and closes. Its right edge therefore slants from x 115 at the top to
        // x 85 at the bottom.
        pathLeft.moveTo(width / 2f, shadowY)
        pathLeft.lineTo(0f, shadowY)
        pathLeft.lineTo(0f, height - shadowY)
        pathLeft.lineTo(width / 2f - 15f, height - shadowY)
        pathLeft.lineTo(width / 2f + 15f, shadowY)
        pathLeft.close()//最后一个点连接第一个点
        canvas.drawPath(pathLeft, left)

        var right: Paint = Paint()
        right.isAntiAlias = true
        right.style = Paint.Style.FILL
        right.strokeWidth = 5F
        right.color = bgColor2
        val pathRight = Path()
        // The right shape walks the same diagonal, from width/2 + 15 at the top to width/2 − 15 at
        // the bottom. The ±15 here must match the left path, or a gap or overlap appears along the
        // divider.
        pathRight.moveTo(width.toFloat(), shadowY)
        pathRight.lineTo(width / 2f + 15f, shadowY)
        pathRight.lineTo(width / 2f - 15f, height - shadowY)
        pathRight.lineTo(width.toFloat(), height - shadowY)
        pathRight.lineTo(width.toFloat(), shadowY)
        pathRight.close()//最后一个点连接第一个点
        canvas.drawPath(pathRight, right)
    }
}
