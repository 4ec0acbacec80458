/*
 * View helpers for moving a player view between its original parent and full screen, for building
 * size and position animators, and for reaching the RecyclerView inside a ViewPager2.
 * viewEnterFullScreen records the view's measured width, height and child index, reparents it into
 * the activity's decor view in landscape, and returns that record with the old parent.
 * viewExitFullScreen takes the same pair and puts the view back in portrait, so callers must keep
 * the pair between the two calls.
 */
package com.midavel.video_player_ui.utils

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.get
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.android.iplayer.R
import com.android.iplayer.utils.PlayerUtils
import com.midavel.base.utils.autoLoadMode
import com.midavel.video_player_ui.animate.ViewSizeWrapper

/**
 * 竖屏fragment视图动画设置
 * 根据视图比例移动动画，以及缩放
 * @param ratio width w*rario
 * @param isRevert 回缩动画
 */
fun View.moveTopAndResizeRatioOfParent(
    isRevert: Boolean,
    ratio: Float,
    parent: View
): AnimatorSet {
    // Target height is parent width × ratio, and the view rises so a block of that height is
    // centered in the top half. For example, a parent of 1080 × 2000 with ratio 0.5625 gives
    // 607.5, a translation of -(1000 - 303.75) = -696.25, and a height of 607. With isRevert the
    // animators go back to a translation of 0 and the parent height instead.
    val targetWidth = parent.width * ratio
    val transY = animateTranslationY(
        0f,
        -(parent.height / 2 - (targetWidth / 2)),
        isRevert
    )
    val resizeH =
        animateResize(
            parent.height.toFloat(),
            targetWidth,
            isRevert
        )
    //组合
    val animatorSet = AnimatorSet()
    animatorSet.playTogether(transY, resizeH)
    animatorSet.duration = 1000
    return animatorSet
}

fun View.viewExitFullScreen(
    catchParams: Pair<IntArray, ViewGroup?>?,
    activity: Activity
): Boolean {
    // A finishing activity returns false and leaves the view where it is.
    if (activity.isFinishing) {
        return false
    }
    removeFromParent()
    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    findViewById<View>(R.id.player_surface).setBackgroundColor(Color.parseColor("#00000000"))
    val parent = catchParams?.second
    val arrays = catchParams?.first?: intArrayOf()
    return if (parent != null) {
        // The record is [width, height, index], so the view returns at its old index with its old
        // size. An empty record adds it filling the parent. A null parent returns false with the
        // view already detached.
        if (arrays.isNotEmpty()) {
            parent.addView(this, arrays[2], FrameLayout.LayoutParams(arrays[0], arrays[1]))
        } else {
            parent.addView(this, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT))
        }
         true
    } else {
        false
    }

}

/**
 * 视图转为全屏
 * @param activity 容器父窗口
 * 可以根据返回值重置目标视图结构
 */
fun View.viewEnterFullScreen(activity: Activity): Pair<IntArray, ViewGroup?>? {
    // A finishing activity returns null, and the view is not moved.
    if (activity.isFinishing) {
        return null
    }
    val rootView = activity.window.decorView
    val decorView = rootView as? ViewGroup?: return null

    // The size and index are recorded before removal. The index stays 0 when the view had no
    // ViewGroup parent.
    val arrays = intArrayOf(
        measuredWidth,
        measuredHeight,
        0
    )
    val parentView = parent as? ViewGroup?
    parentView?.run {
        arrays[2] = indexOfChild(this@viewEnterFullScreen)
    }
    //移除视图
    PlayerUtils.getInstance().removeViewFromParent(this@viewEnterFullScreen)
    // Sensor landscape lets the device pick either landscape side.
    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
    findViewById<View>(com.midavel.video_player_ui.R.id.player_surface).setBackgroundColor(Color.parseColor("#000000"))
    decorView.addView(
        this, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
            Gravity.CENTER
        )
    )
    // The caller keeps this pair and passes it to viewExitFullScreen.
    return arrays to parentView
}

/**
 * Does nothing when the view has no parent or its parent is not a ViewGroup.
 */
fun View.removeFromParent() {
    parent?.let {
        if (it is ViewGroup) {
            it.removeView(this)
        }
    }
}

fun ViewGroup.addForMatchParent(view: View) {
    addView(view, FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.MATCH_PARENT
    ))
}

/**
 * 平移
 */
fun View.animateTranslationY(startTransY: Float, endTransY: Float, isRevert: Boolean): Animator {
    // Only an end value is given, so ObjectAnimator starts from the view's current translationY.
    // Without isRevert the end is endTransY, otherwise startTransY.
    return ObjectAnimator.ofFloat(
        this,
        "translationY",
        if (isRevert.not()) endTransY else startTransY
    )
}
/**
 * 高度
 */
fun View.animateResize(
    startH: Float,
    endH: Float,
    isRevert: Boolean
): ObjectAnimator {
//target属性对应实例属性 from->to
    return ObjectAnimator.ofInt(
        ViewSizeWrapper(this),
        "height",
        (if (isRevert.not()) endH else startH).toInt()
    )
}

/**
 * 宽度
 */
fun View.animateResizeWidth(
    startW: Float,
    endW: Float,
    isRevert: Boolean
): ObjectAnimator {
//target属性对应实例属性 from->to
    return ObjectAnimator.ofInt(
        ViewSizeWrapper(this),
        "width",
        (if (isRevert.not()) endW else startW).toInt()
    )
}


/**
 * Treats the pager's first child as its internal RecyclerView. It returns null if that child is
 * not a RecyclerView or no holder is bound at the position.
 */
fun ViewPager2.viewHolderForPosition(position: Int): RecyclerView.ViewHolder? {
    val viewPage = this[0] as? RecyclerView
    return viewPage?.findViewHolderForAdapterPosition(position)
}

/**
 *  上下滑动无限加载
 */
fun ViewPager2.autoLoadMode(
     onLoadMore: () -> Unit
){
    // Hands the callback to the RecyclerView extension on the pager's first child, and does
    // nothing if that child is not a RecyclerView.
    val viewPage = this[0] as? RecyclerView
    viewPage?.autoLoadMode(onLoadMore)
}
/**
 * 获取选中的item
 */
fun ViewPager2.viewHolderForCurrent(): RecyclerView.ViewHolder? {
    // Returns null without an adapter or when it has no items. Otherwise the first child is cast
    // to RecyclerView without a check, and its holder for currentItem is returned.
    if (adapter ?.itemCount != null && adapter ?.itemCount!! > 0) {
        val viewPage = this[0] as RecyclerView
        return viewPage.findViewHolderForAdapterPosition(currentItem)
    } else {
        return null
    }
}
