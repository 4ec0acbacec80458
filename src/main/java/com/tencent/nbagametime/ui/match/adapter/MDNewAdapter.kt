/*
 * Extends BaseRvAdapter only to supply the paint it uses for item dividers: an anti-aliased paint
 * whose stroke is 15 dp converted to pixels.
 */
package com.tencent.nbagametime.ui.match.adapter

import android.graphics.Paint

import androidx.recyclerview.widget.RecyclerView

import com.jalmetec.klibrary.base.BaseRvAdapter
import com.jalmetec.library.utils.DensityUtil

class MDNewAdapter(items: List<*>) : BaseRvAdapter(items) {

    override fun dividerPaint(position: Int, parent: RecyclerView?): Paint {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.strokeWidth = DensityUtil.dp2px(parent?.context, 15).toFloat()
        paint.color = 0x000000
        return paint
    }
}
