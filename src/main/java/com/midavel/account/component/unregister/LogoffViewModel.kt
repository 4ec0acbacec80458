/*
 * Holds the deletion flow for LogoffActivity. sendCode and logoff start Rx requests through
 * AccountEditManager, keep their Disposables, and publish the outcomes to LiveData. onCleared
 * disposes both. setValue must run on the main thread, so these subscriptions are expected to
 * deliver there.
 */
package com.midavel.account.component.unregister

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.midavel.account.manager.AccountEditManager
import com.midavel.account.manager.AccountManager

import io.reactivex.disposables.Disposable

class LogoffViewModel : ViewModel() {
    var isAgreementProxy = false
    /**
     * Holds only the latest sendCode subscription; a new tap replaces it, and onCleared disposes
     * whichever is current.
     */
    var disposable: Disposable? = null
    var unRegistered: Disposable? = null

    val codeSend = MutableLiveData<Unit>()
    val logoff = MutableLiveData<Boolean>()
    val verify = MutableLiveData<String>()
    val errorMessage = MutableLiveData<String>()

    fun sendCode() {
        disposable = AccountEditManager.sendSmsCode(
            AccountManager.getInstance().userInfo.phone,
            2
        )
            .subscribe({
                codeSend.value = Unit
            }, {
                errorMessage.value = it.message
            })
    }

    fun logoff(smsCode: String) {
        // The code is checked before the agreement, so an empty code with the box unticked reports
        // only the invalid-code message.
        if (smsCode.isEmpty()) {
            verify.value = "无效的验证码"
            return
        }
        if (!this.isAgreementProxy) {
            verify.value = "请勾选注销协议"
            return
        }
        verify.value = ""
        unRegistered = AccountEditManager.unRegistered(smsCode)
            .subscribe({
                errorMessage.value = ""
                // Any result other than true is treated as failure.
                logoff.value = it == true
            }, {
                logoff.value = false
                errorMessage.value = it.message
            })
    }

    override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
        unRegistered?.dispose()
    }

}
