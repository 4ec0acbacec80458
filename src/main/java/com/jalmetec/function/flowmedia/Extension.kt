/*
 * Extension that lines up a FlowMedia2's top margin with a view's on-screen position, plus a test
 * of how much of a view's height is visible.
 */
package com.jalmetec.function.flowmedia

import android.graphics.Rect
import android.util.Log
import android.view.View
import com.jalmetec.library.utils.ScreenUtil

/**
 * 视频播放窗口
 */
fun FlowMedia2.setPlayerMarginTop(view: View) {
    // Posting defers the measurement until the view has been laid out, so getGlobalVisibleRect
    // returns real coordinates. Only rect.top is applied, as the player's top margin; bottom is
    // just logged.
    view.post {
        val rect = Rect()
        view.getGlobalVisibleRect(rect)
        val contentHeight = ScreenUtil.getScreenHeight(view.context)
        val bottom = contentHeight - rect.bottom
        Log.e("onGlobalLayout", "$rect contentHeight" + contentHeight + " bottom= " + bottom + " ")
        setMarginTop(rect.top)
    }
}

/**
 * 根据宽占比判断是否可以曝光
 * @param view
 * @param exposePercent
 */
private fun isCanExposeInRecyclerView(view: View, exposePercent: Float): Boolean {
    val rect = Rect()
    view.getGlobalVisibleRect(rect)
    val measuredHeight = view.measuredHeight
    Log.e("isShowInRecyclerView", "${rect.bottom}__${rect.top}")
    // A visible height of 170 out of a measured 200 gives 0.85, which passes an exposePercent of
    // 0.85. A view whose visible top sits at 0 fails the rect.top > 0 test.
    return rect.bottom > 0 && rect.top > 0 && rect.height() / measuredHeight.toFloat() >= exposePercent
}
