/*
 * Wraps the AccountManager singleton for login checks and user info, and opens PhotoLoginActivity
 * when a login is needed. The companion provides static entry points through one lazily created
 * shared instance. It also holds loginChannelDetail, a one-shot value passed to the login screen
 * and cleared after every login launch or check.
 */
package com.midavel.video_player_ui.utils

import android.content.Context
import android.util.Log
import com.midavel.account.bean.LoginInfo
import com.midavel.account.component.login.PhotoLoginActivity
import com.midavel.account.manager.AccountManager
import com.midavel.data_treating.model.PageReportParams

class LoginUtils {

    private val accountManager = AccountManager.getInstance()

    fun getLoginInfo(): LoginInfo {
        return accountManager.userInfo
    }

    fun isLogin(): Boolean {
        return accountManager.isLogin()
    }

    fun login(context: Context, exposure_module:String) {
        PhotoLoginActivity.start(
            context,
            loginChannelDetail,
            PageReportParams(exposure_module= exposure_module)
        )
        // loginChannelDetail has already been read and passed to the screen, so clearing it here
        // affects only later logins.
        resetLoginData()
    }

    fun loginIfNot(context: Context,
                   exposure_module: String): Boolean {
        // The state is captured before the login screen opens, so false means the screen was
        // opened, not that login failed.
        val login = isLogin()
        synchronized(LoginUtils::class.java) {
            if (!login) {
                login(context, exposure_module)
            }
            // Cleared whether or not a login was started.
            resetLoginData()
        }
        return login
    }

    companion object {

        @JvmStatic
        fun getter(): LoginUtils {
            // Created on the first call and reused afterwards.
            if (loginManager == null) {
                loginManager = LoginUtils()
            }
            return loginManager!!
        }

        private var loginManager: LoginUtils? = null

        var loginChannelDetail: String = ""
            get() {
                // Every read is logged.
                Log.i("loginChannelDetail", " -- $field --")
                return field
            }

        fun resetLoginData() {
            loginChannelDetail = ""
        }

        //完成登录，若未登录则去登录
        @JvmStatic
        fun checkAndLogin(
            context: Context,
            exposure_module: String = ""
        ): Boolean {
            return getter().loginIfNot(context, exposure_module)
        }

        fun isUserLogin(): Boolean {
           return getter().isLogin()
        }

        @JvmStatic
        fun toLogin(
            context: Context,
            exposure_module: String = ""
        ) {
            getter().login(context, exposure_module)
        }

        fun getUserInfo(): LoginInfo {
            return getter().getLoginInfo()
        }

        @JvmField
        var LoginRequestCode = 1234
    }
}
