/*
 * Draws a pull-to-refresh header for SmartRefreshLayout: one 20dp spinner image centred in a row
 * at least 60dp tall. While the list is pulled, onMoving turns and grows the image through its
 * image matrix in step with the drag. When refreshing starts, onStartAnimator spins the whole
 * image view endlessly. onFinish stops the spin and hides the view shortly after, and
 * onStateChanged shows it again when a new pull or refresh begins.
 */
package com.midavel.base.widget.listrefresh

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
import com.midavel.base.R
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.scwang.smart.refresh.layout.util.SmartUtil
import kotlin.math.abs
import kotlin.math.roundToInt

class NBARefreshHeader @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), RefreshHeader {
    private var mRotateAnimation: RotateAnimation? = null
    private var mProgressView: ImageView? = null
    /**
     * Centre of the drawable in its own pixels; the pull rotation in onMoving turns around this
     * point.
     */
    private var mRotationPivotX = 0f
    private var mRotationPivotY = 0f
    private var mHeaderImageMatrix: Matrix? = null
    private var mHeaderHeight = 0

    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {
        // Angle and scale both come from offset divided by mHeaderHeight. With a 150px header, a
        // 75px pull gives 90 degrees and scale 0.5. A 300px pull gives 360 degrees, while scale
        // stays capped at 1.
        val rotate = offset * 1.0f / (mHeaderHeight * 1.0f) * 180
        mProgressView?.scaleX = 1f.coerceAtMost(abs((offset * 1.0f / (mHeaderHeight * 1.0f))))
        mProgressView?.scaleY = 1f.coerceAtMost(abs((offset * 1.0f / (mHeaderHeight * 1.0f))))
        // The matrix is reset to a pure rotation on each call, so angles never add up. The negated
        // angle turns the image counterclockwise as the pull grows.
        mHeaderImageMatrix!!.setRotate(
            -rotate,
            mRotationPivotX,
            mRotationPivotY
        )
        // The ImageView keeps its own copy of the matrix, so the new rotation reaches it only
        // through this assignment.
        mProgressView?.imageMatrix = mHeaderImageMatrix
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {}
    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        // The animation spins the view about its own centre, 500 ms per turn, until onFinish
        // clears it.
        mProgressView!!.startAnimation(mRotateAnimation)
    }

    /**
     * Stops the spin at once and hides the image 100 ms later. The returned 10 is handed to the
     * refresh layout as the finish delay in milliseconds.
     */
    override fun onFinish(layout: RefreshLayout, success: Boolean): Int {
        mProgressView!!.clearAnimation()
        mProgressView?.postDelayed({ mProgressView?.visibility = GONE }, 100)
        return 10
    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {}

    override fun getSpinnerStyle(): SpinnerStyle {
        return SpinnerStyle.Translate //指定为平移，不能null
    }

    override fun getView(): View {
        return this //真实的视图就是自己，不能null
    }

    override fun setPrimaryColors(vararg colors: Int) {}

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {}

    override fun autoOpen(duration: Int, dragRate: Float, animationOnly: Boolean): Boolean {
        return true
    }

    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
        // These states make the image visible again after onFinish hid it; other states leave
        // visibility unchanged.
        when (newState) {
            RefreshState.None, RefreshState.PullDownToRefresh -> mProgressView?.visibility =
                VISIBLE

            RefreshState.Refreshing -> mProgressView?.visibility = VISIBLE

            RefreshState.ReleaseToRefresh -> mProgressView?.visibility = VISIBLE
            else -> {}
        }
    }

    init {
        gravity = Gravity.CENTER
        mRotateAnimation = RotateAnimation(0f, 360f, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
            RotateAnimation.RELATIVE_TO_SELF, 0.5f).apply {
            interpolator = LinearInterpolator()
        }
        mRotateAnimation?.duration = 500
        mRotateAnimation?.repeatCount = Animation.INFINITE
        mRotateAnimation?.repeatMode = Animation.RESTART
        mProgressView = ImageView(context)
        mProgressView!!.setImageResource(R.drawable.list_loading_refresh)
        // Rounds half the intrinsic size: a 41px-wide drawable gives 20.5, stored as 21.
        mRotationPivotX = (mProgressView!!.drawable.intrinsicWidth / 2f).roundToInt().toFloat()
        mRotationPivotY = (mProgressView!!.drawable.intrinsicHeight / 2f).roundToInt().toFloat()
        // MATRIX makes the ImageView draw through imageMatrix, which onMoving rotates.
        mProgressView?.scaleType = ImageView.ScaleType.MATRIX
        mHeaderImageMatrix = Matrix()
        mHeaderHeight = resources.getDimensionPixelOffset(R.dimen.list_refresh_header_height)
        mProgressView?.imageMatrix = mHeaderImageMatrix
        addView(mProgressView, SmartUtil.dp2px(20f), SmartUtil.dp2px(20f))
        minimumHeight = SmartUtil.dp2px(60f)
    }
}
