/*
 * Builds a vertical calendar from two seven-column grids stacked in a LinearLayout: a header row
 * above a cell grid, each with its own CalenderAdapter and Items list. A caller registers binders,
 * sets dataProvider and then calls displayDate. displayDate pulls the header and cell lists from
 * the provider and passes the old and new lists to notifyDataDispatchUpdate before replacing the
 * stored items. Cells get the selected date and month from dataProvider through an adapter
 * callback. gridMode adds spacing and attaches view pools kept in the companion object, so every
 * instance that calls it shares them.
 */
package com.tencent.nbagametime.component.calender.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.nbagametime.component.calender.bean.CalenderHeader
import com.tencent.nbagametime.component.calender.bean.GridCalenderCell
import java.util.Date
import me.drakeet.multitype.ItemViewBinder
import me.drakeet.multitype.Items
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.wrapContent

class CustomCalenderView : LinearLayout, RecyclerViewDiffer {

    /**
     * Callers can read this view, but it is assigned only in initView.
     */
    var cellRecyclerView: RecyclerView? = null
        private set

    private var headerRecyclerView: RecyclerView? = null

    var dataProvider: CalenderDataProvider? = null

    private val cellAdapter = CalenderAdapter()

    private val headerAdapter = CalenderAdapter()

    private val headerCellItems = Items()

    /**
     * The cell adapter reads this list directly, so displayDate refills it in place rather than
     * assigning a new list.
     */
    val cellItems = Items()

    /**
     * Uses the recycler views created in initView, so it only has an effect after construction.
     * Both grids get 10 dp column spacing and 2 dp bottom spacing.
     */
    fun gridMode() {
        val spacing = context.dip(10)
        val bottomSpacing = context.dip(2)
        cellRecyclerView?.addItemDecoration(CalenderDecoration(
            CALENDER_COLUMNS, spacing, bottomSpacing))
        headerRecyclerView?.addItemDecoration(CalenderDecoration(
            CALENDER_COLUMNS, spacing, bottomSpacing))
        cellRecyclerView?.setRecycledViewPool(cellRecyclerViewPool)
        headerRecyclerView?.setRecycledViewPool(headerRecyclerViewPool)
    }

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
        headerRecyclerView = RecyclerView(context).apply {
            layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent)
        }
        headerRecyclerView?.layoutManager = GridLayoutManager(context, CALENDER_COLUMNS, VERTICAL, false)
        addView(headerRecyclerView)
        cellRecyclerView = RecyclerView(context)
        cellRecyclerView?.layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent).apply {
            topMargin = context.dip(10)
        }
        cellRecyclerView?.layoutManager = GridLayoutManager(context, CALENDER_COLUMNS, VERTICAL, false)
        // With no item animator, cell updates appear without change animations.
        cellRecyclerView?.itemAnimator = null
        addView(cellRecyclerView)
        headerRecyclerView?.setHasFixedSize(true)

        cellAdapter.setItems(cellItems)
        headerAdapter.setItems(headerCellItems)
        // Falls back to the current time when no dataProvider is set, so the adapter always gets a
        // non-null date.
        cellAdapter.calenderDataProvider = (object : CalenderAdapter.CalenderDataProvider {
            override fun selectedDate(): Date = this@CustomCalenderView.dataProvider?.selectedDate() ?: Date()

            override fun selectedMonth(): Date = this@CustomCalenderView.dataProvider?.selectedMonth() ?: Date()
        })
        cellRecyclerView?.adapter = cellAdapter
        headerRecyclerView?.adapter = headerAdapter
    }

    /**
     * Headers load only while the header list is empty, and cells reload when reload is true or
     * the cell list is empty. For example, a first displayDate(false) fills both lists, a second
     * displayDate(false) does nothing, and displayDate(true) refreshes only the cells.
     */
    fun displayDate(reload: Boolean) {
        if (headerCellItems.isEmpty()) {
            // The old list is passed before it is replaced, so old and new can be compared. Items
            // that are not both CalenderHeader never count as equal.
            notifyDataDispatchUpdate(headerAdapter, headerCellItems, dataProvider?.headerDate() ?: emptyList<Any>()) { oldItem, newItem ->
                if (oldItem is CalenderHeader && newItem is CalenderHeader) {
                    oldItem.text == newItem.text
                } else {
                    false
                }
            }
            headerCellItems.addAll(dataProvider?.headerDate() ?: emptyList<Any>())
        }

        if (reload || (cellItems.isEmpty())) {
            // Cells are matched with isEqualWith. Any item that is not a GridCalenderCell is
            // treated as different.
            notifyDataDispatchUpdate(cellAdapter, cellItems, dataProvider?.cellDate() ?: emptyList<Any>()) { oldItem, newItem ->
                if (oldItem is GridCalenderCell && newItem is GridCalenderCell) {
                    oldItem.isEqualWith(newItem)
                } else {
                    false
                }
            }
            cellItems.clear()
            cellItems.addAll(dataProvider?.cellDate() ?: emptyList<Any>())
        }
    }

    fun <T> registerCellBinder(clazz: Class<T>, cellAdapter: ItemViewBinder<T, *>) {
        this.cellAdapter.register(clazz, cellAdapter)
    }

    fun <T> registerHeaderBinder(clazz: Class<T>, cellAdapter: ItemViewBinder<T, *>) {
        this.headerAdapter.register(clazz, cellAdapter)
    }

    companion object {

        /**
         * Column count shared by both grid layout managers and decorations.
         */
        const val CALENDER_COLUMNS = 7

        /**
         * Stored in the companion object, so the pools outlive any single view and are shared
         * across instances until clearRecyclerPool empties them.
         */
        var cellPool: RecyclerView.RecycledViewPool? = null

        var headerPool: RecyclerView.RecycledViewPool? = null

        fun clearRecyclerPool() {
            cellPool?.clear()
            headerPool?.clear()
        }

        /**
         * Created on first access. View type 0 may hold up to 90 recycled views.
         */
        val cellRecyclerViewPool: RecyclerView.RecycledViewPool
            get() {
                if (cellPool == null) {
                    cellPool = RecyclerView.RecycledViewPool()
                    cellPool?.setMaxRecycledViews(0, 90)
                }
                return cellPool!!
            }

        val headerRecyclerViewPool: RecyclerView.RecycledViewPool
            get() {
                if (headerPool == null) {
                    headerPool = RecyclerView.RecycledViewPool()
                }
                return headerPool!!
            }
    }
}
