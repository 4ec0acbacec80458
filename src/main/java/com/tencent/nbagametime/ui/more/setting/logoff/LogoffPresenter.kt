/*
 * Sends the logoff request through launchTask and reports the result to the attached view. A
 * response code of 0 counts as success. Any other code, a null response or an error callback all
 * lead to showError.
 */
package com.tencent.nbagametime.ui.more.setting.logoff

import com.jalmetec.library.mvp.rx.RxPresenter
import com.tencent.nbagametime.network.launchTask
import com.tencent.nbagametime.network.retrofit.ApiServices

class LogoffPresenter : RxPresenter<LogoffView>() {
    fun requestLogoff() {
        launchTask(
            presenter = this@LogoffPresenter,
            view = view,
            api = { ApiServices.logoffApi.logout() },
            block = { response ->
                val view = view
                if (response?.code == 0) {
                    view?.showLogoffSubmitted()
                } else {
                    view?.showError()
                }
            },
            error = {
                view?.showError()
            },
            loading = false
        )
    }
}
