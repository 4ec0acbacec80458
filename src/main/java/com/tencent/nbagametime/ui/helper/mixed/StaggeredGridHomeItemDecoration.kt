/*
 * Supplies the spacing rules that the staggered-grid base decoration reads for each adapter
 * position, taking every value from the item that getItem returns. Items that are not
 * MixedDataSource get row number -1, which makes the base decoration skip them, and zero spacing.
 * The injected dip function converts the dp values, and spanCount is read again on every call.
 */
package com.tencent.nbagametime.ui.helper.mixed

class StaggeredGridHomeItemDecoration(
        val dip: (Int) -> Int,
        val getItem: (Int) -> Any,
        private val spanCount: () -> Int
) : StaggeredGridMixedItemDecoration() {

    override fun getSpanCount(): Int = spanCount()

    override fun getRowNum(position: Int): Int {
        // -1 marks an item that is not a MixedDataSource.
        return (getItem(position) as? MixedDataSource)?.getRowNum() ?: -1
    }

    override fun getColumnSpacing(position: Int): Int {
        return (getItem(position) as? MixedDataSource)?.let {
            dip(it.getBetweenColumnsSpacing())
        } ?: 0
    }

    override fun getTopSpace(position: Int): Int {
        return (getItem(position) as? MixedDataSource)?.let { dataSource ->
            if (position < dataSource.getRowNum()) {
                when (dataSource) {
                    is MixedDataSource.BigImageBannerSectionItem -> {
                        if (dataSource.isTTBanner) {
                            dip(0)
                        } else {
                            0
                        }
                    }
                    is MixedDataSource.ImagesBannerSectionItem -> {
                        if (dataSource.isSpecialBanner || dataSource.isTTBanner) {
                            dip(10)
                        } else {
                            0
                        }
                    }
                    is MixedDataSource.DaPianSectionItem -> dip(10)
                    is MixedDataSource.ImagesSectionItem -> dip(10)
                    is MixedDataSource.DaPianFeedItem -> dip(10)
                    else -> 0
                }
            } else {
                0
            }
        } ?: 0
    }

    override fun getEdgeSpace(position: Int): Int {
        return dip(16)
    }

    override fun isSameCell(typeStartPosition: Int, itemCountPerLine: Int): Boolean {
        // Checks the item just before typeStartPosition and returns true only when its row number
        // equals itemCountPerLine. If that item is not a MixedDataSource, the result is false.
        return (getItem(typeStartPosition - 1) as? MixedDataSource)?.let {
            it.getRowNum() == itemCountPerLine
        } ?: false
    }
}
