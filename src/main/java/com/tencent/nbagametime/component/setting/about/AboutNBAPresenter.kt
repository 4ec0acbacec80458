/*
 * Supplies the about screen's data: a fixed two-entry link list and the result of an update check.
 * Each result is pushed to the attached view when there is one, and the check's subscription is
 * kept so onDestroy can dispose it.
 */
package com.tencent.nbagametime.component.setting.about

import android.content.Context
import com.midavel.base.mvp.rx.RxPresenter
import com.tencent.nbagametime.bean.AboutBean
import com.tencent.nbagametime.nba.manager.UpdateManager
import io.reactivex.disposables.Disposable
import java.util.ArrayList

class AboutNBAPresenter : RxPresenter<AboutNBAView>() {
    var subscribe: Disposable? = null

    /**
     * Builds the list locally with no network call, then always returns Unit.
     */
    fun getUserProtocol(): Unit? {
        val aboutList: MutableList<AboutBean.About> = ArrayList()
        val termsOfUse = AboutBean.About()
        termsOfUse.name = "使用条款"
        termsOfUse.url = "https://res.midavel.cn/static/client_static/use-wap.html"
        val privacyPolicy = AboutBean.About()
        privacyPolicy.name = "隐私政策"
        privacyPolicy.url = "https://res.midavel.cn/static/client_static/privacy-wap.html"
        aboutList.add(termsOfUse)
        aboutList.add(privacyPolicy)
        view?.updateAboutUsView(aboutList)
        return Unit
    }

    fun getCheckVer(context: Context) {
        // The Disposable is kept so onDestroy can cancel a pending check. On error the view is not
        // called, and the error's string is discarded.
        subscribe = UpdateManager.checkUpdate(context, true).subscribe({
            view?.updateView(it)
        }, {
            it.toString()
        })

    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing after super.onDestroy stops a late result from reaching the view.
        subscribe?.dispose()
    }

}
