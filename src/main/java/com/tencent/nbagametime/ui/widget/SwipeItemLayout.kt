package com.tencent.nbagametime.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * A list row whose first child (the content) slides left to uncover the menu laid under it at the
 * right (the other children). The list's OnSwipeItemTouchListener drives the slide: a horizontal
 * drag on a row moves its content, and on release the row snaps open (menu shown) when dragged over
 * half the menu's width, else closed. Touching another row closes the open one.
 */
class SwipeItemLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val content: View? get() = if (childCount > 0) getChildAt(0) else null

    /** Width of the menu: the widest of the children after the content. */
    val menuWidth: Int
        get() = (1 until childCount).maxOfOrNull { getChildAt(it).width } ?: 0

    val isOpen: Boolean get() = (content?.translationX ?: 0f) < 0f

    fun slideTo(offset: Float) {
        content?.translationX = offset.coerceIn(-menuWidth.toFloat(), 0f)
    }

    fun open() = slideTo(-menuWidth.toFloat())

    fun close() = slideTo(0f)

    class OnSwipeItemTouchListener(context: Context) : RecyclerView.OnItemTouchListener {
        private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        private var downX = 0f
        private var downY = 0f
        private var startOffset = 0f
        private var touched: SwipeItemLayout? = null
        private var dragging = false

        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            when (e.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downX = e.x
                    downY = e.y
                    dragging = false
                    val row = rv.findChildViewUnder(e.x, e.y) as? SwipeItemLayout
                    // Another row's touch closes any open row.
                    for (i in 0 until rv.childCount) {
                        val child = rv.getChildAt(i)
                        if (child is SwipeItemLayout && child !== row) child.close()
                    }
                    touched = row
                    startOffset = row?.content?.translationX ?: 0f
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = e.x - downX
                    if (touched != null && !dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(e.y - downY)) {
                        dragging = true
                        rv.parent?.requestDisallowInterceptTouchEvent(true)
                    }
                }
            }
            return dragging
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
            val row = touched ?: return
            when (e.actionMasked) {
                MotionEvent.ACTION_MOVE -> row.slideTo(startOffset + e.x - downX)
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    if (-(row.content?.translationX ?: 0f) > row.menuWidth / 2f) row.open() else row.close()
                    dragging = false
                }
            }
        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        }
    }

    companion object {
        /** Closes every open row among the list's children. */
        @JvmStatic
        fun closeAllItems(recyclerView: RecyclerView) {
            for (i in 0 until recyclerView.childCount) {
                (recyclerView.getChildAt(i) as? SwipeItemLayout)?.close()
            }
        }
    }
}
