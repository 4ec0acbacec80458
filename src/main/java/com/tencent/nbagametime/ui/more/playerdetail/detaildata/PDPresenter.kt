/*
 * Fetches one player's stats tables for one tab and hands them to the view. loadTableData
 * subscribes to TencentApi.getPlayerStats through RxTransformer.withLoading and registers the
 * subscription with addSubscription. On success, tab "1" forwards stats and last matches, and any
 * other tab forwards the regular-season and playoff tables.
 */
package com.tencent.nbagametime.ui.more.playerdetail.detaildata

import com.jalmetec.library.mvp.rx.RxPresenter
import com.tencent.nbagametime.model.NewPlayerTableMatch
import com.tencent.nbagametime.network.NBASubscriber
import com.tencent.nbagametime.network.RxTransformer
import com.tencent.nbagametime.network.TencentApi
import rx.Subscription

class PDPresenter:RxPresenter<PDView>() {
    fun loadTableData(playerId: String,tabType : String){
        val subscribe: Subscription = TencentApi.getPlayerStats(playerId,tabType)
                .compose(RxTransformer.withLoading(view))
                .subscribe(object : NBASubscriber<NewPlayerTableMatch>(this) {
                    override fun onFailure(e: Throwable) {
                        super.onFailure(e)
                        view?.hideLoading()
                    }

                    override fun onSuccess(data: NewPlayerTableMatch?) {
                        // A null response skips this block, and the elvis after it only clears
                        // loading.
                        data?.run {
                            if(tabType == "1"){
                                // The view is skipped only when both tables lack headers. If
                                // either one has headers, both are passed on, even a null or
                                // headerless one, and the view decides what to hide.
                                if (stats?.head.isNullOrEmpty() && lastMatches?.head.isNullOrEmpty()){
                                    view?.hideLoading()
                                    return
                                }
                                view?.showStatsAndLast(stats,lastMatches)
                            }else {
                                if (reg?.head.isNullOrEmpty() && playoff?.head.isNullOrEmpty()){
                                    view?.hideLoading()
                                    return
                                }
                                view?.showRegAndPlayoff(reg,playoff)
                            }
                        } ?: view?.hideLoading()
                    }
                })

        addSubscription(subscribe)
    }
}
