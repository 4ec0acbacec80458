/*
 * A list item view holder whose player is stopped before the holder's own inactive handling runs.
 */
package com.midavel.video_player_ui.binder

import android.view.View

abstract class FillPlayRotatableViewHolder(view: View) : DysBaseItemViewHolder(view),
    IFillPlayRotatableBinder {
    override fun onActive() {
        super.onActive()
    }

    override fun inActive() {
        currentPlayer?.stop()
        super.inActive()
    }
}
