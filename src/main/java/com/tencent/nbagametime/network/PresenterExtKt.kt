/*
 * Builds request parameters from the login state (vendor id, uuid, login-type key, signature and
 * timestamp) and provides two coroutine launchers that wrap a request with loading, error and
 * retry calls on a view. In dev mode, MerkleApi values replace the logged-in user's uuid and
 * secret. launchNewTask handles errors itself with toasts. launchTask passes every failure except
 * cancellation to the caller first, then toasts. The two scope-first functions only forward to
 * these extensions.
 */
package com.tencent.nbagametime.network

import com.jalmetec.klibrary.exception.NBAException
import com.jalmetec.library.mvp.IView
import com.jalmetec.library.utils.Md5
import com.jalmetec.library.utils.ToastUtils
import com.tencent.nbagametime.R
import com.tencent.nbagametime.nba.manager.login.LoginManager
import java.net.ConnectException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 获取登入信息
 */
fun vendorId(): String =
        if (isLoggedIn()) {
            // The mock app id is used only when the user is logged in and both dev mode and
            // mocking are on.
            if (MerkleApi.isDev && MerkleApi.isMockEnabled()) {
                MerkleApi.appId
            } else {
                LoginManager.getter().loginInfo.vendor_id
            }
        } else {
            ""
        }

fun uuid(): String = if (MerkleApi.isDev) MerkleApi.DEV_UUID else LoginManager.getter().loginInfo.uuid

//QQ用户参数名为t_id,微信用户参数名为t_wxid
fun loginTypeKey(): String =
        if (LoginManager.getter().loginInfo.loginType == 0)
            "t_id" else "t_wxid"

fun isLoggedIn(): Boolean {
    return LoginManager.getter().isLogin
}

/**
 * 登录后获取登入信息
 */
fun customId(): String {
    return LoginManager.getter().loginInfo.customId
}

fun sign(string: String): String {
    // The secret is placed directly before the string, so secret "k" with "a=1" passes "ka=1" to
    // Md5.MD5.
    val secret = if (MerkleApi.isDev) MerkleApi.appSecret else LoginManager.getter().loginInfo.secret
    return Md5.MD5(secret + string)
}

/**
 * 获取当前时间戳
 */
fun currentTimestamp() = System.currentTimeMillis().toString()


/**
 *  new task
 */
fun <V : IView, T> CoroutineScope.launchNewTask(view: V?,
                                                task: suspend () -> T?,
                                                action: (T) -> Unit) {
    launch {
        view?.showLoading()
        try {
            // A null result skips action and only hides the loading. A non-null result goes to
            // action, which then owns the view's state.
            task()?.let {
                action(it)
            } ?: view?.hideLoading()
        } catch (e: Exception) {
            e.printStackTrace()
            // With no view, errors are only printed. Toasts are suppressed whenever the view
            // reports isPresenterRequired.
            if (view != null) {
                when (e) {
                    is ConnectException, is UnknownHostException, is TimeoutException -> {
                        if (!view.isPresenterRequired()) {
                            ToastUtils.show(R.string.no_net_work)
                        }
                    }
                    is NBAException -> {
                        if (!view.isPresenterRequired()) {
                            ToastUtils.showMessage(e.message)
                        }
                    }
                    is CancellationException -> {
                        // Returning here skips showError. The finally block still runs, and its
                        // isActive check then skips onRetry.
                        return@launch
                    }
                    else ->
                        if (!view.isPresenterRequired()) {
                            ToastUtils.show(R.string.data_decode_error)
                        }
                }
                view.showError()
            }

        } finally {
            if (isActive) view?.onRetry()
        }
    }
}


fun <V : IView, T> CoroutineScope.launchTask(view: V?,
                                             task: suspend () -> T?,
                                             successAction: (T) -> Unit,
                                             failedAction: (Exception) -> Unit,
                                             needToast: Boolean = true) {
    launch {
        view?.showLoading()
        try {
            // Empty data counts as a failure: loading is hidden and failedAction receives a plain
            // Exception.
            task()?.let {
                successAction(it)
            } ?: run {
                view?.hideLoading()
                failedAction(Exception("返回数据为空"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // failedAction sees every exception except cancellation, before any toast.
            if (e is CancellationException) throw e
            failedAction(e)
            // Network errors always show the error state and toast, whatever needToast is. Other
            // errors toast only when needToast is true.
            when {
                e is ConnectException || e is UnknownHostException || e is TimeoutException -> {
                    view?.showError()
                    ToastUtils.show(R.string.no_net_work)
                }
                needToast -> {
                    view?.hideLoading()
                    if (needToast) {
                        ToastUtils.show(R.string.data_decode_error)
                    }
                }
            }
        } finally {
            // onRetry follows success and handled failures, but not cancellation.
            if (isActive) view?.onRetry()
        }
    }
}

/**
 * launchNewTask written with the scope as its first argument (the legacy callers' form); action
 * is the request and success gets its non-null result.
 */
@JvmName("launchNewTaskIn")
fun <T> launchNewTask(scope: CoroutineScope, view: IView? = null,
                      action: suspend () -> T?,
                      success: (T) -> Unit) = scope.launchNewTask(view, action, success)

/**
 * launchTask written with the scope (the presenter) as its first argument: api is the request,
 * block gets its non-null result, error every failure; loading is launchTask's needToast.
 */
@JvmName("launchTaskIn")
fun <T> launchTask(presenter: CoroutineScope, view: IView?,
                   api: suspend () -> T?,
                   block: (T) -> Unit,
                   error: (Exception) -> Unit,
                   loading: Boolean = true) = presenter.launchTask(view, api, block, error, loading)
