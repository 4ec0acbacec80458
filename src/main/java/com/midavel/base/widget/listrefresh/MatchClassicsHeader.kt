/*
 * A pull-to-refresh header for SmartRefreshLayout that shows a spinner image and a status text in
 * one centred row. While the user drags, onMoving rotates and scales the image through its image
 * matrix in proportion to the offset. During refresh, onStartAnimator replaces this with a
 * continuous rotate animation. onFinish stops the animation, hides the image and shows a success
 * or failure text. onStateChanged sets the text for each state, and on ReleaseToTwoLevel it turns
 * on enableTwoLevel, which onMoving reads to change the text at larger offsets; None or
 * PullDownToRefresh turns it off again.
 */
package com.midavel.base.widget.listrefresh

import android.content.Context
import android.graphics.Color
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import com.midavel.base.R
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.scwang.smart.refresh.layout.util.SmartUtil
import kotlin.math.roundToInt

class MatchClassicsHeader : LinearLayout, RefreshHeader {

    private var mProgressView: ImageView? = null
    private var mHeaderText: TextView? = null

    private var mRotateAnimation : RotateAnimation ?= null

    private var mHeaderImageMatrix: Matrix? = null
    private var mHeaderHeight = 0
    private var mRotationPivotX = 0f
    private var mRotationPivotY = 0f
    /**
     * Public so callers can read whether the drag reached ReleaseToTwoLevel; only onStateChanged
     * sets it.
     */
    var  enableTwoLevel : Boolean = false


    constructor(context: Context) : this(context,null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs,0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        gravity = Gravity.CENTER

        // One full turn per second around the view's centre, restarting without end until onFinish
        // calls clearAnimation.
        mRotateAnimation = RotateAnimation(0f,360f,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f).also {
            it.interpolator = LinearInterpolator()
            it.duration = 1000
            it.repeatCount  = Animation.INFINITE
            it.repeatMode = Animation.RESTART
        }

        mHeaderText = TextView(context).also {
            it.setTextColor(Color.parseColor("#A2A2A2"))
        }

        mProgressView = ImageView(context).also {
             it.setImageResource(R.drawable.list_loading_refresh)

        }
        // Pivot for the matrix rotation, in drawable pixels: half the drawable's width and height,
        // rounded, so a 45 px wide drawable gives 23. The MATRIX scale type set below is what
        // makes imageMatrix take effect.
        mRotationPivotX = (mProgressView!!.drawable.intrinsicWidth / 2f).roundToInt().toFloat()
        mRotationPivotY = (mProgressView!!.drawable.intrinsicHeight / 2f).roundToInt().toFloat()
        mProgressView?.scaleType = ImageView.ScaleType.MATRIX


        mHeaderImageMatrix = Matrix()
        // Reference offset for onMoving: a drag of this many pixels gives full size and a half
        // turn.
        mHeaderHeight =  resources.getDimensionPixelOffset(R.dimen.list_refresh_header_height)

        mProgressView?.imageMatrix = mHeaderImageMatrix

        // The 20 dp Space between the spinner and the text separates them in this horizontal,
        // centred row.
        addView(mProgressView!!, SmartUtil.dp2px(20f), SmartUtil.dp2px(20f))
        addView(Space(context), SmartUtil.dp2px(20f), SmartUtil.dp2px(20f))
        addView(mHeaderText!!, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

        minimumHeight = SmartUtil.dp2px(60f)
    }

    override fun getView(): View = this

    override fun getSpinnerStyle(): SpinnerStyle = SpinnerStyle.Translate

    override fun setPrimaryColors(vararg colors: Int) {

    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {

    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {

    }

    override fun isSupportHorizontalDrag(): Boolean = false

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        mProgressView!!.startAnimation(mRotateAnimation)
    }

    /**
     * The returned 500 is the delay in milliseconds the layout waits, with this result text shown,
     * before it closes the header.
     */
    override fun onFinish(layout: RefreshLayout, success: Boolean): Int {
        mProgressView!!.clearAnimation()

        mProgressView?.visibility = View.GONE
        if (success) {
            mHeaderText?.text = "刷新完成"
        } else {
            mHeaderText?.text = "刷新失败"
        }
        return 500
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {

    }

    /**
     * States not listed here, such as RefreshFinish, leave the text and image unchanged, so the
     * result text set by onFinish stays visible.
     */
    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        when (newState) {
            RefreshState.None,
            RefreshState.PullDownToRefresh -> {
                enableTwoLevel = false
                mHeaderText!!.text = "下拉刷新…"
                mProgressView?.visibility = View.VISIBLE
            }
            RefreshState.Refreshing -> {
                mHeaderText!!.text = "刷新中…"
                mProgressView?.visibility = View.VISIBLE
            }
            RefreshState.ReleaseToRefresh -> {
                mHeaderText!!.text = "松开刷新…"
                mProgressView?.visibility = View.VISIBLE
            }
            RefreshState.ReleaseToTwoLevel -> {
                enableTwoLevel = true
            }
            else -> {

            }
        }
    }

    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {

        // With two-level on, offsets from 341 through 359, and offsets above 360, each hide the
        // spinner and set their own text. Any other offset, including exactly 360, keeps the text
        // already shown.
        if (enableTwoLevel) {
            if (341 <= offset && offset < 360) {
                mProgressView?.visibility = View.GONE
                mHeaderText!!.text = "继续下拉有惊喜…"
            } else if (offset > 360) {
                mProgressView?.visibility = View.GONE
                mHeaderText!!.text = "松开进入二楼"
            }
        }


        // The angle grows linearly with the offset. With mHeaderHeight 100 and offset 50, the
        // image turns 90 degrees (negated, so counter-clockwise) and scales to 0.5. From offset
        // 100 upward the scale stays at 1 while the angle keeps growing.
        val valueRotate = offset * 1.0f / mHeaderHeight * 180
        mProgressView?.scaleX = 1f.coerceAtMost(Math.abs(offset * 1.0f / mHeaderHeight))
        mProgressView?.scaleY = 1f.coerceAtMost(Math.abs(offset * 1.0f / mHeaderHeight))

        mHeaderImageMatrix!!.setRotate(-valueRotate, mRotationPivotX, mRotationPivotY)

        mProgressView?.imageMatrix = mHeaderImageMatrix
    }

    override fun autoOpen(duration: Int, dragRate: Float, animationOnly: Boolean): Boolean = true



}
