/*
 * Lays out a short row of tabs through BaseRvAdapter, using a transparent divider whose width is
 * computed from the screen width and the item count. The margin and hide-divider overrides defer
 * unchanged to the base class.
 */
package com.tencent.nbagametime.ui.adapter

import android.graphics.Color
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView
import com.jalmetec.klibrary.base.BaseRvAdapter
import com.jalmetec.library.utils.DensityUtil
import com.jalmetec.library.utils.ScreenUtil
import me.drakeet.multitype.Items

class QuarterTabAdapter(private val items: Items) : BaseRvAdapter(items) {

    override fun dividerLeftMargin(position: Int, parent: RecyclerView?): Int {
        return super.dividerLeftMargin(position, parent)
    }

    override fun dividerRightMargin(position: Int, parent: RecyclerView?): Int {
        return super.dividerRightMargin(position, parent)
    }

    override fun shouldHideDivider(position: Int, parent: RecyclerView?): Boolean {
        return super.shouldHideDivider(position, parent)
    }

    // Transparent divider whose width spreads the tabs evenly across the screen
    override fun dividerPaint(i: Int, parent: RecyclerView?): Paint {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = Color.TRANSPARENT
        // The gap is the screen width minus 15dp per side, 50dp per item and a further 2dp, shared
        // among the itemCount - 1 gaps; the 5 and 6 cases give the same result as the general
        // case. Example at 1080px wide and 3px per dp with five items: 1080 - 90 - 750 - 6 = 234,
        // so each gap is 58.5px.
        paint.strokeWidth = when (itemCount) {
            5 -> {
                (ScreenUtil.getScreenWidth(parent?.context) - DensityUtil.dp2px(15) * 2 - DensityUtil.dp2px(50) * 5 - DensityUtil.dp2px(2)).toFloat() / 4
            }
            6 -> {
                (ScreenUtil.getScreenWidth(parent?.context) - DensityUtil.dp2px(15) * 2 - DensityUtil.dp2px(50) * 6 - DensityUtil.dp2px(2)).toFloat() / 5
            }
            else -> {
                (ScreenUtil.getScreenWidth(parent?.context) - DensityUtil.dp2px(15) * 2 - DensityUtil.dp2px(50) * itemCount - DensityUtil.dp2px(2)).toFloat() / (itemCount - 1)
            }
        }
        return paint
    }
}
