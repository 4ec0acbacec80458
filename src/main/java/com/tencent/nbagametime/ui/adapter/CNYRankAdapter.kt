/*
 * Shows a list through BaseRvAdapter and draws a one-dp line in a fixed colour between rows. A
 * single divider decoration is built up front from the adapter. It is added to a RecyclerView when
 * the adapter attaches and removed again on detach.
 */
package com.tencent.nbagametime.ui.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView
import com.jalmetec.klibrary.base.BaseRvAdapter
import com.jalmetec.library.utils.DensityUtil
import com.jalmetec.library.utils.DividerUtil
import com.jalmetec.library.widget.divider.HorizontalDividerItemDecoration
import me.drakeet.multitype.Items

class CNYRankAdapter(ctx: Context, items: Items) : BaseRvAdapter(items) {

    /**
     * Kept as a field so that detach removes the very object that attach added, which stops
     * repeated attach cycles from stacking copies.
     */
    private val dividerDecoration: HorizontalDividerItemDecoration = DividerUtil.createHorizontalDivider(ctx, this@CNYRankAdapter)


    override fun onAttachedToRecyclerView(rv: RecyclerView) {
        super.onAttachedToRecyclerView(rv)
        rv.addItemDecoration(dividerDecoration)
    }

    override fun onDetachedFromRecyclerView(rv: RecyclerView) {
        rv.removeItemDecoration(dividerDecoration)
    }

    override fun dividerPaint(i: Int, parent: RecyclerView?): Paint {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = Color.parseColor("#DDDDDD")
        paint.strokeWidth = DensityUtil.dip2px(parent?.context, 1).toFloat()
        return paint
    }
}
