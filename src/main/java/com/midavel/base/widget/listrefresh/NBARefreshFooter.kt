/*
 * A load-more footer for SmartRefreshLayout, built like the pull-to-refresh header. Its spinner
 * image is rotated and scaled through its image matrix by the drag offset, and it spins with a
 * half-second rotate animation while loading. Its text appears only in no-more-data mode.
 * setNoMoreData stores a flag, and onStateChanged reads it on each state change to show either the
 * text alone or the spinner alone. onFinish stops and hides the spinner and asks the layout to
 * close after a short delay.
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
import android.widget.TextView
import com.midavel.base.R
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.scwang.smart.refresh.layout.util.SmartUtil
import kotlin.math.roundToInt

class NBARefreshFooter : LinearLayout, RefreshFooter {

    private var mProgressView: ImageView? = null
    private var mHeaderText: TextView? = null

    /**
     * Configured after creation below to make one full turn per 500 ms, repeating until onFinish
     * clears it.
     */
    private var mRotateAnimation : RotateAnimation ?= null

    private var mHeaderImageMatrix: Matrix? = null
    private var mHeaderHeight = 0
    private var mRotationPivotX = 0f
    private var mRotationPivotY = 0f
    /**
     * Only setNoMoreData sets this; the visible change waits for the next onStateChanged call.
     */
    private var notMore = false


    constructor(context: Context) : this(context,null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs,0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        gravity = Gravity.CENTER

        mRotateAnimation = RotateAnimation(0f,360f,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f)

        mHeaderText = TextView(context).also {
            it.setTextColor(Color.parseColor("#A2A2A2"))
        }

        mRotateAnimation?.interpolator = LinearInterpolator()
        mRotateAnimation?.duration = 500
        mRotateAnimation?.repeatCount  = Animation.INFINITE
        mRotateAnimation?.repeatMode = Animation.RESTART

        mProgressView = ImageView(context).also {
            it.setImageResource(R.drawable.list_loading_refresh)

        }
        // Rotation pivot at the drawable's rounded centre, in drawable pixels; the MATRIX scale
        // type set below lets imageMatrix apply it.
        mRotationPivotX = (mProgressView!!.drawable.intrinsicWidth / 2f).roundToInt().toFloat()
        mRotationPivotY = (mProgressView!!.drawable.intrinsicHeight / 2f).roundToInt().toFloat()
        mProgressView?.scaleType = ImageView.ScaleType.MATRIX


        mHeaderImageMatrix = Matrix()
        // The same header height dimension serves as the full-size reference offset in onMoving.
        mHeaderHeight =  resources.getDimensionPixelOffset(R.dimen.list_refresh_header_height)

        mProgressView?.imageMatrix = mHeaderImageMatrix

        // The text starts hidden and already holds the no-more-data message, so onStateChanged
        // only has to toggle its visibility.
        mHeaderText?.visibility = View.GONE
        mHeaderText?.text = "没有更多数据了"
        addView(mProgressView!!, SmartUtil.dp2px(20f),SmartUtil.dp2px(20f))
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
     * The returned 10 is the delay in milliseconds before the layout closes the footer, far
     * shorter than the header's 500.
     */
    override fun onFinish(layout: RefreshLayout, success: Boolean): Int {
        mProgressView!!.clearAnimation()

        mProgressView?.visibility = View.GONE
        return 10
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {

    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        // In no-more-data mode every state shows the text and hides the spinner. Otherwise the
        // text is hidden, and the listed states make the spinner visible again, undoing the GONE
        // set by onFinish.
        if (notMore) {
            mHeaderText?.visibility = View.VISIBLE
            mProgressView?.visibility = View.GONE
        } else {
            mHeaderText?.visibility = View.GONE
            when (newState) {
                RefreshState.None,
                RefreshState.PullUpToLoad,
                RefreshState.ReleaseToLoad,
                RefreshState.LoadReleased,
                RefreshState.Loading,
                RefreshState.PullDownToRefresh -> {
                    mProgressView?.visibility = View.VISIBLE
                }
                RefreshState.Refreshing -> {
                    mProgressView?.visibility = View.VISIBLE
                }
                RefreshState.ReleaseToRefresh -> {
                    mProgressView?.visibility = View.VISIBLE
                }
                else -> {}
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

        // Same mapping as the header: with mHeaderHeight 100, offset 25 gives a 45 degree
        // counter-clockwise turn and a scale of 0.25. Math.abs keeps the scale positive for
        // negative offsets, and coerceAtMost caps it at 1.
        val valueRotate = offset * 1.0f / mHeaderHeight * 180
        mProgressView?.scaleX = 1f.coerceAtMost(Math.abs(offset * 1.0f / mHeaderHeight))
        mProgressView?.scaleY = 1f.coerceAtMost(Math.abs(offset * 1.0f / mHeaderHeight))

        mHeaderImageMatrix!!.setRotate(-valueRotate, mRotationPivotX, mRotationPivotY)

        mProgressView?.imageMatrix = mHeaderImageMatrix
    }

    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        notMore = noMoreData
        // Returning true tells the layout that this footer handles the no-more-data state itself.
        return true
    }

    override fun autoOpen(duration: Int, dragRate: Float, animationOnly: Boolean): Boolean = true



}
