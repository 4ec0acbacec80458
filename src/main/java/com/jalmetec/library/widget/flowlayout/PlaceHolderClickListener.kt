/*
 * Receives placeholder taps with the tapped view and the layout's current state.
 */
package com.jalmetec.library.widget.flowlayout

import android.view.View

fun interface PlaceHolderClickListener {
    fun onClick(view: View, state: Int)
}
