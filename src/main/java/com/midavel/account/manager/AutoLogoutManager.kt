/*
 * Polls the server for the logged-in user's status and logs the user out when that status is
 * cooling or logged off. bindApp hooks activity lifecycle callbacks and EventBus, then starts
 * polling. Login events and foreground transitions restart the timer, while logout events and
 * background transitions stop it. checkDisposable holds the timer and fetchUserInfoDisposable the
 * latest request, and each is disposed before it is replaced.
 */
package com.midavel.account.manager

import android.annotation.SuppressLint
import android.app.Application
import android.util.Log

import com.midavel.account.bean.LoginInfo
import com.midavel.account.bean.LoginResult
import com.midavel.account.manager.repository.AccountRepository
import com.midavel.apiservice.tools.ioToMain
import com.midavel.base.event.EventLoginState
import com.midavel.base.interfaces.AppForegroundListener

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 策略
 * a. 启动时，启动 30分钟自动更新用户信息轮询、每次切换到后台时停止、切换至前台时重新启动
 * b. 每次更新用户信息，检查是否为冷却或注销状态，若是则进行登出
 */
object AutoLogoutManager : AppForegroundListener() {

    private const val Tag = "#AutoLogout"

    /**
     * Measured in seconds: 30 * 60 = 1800, used together with TimeUnit.SECONDS.
     */
    private const val AUTO_CHECK_INTERVAL = 30 * 60L

    private val repository = AccountRepository()
    private var checkDisposable: Disposable? = null
    private var fetchUserInfoDisposable: Disposable? = null

    val userInfo
        get() = AccountManager.getInstance().userInfo

    /**
     * Registration comes before startCheck, so foreground, background and login events reach this
     * object from the start.
     */
    fun bindApp(application: Application) {
        application.registerActivityLifecycleCallbacks(this)

        EventBus.getDefault().register(this)

        Log.i(Tag, "启动开始检查")
        startCheck()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginCallBack(evt: EventLoginState) {
        if (evt.mIsLogin) {
            Log.i(Tag, "用户---登录")
            startCheck()
        } else {
            Log.i(Tag, "用户---登出")
            stopCheck()
        }
    }

    /**
     * Being logged in requires both isNBALogin and a non-empty customId. A true flag with an empty
     * customId counts as logged out.
     */
    fun isLogin() = userInfo.isNBALogin && !userInfo.customId.isNullOrEmpty()

    /**
     * Emits true only for the InCooling or Logoff status types, and false for anything else.
     */
    private fun isNeedLogout(it: LoginResult):  Observable<Boolean> =
            Observable.just(it.user_status == UserLoginStatus.InCooling.type || it.user_status == UserLoginStatus.Logoff.type)

    @SuppressLint("CheckResult")
    private fun fetchUserInfo() {
        // If the user is no longer logged in when the timer fires, both the request and the timer
        // are disposed, so polling stops itself.
        if (isLogin()) {
            fetchUserInfoDisposable?.dispose()
            fetchUserInfoDisposable = repository.fetchUserLoginInfo()
                    .flatMap { isNeedLogout(it) }
                    .subscribe({
                        // Logout happens only on true. Errors are just printed and the timer keeps
                        // running.
                        if (it)
                            AccountLogoutManager.logout()
                    }, {
                        it.printStackTrace()
                    })
        } else {
            fetchUserInfoDisposable?.dispose()
            checkDisposable?.dispose()
        }
    }

    @SuppressLint("CheckResult")
    fun startCheck() {
        if (isLogin()) {
            Log.i(Tag, "检查---已登录")
            checkDisposable?.dispose()
            // interval waits one full period before its first tick, so the first check runs 1800
            // seconds after start. Each restart on returning to the foreground resets that wait.
            checkDisposable = Observable.interval(AUTO_CHECK_INTERVAL, TimeUnit.SECONDS)
                    .ioToMain()
                    .subscribe { it ->
                        Log.i(Tag, "检查---检查中....")

                        fetchUserInfo()
                    }
        } else {
            Log.i(Tag, "检查---未登录")
            checkDisposable?.dispose()
        }
    }

    private fun stopCheck() {
        checkDisposable?.dispose()
    }

    override fun onAppToBackGround() {
        Log.i(Tag, "暂停检查")
        stopCheck()
    }

    override fun onAppToForeground() {
        Log.i(Tag, "启动检查")
        startCheck()
    }

}
