/*
 * Wraps a suspend task in a presenter's view lifecycle: loading is shown first, and a failure
 * leads to a toast, handleExt or nothing, depending on its type. onRetry runs afterwards unless
 * the scope was cancelled.
 */
package com.tencent.nbagametime.network

import com.jalmetec.library.mvp.AbsPresenter
import com.jalmetec.library.mvp.IView
import com.jalmetec.library.utils.ToastUtils
import com.tencent.nbagametime.R
import java.net.ConnectException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

class LaunchTaskCoroutine(
        private val presenter: AbsPresenter<*>,
        private val view: IView?,
        private val task: suspend () -> Any?,
        private val handleExt: (Exception) -> Unit

) {

    //把当前要执行的代码封装到这个方法中
    suspend operator fun CoroutineScope.invoke() {
        view?.showLoading()
        try {
            task()
        } catch (e: Exception) {
            e.printStackTrace()
            // Once the presenter has no view, failures are only printed. The task's return value
            // is never used.
            if (presenter.hasView) {
                when (e) {
                    is ConnectException, is UnknownHostException, is TimeoutException -> {
                        if (!view!!.isPresenterRequired()) {
                            ToastUtils.show(R.string.no_net_work)
                        }
                    }
                    is CancellationException -> {
                    }
                    else -> handleExt(e)
                }
                view?.showError()
            }
        } finally {
            // This also runs after success. A cancelled scope skips onRetry, so the view is not
            // touched after its job ends.
            if (isActive) {
                view?.onRetry()
            }
        }
    }
}
