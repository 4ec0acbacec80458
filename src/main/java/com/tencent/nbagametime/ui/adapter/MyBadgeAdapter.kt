/*
 * Shows a list through BaseRvAdapter with a transparent 15-dp gap between rows instead of a drawn
 * line. The divider decoration is built once from the adapter and tied to the adapter's attach and
 * detach callbacks. It is added when the adapter is set on a RecyclerView and removed when the
 * adapter is taken off.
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

class MyBadgeAdapter(ctx: Context, items: Items) : BaseRvAdapter(items) {
    private val dividerDecoration: HorizontalDividerItemDecoration = DividerUtil.createHorizontalDivider(ctx, this@MyBadgeAdapter)

    override fun onAttachedToRecyclerView(rv: RecyclerView) {
        super.onAttachedToRecyclerView(rv)
        rv.addItemDecoration(dividerDecoration)
    }

    override fun onDetachedFromRecyclerView(rv: RecyclerView) {
        rv.removeItemDecoration(dividerDecoration)
    }

    override fun dividerPaint(i: Int, parent: RecyclerView?): Paint {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = Color.TRANSPARENT
        paint.strokeWidth = DensityUtil.dip2px(parent?.context, 15).toFloat()
        return paint
    }
}
