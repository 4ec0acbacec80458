/*
 * Installs the layout manager and decoration for the mixed home list. Both read the live Items
 * list by position.
 */
package com.tencent.nbagametime.ui.helper.mixed

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import me.drakeet.multitype.Items
import org.jetbrains.anko.dip

object MixedRecyclerDecorationHelper {

	fun bindGridLayoutManager(recyclerView: RecyclerView, items: Items) {
		// 120 spans, so 1, 2, 3, 4, 5 or 6 columns divide evenly.
		val gridLayoutManager = GridLayoutManager(recyclerView.context, 120)
		gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
			// A rowNum of 2 gives 60 spans and 3 gives 40. Foreign items take the full 120, and a
			// rowNum of 0 would throw.
			override fun getSpanSize(position: Int) = (items[position] as? MixedDataSource)?.let {
				120 / it.getRowNum()
			} ?: 120
		}
		recyclerView.layoutManager = gridLayoutManager
		// The lambdas read items on each call, so later changes to the list are seen without
		// rebinding.
		recyclerView.addItemDecoration(MixedHomeItemDecoration({
			recyclerView.context.dip(it)
		}, {
			items[it]
		}))
	}

	fun bindStaggeredGridLayoutManager(recyclerView: RecyclerView, items: Items) {
		val staggeredGridLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
		recyclerView.layoutManager = staggeredGridLayoutManager
		// Gets a dip converter, item lookup and the manager's live span count.
		val decoration = StaggeredGridHomeItemDecoration({
			recyclerView.context.dip(it)
		}, {
			items[it]
		}, {
			staggeredGridLayoutManager.spanCount
		})
		// Added only when exactly one decoration is already present. Any other count leaves this
		// one off.
		if (recyclerView.itemDecorationCount == 1) {
			recyclerView.addItemDecoration(decoration)
		}
	}
}
