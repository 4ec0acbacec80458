/*
 * Activity extensions that set up the status bar through StatusBarCompat: one makes it translucent
 * and the other paints it with the black color resource. Both pass false to
 * setFullScreenLightStatusBar.
 */
package com.midavel.base.utils

import androidx.appcompat.app.AppCompatActivity
import com.midavel.base.R
import com.jalmetec.library.utils.ColorUtil
import com.jalmetec.library.utils.statusbar.StatusBarCompat

fun AppCompatActivity.transStatusBar() {
    StatusBarCompat.translucentStatusBar(this, true)
    StatusBarCompat.setFullScreenLightStatusBar(this, false)
}

fun AppCompatActivity.videoPlayStatusBarStyle() {
    //统一使用黑色状态栏
    StatusBarCompat.setFullScreenLightStatusBar(this, false)
    StatusBarCompat.changeStatusBarColor(this, ColorUtil.getColor(this, R.color.colorBlack))
}
