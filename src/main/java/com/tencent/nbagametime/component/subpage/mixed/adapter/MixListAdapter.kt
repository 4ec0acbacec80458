/*
 * Supplies per-item divider styling to BaseRvAdapter for a mixed feed. The stroke width of the
 * divider under each item is chosen from that item's type and the type of the item after it. Every
 * divider uses fillColor, and its side margins come from marginHorizon. One shared Paint is
 * reconfigured and returned on every dividerPaint call, so each result holds only until the next
 * call.
 */
package com.tencent.nbagametime.component.subpage.mixed.adapter

import android.graphics.Paint

import androidx.recyclerview.widget.RecyclerView

import com.midavel.base.base.BaseRvAdapter
import com.jalmetec.library.utils.DensityUtil
import com.tencent.nbagametime.nba.dataviewmodel.DetailedNewsTypeViewModel
import com.tencent.nbagametime.nba.dataviewmodel.MatchVideoViewModel
import com.tencent.nbagametime.nba.dataviewmodel.SimpleNewsTypeViewModel
import com.tencent.nbagametime.nba.dataviewmodel.VideoTypeViewModel
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource

class MixListAdapter(
    items: MutableList<*>,
    var marginHorizon: Int,
    var marginVertical: Int
) : BaseRvAdapter(items) {

    var fillColor = 0
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    var defaultSectionBottomSpace = 16
    var titleSectionBottomSpace = 8

    override fun dividerPaint(position: Int, parent: RecyclerView?): Paint? {
        val item = this.items[position]
        // next is null for the last item, so it matches neither content type tested below.
        val next = if (this.items.size > position + 1) this.items[position + 1] else null

        // TitleDarkCellFeed is tested here, before the MixedDataSource branch, so it gets
        // titleSectionBottomSpace dp while the other listed types get 10dp.
        if(item is VideoTypeViewModel || item is DetailedNewsTypeViewModel || item is SimpleNewsTypeViewModel || item is MatchVideoViewModel || item is MixedDataSource.TitleDarkCellFeed) {
            if (item is MixedDataSource.TitleDarkCellFeed) {
                paint.strokeWidth = DensityUtil.dp2px(titleSectionBottomSpace).toFloat()
            } else {
                paint.strokeWidth = DensityUtil.dp2px(10).toFloat()
            }
            paint.color = fillColor
        }
        else if(item is MixedDataSource){

            if (item.bottomStruckStruckIsLine()) {
                paint.color = fillColor
            } else {
                paint.color = fillColor
            }
            when {
                next is MixedDataSource.SectionMoreData -> {
                    paint.strokeWidth = DensityUtil.dp2px(10).toFloat()
                }
                (item is MixedDataSource.ContentSingleSectionItem || item is MixedDataSource.BigContentSingleSection) && (next !is MixedDataSource.ContentSingleSectionItem && next !is MixedDataSource.BigContentSingleSection)-> {
                    paint.strokeWidth = DensityUtil.dp2px(16).toFloat()
                }
                else -> paint.strokeWidth = item.getBottomStruckSpacing().toFloat()
            }
        } else{
            paint.strokeWidth = DensityUtil.dp2px(16).toFloat()
            paint.color = fillColor
        }
        return paint
    }

    override fun shouldHideDivider(position: Int, parent: RecyclerView?): Boolean {
        // Negative positions and vote-star sections draw no divider.
        if (position < 0) {
            return true
        }
        val type = this.items[position]
        if (type is MixedDataSource.VoteStarSectionItem) {
            return true
        }
        return false
    }

    override fun dividerLeftMargin(position: Int, parent: RecyclerView?): Int {
        return marginHorizon
    }

    override fun dividerRightMargin(position: Int, parent: RecyclerView?): Int {
        return marginHorizon
    }
}
