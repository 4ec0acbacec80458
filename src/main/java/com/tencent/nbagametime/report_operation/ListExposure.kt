/*
 * Extension functions that find the rows a linear RecyclerView now shows and ask them to report
 * exposure. Enabling exposure adds a scroll listener that runs a check each time scrolling comes
 * to rest. The check collects view holders through the visible position range and calls exposure
 * on each ExposureAble holder that allows it.
 */
package com.tencent.nbagametime.report_operation

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

//获取到现在可见的item positions
fun RecyclerView.currentVisiblePosition(): IntRange {
    // Any layout manager that is not a LinearLayoutManager gives an empty range.
    val currentLayoutManager = this.layoutManager as? LinearLayoutManager ?: return IntRange.EMPTY
    val firsPos = currentLayoutManager.findFirstVisibleItemPosition()
    val lastPos = currentLayoutManager.findLastVisibleItemPosition()
    // When nothing is visible, both ends are RecyclerView.NO_POSITION, which gives the range
    // -1..-1.
    return IntRange(firsPos, lastPos)
}

//获取可见的item对应的ViewHolder
fun RecyclerView.currentVisibleViewHolder(): ArrayList<RecyclerView.ViewHolder> {
    val holders = arrayListOf<RecyclerView.ViewHolder>()
    val currentLayoutManager = this.layoutManager as? LinearLayoutManager ?: return holders

    // Positions with no attached view are skipped by the null check, so the result can hold fewer
    // holders than the range has positions.
    currentVisiblePosition().forEach { pos ->
        currentLayoutManager.findViewByPosition(pos)?.let {
            holders.add(this.getChildViewHolder(it))
        }
    }
    return holders
}

//开启列表包含的item曝光检测
fun RecyclerView.enableChildExposure() {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                exposureChild()
            }
        }
    })
}

//触发一次item 曝光检测
fun RecyclerView.exposureChild() {
    // The check runs 200 ms later on the view's queue, so it reads the holders visible at that
    // moment, not at the call.
    postDelayed({
        currentVisibleViewHolder().forEach {
            if (it is ExposureAble) {
                if (it.canExposure()) {
                    it.exposure()
                }
            }
        }
    }, 200)

}
