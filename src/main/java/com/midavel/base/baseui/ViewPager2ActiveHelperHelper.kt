/*
 * Drives activation of the pages inside a ViewPager2. When a page is selected, each visible page
 * holder that implements ActiveAble is switched on or off depending on whether its position
 * matches the selection. onActive waits ACTIVE_TIME_INTERVAL, then activates every visible page
 * and looks for the first visible view that can auto play. inActive cancels both pending jobs and
 * deactivates every visible page. All lookups go through filterVisibleItemView, which only works
 * when the inner RecyclerView has a LinearLayoutManager, and through finViewHolderByView, which
 * reaches the holder of an item view.
 */
package com.midavel.base.baseui

import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.midavel.base.interfaces.ActiveAble
import com.midavel.base.utils.currentVisibleItemPositions
import com.midavel.base.utils.recyclerView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class ViewPager2ActiveHelperHelper(val viewPager: ViewPager2) : ActiveAble {
    companion object {
        const val TAG = "Active#help"
        const val ACTIVE_TIME_INTERVAL = 200L
    }

    /**
     * Null until setCurrentActive is called; this class only stores and returns it and never reads
     * it in its own logic.
     */
    private var isCurrentActive: Boolean? = null
    override fun isCurrentActive() = isCurrentActive
    override fun setCurrentActive(active: Boolean?) { isCurrentActive = active }

    var recyclerView: RecyclerView? = viewPager.recyclerView()
    private var autoPlayDisposable: Disposable? = null
    private var activeRunnable: Runnable? = null
    private var currentPlaying: AutoPlayAble? = null
    /**
     * Registered in init, so selection changes are tracked from construction on.
     */
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {


        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            val layoutManager = recyclerView?.layoutManager
            if (layoutManager !is LinearLayoutManager) {
                return
            }
            recyclerView?.currentVisibleItemPositions()?.forEach {
                val itemView = layoutManager.findViewByPosition(it) ?: return@forEach
                when (val viewHolder = finViewHolderByView(itemView)) {
                    is ActiveAble -> {
                        // Only the holder at the selected position is activated; for example,
                        // selecting page 2 while pages 1 and 2 are visible activates 2 and
                        // deactivates 1.
                        if (it == position) {
                            viewHolder.setActive(true)
                        } else {
                            viewHolder.setActive(false)
                        }
                    }
                }
            }
        }
    }


    init {
        viewPager.registerOnPageChangeCallback(pageChangeListener)
    }


    private fun inActiveChild() {
        // Pending activation is cancelled before deactivating, otherwise the delayed runnable or
        // timer could switch pages back on afterwards.
        autoPlayDisposable?.dispose()
        activeRunnable?.let { viewPager.removeCallbacks(it) }
        filterVisibleItemView {
            when (it) {
                is ActiveAble -> it.setActive(false)
                else -> {
                    val viewHolder = finViewHolderByView(it)
                    if (viewHolder is ActiveAble) {
                        viewHolder.setActive(false)
                    }
                }
            }
            // Returning false keeps the walk going, so every visible item is deactivated, not just
            // the first.
            false
        }
    }


    /**
     * Returns the holder whose item view contains the given view, or null when there is no
     * RecyclerView or the lookup throws.
     */
    fun finViewHolderByView(view: View): RecyclerView.ViewHolder? {
        try {
            return recyclerView?.findContainingViewHolder(view)
        } catch (e: Exception) {

        }
        return null
    }

    fun activeChild() {
        // Removing the previous runnable here and disposing the previous timer below means
        // repeated calls within the interval leave only the last call to fire.
        activeRunnable?.let { viewPager.removeCallbacks(it) }
        activeRunnable = Runnable {
            filterVisibleItemView {
                when (it) {
                    is ActiveAble -> it.setActive(true)
                    else -> {
                        val viewHolder = finViewHolderByView(it)
                        if (viewHolder is ActiveAble) {
                            viewHolder.setActive(true)
                        }
                    }
                }
                return@filterVisibleItemView false
            }

        }.also { viewPager.postDelayed(it, ACTIVE_TIME_INTERVAL) }
        autoPlayDisposable?.dispose()
        // The timer emits on the main thread, so the view search in flatMap runs there. The first
        // visible item that is AutoPlayAble and reports canAutoPlay wins, and later items are not
        // checked.
        autoPlayDisposable = Observable.timer(ACTIVE_TIME_INTERVAL, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .flatMap {
                // first visible item that can auto play
                var target: AutoPlayAble? = null
                filterVisibleItemView {
                    if (it is AutoPlayAble && it.canAutoPlay()) {
                        target = it
                        return@filterVisibleItemView true
                    }
                    return@filterVisibleItemView false
                }
                Observable.just(target)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                currentPlaying = it
                it?.autoPlay()
            }, {
                Log.e(TAG, "find autoPlay view Error")
            })
    }

    // runs script on each visible item view until it returns true
    private fun filterVisibleItemView(script: (View) -> Boolean) {
        // Visible positions are mapped to views through the layout manager; positions without a
        // laid-out view are skipped.
        val layoutManager = recyclerView?.layoutManager
        if (layoutManager !is LinearLayoutManager) {
            return
        }
        recyclerView?.currentVisibleItemPositions()?.forEach {
            val itemView = layoutManager.findViewByPosition(it) ?: return@forEach
            // A true result from the script stops the walk at that item.
            if (script(itemView)) {
                return@filterVisibleItemView
            }
        }
    }

    /**
     * Delegates to activeChild, which does its work after ACTIVE_TIME_INTERVAL rather than at
     * once.
     */
    override fun onActive() {
        activeChild()
    }

    override fun inActive() {
        inActiveChild()
    }
}
