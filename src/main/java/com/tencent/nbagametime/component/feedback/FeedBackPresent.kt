/*
 * Sends feedback through NbaRepository after checking the network, attaching the user id only when
 * logged in and always the app install id, and tells the view to update on success.
 */
package com.tencent.nbagametime.component.feedback

import android.content.Context
import com.midavel.account.manager.AccountManager
import com.midavel.base.mvp.rx.RxPresenter
import com.jalmetec.library.utils.NetworkUtil
import com.jalmetec.library.utils.ToastUtils
import com.tencent.nbagametime.nba.AppConfig
import com.tencent.nbagametime.nba.NbaRepository
import io.reactivex.disposables.Disposable

class FeedBackPresent : RxPresenter<FeedBackView>() {

    var subscribe: Disposable? = null


    fun getFeedBack(
        advice: String?,
        email: String?,
        deviceId: String?,
        version: String?,
        os: String?,
        deviceName: String?
    ) {
        if (!NetworkUtil.isNetworkAvailable(view?.getSelf() as Context?)) {
            ToastUtils.showShortToast("网络不给力")
            return
        }

        // Logged-out users send a null id.
        val value = if (AccountManager.getInstance().isLogin()) {
            AccountManager.getInstance().userInfo.userId.toInt()
        } else {
            null
        }
        val appInstallId = AppConfig.appInstallId

        // A null install id, advice or email becomes 0L or an empty string.
        subscribe = NbaRepository.submitFeedBack(
            value,
            appInstallId ?: 0L,
            advice ?: "",
            email ?: ""
        ).subscribe({
            view?.updateView()
        }, {
            it?.printStackTrace()
        })

    }

    override fun onDestroy() {
        super.onDestroy()
        subscribe?.dispose()
    }
}
