/*
 * Gives implementers callbacks for a login-sign refresh. checkLogin() maps success to onSuccess,
 * logoff or cooling-off errors to onLogoff, and any other error to onFiled; every callback
 * defaults to doing nothing.
 */
package com.tencent.nbagametime.nba.manager.login

import android.content.Context

import com.midavel.account.manager.AccountBusinessError
import com.midavel.account.manager.AccountManager

interface  LoginStateUpdater {
    val checkContext: Context?

    fun onSuccess() {}
    fun onFiled(){}
    fun onLogoff(){}
    fun checkLogin() {
        AccountManager.getInstance()
            .refreshLoginSign()
            .subscribe({
                onSuccess()
            }, {
                if (it is AccountBusinessError.UserLoginInLogoff || it is AccountBusinessError.UserLoginInCoolingOffPeriod) {
                    onLogoff()
                } else {
                    onFiled()
                }
            })
    }
}
