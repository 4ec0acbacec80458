/*
 * Decides whether a user must log in and opens the matching login screen through one lazily
 * created instance reached by getter(). checkAndLogin() and toLogin() delegate to loginIfNot() and
 * login(). login() opens PhotoLoginActivity when no SIM is ready and OneKeyLoginActivity
 * otherwise, then watches OneKeyLoginRepository so that an empty token falls back to
 * PhotoLoginActivity. loginChannelDetail is shared state that a caller sets before a login call,
 * and each attempt reads it once and clears it.
 */
package com.tencent.nbagametime.nba.manager.login

import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager
import android.util.Log

import com.midavel.account.bean.LoginInfo
import com.midavel.account.component.login.PhotoLoginActivity
import com.midavel.account.manager.AccountLogoutManager
import com.midavel.account.manager.AccountManager
import com.midavel.account.manager.AccountThirdLoginManager
import com.midavel.account.manager.repository.AccountRepository
import com.midavel.apiservice.bean.base.AppConfig
import com.midavel.apiservice.okhttp.TokenManager
import com.midavel.bus.OneKeyLoginRepository
import com.midavel.data_treating.model.PageReportParams
import com.midavel.thrid_functions.thrid.QQLogin
import com.tencent.nbagametime.App
import com.tencent.nbagametime.component.login.OneKeyLoginActivity

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import kotlin.jvm.JvmStatic

class LoginManager {

    companion object {
        private var loginManager: LoginManager? = null

        @JvmField
        var LoginRequestCode = 1234

        /**
         * Read once per login attempt and then cleared, so a value set by a caller applies only to
         * the next attempt; the getter logs every read.
         */
        var loginChannelDetail = ""
            get() {
                Log.i("loginChannelDetail", " --  $field --")
                return field
            }

        fun resetLoginData() {
            loginChannelDetail = ""
        }


        @JvmStatic
        fun getter(): LoginManager {
            if (null == loginManager) {
                loginManager = LoginManager()
            }
            return loginManager!!
        }
        fun isUserLogin(): Boolean {
            return getter().isLogin
        }
        @JvmStatic
        fun checkAndLogin(context: Context, exposure_module: String = "", path: String? = null): Boolean {
            return getter().loginIfNot(context, exposure_module, path)
        }
        @JvmStatic
        fun toLogin(context: Context, exposure_module: String = "") {
            return getter().login(context, exposure_module)
        }

        /**
         * Login state and user info are read from AccountManager on every access, not cached here.
         */
        val userInfo: LoginInfo
            get() =  getter().loginInfo
    }

    private var disposable: Disposable? = null

    val compositeDisposable = CompositeDisposable()
    val loginInfo: LoginInfo
        get() = accountManager.userInfo

    val isLogin: Boolean
        get() = accountManager.isLogin()


    private val accountManager: AccountManager = AccountManager.getInstance()

    fun login(context: Context, exposure_module: String, path: String? = null) {
        val appFunctionConfig = AppConfig.appFunctionConfig
        // With the one-click popup flag on, a call is ignored while either login activity is
        // launching or alive. With the flag off or no config, the screen is opened again.
        if (appFunctionConfig?.oneClickloginPopup == true) {
            if (OneKeyLoginActivity.isLaunchingOrAlive || PhotoLoginActivity.isLoginLaunchingOrAlive) {
                return
            }
        }

        if (!hasSimCard(context)) {
                PhotoLoginActivity.start(context, loginChannelDetail, PageReportParams(null, null, null, exposure_module), path)
                resetLoginData()
                return
            }

        val intent = Intent(context, OneKeyLoginActivity::class.java)
        // NEW_TASK lets this start from a context that is not an Activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra("auto_path",path ?:"")
        context.startActivity(intent)
        // Copied before the reset so the fallback below still gets this attempt's channel.
        val channelDetail = loginChannelDetail
        resetLoginData()

        // Drops any earlier attempt's subscriber so only one fallback can fire.
        disposable?.dispose()
        disposable = OneKeyLoginRepository.observeGetTokenStatus()
            .subscribe {
                // An empty token means one-key login failed, so fall back to phone login
                if (it.isEmpty()) {
                    PhotoLoginActivity.start(context, channelDetail, PageReportParams(null, null, null, exposure_module), path)
                    OneKeyLoginRepository.markGetTokenStatus("ERROR")
                }
                // Disposed after the first status, so each attempt handles one token result.
                disposable?.dispose()
            }
    }

    private fun hasSimCard(context: Context): Boolean {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // Any state other than ready, such as absent or locked, counts as no SIM.
        return tm.simState == TelephonyManager.SIM_STATE_READY
    }

    fun loginIfNot(context: Context, exposure_module: String, path: String? = null): Boolean {
        // Read before the lock, so the returned value is this snapshot, not the state after login.
        val islogin = isLogin
        synchronized(LoginManager::class.java) {
            if (!islogin) {
                login(context, exposure_module, path)
            }
            // Clears the channel even when the user is already logged in, so it does not leak into
            // a later attempt.
            resetLoginData()
        }
        return islogin
    }

    fun fetchUserContent() {
        if (!isLogin) {
            return
        }
        val repository = AccountRepository()
        compositeDisposable.add(repository.fetchUserLoginInfo()
            .subscribe({ t ->
                accountManager.userInfo.favoriteTeamId = t.favorite_team_id
            }, { t: Throwable -> t.printStackTrace() }))
    }

    fun logout() {
        AccountLogoutManager.logout()
        TokenManager.clearToken(App.getInstance()!!)
    }


    fun getTencentLogin(): QQLogin {
        return AccountThirdLoginManager.qqLogin
    }

}
