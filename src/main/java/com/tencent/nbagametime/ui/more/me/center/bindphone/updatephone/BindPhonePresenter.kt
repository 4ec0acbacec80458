/*
 * Handles binding a phone number: it sends an SMS confirmation code, runs a 60-second resend
 * countdown and submits the phone number with the code. The countdown state is held in countJob
 * and elapsedSeconds; start() replaces any running countdown, and isCountdownIdle reports when
 * none is running. Both network calls run in coroutines launched on the presenter. Each shows
 * loading first and, on failure, shows a toast and showError while a view is attached. Each then
 * calls onRetry in finally unless the coroutine was cancelled.
 */
package com.tencent.nbagametime.ui.more.me.center.bindphone.updatephone

import com.jalmetec.library.mvp.rx.RxPresenter
import com.jalmetec.library.utils.ToastUtils
import com.tencent.nbagametime.R
import com.tencent.nbagametime.network.KTencentApi
import java.net.ConnectException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import rx.Subscription
import rx.functions.Action1

class BindPhonePresenter : RxPresenter<BindPhoneView>() {
    fun start() {
        // Cancelling first stops two loops from incrementing the shared elapsedSeconds at the same
        // time.
        countJob?.cancel()
        countJob = launch {
            elapsedSeconds = 0
            while (isActive) {
                delay(1000)
                // With totalSeconds at 60, tick 59 shows "1s" and tick 60 re-enables the button
                // with "发送".
                elapsedSeconds++
                if (elapsedSeconds >= totalSeconds) {
                    view?.setSendButton(true, "发送")
                    // The loop exits at its next isActive check, and the null makes
                    // isCountdownIdle return true.
                    countJob?.cancel()
                    countJob = null
                } else {
                    val remainingTime = totalSeconds - elapsedSeconds
                    view?.setSendButton(false, "${remainingTime}s")
                }
            }
        }
    }

    fun isCountdownIdle(): Boolean {
        return countJob == null
    }

    fun submitBind(phone: String, confirmationCode: String) {
        // The view is taken once, before the task starts
        val v = view
        launch {
            v?.showLoading()
            try {
                val response = KTencentApi.submitBind(phone, confirmationCode)
                // Codes 351, 352, 361 and any other non-zero code become an IllegalStateException,
                // and the catch block shows its message as a toast.
                when (response.code) {
                    0 -> {
                        view?.onBindSuccess()
                    }
                    351 -> throw IllegalStateException("验证码不正确，请重新输入")
                    352 -> throw IllegalStateException("请重新发送验证码")
                    361 -> throw IllegalStateException("该手机号已绑定其他账户")
                    else -> throw IllegalStateException("绑定失败，请稍后重试")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // hasView is checked when the failure happens, even though v was taken at launch.
                if (hasView) {
                    when (e) {
                        is ConnectException,
                        is UnknownHostException,
                        is TimeoutException -> {
                            // The no-network toast appears only when the view's
                            // isPresenterRequired returns false.
                            if (!v!!.isPresenterRequired()) {
                                ToastUtils.showToastRes(R.string.no_net_work)
                            }
                        }
                        is CancellationException -> {
                            // 协程取消，不显示toast
                        }
                        else -> ToastUtils.showMessage(e.message)
                    }
                    // Runs for every caught exception, including cancellation.
                    v?.showError()
                }
            } finally {
                // After a cancellation isActive is false, so onRetry is skipped.
                if (isActive) {
                    v?.onRetry()
                }
            }
        }
    }

    fun sendSMSk(phoneNum: String) {
        // The countdown starts before the request, so it runs even when sending fails.
        start()
        // The view is taken once, before the task starts
        val v = view
        launch {
            v?.showLoading()
            try {
                KTencentApi.sendSMS(phoneNum)
            } catch (e: Exception) {
                e.printStackTrace()
                if (hasView) {
                    // Unlike submitBind, non-network failures show a fixed message instead of the
                    // exception's own message.
                    when (e) {
                        is ConnectException,
                        is UnknownHostException,
                        is TimeoutException -> {
                            if (!v!!.isPresenterRequired()) {
                                ToastUtils.showToastRes(R.string.no_net_work)
                            }
                        }
                        is CancellationException -> {
                            // 协程取消，不显示toast
                        }
                        else -> ToastUtils.showMessage("获取验证码失败，请重试")
                    }
                    v?.showError()
                }
            } finally {
                if (isActive) {
                    v?.onRetry()
                }
            }
        }
    }

    private var subscription: Subscription? = null
    /**
     * Shared by the coroutine countdown and by StartCount1 and StartCount2, and reset to zero only
     * in start().
     */
    private var elapsedSeconds = 0
    private val totalSeconds = 60
    /**
     * Increments the shared counter on each emission and ignores the emitted value.
     */
    private class StartCount1(private val presenter: BindPhonePresenter) : Action1<Long> {
        override fun call(t: Long) {
            presenter.elapsedSeconds++
        }
    }

    /**
     * Applies the same threshold check as the coroutine loop. It ends the countdown by removing
     * subscription rather than by cancelling a job, and it ignores its seconds argument.
     */
    private class StartCount2(private val presenter: BindPhonePresenter) : Action1<Long> {
        override fun call(seconds: Long) {
            if (presenter.elapsedSeconds >= presenter.totalSeconds) {
                presenter.view?.setSendButton(true, "发送")
                presenter.subscription?.let { presenter.removeSubscription(it) }
                presenter.subscription = null
            } else {
                val remainingTime = presenter.totalSeconds - presenter.elapsedSeconds
                presenter.view?.setSendButton(false, remainingTime.toString() + "s")
            }
        }
    }
    /**
     * Non-null while a countdown coroutine from start() is running.
     */
    private var countJob: Job? = null
}
