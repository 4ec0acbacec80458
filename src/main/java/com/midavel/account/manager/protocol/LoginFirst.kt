/*
 * Runs an action only for a logged-in user: it runs at once if already logged in, otherwise it
 * opens the photo login screen and runs the action when a login event reports success.
 */
package com.midavel.account.manager.protocol

import android.content.Context
import com.midavel.account.component.login.PhotoLoginActivity
import com.midavel.account.manager.AccountManager
import com.midavel.data_treating.model.PageReportParams

//需要先登录后调起方法
interface LoginFirst {

    var loginEventReceiver: LoginEventReceiver?

    fun isLogin() = AccountManager.getInstance().isLogin()

    /**
     * 检查是否登录了，没有登录的话会登录
     */
    fun checkLogin(context: Context, onLogin: () -> Unit) {
        if (!isLogin()) {
            PhotoLoginActivity.start(context, "", PageReportParams(null, null, null, ""))
            // Drops any receiver left by an earlier call so that only the latest action waits for
            // login.
            loginEventReceiver?.unRegister()
            loginEventReceiver = LoginEventReceiver { event ->
                if (event.mIsLogin) {
                    onLogin()
                }
            }
            loginEventReceiver?.register()
        } else {
            onLogin()
        }
    }
}
