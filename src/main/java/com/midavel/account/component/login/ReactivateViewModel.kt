/*
 * Drives account reactivation by phone and SMS code. A screen sets loginPhone and smsCode, calls
 * sendSmsCode to request a code, then calls reActivate. Both methods validate first and post a
 * Pair to verify, then start a request whose result goes to smsCodeSend or cancelLogoutState. The
 * two subscriptions are held in separate fields, which onCleared disposes.
 */
package com.midavel.account.component.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.midavel.account.manager.AccountEditManager
import com.midavel.account.manager.AccountPhotoLoginManager
import com.midavel.apiservice.services.ApiClientError
import com.jalmetec.library.utils.ToastUtils

import io.reactivex.disposables.Disposable

class ReactivateViewModel : ViewModel() {
    val cancelLogoutState by lazy { MutableLiveData<CancelLogoutResultState>() }
    var loginPhone: String = ""
    var smsCode: String = ""
    val verify by lazy { MutableLiveData<Pair<Boolean, String>>() }
    val smsCodeSend by lazy { MutableLiveData<Unit>() }
    var reActivateDisposable: Disposable? = null
    var sendCodeDisposable: Disposable? = null

    /**
     * 撤销注销
     */
    fun reActivate() {
        // The rules are tried in order, so an empty phone is reported before an empty code; the
        // phone's length is not checked.
        fun verify(): Pair<Boolean, String>? {
            return when {
                loginPhone.isEmpty() || loginPhone.isEmpty() -> Pair(false, "手机号码无效")
                smsCode.isEmpty() -> Pair(false, "验证码输入无效")
                else -> null
            }
        }

        val errorPair = verify()
        errorPair?.also {
            verify.value = it
            return
        } ?: run {
            // Posts a pass with empty text before the request starts, replacing any earlier error
            // message.
            verify.value = Pair(true, "")
            reActivateDisposable =
                AccountPhotoLoginManager.reActivate(loginPhone, smsCode).subscribe({
                    cancelLogoutState.value = CancelLogoutResultState.Success
                }, {
                    // Protocol error code 351 maps to CodeError; every other failure, including
                    // other protocol codes, is wrapped in Error with its exception.
                    if (it is ApiClientError.ProtocolErrorCode && it.code == 351) {
                        cancelLogoutState.value = CancelLogoutResultState.CodeError()
                    } else {
                        cancelLogoutState.value = CancelLogoutResultState.Error(it)
                    }

                })
        }

    }

    /**
     * 发送验证码
     */
    fun sendSmsCode() {
        fun verify(): Pair<Boolean, String>? {
            return when {
                loginPhone.isEmpty() || loginPhone.isEmpty() -> Pair(false, "手机号码无效")
                else -> null
            }
        }

        val errorPair = verify()
        errorPair?.also {
            verify.value = it
            return
        } ?: run {
            // verify gets a pass before the request, as in reActivate.
            verify.value = Pair(true, "")
            sendCodeDisposable =
                AccountEditManager.sendSmsCode(
                    loginPhone,
                    3
                )
                    .subscribe({ result ->
                        if (result == true) {
                            // On true, both the success toast and smsCodeSend fire; a false result
                            // only shows the retry toast.
                            ToastUtils.showLongToast("验证码发送成功")
                            smsCodeSend.value = Unit
                        } else {
                            ToastUtils.showLongToast("获取验证码失败，请重试")
                        }

                    }, {
                        ToastUtils.showLongToast("获取验证码失败，请重试")

                    })
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing both requests keeps their callbacks from posting after the ViewModel is
        // cleared.
        sendCodeDisposable?.dispose()
        reActivateDisposable?.dispose()
    }
}
