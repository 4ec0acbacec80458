package com.tencent.nbagametime.component.home

import com.jalmetec.library.utils.ColorUtil
import com.jalmetec.library.utils.statusbar.StatusBarCompat
import com.tencent.nbagametime.R

fun HomeActivity.defaultStatusBarStyle() {
    StatusBarCompat.translucentStatusBar(this, true)
    StatusBarCompat.setFullScreenLightStatusBar(this, false)
}

/**
 * Shares the light-mode call with defaultStatusBarStyle, but paints the bar with related_bg_color
 * instead of making it translucent.
 */
fun HomeActivity.videoPlayStatusBarStyle() {
    StatusBarCompat.setFullScreenLightStatusBar(this, false)
    StatusBarCompat.changeStatusBarColor(this, ColorUtil.getColor(this, R.color.related_bg_color))
}
