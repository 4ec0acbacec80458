/*
 * Bundles a click position, the clicked view model and the click area, plus an optional container
 * view. isVideo is read from the view model on each access.
 */
package com.tencent.nbagametime.events

import android.view.View
import com.tencent.nbagametime.nba.dataviewmodel.DataTypeViewModel
import com.tencent.nbagametime.nba.dataviewmodel.isVideo
import com.tencent.nbagametime.ui.binder.ItemClickArea

class PageItemClickEvent(
    var position: Int,
    var viewModel: DataTypeViewModel,
    var binderItemClickArea: ItemClickArea
) {
    /**
     * JvmField exposes container to Java as a plain field with no getter or setter, and it stays
     * null unless assigned after construction.
     */
    @JvmField
    var container: View? = null

    /**
     * Computed on every read, so reassigning viewModel changes the result.
     */
    val isVideo: Boolean
        get() = viewModel.isVideo
}
