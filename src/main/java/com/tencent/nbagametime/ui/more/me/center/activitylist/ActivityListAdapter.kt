/*
 * Gives the list a divider: a 1dp anti-aliased #eeeeee line, inset 16dp on the left and the right.
 * groupPosition is ignored, so every group gets the same style.
 */
package com.tencent.nbagametime.ui.more.me.center.activitylist

import android.graphics.Color
import android.graphics.Paint

import androidx.recyclerview.widget.RecyclerView

import com.jalmetec.klibrary.base.BaseRvAdapter
import com.jalmetec.library.utils.DensityUtil

class ActivityListAdapter : BaseRvAdapter() {
    override fun dividerPaint(groupPosition: Int, parent: RecyclerView?): Paint {
        var paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = Color.parseColor("#eeeeee")
        // Sizes are given in dp and turned into pixels through DensityUtil using the parent's
        // context.
        paint.strokeWidth = DensityUtil.dip2px(parent?.context, 1).toFloat()
        return paint
    }

    override fun dividerLeftMargin(groupPosition: Int, parent: RecyclerView?): Int {
        return DensityUtil.dip2px(parent?.context, 16)
    }

    override fun dividerRightMargin(groupPosition: Int, parent: RecyclerView?): Int {
        return DensityUtil.dip2px(parent?.context, 16)
    }
}
