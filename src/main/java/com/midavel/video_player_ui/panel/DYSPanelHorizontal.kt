package com.midavel.video_player_ui.panel

import android.view.View

/**
 * Description:设置点击间隔时间
 * */

fun  View.setOnSingleClickListener(
    interval: Long = 1000L,
    onClick: (View) -> Unit
) {
    // The timestamp is captured per listener. The first click always passes, and clicks within
    // interval ms of the last accepted one are dropped.
    var lastClickTime = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - lastClickTime >= interval) {
            lastClickTime = now
            onClick(it)
        }
    }
}
