/*
 * Hosts a bottom-sheet panel that lists episodes in a RecyclerView and shows a loading view while
 * there are none. The panel keeps no selection state of its own. The row binder calls
 * `currentSelection` to find the highlighted position, and it reports taps through
 * `onItemSelected`, so the host wires these callbacks. `setData` replaces the rows, appends a
 * footer and refreshes the list. `scrollToCurrent` then brings the selected row to the top.
 */
package com.tencent.nbagametime.component.detail.dys

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.midavel.video_player_ui.adapter.BottomSheetAdapter
import com.tencent.nbagametime.component.subpage.mixed.viewmodel.bean.VideoSection
import com.tencent.nbagametime.ui.binder.HomeCollectFooterBinder
import com.tencent.nbagametime.utils.BorderClass

import me.drakeet.multitype.Items

class HomeCollectionBottomSheetList @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attr, defStyleAttr) {

    val sheetList: RecyclerView
    val sheetLoading: FrameLayout
    private val listLayoutManager by lazy { LinearLayoutManager(context) }
    private val listAdapter by lazy { BottomSheetAdapter() }
    private val dataList by lazy { Items() }

    init {
        val root = LayoutInflater.from(context).inflate(
            com.tencent.nbagametime.R.layout.layout_home_collection_bottom_sheet_list,
            this,
            true
        )
        sheetList = root.findViewById(com.tencent.nbagametime.R.id.sheet_list)
        sheetLoading = root.findViewById(com.tencent.nbagametime.R.id.sheet_loading)

        // The adapter gets this same list object, which `setData` later mutates in place before
        // calling `notifyDataSetChanged`.
        listAdapter.setItems(dataList)
        // These lambdas read `onItemSelected` and `currentSelection` only when a row binds or is
        // tapped, so values assigned after construction are still seen.
        listAdapter.register(
            VideoSection.Video::class.java, HomeCollectionBottomSheetListItemBinder(
                onSelected = {
                    onItemSelected?.let { select -> select(it) }
                },
                currentSelected = {
                    currentSelection?.let { select -> return@HomeCollectionBottomSheetListItemBinder select() }
                    0
                }
            )
        )
        listAdapter.register(
            BorderClass.CommonFooter::class.java, HomeCollectFooterBinder()
        )
        sheetList.adapter = listAdapter
        sheetList.layoutManager = listLayoutManager

        root.findViewById<ImageView>(com.tencent.nbagametime.R.id.sheet_close)
            .setOnClickListener { dismiss?.let { action -> action() } }
    }

    var onItemSelected: ((Int) -> Unit)? = null

    var currentSelection: (() -> Int)? = null

    var dismiss: (() -> Unit)? = null

    fun setCollectionTitle(string: String) {
        findViewById<TextView>(com.tencent.nbagametime.R.id.list_title).text = string
    }

    fun setData(list: List<Any>) {
        dataList.clear()
        // The count uses `list.size` before the footer is appended, so 12 videos display 12, not
        // 13.
        findViewById<TextView>(com.tencent.nbagametime.R.id.video_no).text = "更新至" + list.size + "集"
        dataList.addAll(list)
        // The footer is appended even for an empty input, so `dataList` is never empty after
        // `setData`.
        dataList.add(BorderClass.CommonFooter())
        listAdapter.notifyDataSetChanged()
        // An empty input shows the loading view in place of the list.
        sheetLoading.visibility = if (list.isNotEmpty()) View.GONE else View.VISIBLE
        sheetList.visibility = if (list.isNotEmpty()) View.VISIBLE else View.GONE
    }

    fun scrollToCurrent() {
        val list = dataList
        // This only skips when `setData` has never been called, because afterwards the footer
        // keeps the list non-empty.
        if (list.isNotEmpty()) {
            // Posting defers the scroll to a later pass of the view's message queue, after the
            // layout requested by the preceding data change. An offset of 0 pins the target row to
            // the top, and a missing callback scrolls to 0.
            sheetList.post {
                listLayoutManager.scrollToPositionWithOffset(
                    currentSelection?.let { select -> select() } ?: 0, 0
                )
            }
        }
    }

}
