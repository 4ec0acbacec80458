/*
 * Finds the title text and the right-hand spacer inside an inflated row and stores them on a
 * VDMultiHeaderTitleProvider.ViewHolder, and unbind() clears them again.
 */
package com.tencent.nbagametime.ui.adapter.provider.videodetailprovider

import android.view.View
import android.widget.TextView

import androidx.legacy.widget.Space

import butterknife.Unbinder
import butterknife.internal.Utils

import com.lihang.R

class `VDMultiHeaderTitleProvider$ViewHolder_ViewBinding`(
        viewHolder: VDMultiHeaderTitleProvider.ViewHolder,
        view: View) : Unbinder {

    private var viewHolder: VDMultiHeaderTitleProvider.ViewHolder? = viewHolder

    init {
        // Throws if the id is absent or the view's type differs, so a mismatched layout fails when
        // the holder is built.
        viewHolder.title = Utils.findRequiredViewAsType<TextView>(view, R.id.title, "field 'title'", TextView::class.java)
        viewHolder.mSpaceRight = Utils.findRequiredViewAsType<Space>(view, com.tencent.nbagametime.R.id.spaceRight, "field 'mSpaceRight'", Space::class.java)
    }

    override fun unbind() {
        // Rejects a repeated unbind, since the first call nulls the stored holder.
        val viewHolder = checkNotNull(this.viewHolder) { "Bindings already cleared." }

        this.viewHolder = null
        viewHolder.title = null
        viewHolder.mSpaceRight = null
    }
}
