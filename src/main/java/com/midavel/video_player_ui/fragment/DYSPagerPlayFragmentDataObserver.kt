/*
 * Adapter data observer that only logs range-change notifications, with start position and count,
 * at error level. All other notifications keep the base class's empty handling.
 */
package com.midavel.video_player_ui.fragment

import android.util.Log
import androidx.recyclerview.widget.RecyclerView

class DYSPagerPlayFragmentDataObserver : RecyclerView.AdapterDataObserver() {

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
        super.onItemRangeChanged(positionStart, itemCount)
        Log.e("onItemRangeChanged", "onItemRangeChanged ${positionStart} ${itemCount}")
    }
}
