/*
 * Feeds fixed values into MixedItemDecoration's offset math: rowCount columns at every position,
 * and 10 dp column, edge and top spacing through dip.
 */
package com.tencent.nbagametime.ui.helper.mixed

class GridItemDecoration(private val rowCount: Int, val dip: (Int) -> Int) : MixedItemDecoration() {

    override fun getRowNum(position: Int) = rowCount


    override fun getColumnSpacing(position: Int) = dip(10)

    override fun getEdgeSpace(position: Int) = dip(10)

    override fun getTopSpace(position: Int) = dip(10)

    /**
     * Always true, so the base class's backward scan reaches position 0 and each column index is
     * position % rowCount.
     */
    override fun isSameCell(typeStartPosition: Int, itemCountPerLine: Int) = true
}
