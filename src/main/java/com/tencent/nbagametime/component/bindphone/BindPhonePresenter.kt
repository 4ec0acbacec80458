/*
 * Presenter for binding a phone number: submitBind sends the phone and code through
 * AccountEditManager, then reports success or a mapped error message to the view. sendSMSk
 * requests an SMS code and starts a 60-second coroutine countdown that drives the view's send
 * button. The countdown job lives in start, and isCountFinished is true only once that job
 * reference has been cleared. Progress is shown before binding and hidden in both result
 * callbacks.
 */
package com.tencent.nbagametime.component.bindphone

import com.midavel.account.manager.AccountEditManager
import com.midavel.apiservice.services.ApiClientError
import com.midavel.base.mvp.rx.RxPresenter
import com.jalmetec.library.utils.ToastUtils
import com.tencent.nbagametime.nba.manager.login.LoginManager
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class BindPhonePresenter : RxPresenter<BindPhoneView>() {
    private val countTime = 60
    var subscribe: Disposable? = null

    /** 判断验证码倒计时是否走完  */
    val isCountFinished: Boolean
        get() = start == null

    fun submitBind(phone: String, confirmationCode: String) {
        // Declared before the subscribe call so that both callbacks can dispose of their own
        // subscription when they finish.
        var disposable: Disposable? = null

        view?.showProgress()
        disposable = AccountEditManager.bindPhone(phone, confirmationCode, LoginManager.loginChannelDetail)
                .subscribe({
                    view?.onBindPhoneSuccess()
                    view?.hideProgress()
                    ToastUtils.showLongToast(it)
                    disposable?.dispose()
                }, {
                    // Protocol error codes 351, 352 and 361 get fixed messages. Other protocol
                    // codes fall back to the error's message, or to a default text. Any other
                    // error passes its message through, which may be null.
                    val msg = if (it is ApiClientError.ProtocolErrorCode) {
                        when (it.code) {
                            351 -> "验证码不正确，请重新输入"
                            352 -> "请重新发送验证码"
                            361 -> "该手机号已绑定其他账户"
                            else -> it.message ?: "绑定失败，请稍后重试"
                        }
                    } else {
                        it.message
                    }
                    view?.onBindPhoneFailed(msg)
                    view?.hideProgress()
                    disposable?.dispose()
                })

    }

    fun sendSMSk(phoneNum: String) {
        // The countdown starts before the request is sent, so the button is locked even if sending
        // then fails.
        start()
        subscribe = AccountEditManager.sendSmsCode(phoneNum, 0)
                .subscribe({
                    if (it == true) {
                        ToastUtils.showLongToast("验证码发送成功")
                    } else {
                        ToastUtils.showLongToast("获取验证码失败，请重试")
                    }
                }, { ToastUtils.showLongToast("获取验证码失败，请重试") })
        subscribe?.let { addUtilDestroy(it) }
    }


    /** 验证码倒计时  */
    private var mCurrentSecond: Int = 0
    private var start: Job? = null

    fun start() {
        // Cancelling any running countdown first means a repeated send restarts the count from 60
        // instead of running two timers.
        start?.cancel()
        start = launch {
            mCurrentSecond = 0
            if (isActive) {
                delay(1000)
            } else {
                return@launch
            }
            // Example: after 1 s, mCurrentSecond is 1 and the button shows "59s". At 60 the button
            // is enabled again with "发送". The job then cancels itself and clears start, so
            // isActive turns false and the loop breaks.
            while (true) {
                mCurrentSecond++
                if (mCurrentSecond >= countTime) {
                    view?.updateButton(true, "发送")
                    start?.cancel()
                    start = null
                } else {
                    view?.updateButton(false, (countTime - mCurrentSecond).toString() + "s")
                }
                if (isActive) {
                    delay(1000)
                } else {
                    break
                }
            }
        }
    }
}
