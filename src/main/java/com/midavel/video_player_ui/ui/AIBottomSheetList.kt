/*
 * Opens and closes a sheet inside its parent with an animation and reports each phase through
 * callback properties. toggleBottomSheet flips the private open flag and starts a 300 ms animator
 * from animateResize. Its start, each Int frame value and its end are forwarded to onAnimateStart,
 * onAnimateUpdate and onAnimateEnd with the target open state. reset forces the closed state
 * directly.
 */
package com.midavel.video_player_ui.ui

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import com.midavel.apiservice.bean.aichat.AIFeedBean
import com.midavel.video_player_ui.utils.animateResize

class AIBottomSheetList @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var isBottomSheetShow = false

    var currentSelection: (() -> Int)? = null

    var onItemSelected: ((Int, List<AIFeedBean>) -> Unit)? = null
    var onAnimateStart: ((Boolean) -> Unit)? = null
    var onAnimateEnd: ((Boolean) -> Unit)? = null
    var onAnimateUpdate: ((Int) -> Unit)? = null

    init {
        //触摸事件上抛不断
        requestDisallowInterceptTouchEvent(true)
    }


    fun setData() {
    }

    fun scrollToCurrent() {
    }

    /**
     * A null argument never equals the flag, so it toggles. A value matching the current state is
     * a no-op. Without a ViewGroup parent the flag stays unchanged.
     */
    fun toggleBottomSheet(isOpen: Boolean? = null) {
        if (isOpen == isBottomSheetShow) return
        (parent as? ViewGroup)?.let { parent ->
            isBottomSheetShow = !isBottomSheetShow
            moveContainerToTop(parent, isBottomSheetShow)
        }
    }

    fun reset() {
        isBottomSheetShow = false
        // Closing here skips the animator, so no callbacks fire.
        layoutParams.height = 0
    }

    private fun moveContainerToTop(viewParent: ViewGroup, isOpen: Boolean) {
        animateResize(
            0f,
            0f,
            !isOpen
        ).apply {
            duration = 300
            addUpdateListener { animation ->
                val animatedValue = animation.animatedValue as? Int
                animatedValue?.let { height ->
                    onAnimateUpdate?.invoke(height)
                }
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    onAnimateStart?.invoke(isOpen)
                }

                override fun onAnimationEnd(animation: Animator) {
                    onAnimateEnd?.invoke(isOpen)
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            start()
        }
    }
}
