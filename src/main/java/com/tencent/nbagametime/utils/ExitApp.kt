/*
 * Exits the app on a second back press within 2000 ms; otherwise it stores the time and shows a
 * centered toast.
 */
package com.tencent.nbagametime.utils

import android.app.Activity

import com.jalmetec.library.utils.ToastUtils
import com.tencent.nbagametime.App

/**
 * @desc  双击返回退出app
 */
class ExitApp {

    private val timeInterval = 2000
    var eventTime: Long = 0

    fun exitApp(activity: Activity) {
        if (eventTime > 0 && System.currentTimeMillis() - eventTime < timeInterval) {
            App.exit()
        } else {
            eventTime = 0
            eventTime = System.currentTimeMillis()
            ToastUtils.showCenterLongToast("再按一次退出NBA")
        }
    }

}
