/*
 * Loads a news detail and removes every EpisodeContent item from it. It then appends one operation
 * banner when OperationControlManager has banner items, and passes the list with the provider's
 * news detail to the view. Each call replaces the stored subscription after disposing the old one.
 */
package com.tencent.nbagametime.component.detail.news

import com.midavel.base.mvp.rx.RxPresenter
import com.tencent.nbagametime.bean.operation.OperationBannerData
import com.tencent.nbagametime.bean.operation.OperationItemData
import com.tencent.nbagametime.nba.dataprovider.detail.NewsDetailDataProvider
import com.tencent.nbagametime.nba.dataviewmodel.detial.NewsDetailItem
import com.tencent.nbagametime.nba.manager.operation.OperationControlManager
import io.reactivex.disposables.Disposable
import me.drakeet.multitype.Items

class NewsDetailFPresenter : RxPresenter<NewsDetailFView>() {
    val dataProvider = NewsDetailDataProvider()
    private var items: Items? = null
    private var disposable: Disposable? = null
    fun loadDetail(url: String?) {
        // A fresh Items list on each call keeps earlier results out of the new display.
        items = Items()

        view?.showProgress()
        disposable?.dispose()
        // A null url is passed on as an empty string instead of throwing.
        disposable = dataProvider.loadDetail(url ?: "")
                .subscribe({ it: Any ->
                    var allContents = it as List<NewsDetailItem>
                    view?.hideProgress()


                    val tippedVideoFrom = ArrayList<NewsDetailItem>()
                    for (item in allContents) {
                        // For example, [text, episode, image] becomes [text, image], in the same
                        // order.
                        if (item !is NewsDetailItem.EpisodeContent) {
                            tippedVideoFrom.add(item)
                        }
                    }
                    items?.addAll(tippedVideoFrom)

                    val operationItems : List<OperationItemData> = OperationControlManager.getBannerItems()

                    // The banner always goes last, and only when the manager returned at least one
                    // item.
                    if(operationItems.isNotEmpty()) items?.add(OperationBannerData(operationItems))

                    view?.showNewsDetail(dataProvider.getNewsDetail(), items)
                    disposable?.dispose()
                }, {

                    // On error the view gets showError and no partial items.
                    view?.showError()
                    disposable?.dispose()
                })

    }
}
