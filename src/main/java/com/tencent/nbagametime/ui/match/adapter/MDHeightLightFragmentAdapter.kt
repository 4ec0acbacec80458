/*
 * Extends BaseRvAdapter only to supply the paint it uses for item dividers: an anti-aliased paint
 * with a 15 dp stroke.
 */
package com.tencent.nbagametime.ui.match.adapter

import android.graphics.Paint

import androidx.recyclerview.widget.RecyclerView

import com.jalmetec.klibrary.base.BaseRvAdapter
import com.jalmetec.library.utils.DensityUtil

class MDHeightLightFragmentAdapter(items: List<*>) : BaseRvAdapter(items) {

    override fun dividerPaint(position: Int, parent: RecyclerView?): Paint {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        // dp2px converts 15 dp to pixels for the parent's context, and that context is null when
        // parent is null.
        paint.strokeWidth = DensityUtil.dp2px(parent?.context, 15).toFloat()
        paint.color = 0x000000
        return paint
    }
}
