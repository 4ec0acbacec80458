/*
 * Drives activation and auto-play for the children of a RecyclerView. When scrolling goes idle, or
 * the helper itself is activated, a posted runnable marks every visible item active after 200 ms.
 * A timer of the same length starts the first visible AutoPlayAble that can play. When scrolling
 * starts, only the pending auto-play is cancelled. activeRunnable and autoPlayDisposable hold the
 * latest request, and each new call replaces them.
 */
package com.midavel.base.baseui

import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.midavel.base.interfaces.ActiveAble
import com.midavel.base.utils.currentVisibleItemPositions
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

const val ActiveTag = "Active#"

class RecyclerListPlayHelper(val recyclerView: RecyclerView) : ActiveAble {

    companion object {
        const val TAG = "${ActiveTag}help"
        /**
         * Delay in milliseconds shared by the activation runnable and the auto-play timer.
         */
        const val ACTIVE_TIME_INTERVAL = 200L
    }

    private var autoPlayDisposable: Disposable? = null

    private var activeRunnable: Runnable? = null

    private var currentPlaying: AutoPlayAble? = null

    private var isCurrentActive: Boolean? = null

    override fun isCurrentActive(): Boolean? {
        return isCurrentActive
    }

    override fun setCurrentActive(value: Boolean?) {
        this.isCurrentActive = value
    }

    private var onChildAttachStateChangeListener =
        object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
            }

            // The view itself is checked before its holder, so a holder is deactivated only when
            // the item view is not ActiveAble.
            override fun onChildViewDetachedFromWindow(view: View) {
                val childViewHolder = finViewHolderByView(view) ?: return
                when {
                    view is ActiveAble -> {
                        view.setActive(false)
                    }
                    childViewHolder is ActiveAble -> {
                        childViewHolder.setActive(false)
                    }
                }
            }
        }

    private var onScrollListener = object : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
        }

        // Idle triggers activeChild. Dragging or settling disposes the auto-play timer but leaves
        // activeRunnable posted, so an activation queued before the scroll still runs.
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                activeChild()
            } else {
                autoPlayDisposable?.dispose()
            }
        }
    }

    init {
        recyclerView.addOnScrollListener(onScrollListener)
        recyclerView.addOnChildAttachStateChangeListener(onChildAttachStateChangeListener)
    }

    /**
     * Cancels both pending tasks, then deactivates each visible item; the lambda returns false so
     * no item is skipped.
     */
    private fun inActiveChild() {
        autoPlayDisposable?.dispose()
        activeRunnable?.let { recyclerView.removeCallbacks(it) }
        filterVisibleItemView {
            when {
                it is ActiveAble -> {
                    it.setActive(false)
                }
                else -> (finViewHolderByView(it) as? ActiveAble)?.setActive(false)
            }
            return@filterVisibleItemView false
        }
    }

    fun finViewHolderByView(view: View): RecyclerView.ViewHolder? {
        return try {
            // Returns null for a view that is not inside the list; any exception is also turned
            // into null.
            recyclerView.findContainingViewHolder(view)
        } catch (e: Exception) {
            return null
        }
    }

    fun activeChild() {
        // Removing the previous runnable collapses repeated calls within 200 ms into one
        // activation pass.
        activeRunnable?.let { recyclerView.removeCallbacks(it) }
        val runnable = Runnable {
                filterVisibleItemView {
                    when {
                        it is ActiveAble -> {
                            it.setActive(true)
                        }
                        else -> (finViewHolderByView(it) as? ActiveAble)?.setActive(true)
                    }
                    return@filterVisibleItemView false
                }
            }
        activeRunnable = runnable
        recyclerView.postDelayed(
            runnable,
            RecyclerListPlayHelper.ACTIVE_TIME_INTERVAL
        )
        autoPlayDisposable?.dispose()
        // The timer emits once on the main-thread scheduler passed to it, so the scan in flatMap
        // touches views on the main thread.
        autoPlayDisposable = Observable.timer(
            RecyclerListPlayHelper.ACTIVE_TIME_INTERVAL,
            TimeUnit.MILLISECONDS,
            AndroidSchedulers.mainThread()
        )
            .flatMap {
                var autoPlay: AutoPlayAble? = null
                filterVisibleItemView {
                    // Only the item view is tested, not its holder. Returning true stops at the
                    // first match: if positions 3, 4 and 5 are visible and 4 and 5 can play, 4
                    // plays.
                    if (it is AutoPlayAble && it.canAutoPlay()) {
                        autoPlay = it
                        true
                    } else {
                        false
                    }
                }
                // With no candidate the stream completes empty, so currentPlaying keeps its
                // previous value.
                autoPlay?.let { Observable.just(it) } ?: Observable.empty<AutoPlayAble>()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                currentPlaying = it
                it?.autoPlay()
            }, {
                Log.e(RecyclerListPlayHelper.TAG, "find autoPlay view Error")
            })
    }

    /**
     * Only staggered and linear layout managers are handled; GridLayoutManager qualifies as
     * linear. Any other manager, or none, visits nothing. Positions without a laid-out view are
     * skipped, and a true return from script ends the walk.
     */
    private fun filterVisibleItemView(script: (View) -> Boolean) {
        when (val layM = recyclerView.layoutManager) {
            is StaggeredGridLayoutManager -> {
                for (viewPosition in recyclerView.currentVisibleItemPositions()) {
                    val findViewByPosition = layM.findViewByPosition(viewPosition)
                        ?: continue
                    if (script.invoke(findViewByPosition)) {
                        break
                    }
                }
            }
            is LinearLayoutManager -> {
                for (viewPosition in recyclerView.currentVisibleItemPositions()) {
                    val findViewByPosition = layM.findViewByPosition(viewPosition)
                        ?: continue
                    if (script.invoke(findViewByPosition)) {
                        break
                    }
                }
            }
        }
    }

    override fun onActive() {
        activeChild()
    }

    override fun inActive() {
        inActiveChild()
    }
}
