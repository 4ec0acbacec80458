/*
 * Shows calendar cells in a single horizontal row laid out by CenterLayoutManager. It is filled
 * from dataProvider the same way as the grid calendar, but it refreshes with full
 * notifyDataSetChanged calls instead of comparing old and new lists. Only the cell list is given a
 * RecyclerView in this layout. The header list is still filled and notified through its own
 * adapter.
 */
package com.tencent.nbagametime.component.calender.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import java.util.Date
import me.drakeet.multitype.ItemViewBinder
import me.drakeet.multitype.Items
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.wrapContent

class RangeCalenderView : LinearLayout {

    var cellRecyclerView: RecyclerView? = null
        private set

    var dataProvider: CalenderDataProvider? = null

    private val cellAdapter = CalenderAdapter()

    private val headerAdapter = CalenderAdapter()

    private val headerCellItems = Items()

    val cellItems = Items()

    /**
     * The shorter constructors delegate here, so initView runs once on every construction path.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private fun initView(context: Context) {
        orientation = VERTICAL
        cellRecyclerView = RecyclerView(context)
        cellRecyclerView?.layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent).apply {
            topMargin = context.dip(10)
        }
        addView(cellRecyclerView)
        cellRecyclerView?.layoutManager = CenterLayoutManager(context, RecyclerView.HORIZONTAL, false)
        cellAdapter.setItems(cellItems)
        headerAdapter.setItems(headerCellItems)
        // Falls back to the current time when no dataProvider is set, so the adapter always gets a
        // non-null date.
        cellAdapter.calenderDataProvider = (object : CalenderAdapter.CalenderDataProvider {
            override fun selectedDate(): Date = this@RangeCalenderView.dataProvider?.selectedDate() ?: Date()

            override fun selectedMonth(): Date = this@RangeCalenderView.dataProvider?.selectedMonth() ?: Date()
        })
        cellRecyclerView?.adapter = cellAdapter
    }

    /**
     * Rebinds every item in both adapters without fetching new lists from dataProvider.
     */
    fun notifyDataSetChanged() {
        cellAdapter.notifyDataSetChanged()
        headerAdapter.notifyDataSetChanged()
    }

    /**
     * Header items load once, while the header list is empty. Cells are cleared and refilled when
     * reload is true or the cell list is empty, and then the whole adapter redraws.
     */
    fun displayDate(reload: Boolean) {
        if (headerCellItems.isEmpty()) {
            headerCellItems.addAll(dataProvider?.headerDate() ?: emptyList<Any>())
            headerAdapter.notifyDataSetChanged()
        }

        if (reload || (cellItems.isEmpty())) {
            cellItems.clear()
            cellItems.addAll(dataProvider?.cellDate() ?: emptyList<Any>())
            cellAdapter.notifyDataSetChanged()
        }
    }

    fun <T> registerCellBinder(clazz: Class<T>, cellAdapter: ItemViewBinder<T, *>) {
        this.cellAdapter.register(clazz, cellAdapter)
    }
}
