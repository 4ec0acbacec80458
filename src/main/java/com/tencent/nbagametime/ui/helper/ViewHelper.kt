/*
 * Runs short bounce animations on views and handles the like toggle for news items. Each animator
 * method builds an anonymous BounceAnimator between scale 1 and a peak and writes every animated
 * value to both scaleX and scaleY. The visible state change happens in onStartAnimationEnd, so it
 * lands when the first phase finishes. Start is posted to the view's queue, so it runs on the UI
 * thread after pending work. toggleFav checks login first, then updates the model and the like
 * widgets from the result that UserHandleNewsManager.toggleLike passes back.
 */
package com.tencent.nbagametime.ui.helper

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.tencent.nbagametime.R
import com.midavel.account.manager.UserHandleNewsManager
import com.midavel.base.utils.ArithUtil
import com.midavel.base.utils.ThemeUtils
import com.jalmetec.library.utils.ColorUtil
import com.tencent.nbagametime.nba.dataviewmodel.DataTypeViewModel
import com.tencent.nbagametime.nba.manager.login.LoginManager
import com.tencent.nbagametime.utils.AnimUtil
import com.tencent.nbagametime.ui.widget.BounceAnimator

object ViewHelper {
    /**
     * Peaks at 1.5x; ThemeUtils swaps the collect icon when the first phase of the bounce ends.
     */
    fun startNewsCollectAnimator(view: View, isCollected: Boolean) {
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

    /**
     * Peaks at 1.3x and applies isCollected as the view's selected state instead of setting an
     * image.
     */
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
     * The defaults are the related-video collection icons; pass other resource ids to reuse the
     * same bounce with different artwork.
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
        // callBack.onEnd fires when the first phase ends, not after the whole bounce;
        // onAllAnimationEnd is not overridden here.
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

    /**
     * The older news binders' like button: after sign-in, toggles the like of [item], then shows
     * the new count in [text], the like icon and text colour, and pulses [numView] (the "+1") on a
     * like. Nothing changes when the user does not sign in or the request fails.
     */
    fun toggleFav(item: DataTypeViewModel, numView: View, icon: ImageView, text: TextView, context: Context) {
        if (!LoginManager.checkAndLogin(context, "点赞")) return
        // The current count is passed along, and the callback's liked is the state after the
        // toggle.
        UserHandleNewsManager.toggleLike(item.newsId, item.like_num) { liked ->
            item.liked = liked
            // The count is adjusted locally rather than fetched again: a like turns 12 into 13,
            // and an unlike is clamped so that 0 stays 0 instead of becoming -1.
            item.like_num = if (liked) item.like_num + 1 else maxOf(0L, item.like_num - 1)
            text.text = ArithUtil.formatNum(item.like_num)
            if (liked) {
                // Only a like pulses numView; an unlike just restores the default icon and colour.
                AnimUtil.pulseAlpha(numView)
                icon.setImageResource(R.drawable.icon_like_on)
                text.setTextColor(ColorUtil.getColor(context, R.color.colorAccent))
            } else {
                icon.setImageResource(R.drawable.icon_like_nor)
                text.setTextColor(ColorUtil.getColor(context, R.color.colorGreyBlue))
            }
        }
    }

}
