/*
 * Pull-to-refresh header for a SmartRefreshLayout, laid out as a centered row with a small icon, a
 * spacer and a status text. While the user drags, onMoving rotates and scales the icon according
 * to the drag offset. onStateChanged sets the text for each refresh state and records when the
 * layout reaches the second-level release state. After that, onMoving shows second-level hints at
 * fixed offsets. onStartAnimator spins the icon during refresh, and onFinish stops and hides it
 * and shows the result text, which stays for 500 ms before the header closes.
 */
package com.tencent.nbagametime.ui.widget.match

import android.content.Context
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
import com.jalmetec.library.utils.ColorUtil
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.scwang.smart.refresh.layout.util.SmartUtil
import com.tencent.nbagametime.R
import kotlin.math.roundToInt

class MatchClassicsHeader : LinearLayout, RefreshHeader {

    private var progressView: ImageView? = null
    private var rotateAnimation: RotateAnimation? = null
    /**
     * Set only on ReleaseToTwoLevel and cleared on None or PullDownToRefresh; while it is true,
     * onMoving replaces the text with second-level hints.
     */
    var enableTwoLevel = false
    private var titleView: TextView? = null

    private var centerX: Float = 0.toFloat()
    private var centerY: Float = 0.toFloat()
    private var matrix: Matrix? = null

    /**
     * Reference height for onMoving's angle and scale, read from resources; the layout's
     * headerHeight parameters are not used for this.
     */
    private var headerHeight: Int = 0

    override fun getView() = this

    override fun getSpinnerStyle(): SpinnerStyle = SpinnerStyle.Translate

    @JvmOverloads
    constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        gravity = Gravity.CENTER
        // Pivots at half of the view's own width and height, so the icon spins in place: one turn
        // per 1000 ms, repeated until clearAnimation.
        rotateAnimation = RotateAnimation(0f, 360f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f)
        val accelerateInterpolator = LinearInterpolator()
        rotateAnimation?.interpolator = accelerateInterpolator
        rotateAnimation?.duration = 1000
        rotateAnimation?.repeatCount = Animation.INFINITE
        rotateAnimation?.repeatMode = Animation.RESTART

        titleView = TextView(context)
        titleView?.setTextColor(ColorUtil.getColor(context, R.color.colorPullRefresh))

        progressView = ImageView(context)
        progressView?.setImageResource(R.drawable.loading_refresh)
        val drawable = progressView!!.drawable
        // Matrix pivot in drawable pixels, rounded half up; a 41 px wide drawable gives 20.5, so
        // centerX is 21.
        centerX = (drawable.intrinsicWidth / 2f).roundToInt().toFloat()
        centerY = (drawable.intrinsicHeight / 2f).roundToInt().toFloat()
        // MATRIX scale type is needed for the imageMatrix rotation in onMoving to take effect.
        progressView?.scaleType = ImageView.ScaleType.MATRIX
        matrix = Matrix()
        headerHeight = resources.getDimensionPixelOffset(R.dimen.refresh_header_height)

        progressView?.imageMatrix = matrix

        addView(progressView, SmartUtil.dp2px(20f), SmartUtil.dp2px(20f))
        addView(Space(context), SmartUtil.dp2px(20f), SmartUtil.dp2px(20f))
        addView(titleView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

        minimumHeight = SmartUtil.dp2px(60f)
    }

    override fun onHorizontalDrag(fullScrollThreshold: Float, headerHeight: Int, maxDragHeight: Int) {

    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, headerHeight: Int, maxDragHeight: Int) {
        progressView!!.startAnimation(rotateAnimation)
    }

    /**
     * The returned 500 is the delay in milliseconds that the layout waits before closing, so the
     * result text stays visible that long.
     */
    override fun onFinish(layout: RefreshLayout, success: Boolean): Int {
        progressView!!.clearAnimation()
        // The icon stays hidden until a later None, pull, release or refreshing state makes it
        // visible again.
        progressView?.visibility = View.GONE
        if (success) {
            titleView?.text = "刷新完成"
        } else {
            titleView?.text = "刷新失败"
        }
        return 500
    }

    override fun onInitialized(kernel: RefreshKernel, headerHeight: Int, maxDragHeight: Int) {

    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState,
                                      newState: RefreshState) {
        when (newState) {
            RefreshState.None, RefreshState.PullDownToRefresh -> {
                // Resetting here means the second-level hints only appear after ReleaseToTwoLevel
                // is reached again in a new pull.
                enableTwoLevel = false
                titleView!!.text = "下拉刷新…"
                progressView?.visibility = View.VISIBLE
            }
            RefreshState.ReleaseToRefresh -> {
                titleView!!.text = "松开刷新…"
                progressView?.visibility = View.VISIBLE
            }
            RefreshState.Refreshing -> {
                titleView!!.text = "刷新中…"
                progressView?.visibility = View.VISIBLE
            }
            RefreshState.ReleaseToTwoLevel -> {
                enableTwoLevel = true
            }
            else -> {
            }
        }
    }

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int,
                                    headerHeight: Int, maxDragHeight: Int) {
        if (enableTwoLevel) {
            // Offsets are pixels. From 341 to 359 the first hint is shown, and above 360 the
            // release hint; an offset of exactly 360, or below 341, leaves whatever text was last
            // set.
            if (341 <= offset && 359 >= offset) {
                progressView?.visibility = View.GONE
                titleView!!.text = "继续下拉有惊喜…"
            } else if (offset > 360) {
                progressView?.visibility = View.GONE
                titleView!!.text = "松开进入二楼"
            }
        }
        // A drag of the full headerHeight gives a half turn; with headerHeight 120, an offset of
        // 60 gives 90 degrees, applied negated below.
        val angle = offset.toFloat() / (this.headerHeight * 1f) * 180
        // Scale grows with the pull and caps at 1. With headerHeight 120, an offset of 60 gives
        // 0.5, and 120 or more gives 1.
        progressView?.scaleX = 1.toFloat().coerceAtMost(Math.abs(offset.toFloat() / (this.headerHeight * 1f)))
        progressView?.scaleY = 1.toFloat().coerceAtMost(Math.abs(offset.toFloat() / (this.headerHeight * 1f)))
        // Rotates about the drawable's center; assigning imageMatrix again applies the change to
        // the view.
        matrix!!.setRotate(-angle, centerX, centerY)
        progressView?.imageMatrix = matrix
    }

    override fun isSupportHorizontalDrag() = false

    override fun onReleased(refreshLayout: RefreshLayout, headerHeight: Int, maxDragHeight: Int) {

    }

    /**
     * Returning false declines the layout's request to open the header automatically.
     */
    override fun autoOpen(duration: Int, dragRate: Float, animationOnly: Boolean) = false

    override fun setPrimaryColors(vararg colors: Int) {

    }
}
