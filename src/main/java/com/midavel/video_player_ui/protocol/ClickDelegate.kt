/*
 * Wraps a view so that each click reaches the fixed event listener first and then the replaceable
 * view listener; either listener may be null.
 */
package com.midavel.video_player_ui.protocol

import android.view.View

class ClickDelegate(
    val view: View,
    private val eventListener: View.OnClickListener?
) {
    var viewListener: View.OnClickListener? = null

    init {
        view.setOnClickListener {
            eventListener?.onClick(it)
            viewListener?.onClick(it)
        }
    }

    fun setOnClickListener(lst: View.OnClickListener) {
        viewListener = lst
    }
}
