/*
 * Runs the phone-change requests for UpdatePhoneActivity and a 60-second resend countdown. sendSMS
 * and submitNewPhone first return early with a toast when there is no network. They then subscribe
 * to AccountEditManager and turn its results into toasts and view callbacks. A successful code
 * send starts the countdown, which pushes a label to updateButton on every tick. The activity
 * calls isCountFinished to decide whether to restore the button.
 */
package com.tencent.nbagametime.component.updatephone

import com.midavel.account.manager.AccountEditManager
import com.midavel.account.manager.AccountManager
import com.midavel.base.mvp.rx.RxPresenter
import com.jalmetec.library.utils.NetworkUtil
import com.jalmetec.library.utils.ToastUtils
import com.jalmetec.library.utils.Utils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.Result

class UpdatePhonePresenter : RxPresenter<UpdatePhoneView>() {

    var changePhone :Disposable? = null
    var updateNewPhone: Disposable? = null
    var sendCode: Disposable?=null
    /**
     * Non-null while a countdown runs and set to null when it reaches count_time; isCountFinished
     * reads this.
     */
    private var loopSubscription: Disposable? = null
    val count_time = 60
    var mCurrentSecond = 0


    fun submitNewPhone( phoneNum: String,  code: String) {
        if(netAvailable()){
            return
        }
        // Read before the request, so that on success the view receives both this earlier number
        // and the one AccountManager holds afterwards.
        val oldPhone = AccountManager.getInstance().userInfo.phone

        changePhone = AccountEditManager.changePhone(phoneNum, code)
                .subscribe({
                    onChangePhoneResult(oldPhone, it)
                }, {
                    it.printStackTrace()
                    ToastUtils.showLongToast(it.message ?: "")
                })
    }

    private fun onChangePhoneResult(oldPhone: String?, result: Result<String>) {
        if(result.isSuccess){
            ToastUtils.showLongToast(result.getOrNull() ?:"")
            val newPhone = AccountManager.getInstance().userInfo.phone
            (view as? UpdatePhoneView)?.updateViewSuccess(oldPhone , newPhone)
        }else{
            // A failed Result carries its message in the exception; a missing message shows an
            // empty toast.
            ToastUtils.showLongToast(result.exceptionOrNull()?.message?:"")
        }
    }


    fun sendSMS(phoneNum: String) {
        if(netAvailable()){
            return
        }

        sendCode = AccountEditManager.sendSmsCode(phoneNum, 0)
                .subscribe({
                    onSendSmsResult(it)
                }, {
                    ToastUtils.showLongToast("获取验证码失败，请重试")
                })
    }

    private fun onSendSmsResult(it: Boolean?) {
        if(it == true){
            startCount()
            ToastUtils.showLongToast("验证码发送成功")
        }else{
            ToastUtils.showLongToast("获取验证码失败，请重试")
        }

    }
    /**
     * Returns true when there is no network, after showing a toast, so an early return in the
     * callers means the device is offline.
     */
    private fun netAvailable(): Boolean {
        if (!NetworkUtil.isNetworkAvailable(Utils.getContext())) {
            ToastUtils.showShortToastSafe("网络不给力")
            return true
        }
        return false
    }
    /**
     * 开始倒计时
     */
    private fun startCount() {
        // Disposing an earlier countdown stops two intervals from incrementing the same counter.
        loopSubscription?.let {
            it.dispose()
            remove(it)
        }
        mCurrentSecond = 0
        // The first emission comes immediately, so the button shows 59s at once. Tick n shows 60 -
        // n seconds. The 60th tick, about 59 seconds after the start, re-enables the button with
        // the send label.
        loopSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    mCurrentSecond++
                }
                .subscribe {
                    onCountTick()
                }
        loopSubscription?.let {
            addUtilDestroy(it)
        }

    }

    private fun onCountTick() {
        // Compares with exact equality, relying on the counter rising by one per tick from 0.
        if (mCurrentSecond == count_time) {
            (view as? UpdatePhoneView)?.updateButton(true, "发送")
            loopSubscription?.let {
                remove(it)
                loopSubscription = null
            }
        } else {
            (view as? UpdatePhoneView)?.updateButton(false, "${count_time- mCurrentSecond}s")
        }
    }

    fun isCountFinished(): Boolean {
        return loopSubscription == null
    }

    override fun onDestroy() {
        super.onDestroy()
        changePhone?.dispose()
        updateNewPhone?.dispose()
        sendCode?.dispose()
    }
}
