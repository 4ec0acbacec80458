/*
 * Builds one month block of a calendar list: a bold title, a thin divider and a CustomCalenderView
 * in grid mode with header and cell binders registered. setDataProvider fills the title, hands the
 * provider to the calendar view, subscribes to its data changes and requests a first draw. After
 * that, activation through CalenderActiveAble starts or cancels the provider's game-data load.
 * Cell clicks leave the view through onClick.
 */
package com.tencent.nbagametime.component.calender.ui

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.jalmetec.library.utils.ColorUtil
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.calender.bean.CalenderHeader
import com.tencent.nbagametime.component.calender.bean.GridCalenderCell
import com.tencent.nbagametime.component.calender.binder.CalenderHeaderBinder
import com.tencent.nbagametime.component.calender.binder.GridCalenderCellBinder
import com.tencent.nbagametime.component.calender.provider.GridCalenderProvider

import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.sp
import org.jetbrains.anko.wrapContent

class CalenderListItemView : LinearLayout, CalenderActiveAble {
    /**
     * Backing flag for setActive; it starts false, so the first setActive(true) fires onActive.
     */
    override var misActive: Boolean = false

    /**
     * Set only by setDataProvider; while it is null, activation changes start no load and cancel
     * nothing.
     */
    var provider: GridCalenderProvider? = null
    /**
     * Read by the binder lambda when a click happens, so it can be replaced after construction
     * without registering the binder again; when it is null, clicks are dropped.
     */
    var onClick: ((GridCalenderCell) -> Unit)? = null

    /**
     * Both are assigned in every constructor before any other member can use them.
     */
    private lateinit var title: TextView
    private lateinit var calenderView: CustomCalenderView

    /**
     * Each constructor repeats this whole setup, so a layout change must be copied into all three.
     */
    constructor(context: Context) : super(context) {
        orientation = LinearLayout.VERTICAL
        title = TextView(context).apply {
            // Fixed 40dp height; the horizontal padding uses sp, so it scales with the user's font
            // size setting.
            layoutParams = LayoutParams(matchParent, dip(40))
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
            setPadding(sp(20), 0, sp(20), 0)
            textSize = 20f
            setTextColor(ColorUtil.getColor(context, R.color.colorBlack))
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        }
        addView(title)

        val line = TextView(context)
        // A view one pixel high with a background colour serves as the divider, inset 20dp on both
        // sides.
        val lineLayoutParams = LayoutParams(matchParent, 1)
        line.setBackgroundColor(ColorUtil.getColor(context, R.color.gameCalenderCellTextColor))
        lineLayoutParams.marginStart = dip(20)
        lineLayoutParams.topMargin = dip(10)
        lineLayoutParams.marginEnd = dip(20)
        addView(line, lineLayoutParams)

        calenderView = CustomCalenderView(context).apply {
            val calenderViewLayoutParams =
                LayoutParams(matchParent, wrapContent)
            calenderViewLayoutParams.topMargin = dip(15)
            layoutParams = calenderViewLayoutParams
        }
        addView(calenderView)
        // Because of the safe call, the fixed-size hint is skipped when cellRecyclerView is null.
        calenderView.cellRecyclerView?.setHasFixedSize(true)
        calenderView.gridMode()
        calenderView.registerHeaderBinder(CalenderHeader::class.java, CalenderHeaderBinder())
        // Forwards the clicked cell to whatever onClick holds at that moment.
        calenderView.registerCellBinder(GridCalenderCell::class.java, GridCalenderCellBinder {
            onClick?.invoke(it)
        })
        // The top padding of 15 is in raw pixels, not dp.
        setPadding(0, 15, 0, 0)
        setBackgroundColor(ContextCompat.getColor(context, R.color.gameCalenderBg))
    }

    /**
     * Same setup as the single-argument constructor, used when the view is inflated with XML
     * attributes.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        orientation = LinearLayout.VERTICAL
        title = TextView(context).apply {
            layoutParams = LayoutParams(matchParent, dip(40))
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
            setPadding(sp(20), 0, sp(20), 0)
            textSize = 20f
            setTextColor(ColorUtil.getColor(context, R.color.colorBlack))
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        }
        addView(title)

        val line = TextView(context)
        val lineLayoutParams = LayoutParams(matchParent, 1)
        line.setBackgroundColor(ColorUtil.getColor(context, R.color.gameCalenderCellTextColor))
        lineLayoutParams.marginStart = dip(20)
        lineLayoutParams.topMargin = dip(10)
        lineLayoutParams.marginEnd = dip(20)
        addView(line, lineLayoutParams)

        calenderView = CustomCalenderView(context).apply {
            val calenderViewLayoutParams =
                LayoutParams(matchParent, wrapContent)
            calenderViewLayoutParams.topMargin = dip(15)
            layoutParams = calenderViewLayoutParams
        }
        addView(calenderView)
        calenderView.cellRecyclerView?.setHasFixedSize(true)
        calenderView.gridMode()
        calenderView.registerHeaderBinder(CalenderHeader::class.java, CalenderHeaderBinder())
        calenderView.registerCellBinder(GridCalenderCell::class.java, GridCalenderCellBinder {
            onClick?.invoke(it)
        })
        setPadding(0, 15, 0, 0)
        setBackgroundColor(ContextCompat.getColor(context, R.color.gameCalenderBg))
    }

    /**
     * Same setup again, with a default style attribute as well.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        orientation = LinearLayout.VERTICAL
        title = TextView(context).apply {
            layoutParams = LayoutParams(matchParent, dip(40))
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
            setPadding(sp(20), 0, sp(20), 0)
            textSize = 20f
            setTextColor(ColorUtil.getColor(context, R.color.colorBlack))
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        }
        addView(title)

        val line = TextView(context)
        val lineLayoutParams = LayoutParams(matchParent, 1)
        line.setBackgroundColor(ColorUtil.getColor(context, R.color.gameCalenderCellTextColor))
        lineLayoutParams.marginStart = dip(20)
        lineLayoutParams.topMargin = dip(10)
        lineLayoutParams.marginEnd = dip(20)
        addView(line, lineLayoutParams)

        calenderView = CustomCalenderView(context).apply {
            val calenderViewLayoutParams =
                LayoutParams(matchParent, wrapContent)
            calenderViewLayoutParams.topMargin = dip(15)
            layoutParams = calenderViewLayoutParams
        }
        addView(calenderView)
        calenderView.cellRecyclerView?.setHasFixedSize(true)
        calenderView.gridMode()
        calenderView.registerHeaderBinder(CalenderHeader::class.java, CalenderHeaderBinder())
        calenderView.registerCellBinder(GridCalenderCell::class.java, GridCalenderCellBinder {
            onClick?.invoke(it)
        })
        setPadding(0, 15, 0, 0)
        setBackgroundColor(ContextCompat.getColor(context, R.color.gameCalenderBg))
    }

    /**
     * The title shows the provider's dateyyyyMM text and the calendar view receives the provider.
     * Assigning onDataSetChange replaces any earlier callback, so later changes redraw with their
     * async flag passed through. A first draw is then requested with true.
     */
    fun setDataProvider(dataProvider: GridCalenderProvider) {
        title.text = dataProvider.dateyyyyMM
        calenderView.dataProvider = dataProvider
        dataProvider.onDataSetChange = {
            calenderView.displayDate(it)
        }
        // Stored for onActive and onInactive. If setActive(true) ran before this, no load started,
        // and calling setActive(true) again returns early without loading.
        provider = dataProvider
        calenderView.displayDate(true)
    }

    /**
     * Runs from setActive only when the flag flips to true, and starts the stored provider's
     * game-data load.
     */
    override fun onActive() {
        super.onActive()
        provider?.loadGameData()
    }

    /**
     * Counterpart of onActive: when the view becomes inactive, asks the stored provider to cancel
     * its load.
     */
    override fun onInactive() {
        super.onInactive()
        provider?.cancelLoad()
    }
}
