/*
 * Works like StoreAccountPlateView but has no header, inflates layout_store_account_plate2 and
 * registers StorePlateItemBinder2 for MenuActionData. Each constructor inflates the layout,
 * attaches the adapter and a vertical grid manager with four columns, registers the binder with a
 * lambda that reads the list's measured width, and then hands the shared items list to the
 * adapter. setData is the only way data gets in: it refills that same list and redraws the whole
 * grid.
 */
package com.tencent.nbagametime.component.store

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.me.MenuActionData
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

class StoreAccountPlateView2 : LinearLayout {
    /**
     * Passed to the adapter in every constructor; only its contents change after that, so the
     * adapter always reads this same instance.
     */
    val items = Items()
    val adapter = MultiTypeAdapter()


    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.layout_store_account_plate2, this, true)
        findViewById<RecyclerView>(R.id.store_plate_list).adapter = adapter
        findViewById<RecyclerView>(R.id.store_plate_list).layoutManager =
            GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false)
        // The width lambda is read at bind time, when the list has normally been measured; before
        // measurement measuredWidth is 0, and so would be each cell's width.
        adapter.register(MenuActionData::class.java,
            StorePlateItemBinder2(parentWidth = {
                findViewById<RecyclerView>(R.id.store_plate_list).measuredWidth
            }))
        adapter.items = items
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_store_account_plate2, this, true)
        findViewById<RecyclerView>(R.id.store_plate_list).adapter = adapter
        findViewById<RecyclerView>(R.id.store_plate_list).layoutManager =
            GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false)
        adapter.register(MenuActionData::class.java,
            StorePlateItemBinder2(parentWidth = {
                findViewById<RecyclerView>(R.id.store_plate_list).measuredWidth
            })
        )
        adapter.items = items
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(R.layout.layout_store_account_plate2, this, true)
        findViewById<RecyclerView>(R.id.store_plate_list).adapter = adapter
        findViewById<RecyclerView>(R.id.store_plate_list).layoutManager =
            GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false)
        adapter.register(MenuActionData::class.java,
            StorePlateItemBinder2(parentWidth = {
                findViewById<RecyclerView>(R.id.store_plate_list).measuredWidth
            })
        )
        adapter.items = items
    }

    /**
     * Clears and refills rather than reassigning, because the adapter holds a reference to items;
     * a full notifyDataSetChanged makes every cell bind again.
     */
    fun setData(list: List<Any>) {
        items.clear()
        items.addAll(list)
        adapter.notifyDataSetChanged()
    }
}
