/*
 * Draws a two-part background: a left and a right polygon split by a slanted centre line, each
 * filled with a vertical gradient. initView reads colours and sizes from the ParallelogramBgLayout
 * styleable and builds two fill paints. onDraw rebuilds the paths and gradients for each frame
 * from the current width and height. bgColor2 and bgColor_top come only from these field defaults
 * and are never read from attributes.
 */
package com.tencent.nbagametime.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.tencent.nbagametime.R

class HomePageGameBgLayout : View {
  var mInnerPaint: Paint? = null
  var mInnerPaint2: Paint? = null
  var bgColor: Int = 0xFF1D428A.toInt()
  var bgColor_top: Int = 0xFF232528.toInt()
  var bgColor2: Int = 0xFFC8102E.toInt()
  var shadowColor: Int = 0xFF000000.toInt()
  var offset = 0.0f

  var radius = 0f

  var shadowX = 40f
  var shadowY = 0f

  var hasShadow = false
  val path = Path()

  constructor(context: Context) : this(context, null)

  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    initView(context, attrs)
  }

  private fun initView(context: Context, attrs: AttributeSet?) {

    // If reading the attributes throws, the exception is printed and the defaults declared above
    // stay in place.
    try {
      // attribute indices within R.styleable.ParallelogramBgLayout
      val array = getContext().obtainStyledAttributes(attrs, R.styleable.ParallelogramBgLayout)
      bgColor = array.getColor(3, bgColor)
      shadowColor = array.getColor(4, shadowColor)
      offset = array.getDimension(1, offset)
      shadowY = array.getDimension(6, shadowY)
      shadowX = array.getDimension(5, shadowX)
      radius = array.getDimension(2, radius)
      hasShadow = array.getBoolean(0, false)
      array.recycle()
    } catch (e: Exception) {
      e.printStackTrace()
    }
    // The two paints share one CornerPathEffect, which rounds the path corners by radius. The same
    // radius is also used as the shadow blur when hasShadow is set.
    val pathEffect = CornerPathEffect(radius)
    mInnerPaint = Paint().apply {
      this.pathEffect = pathEffect
    }.apply {
      isAntiAlias = true
    }
    if (hasShadow) {
      mInnerPaint?.setShadowLayer(radius, shadowX, shadowY, shadowColor)
    }
    mInnerPaint?.color = bgColor
    mInnerPaint?.style = Paint.Style.FILL

    mInnerPaint2 = Paint().apply {
      this.pathEffect = pathEffect
    }.apply {
      isAntiAlias = true
    }
    if (hasShadow) {
      mInnerPaint2?.setShadowLayer(radius, shadowX, shadowY, shadowColor)
    }
    mInnerPaint2?.color = bgColor2
    mInnerPaint2?.style = Paint.Style.FILL
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    val paint=Paint()
    paint.isAntiAlias=true
    paint.style= Paint.Style.FILL
    paint.strokeWidth= 5.0f
    paint.color=Color.parseColor("#FF0000")
    var path = Path()
    // The shapes are inset from the top and bottom by shadowY, and the divider slants 15 px either
    // side of the centre. For example, with width 200, height 100 and shadowY 0, the left path
    // runs (100,0), (0,0), (0,100), (85,100), (115,0). The right path shares the edge from (115,0)
    // to (85,100) and fills out to x=200.
    path.moveTo((width / 2f), shadowY)
    path.lineTo(0f, shadowY)
    path.lineTo(0f, (height.toFloat().minus(shadowY)))
    path.lineTo((width / 2f).minus(15), height.toFloat().minus(shadowY))
    path.lineTo((width / 2f).plus(15), shadowY)
    // The gradient runs from y=0 to the full height and is rebuilt on each draw, so it tracks size
    // changes. Because it is set as the paint's shader, it sets the fill colour in place of the
    // plain colour assigned in initView.
    mInnerPaint?.shader=LinearGradient(0.0f,0.0f,0f,height.toFloat(),bgColor_top,bgColor,
        Shader.TileMode.CLAMP)
    mInnerPaint?.let {
      canvas.drawPath(path, it)
    }

    var path2 = Path()
    path2.moveTo(width.toFloat(), shadowY)
    path2.lineTo((width / 2f).plus(15), shadowY)
    path2.lineTo((width / 2f).minus(15), height.toFloat().minus(shadowY))
    path2.lineTo(width.toFloat(), height.toFloat().minus(shadowY))
    path2.lineTo(width.toFloat(), shadowY)
    mInnerPaint2?.shader=LinearGradient(0.0f,0.0f,0f,height.toFloat(),bgColor_top,bgColor2,
        Shader.TileMode.CLAMP)
    mInnerPaint2?.let {
      canvas.drawPath(path2, it)
    }
  }
}
