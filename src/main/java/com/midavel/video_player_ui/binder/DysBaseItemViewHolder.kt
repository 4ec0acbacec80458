/*
 * Base holder that carries the pager listener passed in by its binder. It can always be activated
 * and starts with no exposure callback.
 */
package com.midavel.video_player_ui.binder

import android.view.View

import com.midavel.base.baseui.ActiveAbleViewHolder
import com.midavel.video_player_ui.protocol.IDYSPagerHandleProvider

abstract class DysBaseItemViewHolder(itemView: View) : ActiveAbleViewHolder(itemView) {
    var handleListener: IDYSPagerHandleProvider? = null
    override var onExposure: (() -> Unit)? = null

    override fun canActive(): Boolean = true

}
