package com.tencent.nbagametime.ui.activity

import android.view.View

import com.jalmetec.library.impl.ThrottleFirstClickListener

class ICoverViewClickListener : ThrottleFirstClickListener() {
    override fun onThrottleClick(v: View) {
        onThrottleClick(v)
    }
}
