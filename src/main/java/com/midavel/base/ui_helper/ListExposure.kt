/*
 * Finds the ViewHolders currently visible in a RecyclerView that uses a LinearLayoutManager. After
 * scrolling stops, it asks each holder that implements ExposureAble whether it may be exposed and
 * exposes it if so. Other layout managers give an empty range and no holders.
 */
package com.midavel.base.ui_helper

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.currentVisiblePosition(): IntRange {
    return layoutManager.let { it as? LinearLayoutManager }
        ?.let { layoutManager ->
            // 得到第一个可见item的位置
            val first = layoutManager.findFirstVisibleItemPosition()
            // 得到最后一个可见item位置
            val last: Int = layoutManager.findLastVisibleItemPosition()
            // Both ends are inclusive, so first 2 and last 5 cover four positions.
            return@let IntRange(first, last)
        } ?: IntRange.EMPTY
}

fun RecyclerView.currentVisibleViewHolder(): ArrayList<RecyclerView.ViewHolder> {
    val list = arrayListOf<RecyclerView.ViewHolder>()
    val manager = this.layoutManager.let { it as? LinearLayoutManager } ?: return list
    currentVisiblePosition().forEach { position ->
        val targetView = manager.findViewByPosition(position) ?: return@forEach
        list.add(getChildViewHolder(targetView))
    }
    return list
}

fun RecyclerView.exposureChild() {
    // 延迟 200ms 后对当前可见 item 执行曝光
    postDelayed({
        this.currentVisibleViewHolder().forEach { holder ->
            if (holder is ExposureAble && holder.canExposure()) {
                holder.exposure()
            }
        }
    }, 200)
}

fun RecyclerView.enableChildExposure() {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // 停止滚动
            if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                return
            }

            // Each call adds another listener, so calling this twice exposes items twice.
            this@enableChildExposure.exposureChild()
        }
    })
}
