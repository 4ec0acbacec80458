/*
 * Picks at most one visible item holder of a RecyclerView to auto-play and stops the other visible
 * ones. The constructor registers both listeners. When scrolling goes idle, a scan runs 200 ms
 * later, and a holder whose view detaches is stopped at once. The helper implements the same
 * contract, so activating it runs that delayed scan and deactivating it stops every visible
 * holder. Only StaggeredGridLayoutManager layouts are scanned.
 */
package com.tencent.nbagametime.component.subpage.mixed.binder.choice.autoplay

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.midavel.base.utils.currentVisibleItemPositions

class RecyclerAutoPlayHelper(val recyclerView: RecyclerView) : IAutoPlayAble {
    /**
     * 监听子item的切入切出
     */
    private val onChildAttachStateChangeListener = object : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewDetachedFromWindow(view: View) {
            val holder = finViewHolderByView(view) ?: return
            if (holder is IAutoPlayAble) {
                holder.setAutoPlayActive(false)
            }
        }

        override fun onChildViewAttachedToWindow(view: View) {
        }
    }

    /**
     * 监听滚动
     */
    private val onScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Only the idle state starts a scan, so nothing is activated while a drag or fling is
            // in progress.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                activeChild()
            }
        }
    }


    init {
        recyclerView.addOnScrollListener(onScrollListener)
        recyclerView.addOnChildAttachStateChangeListener(onChildAttachStateChangeListener)
    }

    override fun setAutoPlayActive(isActive: Boolean) {
        super.setAutoPlayActive(isActive)
    }

    /**
     * 通过View查找所在的ViewHolder
     */
    private fun finViewHolderByView(view: View): RecyclerView.ViewHolder? {
        // Any exception from the lookup becomes null, which callers treat the same as a view with
        // no holder.
        return try {
            recyclerView.findContainingViewHolder(view)
        } catch (e: Exception) {
            null
        }
    }


    /**
     * 延迟200ms后激活可见项
     */
    private fun activeChild() {
        // Each call posts its own scan and earlier pending scans are not cancelled, so several
        // quick idle events run several scans.
        recyclerView.postDelayed({
            filterVisibleItemView()
        }, ACTIVE_TIME_INTERVAL)
    }

    private fun filterVisibleItemView() {
        val layoutManager = recyclerView.layoutManager
        // Stays null when no holder passes the visibility tests; in that case every collected
        // holder is stopped and none is started.
        var fullVisibleViewHolder: RecyclerView.ViewHolder? = null
        val showViewHolderList: MutableList<RecyclerView.ViewHolder> = mutableListOf()
        if (layoutManager is StaggeredGridLayoutManager) {
            val positions = recyclerView.currentVisibleItemPositions()
            for (i in positions) {
                val view = layoutManager.findViewByPosition(i) ?: continue

                val holder = finViewHolderByView(view)
                if (holder is IAutoPlayAble) {
                    val rect = Rect()
                    view.getLocalVisibleRect(rect)
                    val height = view.height
                    val rectTop = rect.top
                    val rectBottom = rect.bottom
                    // A negative edge in the local visible rect counts as off screen, so such a
                    // holder is neither collected nor stopped by this scan.
                    if (rectTop < 0 || rectBottom < 0) {
                        continue
                    }
                    val visiableHeight = rectBottom - rectTop
                    // With height 500, 401 visible pixels makes the first such holder the
                    // candidate; every visible holder not finally chosen is stopped.
                    if (visiableHeight.toDouble() > height * 0.8 && fullVisibleViewHolder == null) {
                        fullVisibleViewHolder = holder
                    }

                    showViewHolderList.add(holder)

                    // A fully visible holder replaces the 80% candidate, and a later fully visible
                    // one replaces an earlier one: with holders at 90%, 100% and 100%, the third
                    // is chosen.
                    if (visiableHeight == height) {
                        fullVisibleViewHolder = holder
                    }
                }
            }
        }


        // All other visible holders are stopped before the chosen one starts, so at most one is
        // activated per scan.
        showViewHolderList.forEach {
            if (it is IAutoPlayAble && it !== fullVisibleViewHolder) {
                it.setAutoPlayActive(false)
            }
        }

        if (fullVisibleViewHolder is IAutoPlayAble) {
            fullVisibleViewHolder.setAutoPlayActive(true)
        }
    }

    companion object {
        const val ACTIVE_TIME_INTERVAL = 200L
    }


    override fun onAutoPlayActive() {
        activeChild()
    }

    override fun inAutoPlayActive() {
        // Unlike the scan, this stops every visible holder immediately, with no delay and no
        // candidate.
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is StaggeredGridLayoutManager) {
            val positions = recyclerView.currentVisibleItemPositions()
            for (i in positions) {
                val view = layoutManager.findViewByPosition(i) ?: continue

                val holder = finViewHolderByView(view)
                if (holder is IAutoPlayAble) {
                    holder.setAutoPlayActive(false)
                }
            }


        }
    }
}
