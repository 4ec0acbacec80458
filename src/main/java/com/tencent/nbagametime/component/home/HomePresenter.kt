/*
 * Presenter for the home screen that runs its background jobs as Rx subscriptions and disposes
 * every held one in onDestroy. Its main job is a repeating loop: startOperationRefresh fetches
 * cached operation material, and when that stream ends or errors it schedules another fetch 300
 * seconds later. The loop runs until stopOperationRefresh disposes both the pending delay and the
 * current fetch. Other calls pass a corner operation to the view, trigger the launch config fetch
 * and ask the login manager to refresh user content.
 */
package com.tencent.nbagametime.component.home

import android.content.Context
import android.util.Log

import com.midavel.apiservice.tools.ioToMain
import com.midavel.base.mvp.rx.RxPresenter
import com.jalmetec.library.utils.NetworkUtil
import com.jalmetec.library.utils.Utils
import com.tencent.nbagametime.bean.operation.MaterialData
import com.tencent.nbagametime.nba.AppConfig
import com.tencent.nbagametime.nba.manager.login.LoginManager
import com.tencent.nbagametime.nba.manager.operation.OperationControlManager

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class HomePresenter: RxPresenter<HomeView>() {
    var subscribe: Disposable? = null
    private var fetchUserInfo: Disposable? = null
    private var checkOperationShow: Disposable? = null
    private var checkControlOperationShow: Disposable? = null
    private var operationRefreshDisposable: Disposable? = null
    private var splashOperationFetch: Disposable? = null
    private var appConfig: Disposable? = null

    /**
     * onErrorReturn turns upstream errors into a failure Result, so the stream normally completes
     * and the completion callback schedules the next round. The error callback is reached only by
     * errors raised downstream of onErrorReturn. The Result itself is ignored.
     */
    private fun fetchOperation() {
        splashOperationFetch = OperationControlManager.cacheMaterialOperation()
                .flatMap {
                    Observable.just(Result.success(it))
                }.onErrorReturn {
                    Result.failure<MaterialData>(it)
                }.ioToMain()
                .subscribe({}, {
                    refreshOperation()
                    Log.e("Operation#", "menu_icon fetch err", it)
                }, {
                    refreshOperation()
                })
    }

    /**
     * Fetches the operation data again after a 300-second delay
     */
    private fun refreshOperation() {
        // Rx's delay runs on its default timer scheduler; the result is moved to the main thread
        // so the next fetchOperation is started from there.
        operationRefreshDisposable = Observable.just(Unit)
                .delay(300, TimeUnit.SECONDS)
                .ioToMain()
                .subscribe {
                    fetchOperation()
                }
    }

    /**
     * Disposing both stops the loop whether it is waiting or fetching; startOperationRefresh
     * begins it again.
     */
    fun stopOperationRefresh() {
        operationRefreshDisposable?.dispose()
        splashOperationFetch?.dispose()
    }

    fun startOperationRefresh() {
        fetchOperation()
    }

    fun checkControlOperationShow() {
        checkControlOperationShow = OperationControlManager.getCornerOperationData()
            .subscribe({
                // Null data leaves the view untouched; view may itself be null once detached.
                if (it != null) {
                    view?.showFloatOperation(it)
                }
            }, {
                it.printStackTrace()
            })
    }

    fun fetchConfig(context: Context) {
        // Both callbacks are empty, so the result and any error are dropped here.
        appConfig = AppConfig.fetchLaunchConfig(context)
            .subscribe({

            }, {

            })
    }

    /**
     * Does nothing when offline or when no user is logged in.
     */
    fun fetchUserInfoIfLogin() {
        if (!NetworkUtil.isNetworkAvailable(Utils.getContext())) {
            return
        }
        if (!LoginManager.isUserLogin()) {
            return
        }
        LoginManager.getter().fetchUserContent()
    }

    fun resetDamuNeiLiuSetting() {
    }

    override fun onDestroy() {
        super.onDestroy()
        subscribe?.dispose()
        fetchUserInfo?.dispose()
        checkOperationShow?.dispose()
        checkControlOperationShow?.dispose()
        operationRefreshDisposable?.dispose()
        splashOperationFetch?.dispose()
        appConfig?.dispose()
    }
}
