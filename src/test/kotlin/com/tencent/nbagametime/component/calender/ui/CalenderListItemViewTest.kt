/*
 * Hosts CalenderListItemView in a plain Robolectric activity and gives it a GridCalenderProvider
 * for April 2026 with April 9 selected. The view is laid out at 1080 px wide, and the test finds
 * the 35-cell RecyclerView among its descendants. Cell visibility and background are read from the
 * view holder at each adapter position. A click on a cell is checked to reach the view's onClick
 * callback with that cell.
 */
package com.tencent.nbagametime.component.calender.ui

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.calender.bean.GridCalenderCell
import com.tencent.nbagametime.component.calender.provider.GridCalenderProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Calendar
import java.util.Date

/** A month of the schedule calendar: the selected day is highlighted, days of other months hidden, a tap hands on the cell. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CalenderListItemViewTest {

    private fun day(y: Int, m: Int, d: Int): Date =
        Calendar.getInstance().apply { clear(); set(y, m, d) }.time

    /**
     * Collects every RecyclerView in the subtree depth first; more than one can exist, so the grid
     * is later picked by its item count.
     */
    private fun recyclers(v: View): List<RecyclerView> = when (v) {
        is RecyclerView -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { recyclers(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun selectedDayIsHighlightedAndOtherMonthsHidden() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = CalenderListItemView(activity)
        activity.setContentView(view)
        var tapped: GridCalenderCell? = null
        view.onClick = { tapped = it }

        view.setDataProvider(GridCalenderProvider(day(2026, Calendar.APRIL, 1), day(2026, Calendar.APRIL, 9),
            day(2026, Calendar.APRIL, 9), ""))
        // Idling runs the adapter updates posted by setDataProvider before the view is measured.
        shadowOf(Looper.getMainLooper()).idle()
        // An explicit measure and layout binds the view holders that
        // findViewHolderForAdapterPosition reads; AT_MOST 4000 lets the grid take its natural
        // height.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        view.layout(0, 0, 1080, view.measuredHeight)

        // 35 items is five weeks of April 2026, which tells the grid apart from any other
        // RecyclerView.
        val grid = recyclers(view).first { it.adapter?.itemCount == 35 }
        fun cellAt(pos: Int): View = grid.findViewHolderForAdapterPosition(pos)!!.itemView.findViewById(R.id.cell)

        // Position 0 is March 29, position 11 April 9 (the selected day), position 12 April 10.
        assertEquals(View.GONE, cellAt(0).visibility)
        // The drawable shadow's createdFromResId names the resource the background was inflated
        // from, which here marks the selected day.
        assertEquals(R.drawable.bg_calender_cell, shadowOf(cellAt(11).background).createdFromResId)
        assertNotEquals(View.GONE, cellAt(12).visibility)
        assertEquals(null, cellAt(12).background)

        // Position 12 is April 10, so the callback must receive the cell whose day is "10".
        cellAt(12).performClick()
        assertEquals("10", tapped?.day)
    }
}
