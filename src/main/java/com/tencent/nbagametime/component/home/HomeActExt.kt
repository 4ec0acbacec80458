package com.tencent.nbagametime.component.home

import com.jalmetec.library.utils.ColorUtil
import com.jalmetec.library.utils.statusbar.StatusBarCompat
import com.tencent.nbagametime.R

fun HomeActivity.defaultStatusBarStyle() {
    StatusBarCompat.g(this, true)
    StatusBarCompat.c(this, false)
}

/**
 * Shares the c(this, false) call with defaultStatusBarStyle, but calls a with related_bg_color
 * instead of g.
 */
fun HomeActivity.videoPlayStatusBarStyle() {
    StatusBarCompat.c(this, false)
    StatusBarCompat.a(this, ColorUtil.a(this, R.color.related_bg_color))
}
