/*
 * Draws a filled parallelogram behind the FrameLayout's children. initView reads the styled
 * attributes once and bakes colour, corner radius and shadow into mInnerPaint, so later changes to
 * radius, shadowColor or hasShadow do not reach the paint. offset, shadowX and shadowY are read
 * again on every onDraw to shape the outline.
 */
package com.tencent.nbagametime.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.widget.FrameLayout

import com.tencent.nbagametime.R

/**
 * @Description 平行四边形
 */
class ParallelogramBgLayout @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    //是否设置阴影
    var hasShadow = false
    //阴影颜色
    var shadowColor = Color.BLACK
    //画笔
    var mInnerPaint: Paint? = null
    val path = Path()
    //色值
    private var bgColor = Color.YELLOW
    //离边缘
    var offset = 10f
    //阴影X位移
    var shadowX = 5f
    //阴影Y位移
    var shadowY = 5f
    //半径
    var radius = 5f

    init {
        // ViewGroups skip onDraw by default. Without this call the parallelogram would never be
        // painted.
        setWillNotDraw(false)
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        try {
            //初始化自定义attr属性集合，按 R.styleable.ParallelogramBgLayout 中的下标读取
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ParallelogramBgLayout)
            // Indices follow the attribute order of the ParallelogramBgLayout styleable. Each read
            // keeps the field's current value when the attribute is absent.
            bgColor = typedArray.getColor(3, bgColor)
            shadowColor = typedArray.getColor(4, shadowColor)
            offset = typedArray.getDimension(1, offset)
            shadowY = typedArray.getDimension(6, shadowY)
            shadowX = typedArray.getDimension(5, shadowX)
            radius = typedArray.getDimension(2, radius)
            hasShadow = typedArray.getBoolean(0, false)
            typedArray.recycle()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        //设置圆角
        val pathEffect = CornerPathEffect(radius)
        mInnerPaint = Paint()
        mInnerPaint?.pathEffect = pathEffect
        mInnerPaint?.let {
            it.isAntiAlias = true
        }
        if (hasShadow) {
            mInnerPaint?.let {
                it.setShadowLayer(radius, shadowX, shadowY, shadowColor)
            }
        }
        mInnerPaint?.let {
            it.color = bgColor
        }
        mInnerPaint?.let {
            it.style = Paint.Style.FILL
        }
    }

    override fun onDraw(canvas: Canvas) {
        // The path is shared across draws, so it is reset here to stop points from earlier draws
        // piling up.
        path.reset()
        val width = width
        val height = height
        // With the defaults (offset 10, shadowX 5, shadowY 5) and a 100×40 view, the top edge runs
        // from x 95 to x 10 at y 5. The bottom edge runs from x 5 to x 90 at y 35. Both slanted
        // sides therefore lean by offset − shadowX = 5.
        path.moveTo((width - shadowX), shadowY)
        path.lineTo(offset, shadowY)
        path.lineTo(shadowX, height.toFloat() - shadowY)
        path.lineTo(width.toFloat() - offset, height.toFloat() - shadowY)
        path.lineTo(width.toFloat() - shadowX, shadowY)
        path.close()//最后一个点连接第一个点
        mInnerPaint?.let {
            canvas.drawPath(path, it)
        }
    }
}
