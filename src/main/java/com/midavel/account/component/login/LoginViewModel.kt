/*
 * Holds the phone-and-code login form and drives the login and SMS-code requests, reporting
 * results through LiveData. A screen sets loginPhone, loginSmsCode and proxyAgree, then calls
 * sendLoginCode or login. Each method first validates locally and posts a Pair to verify: false
 * with a message on failure, or true with empty text just before the request starts. Login results
 * land in loginState and, on failure, also in verify; a success is also posted as UserLoginSuccess
 * on the EventBus. Subscriptions are kept so that onCleared can dispose them when the ViewModel
 * ends.
 */
package com.midavel.account.component.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.midavel.account.bean.LoginInfo
import com.midavel.account.manager.AccountBusinessError
import com.midavel.account.manager.AccountEditManager
import com.midavel.account.manager.AccountPhotoLoginManager
import com.midavel.apiservice.services.ApiClientError
import com.midavel.base.event.AccountBusinessEvent
import com.jalmetec.library.utils.ToastUtils

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import org.greenrobot.eventbus.EventBus

/**
 * subChannelDetail is passed unchanged as the third argument of the login call.
 */
class LoginViewModel(val subChannelDetail: String) : ViewModel() {
    var loginPhone: String = ""
    var loginSmsCode: String = ""
    var proxyAgree: Boolean = false
    /**
     * The first value tells whether the input passed, and the second is the message to show; both
     * the local checks and login failures write it.
     */
    val verify by lazy { MutableLiveData<Pair<Boolean, String>>() }
    val smsCodeSend by lazy { MutableLiveData<Unit>() }
    val loginState by lazy { MutableLiveData<LoginResultState>() }
    /**
     * sendLoginCode disposes the earlier code request; every login request is also kept in
     * loginDisposables, so onCleared disposes them all.
     */
    var sendCodeDisposable: Disposable? = null
    private val loginDisposables = CompositeDisposable()

    fun login() {
        // The checks run in order, so only the first failing rule is reported: an empty phone wins
        // over an empty code, which wins over an unchecked agreement.
        fun verify(): Pair<Boolean, String>? {
            when {
                loginPhone.isEmpty() -> return Pair(false, "手机号码无效")
                loginSmsCode.isEmpty() -> return Pair(false, "验证码输入无效")
                !proxyAgree -> return Pair(false, "未勾选协议")
                else -> return null
            }
        }
        val errorPair = verify()
        // A non-null pair ends login here, so the run branch starts a request only when validation
        // returned null.
        errorPair?.also {
            verify.value = it
            return
        } ?: run {
            // Posts a pass with empty text before the request, so an earlier error message is
            // replaced.
            verify.value = Pair(true, "")
            // 去登录
            loginDisposables.add(
                AccountPhotoLoginManager.login(loginPhone, loginSmsCode, subChannelDetail, "", "")
                    .subscribe({ it: LoginInfo ->
                        loginState.value = LoginResultState.Success
                        // Besides loginState, success is broadcast on the default EventBus for
                        // subscribers that do not observe this ViewModel.
                        EventBus.getDefault().post(AccountBusinessEvent.UserLoginSuccess)
                    }, { ex ->
                        if (ex is AccountBusinessError.UserLoginInCoolingOffPeriod) { // 用户被冻结
                            loginState.value = LoginResultState.InCoolingOffPeriod
                        } else {
                            // Protocol errors are split by code: 51007 gives CodeErr, while 51024
                            // and any other code give Other. In each case verify gets the
                            // exception message, or a fixed fallback text when the message is
                            // null.
                            if (ex is ApiClientError.ProtocolErrorCode) {
                                when (ex.code) {
                                    LoginResultState.Code_CodeError -> {
                                        loginState.value = LoginResultState.CodeErr()
                                        verify.value =
                                            Pair(false, ex.message ?: "验证码错误")
                                    }
                                    LoginResultState.Code_FrequentOperation -> {
                                        loginState.value = LoginResultState.Other(ex)
                                        verify.value =
                                            Pair(false, ex.message ?: "输入无效验证码次数过多")
                                    }
                                    else -> {
                                        loginState.value = LoginResultState.Other(ex)
                                        verify.value = Pair(false, ex.message ?: "登录异常")
                                    }
                                }
                            } else {
                                // Errors that are not protocol codes get the same handling as
                                // unmatched codes.
                                loginState.value = LoginResultState.Other(ex)
                                verify.value = Pair(false, ex.message ?: "登录异常")
                            }

                        }
                    }))
        }

    }

    /**
     * 发送登录登录验证码
     */
    fun sendLoginCode() {
        // Unlike login, this requires exactly 11 characters, so a 10-character number fails here
        // even though login would accept it.
        fun verify(): Pair<Boolean, String>? {
            return when {
                loginPhone.isEmpty() || loginPhone.length != 11 -> Pair(false, "手机号码无效")
                else -> null
            }
        }
        val errorPair = verify()
        errorPair?.also {
            verify.value = it
            return
        } ?: run {
            verify.value = Pair(true, "")
            // Disposing the earlier request first means a quick second call drops the first
            // result, so only the latest request can post to smsCodeSend.
            sendCodeDisposable?.dispose()
            sendCodeDisposable =
                AccountEditManager.sendSmsCode(
                    loginPhone,
                    0
                ).subscribe({
                    // A false result only shows a toast, and smsCodeSend fires only on true.
                    if (it) {
                        smsCodeSend.value = Unit
                    } else {
                        ToastUtils.showLongToast("验证码发送失败")
                    }
                }, {
                    ToastUtils.showLongToast("验证码发送失败")
                })
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing here stops pending callbacks from writing LiveData after the ViewModel is
        // cleared.
        sendCodeDisposable?.dispose()
        loginDisposables.dispose()
    }
}
