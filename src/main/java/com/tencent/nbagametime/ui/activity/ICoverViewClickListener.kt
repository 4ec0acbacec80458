package com.tencent.nbagametime.ui.activity

import android.view.View

import com.jalmetec.library.impl.ThrottleFirstClickListener

/**
 * Adapts a plain OnClickListener to ThrottleFirstClickListener, forwarding only the clicks the
 * base class passes to onThrottleClick.
 */
class ICoverViewClickListener(private val listener: View.OnClickListener) : ThrottleFirstClickListener() {
    override fun onThrottleClick(v: View) {
        listener.onClick(v)
    }
}
