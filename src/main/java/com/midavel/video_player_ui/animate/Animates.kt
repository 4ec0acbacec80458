/*
 * Holds view animation helpers. doAnim animates a view's layout width or height through
 * ViewSizeWrapper over 300 ms. startSelectedResilienceAnimator scales a view between 1.0 and 1.3
 * and sets its selected state when the first stage ends.
 */
package com.midavel.video_player_ui.animate

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View

fun doAnim(view: View, propertyName: String, value: Int) {
    // ObjectAnimator finds the setter by property name, so propertyName must be "width" or
    // "height" to match ViewSizeWrapper.
    val objectAnimator = ObjectAnimator.ofInt(
        ViewSizeWrapper(view),
        propertyName, value
    ).setDuration(300)
    objectAnimator.start()
}

/**
 * 选中状态切换的弹性缩放动画
 */
fun View.startSelectedResilienceAnimator(isCollected: Boolean) {
    val resilienceAnimator = object : ResilienceAnimator(1.0f, 1.3f) {
        override fun onAnimationUpdate(animator: ValueAnimator) {
            scaleX = animator.animatedValue as Float
            scaleY = animator.animatedValue as Float
        }

        override fun onStartAnimationEnd(animation: Animator) {
            isSelected = isCollected
        }

        override fun onAllAnimationEnd() {}
    }
    // post defers start to the view's message queue rather than starting it inside the current
    // call.
    post { resilienceAnimator.start() }
}
