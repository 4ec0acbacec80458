/*
 * A RecyclerView that reports through a callback whether it is taking the current vertical
 * gesture, so an enclosing scroll container can decide who handles it. It reports true on touch
 * down and while it scrolls. It reports false when the list is empty, when a gesture ends, and
 * when an upward drag continues past the last item. lastY holds the y of the last down or handled
 * move, and its difference with the current y gives the drag direction.
 */
package com.midavel.video_player_ui.panel

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CustomRecyclerView : RecyclerView {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Receives true when this list takes the gesture and false when it releases it; when null,
     * nothing is reported.
     */
    private var onHandleUserInput: ((support: Boolean) -> Unit)? = null
    /**
     * Y of the last down or handled move. A negative deltaY means the finger moved up, which
     * scrolls toward the end of the list.
     */
    private var lastY = 0f

    fun setViewPager2(onHandleUserInput: ((support: Boolean) -> Unit)? = null) {
        this.onHandleUserInput = onHandleUserInput
    }

    /**
     * Interception itself is left to RecyclerView; this only reports ownership and records where
     * the touch started.
     */
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                if (isListEmpty()) {//空列表不进行拦截
                    onHandleUserInput?.invoke(false)
                    return false
                }
                onHandleUserInput?.invoke(true)
                lastY = e.y // 记录触摸起点
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL,
                -> {
                onHandleUserInput?.invoke(false)
            }
        }
        return super.onInterceptTouchEvent(e)
    }

    /**
     * Example: lastY 500, e.y 480 gives deltaY -20; at the bottom this releases with false. The
     * rejecting branches do not update lastY, so later moves are measured from the last handled
     * point. Pulling down at the top returns false without reporting, so the earlier true stays in
     * effect.
     */
    override fun onTouchEvent(e: MotionEvent): Boolean {
        if (isListEmpty()) {//空列表不进行拦截
            onHandleUserInput?.invoke(false)
            return false
        }
        when (e.action) {
            MotionEvent.ACTION_MOVE -> {
                val deltaY = e.y - lastY
                if (isAtBottom() && deltaY < 0) {
                    // 已滑动到列表底部且继续上滑，则释放触摸事件
                    onHandleUserInput?.invoke(false)
                    return false
                } else if (isAtTop() && deltaY > 0) {
                    // 列表顶部不让滑动
                    return false
                } else {

                    // 否则，交给 RecyclerView 处理
                    onHandleUserInput?.invoke(true)
                    lastY = e.y
                    return super.onTouchEvent(e)
                }
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL,
                -> {
                // 触摸结束，交给 RecyclerView 处理
                onHandleUserInput?.invoke(false)
            }
        }

        return super.onTouchEvent(e)
    }

    /**
     * 判断列表是否滑动到最底部
     */
    private fun isAtBottom(): Boolean {
        val lastVisiblePosition =
            (layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition()
                ?: return false
        // With no adapter this is -1, which no visible position equals.
        val lastItemPosition = (adapter?.itemCount ?: 0) - 1
        // 只有当最后一个可见项为最后一个项，且 RecyclerView 不能再向下滑动时，才认为到达了底部
        return lastVisiblePosition == lastItemPosition && !canScrollVertically(1)
    }

    /**
     * 判断列表是否滑动到最顶部
     */
    private fun isAtTop(): Boolean {
        val firstVisiblePosition =
            (layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition()
                ?: return false
        return firstVisiblePosition == 0 && !canScrollVertically(-1)
    }

    /**
     * 列表是否为空的
     */
    private fun isListEmpty(): Boolean {
        // A null adapter gives null == 0, which is false, so a list without an adapter counts as
        // not empty.
        return adapter?.itemCount == 0
    }
}
