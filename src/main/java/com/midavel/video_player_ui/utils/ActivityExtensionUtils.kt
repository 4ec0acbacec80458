/*
 * Extension helpers for the video player's Activity and fragment windows: an Rx scheduling helper,
 * light or dark system bar icons, a black navigation bar, translucent status, display cutout mode,
 * the fullscreen flag, and switching or checking orientation. Most helpers read the window's
 * current flags or attributes, set or clear one bit, and write them back, so other flags are kept.
 * The fragment variants forward to the Activity versions only when mActivity is an Activity. The
 * orientation helpers compare requestedOrientation only with sensor portrait and sensor landscape.
 */
package com.midavel.video_player_ui.utils

import android.app.Activity
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.annotation.RequiresApi
import com.midavel.base.base.fragment.AbsFragment
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Upstream work runs on the IO scheduler and downstream callbacks arrive on the Android main
 * thread; the order of the two calls doesn't matter, because subscribeOn applies to the source
 * wherever it is placed.
 */
fun <T> Observable<T>.ioToMain(): Observable<T> {
    return this.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
}

/**
 * 变换状态栏字体颜色为亮色或者暗色
 *
 * @param lightIcons 是否是亮色
 */
fun Activity.changeStatusBarContrastStyle(lightIcons: Boolean) {
    // 获取 DecorView
    val decorView = this.window.decorView
    // 设置字体颜色
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        // Light icons mean clearing LIGHT_STATUS_BAR and dark icons mean setting it; below API M
        // nothing changes.
        if (lightIcons) {
            decorView.systemUiVisibility =
                decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        } else {
            decorView.systemUiVisibility =
                decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }
}

/**
 * 变换导航栏字体颜色为亮色或者暗色
 *
 * @param lightIcons 是否是亮色
 */
fun Activity.changeNavigationBarContrastStyle(lightIcons: Boolean) {
    // 获取 DecorView
    val decorView = this.window.decorView
    // The light navigation bar flag is only applied from API O; older versions are left as they
    // are.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        if (lightIcons) {
            decorView.systemUiVisibility =
                decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
        } else {
            decorView.systemUiVisibility =
                decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        }
    }
}

/**
 * A black bar paired with light icons keeps the buttons visible; below API O only the colour is
 * set.
 */
fun Activity.applyDarkVideoSystemBars() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        window.navigationBarColor = Color.BLACK
    }
    changeNavigationBarContrastStyle(true)
}

/**
 * 透明状态栏
 */
fun Activity.setTranslucentStatus(on: Boolean) {
    // The attributes are read, only FLAG_TRANSLUCENT_STATUS is flipped, and then they are
    // reassigned; the reassignment is what makes the window apply the change.
    val win = this.window
    val winParams = win.attributes
    val bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
    if (on) {
        winParams.flags = winParams.flags or bits
    } else {
        winParams.flags = winParams.flags and bits.inv()
    }
    win.attributes = winParams
}

/**
 * 实现沉浸式刘海屏全屏显示
 */
@RequiresApi(Build.VERSION_CODES.P)
fun Activity.immersionType(on: Boolean) {
    val lp = this.window.attributes
    // This runtime check repeats the annotation, so a call on an older version does nothing.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        if (on) {
            // 允许内容进入刘海区域
            lp.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        } else {
            // 禁止内容进入刘海区域
            lp.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT
        }
        // The attributes must be reassigned for the new cutout mode to take effect.
        this.window.attributes = lp
    }
}

@RequiresApi(Build.VERSION_CODES.P)
fun Activity.setStatusBarNotShrink() {
    // 取消全屏，重新显示状态栏
    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
}

/**
 * Does nothing when mActivity is null or is not an Activity.
 */
@RequiresApi(Build.VERSION_CODES.P)
fun AbsFragment.setStatusBarShrink() {
    (mActivity as? Activity)?.setStatusBarShrink()
}

@RequiresApi(Build.VERSION_CODES.P)
fun AbsFragment.setStatusBarNotShrink() {
    (mActivity as? Activity)?.setStatusBarNotShrink()
}

/**
 * Using the same value as flag and mask sets only FLAG_FULLSCREEN; setStatusBarNotShrink clears it
 * again.
 */
@RequiresApi(Build.VERSION_CODES.P)
fun Activity.setStatusBarShrink() {
    // 这个配置可以让 contentView 铺满全屏
    this.window.setFlags(
        WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN
    )
}

/**
 * 切换横竖屏
 */
fun Activity.toggleFullScreen() {
    // Sensor landscape switches to sensor portrait, and any other value switches to sensor
    // landscape. For example, starting from UNSPECIFIED, the first call gives landscape and the
    // second gives portrait.
    requestedOrientation =
        if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        else
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
}

/**
 * Fixed portrait or unspecified returns false here, so isPortrait and isLandSpace can both be
 * false.
 */
fun Activity.isPortrait(): Boolean {
    return requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
}

fun Activity.isLandSpace(): Boolean {
    return requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
}

/**
 * An activity is alive until it is finishing or destroyed.
 */
fun isActivityAlive(activity: Activity): Boolean {
    return !activity.isFinishing && !activity.isDestroyed
}
