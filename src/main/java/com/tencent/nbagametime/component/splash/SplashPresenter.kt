/*
 * Splash-screen presenter. It passes launch-ad results from OperationControlManager to the view,
 * starts the video cache config fetch, and refreshes the user's content only when the network is
 * up and a user is logged in.
 */
package com.tencent.nbagametime.component.splash

import com.midavel.base.mvp.rx.RxPresenter
import com.jalmetec.library.utils.NetworkUtil
import com.jalmetec.library.utils.Utils
import com.tencent.nbagametime.nba.AppConfig
import com.tencent.nbagametime.nba.manager.login.LoginManager
import com.tencent.nbagametime.nba.manager.operation.OperationControlManager

import io.reactivex.disposables.Disposable

class SplashPresenter : RxPresenter<SplashView>() {

    var subscribe: Disposable? = null

    fun fetchOperationData(category: String) {

        OperationControlManager.fetchAdLaunch(category) { cmsMaterialData, sdkMaterialData, adType ->
            view?.onLaunchFetch(cmsMaterialData, sdkMaterialData, adType)
        }

    }

    fun fetchVideoCatchConfig() {
        AppConfig.fetchVideoCatchConfig()
    }

    fun pageStart() {
    }

    fun fetchUserInfoIfLogin() {

        // Either early return skips the refresh silently, with no error passed to the view.
        if (!NetworkUtil.isNetworkAvailable(Utils.getContext())) {
            return
        }


        if (!LoginManager.isUserLogin()) {
            return
        }

        LoginManager.getter().fetchUserContent()


    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes any subscription stored in subscribe when the presenter is destroyed.
        subscribe?.dispose()
    }

}
