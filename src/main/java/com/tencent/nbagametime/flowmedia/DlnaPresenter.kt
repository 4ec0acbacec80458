/*
 * Keeps an optional device list and a polling subscription that, once a second on the main thread,
 * pushes the first device name to the view when the list is non-empty. A non-null video id makes
 * playVideo build player info and stop the polling. stopLoopRefresh only acts after
 * startLoopRefresh has set the subscription.
 */
package com.tencent.nbagametime.flowmedia

import com.jalmetec.library.mvp.rx.RxPresenter
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo
import com.tencent.qqlive.tvkplayer.api.TVKUserInfo
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1

class DlnaPresenter : RxPresenter<DlnaView>() {
    /**
     * Set only by startLoopRefresh; calling stopLoopRefresh before it does nothing.
     */
    lateinit var loopSubscription: Subscription
    /**
     * The polling loop treats null and empty the same and only ever shows element 0.
     */
    private var devices: List<String>? = null
    private var refreshing: Boolean = false

    fun getDevices(): List<String>? {
        return devices
    }

    fun loadDevices() {

    }

    fun startLoopRefresh() {
        startLoopRefreshDevice()
    }

    // checks the device list every second and shows the first device found
    private fun startLoopRefreshDevice() {

        var looping = true
        // Ticks that arrive while the main thread lags are dropped, and errors only print a stack
        // trace.
        loopSubscription = Observable.interval(1, TimeUnit.SECONDS).takeWhile { looping }.onBackpressureDrop().observeOn(AndroidSchedulers.mainThread()).subscribe(Action1 {
            if (devices == null || devices?.isEmpty()!!) {
                return@Action1
            }
            view?.showDeviceName(devices?.get(0))
        }, Action1 { throwable -> throwable?.printStackTrace() })
        // Passing the subscription to addSubscription lets stopLoopRefresh later hand the same
        // object to removeSubscription.
        addSubscription(loopSubscription)
    }

    fun playVideo(vid: String?) {
        vid?.run {
            val mTVKPlayerVideoInfo = TVKPlayerVideoInfo(7, vid, "")
            val mTVKUserInfo = TVKUserInfo()

            // A null id skips this block, so polling keeps running.
            stopLoopRefresh()
        }
    }

    fun stopLoopRefresh() {
        // This guard avoids the exception that reading an unset lateinit property throws.
        if (::loopSubscription.isInitialized) {
            refreshing = false
            removeSubscription(loopSubscription)
        }
    }

    fun stopDlna() {
    }

    fun pauseDlna() {
    }

    fun playDlna() {
    }

}
