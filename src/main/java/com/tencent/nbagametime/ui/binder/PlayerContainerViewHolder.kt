/*
 * Declares an abstract view holder base that exposes an optional FrameLayout for hosting playback.
 */
package com.tencent.nbagametime.ui.binder

import android.view.View
import android.widget.FrameLayout

import com.midavel.base.baseui.ActiveAbleViewHolder

/**
 * 具有播放容器的ViewHolder
 */
abstract class PlayerContainerViewHolder(view: View) : ActiveAbleViewHolder(view) {
    abstract val playContainer: FrameLayout?
}
