/*
 * Adapts MixedDataSource items to MixedItemDecoration. Column counts and spacing come from each
 * item, edges are fixed at 10 dp, and only certain item types in the first row get top space.
 */
package com.tencent.nbagametime.ui.helper.mixed

import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource.BigImageBannerSectionItem
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource.DaPianFeedItem
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource.DaPianSectionItem
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource.ImagesBannerSectionItem
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource.ImagesSectionItem

class MixedHomeItemDecoration(val dip: (Int) -> Int,
							  val getItem: (Int) -> Any) : MixedItemDecoration() {
	override fun getRowNum(position: Int): Int {
		// -1 for foreign items makes the base getItemOffsets return before setting any offset.
		return (getItem(position) as? MixedDataSource)?.getRowNum() ?: -1
	}

	override fun getColumnSpacing(position: Int): Int {
		val item = getItem(position) as? MixedDataSource ?: return 0
		// The item's spacing is in dp and converted here. Foreign items get 0.
		return dip(item.getBetweenColumnsSpacing())
	}

	override fun getEdgeSpace(position: Int) = dip(10)

	override fun getTopSpace(position: Int): Int {
		val item = getItem(position) as? MixedDataSource ?: return 0
		// Only positions before the item's own row count, for example 0 and 1 when rowNum is 2,
		// can get top space.
		if (position < item.getRowNum()) {
			return when (item) {
				is BigImageBannerSectionItem -> {
					if (item.isTTBanner)
						dip(0) else 0
				}
				is ImagesBannerSectionItem -> {
					if (item.isSpecialBanner || item.isTTBanner)
						dip(10) else 0
				}
				is DaPianSectionItem -> dip(10)
				is ImagesSectionItem -> dip(10)
				is DaPianFeedItem -> dip(10)
				else -> 0
			}
		}

		return 0
	}

	override fun isSameCell(typeStartPosition: Int, itemCountPerLine: Int): Boolean {
		// Compares the previous item's row count with the current one. The base loop stops at 1,
		// so the index is never negative.
		return (getItem(typeStartPosition - 1) as? MixedDataSource)?.getRowNum() == itemCountPerLine
	}
}
