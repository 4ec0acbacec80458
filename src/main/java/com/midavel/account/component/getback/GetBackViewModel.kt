/*
 * Drives a screen that checks a phone number for account recovery and then replaces the account's
 * phone, with Rx subjects carrying typed text and clicks in and LiveData carrying tips, button
 * states and results out. Phone input is validated on each change, and again on the check click,
 * which queries recovery status only when the number is non-empty. The agreement toggle and the
 * sms code are combined to enable the final button, whose click sends the latest code and phone to
 * the update call. checkPhone stores the last non-empty phone in currentReplacePhone, which
 * sendSmsCode and checkGetBackPhoneStatus read, and cid must be set from outside first. Every
 * subscription goes into compositeDisposable, which is cleared in onCleared.
 */
package com.midavel.account.component.getback

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.midavel.account.bean.getback.UserGetBackStatus
import com.midavel.account.manager.AccountBusinessError
import com.midavel.account.manager.repository.AccountRepository
import com.midavel.account.utils.addToCompositeDisposable
import com.midavel.apiservice.services.ApiClientError
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class GetBackViewModel : ViewModel() {
    private val repository = AccountRepository()
    var compositeDisposable = CompositeDisposable()

    //检测需要修改的状态
    val inPutReplacePhoneStream = BehaviorSubject.createDefault("")
    //检测需要修改发送按钮
    val clickCheckPhoneStatus = PublishSubject.create<Unit>()
    //检测输入的验证码
    val inputSmsCodeStream = BehaviorSubject.createDefault("")

    //检测需要修改的最终发送
    val inputSwitchAllowProxy = BehaviorSubject.createDefault(false)
    val clickReplacePhone = PublishSubject.create<Unit>()

    // 检测校验的信息
    val beChangePhoneBusinessCheck = MutableLiveData<Pair<String, Boolean>>()
    val replacePhoneBusinessCheck = MutableLiveData<Pair<String, Boolean>>()

    // check button enable
    val checkButtonEnable = MutableLiveData<Boolean>()
    val replaceButtonEnable = MutableLiveData<Boolean>()

    //检测需要修改
    val checkPhoneRes = MutableLiveData<UserGetBackStatus>()
    val smsCodeSend = MutableLiveData<Boolean>()
    val replacePhoneSuccess = MutableLiveData<Boolean>()
    /**
     * Only checkPhone writes this, and only for non-empty input, so clearing the field keeps the
     * previous number here.
     */
    var currentReplacePhone: String = ""
        private set
    /**
     * Set by the caller; only checkGetBackPhoneStatus rejects it when empty, while replacePhone
     * sends it as it is.
     */
    var cid: String = ""

    enum class CheckGetBackPhoneStatus(val type: Int) {
        PhoneNotUse(0), PhoneNotNeedChange(1), PhoneOnUse(2)
    }

    init {
        //最终按钮可点击
        Observable.combineLatest(
            inputSwitchAllowProxy,
            inputSmsCodeStream,
            { check, smsCode ->
                var checkRes = check
                // The unchecked tip wins over the code check; e.g. checked with "12" gives
                // ("无效的验证码", false), checked with "1234" gives ("", true).
                val tip = when {
                    !checkRes -> {
                        "请勾选条款"
                    }
                    smsCode.length < 3 -> {
                        checkRes = false
                        "无效的验证码"
                    }
                    else -> {
                        checkRes = true
                        ""
                    }
                }
                tip to checkRes
            }).subscribe {
            replacePhoneBusinessCheck.value = it
            replaceButtonEnable.postValue(it.second)
        }.addToCompositeDisposable(compositeDisposable)

        //检查手机号
        inPutReplacePhoneStream.subscribe {
            // The BehaviorSubject replays its default "" on subscribe, so the check button starts
            // disabled with the empty-phone tip.
            checkPhone(it).apply {
                beChangePhoneBusinessCheck.value = this
                checkButtonEnable.postValue(this.second)
            }
        }.addToCompositeDisposable(compositeDisposable)

        //检查手机号状态
        clickCheckPhoneStatus.withLatestFrom(inPutReplacePhoneStream,
            { _, phone ->
                checkPhone(phone)
            }).subscribe {
            // Re-running the check on click means an empty number only shows the tip and never
            // reaches the repository.
            beChangePhoneBusinessCheck.value = it
            if (it.second) {
                checkGetBackPhoneStatus()
            }
        }.addToCompositeDisposable(compositeDisposable)

        clickReplacePhone.withLatestFrom(inputSwitchAllowProxy,
            inputSmsCodeStream,
            inPutReplacePhoneStream,
            { _, _, code, replacePhone ->
                code to replacePhone
            }).subscribe {
            // The pair is (code, phone), so the members are swapped back into replacePhone's
            // (phone, code) order.
            replacePhone(it.second, it.first)
        }.addToCompositeDisposable(compositeDisposable)
    }

    private fun checkPhone(phone: String): Pair<String, Boolean> {
        return when {
            phone.isEmpty() -> {
                "请输入有效的手机号" to false
            }
            else -> {
                currentReplacePhone = phone
                "" to true
            }
        }
    }

    fun handleReplacePhone() {
        clickReplacePhone.onNext(Unit)
    }

    fun sendSmsCode() {
        // Sends to the last number accepted by checkPhone, not necessarily what the field shows
        // now.
        repository.sendSmsCode(currentReplacePhone, 0)
            .subscribe({
                smsCodeSend.value = true
            }, {
                replacePhoneBusinessCheck.value = (it.message ?: "发送验证码失败") to false
                smsCodeSend.value = false
            }).addToCompositeDisposable(compositeDisposable)
    }

    fun replacePhone(phone: String, code: String) {
        repository
            .userUpdatePhone(cid, phone, code, "v1")
            .flatMap {
                // A false response is turned into ChangePhoneErr so it passes through the same
                // error mapping below.
                if (it) Observable.just(Result.success<String>("操作成功"))
                else Observable.error(AccountBusinessError.ChangePhoneErr("修改失败"))
            }
            // 业务异常
            .onErrorReturn { e ->
                val errString: String? = when (e) {
                    is ApiClientError.ProtocolErrorCode -> {
                        when (e.code) {
                            // Protocol code 351 gets a fixed wrong-code message; any other code
                            // shows the error's own message.
                            351 -> {
                                "验证码不正确，请重新输入"
                            }
                            else -> e.message
                        }
                    }
                    is AccountBusinessError.ChangePhoneErr -> e.toString()
                    else -> "绑定失败，请稍后重试"
                }
                // Every upstream error becomes a failure Result, so the error tips reach the
                // subscriber's success branch rather than its error branch.
                Result.failure<String>(Exception(errString))
            }
            .subscribe({ result ->
                if (result.isSuccess) {
                    replacePhoneSuccess.value = true
                } else {
                    // An error with a null message shows an empty tip.
                    replacePhoneBusinessCheck.value = (result.exceptionOrNull()?.message
                        ?: "") to false
                }
            }, {
                it.printStackTrace()
            }).addToCompositeDisposable(compositeDisposable)
    }

    fun checkGetBack() {
        clickCheckPhoneStatus.onNext(Unit)
    }

    // 验证是否可以找回，进行提示
    private fun checkGetBackPhoneStatus() {
        // Stops before the network call so an unset cid surfaces as a tip on the phone field.
        if (cid.isEmpty()) {
            beChangePhoneBusinessCheck.value = "无效的用户id" to false
            return
        }
        repository.checkGetBackPhoneStatus(cid, currentReplacePhone)
            .subscribe({
                checkPhoneRes.value = it
            }, {
                beChangePhoneBusinessCheck.value = (it.message ?: "接口请求异常") to false
            }).addToCompositeDisposable(compositeDisposable)
    }

    override fun onCleared() {
        super.onCleared()
        // clear disposes all current subscriptions but leaves the container usable.
        compositeDisposable.clear()
    }
}
