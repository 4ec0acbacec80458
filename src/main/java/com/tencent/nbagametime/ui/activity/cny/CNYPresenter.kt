/*
 * Loads a rank list and a marquee for CNYView. Each method hands a request block and a success
 * block to a task helper, along with this presenter. The success blocks reach the view only
 * through null-safe calls, so nothing is shown once the view is gone.
 */
package com.tencent.nbagametime.ui.activity.cny

import com.jalmetec.library.mvp.rx.RxPresenter
import com.tencent.nbagametime.network.launchNewTask
import com.tencent.nbagametime.network.launchTask
import com.tencent.nbagametime.network.retrofit.ApiServices
import com.tencent.nbagametime.network.retrofit.awaitData
import com.tencent.nbagametime.network.vendorId

class CNYPresenter : RxPresenter<CNYView>() {

    fun getRankList() {
        launchNewTask(
                this,
                view,
                { ApiServices.cnyService.getCNYRank(vendorId()).awaitData() },
                {
                    val rankData = it.rankData
                    // The user's own rank is shown even when the list is empty. A null or empty
                    // list calls hideLoading instead of showRankList.
                    view?.showMyRank(it.myRank)
                    if (rankData != null && rankData.isNotEmpty()) {
                        view?.showRankList(rankData)
                    } else {
                        view?.hideLoading()
                    }
                }
        )
    }

    fun getMarquee() {
        launchTask(
                this,
                null,
                { ApiServices.cnyService.getMarquee() },
                {
                    // The marquee is shown only for a non-null response with code 0, flag 1 and a
                    // non-empty inner list. In every other case nothing happens, and the empty
                    // lambda passed after this block does nothing either.
                    if (it != null && it.code == 0) {
                        if (it.data.flag == 1 && it.data.data?.isNotEmpty() == true) {
                            view?.showMarquee(it.data)
                        }
                    }
                },
                { },
                false
        )
    }
}
