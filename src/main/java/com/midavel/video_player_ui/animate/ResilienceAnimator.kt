package com.midavel.video_player_ui.animate

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator

/**
 * A springy two-phase value animation: from [from] out to [peak], then back to [from].
 * Every frame goes to [onAnimationUpdate]; [onStartAnimationEnd] runs when the outward phase ends,
 * [onAllAnimationEnd] when the way back ends.
 */
abstract class ResilienceAnimator(private val from: Float, private val peak: Float) {

    abstract fun onAnimationUpdate(animator: ValueAnimator)

    abstract fun onStartAnimationEnd(animation: Animator)

    abstract fun onAllAnimationEnd()

    fun start() {
        val back = ValueAnimator.ofFloat(peak, from).setDuration(PHASE_MS)
        back.addUpdateListener { onAnimationUpdate(it) }
        back.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) = onAllAnimationEnd()
        })
        val out = ValueAnimator.ofFloat(from, peak).setDuration(PHASE_MS)
        out.addUpdateListener { onAnimationUpdate(it) }
        out.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                onStartAnimationEnd(animation)
                back.start()
            }
        })
        out.start()
    }

    private companion object {
        const val PHASE_MS = 150L
    }
}
