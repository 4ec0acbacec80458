/*
 * View and Activity helpers for orientation switching, timed ViewPager2 paging and like buttons.
 * The page animation drives ViewPager2's fake-drag API from a ValueAnimator. The like helpers load
 * a like view's id, state and count from a feed item. They install a callback that writes the new
 * count back into that item before passing the change on to the caller.
 */
package com.tencent.nbagametime.extension

import android.animation.Animator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.viewpager2.widget.ViewPager2
import com.midavel.account.manager.UserHandleNewsManager
import com.midavel.account.ui.view.FeedLikeView
import com.midavel.apiservice.bean.search.RosNews
import com.tencent.nbagametime.bean.FeedBean
import com.tencent.nbagametime.bean.protocol.LikeAble
import com.tencent.nbagametime.nba.manager.login.LoginManager
import com.tencent.nbagametime.ui.FavoriteHandelView

/**
 * Requests landscape and sets the window fullscreen. toPortrait undoes both.
 */
fun Activity.toLand() {
    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    window.setFlags(
        WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN
    )
}

fun Activity.toPortrait() {
    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
}

/**
 * Scrolls to item over duration by faking a drag, rather than using the pager's fixed scroll
 * speed.
 */
fun ViewPager2.setCurrentItemForDuration(
    item: Int,
    duration: Long,
    interpolator: TimeInterpolator = AccelerateDecelerateInterpolator(),
    pagePxWidth: Int = width
) {
    // Distance spans every page in between. For example, a width of 1080 from page 1 to page 3
    // gives 2160 px, and moving backwards gives a negative value. If the view has not been laid
    // out yet, width is 0 and nothing moves.
    val pxToDrag: Int = pagePxWidth * (item - currentItem)
    Log.e("pxToDrag",pxToDrag.toString())
    val animator = ValueAnimator.ofInt(0, pxToDrag)
    var previousValue = 0
    animator.addUpdateListener { valueAnimator ->
        val currentValue = valueAnimator.animatedValue as Int
        // Only the change since the last frame is passed, because fakeDragBy takes a relative
        // offset. The sign is flipped because dragging left moves the pager forward.
        val currentPxToDrag = (currentValue - previousValue).toFloat()
        fakeDragBy(-currentPxToDrag)
        previousValue = currentValue
    }
    animator.addListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            // A fake drag must begin before any fakeDragBy call and end afterwards so the pager
            // settles on a page.
            beginFakeDrag()
        }

        override fun onAnimationEnd(animation: Animator) {
            endFakeDrag()
        }

        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    })
    animator.interpolator = interpolator
    animator.duration = duration
    animator.start()
}

fun FeedLikeView.bindHandleLike(item: FeedBean?, onLikeChange: (Boolean, Long, Boolean)->Unit) {
    // Items that are not LikeAble leave the view's visibility and callback untouched.
    if (item is LikeAble) {
        visibility = View.VISIBLE
        bindNewsId(item.newsId ?: "")
        setStatus(item.liked, item.like_num)
        // Writes the new count back into the item so a rebound row shows it.
        onChange = { isLike, like_num, isNeedRefreshList ->
            item.like_num = like_num
            onLikeChange.invoke(isLike, like_num, isNeedRefreshList)
        }
    }
}

/**
 * A null item still shows the view, as unliked with a count of 0 and an empty id. The count is
 * stored back on the item as a string.
 */
fun FeedLikeView.bindHandleLike(item: RosNews?, onLikeChange: (Boolean, Long, Boolean)->Unit) {
    visibility = View.VISIBLE
    bindNewsId(item?.news_id ?: "")
    setStatus(item?.liked ?: false, item?.like_num?.toLong() ?: 0L)
    onChange = { isLike, like_num, isNeedRefreshList ->
        item?.like_num = like_num.toString()
        onLikeChange.invoke(isLike, like_num, isNeedRefreshList)
    }
}

/**
 * The older binders' like button: a tap (after sign-in) toggles the like of [feed], shows the new
 * state and count ([upNum] is the count before the tap) and tells [onLike] whether it is now liked.
 */
fun FavoriteHandelView.handleLike(context: Context, feed: FeedBean, upNum: Long, onLike: (Boolean) -> Unit) {
    // count lives in the click closure, so each tap builds on the previous result rather than on
    // upNum. For example, 10 becomes 11 when liked and returns to 10 when unliked.
    var count = upNum
    setOnClickListener {
        // Taps from users who are not signed in stop here, after the login check runs.
        if (!LoginManager.checkAndLogin(context, "点赞")) return@setOnClickListener
        UserHandleNewsManager.toggleLike(feed.newsId.orEmpty(), count) { liked ->
            count = if (liked) count + 1 else count - 1
            clickFav(count, liked)
            onLike(liked)
        }
    }
}
