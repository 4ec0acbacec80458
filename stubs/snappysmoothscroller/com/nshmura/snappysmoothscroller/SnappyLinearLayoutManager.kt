// Stand-in for snappy-smooth-scroller (com.nshmura:snappysmoothscroller, jcenter only, not served):
// a LinearLayoutManager whose smooth scroll puts the target item at the snapType edge, taking
// snapDuration ms within one screen and seekDuration ms more for a longer way; snapPadding keeps the
// target that many pixels off a START (or END) edge.
package com.nshmura.snappysmoothscroller

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

open class SnappyLinearLayoutManager @JvmOverloads constructor(
    context: Context,
    orientation: Int = RecyclerView.VERTICAL,
    reverseLayout: Boolean = false
) : LinearLayoutManager(context, orientation, reverseLayout) {

    var snapType: SnapType = SnapType.VISIBLE
    var snapDuration: Int = 100
    var seekDuration: Int = 600
    var snapPadding: Int = 0

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val scroller = object : LinearSmoothScroller(recyclerView.context) {
            override fun getVerticalSnapPreference(): Int = preference()
            override fun getHorizontalSnapPreference(): Int = preference()

            private fun preference(): Int = when (snapType) {
                SnapType.START -> SNAP_TO_START
                SnapType.END -> SNAP_TO_END
                else -> SNAP_TO_ANY
            }

            override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int =
                when (snapType) {
                    SnapType.CENTER -> (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2)
                    SnapType.START -> super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference) + snapPadding
                    SnapType.END -> super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference) - snapPadding
                    else -> super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference)
                }

            override fun calculateTimeForScrolling(dx: Int): Int {
                val screen = (if (canScrollVertically()) height else width).coerceAtLeast(1)
                return if (kotlin.math.abs(dx) <= screen) snapDuration else snapDuration + seekDuration
            }
        }
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }
}
