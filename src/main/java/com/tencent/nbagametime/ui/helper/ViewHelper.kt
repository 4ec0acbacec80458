package com.tencent.nbagametime.ui.helper

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.widget.ImageView

import com.tencent.nbagametime.R
import com.midavel.base.utils.ThemeUtils
import com.tencent.nbagametime.ui.widget.BounceAnimator

/**
 * Each helper scales the view uniformly from 1 toward a peak through BounceAnimator, then applies
 * the new state in onStartAnimationEnd. Until then the view keeps its old state.
 */
object ViewHelper {
    fun startNewsCollectAnimator(view: View, isCollected: Boolean) {
        // Peak 1.5x, larger than the 1.3x used for the selected and video variants.
        object : BounceAnimator(1f, 1.5f) {

            override fun onAnimationUpdate(animator: ValueAnimator) {
                view.scaleX = animator.animatedValue as Float
                view.scaleY = animator.animatedValue as Float
            }

            override fun onStartAnimationEnd(anim: Animator) {
                ThemeUtils.displayCollectionNews(isCollected, view)
            }

            override fun onAllAnimationEnd() {}
        }.let { startAni -> view.post(startAni::start) }
    }

    fun startSelectedAnimator(view: View, isCollected: Boolean) {
        object : BounceAnimator(1f, 1.3f) {

            override fun onAnimationUpdate(animator: ValueAnimator) {
                view.scaleX = animator.animatedValue as Float
                view.scaleY = animator.animatedValue as Float
            }

            override fun onStartAnimationEnd(anim: Animator) {
                view.isSelected = isCollected
            }

            override fun onAllAnimationEnd() {}
        }.let { startAni -> view.post(startAni::start) }
    }

    /**
     * The default drawables are used unless the caller passes its own collected and uncollected
     * resources.
     */
    fun startVideoCollectAnimator(
        view: View, isCollected: Boolean,
        collectedResId: Int = R.drawable.related_collection_icon_focus,
        unCollectedResId: Int = R.drawable.related_collection_icon_default
    ) {
        object : BounceAnimator(1f, 1.3f) {

            override fun onAnimationUpdate(animator: ValueAnimator) {
                view.scaleX = animator.animatedValue as Float
                view.scaleY = animator.animatedValue as Float
            }

            override fun onStartAnimationEnd(anim: Animator) {
                ThemeUtils.CollectionRelatedVideofoucs(isCollected, view, collectedResId, unCollectedResId)
            }

            override fun onAllAnimationEnd() {}
        }.let { startAni -> view.post(startAni::start) }
    }

    /**
     * 控件放大缩小动画
     */
    fun startScaleAnimator(view: ImageView, callBack: AnimationCallBack) {
        // callBack.onEnd fires when the start phase ends; onAllAnimationEnd is left to
        // BounceAnimator.
        object : BounceAnimator(1f, 1.5f) {

            override fun onAllAnimationStart() {
                super.onAllAnimationStart()
            }

            override fun onAnimationUpdate(animator: ValueAnimator) {
                view.scaleX = animator.animatedValue as Float
                view.scaleY = animator.animatedValue as Float
            }

            override fun onStartAnimationEnd(anim: Animator) {
                callBack.onEnd()
            }
        }.let { startAni -> view.post(startAni::start) }
    }
}
