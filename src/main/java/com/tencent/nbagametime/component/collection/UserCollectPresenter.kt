/*
 * Drives a collection list screen: refresh and loadMore pass straight to a
 * UserCollectionDataProvider, whose listener forwards results to the attached view. Refresh
 * results hide progress and then either show an empty state or deliver the items flagged true,
 * while load-more results are delivered flagged false.
 */
package com.tencent.nbagametime.component.collection

import com.midavel.base.mvp.rx.RxPresenter
import com.tencent.nbagametime.nba.PageDataFetchLister
import com.tencent.nbagametime.nba.dataprovider.collection.UserCollectionDataProvider
import com.tencent.nbagametime.nba.dataviewmodel.DataTypeViewModel
import me.drakeet.multitype.Items

class UserCollectPresenter : RxPresenter<UserCollectView>() {

    /**
     * Every view call goes through a safe call, so results that arrive while no view is attached
     * are dropped.
     */
    val collectionDataProvider = UserCollectionDataProvider(object : PageDataFetchLister {
        override fun onRefresh(data: List<DataTypeViewModel>) {
            view?.hideProgress()
            if (data.isEmpty()) {
                view?.showEmpty()
            } else {
                view?.onDataListFetch(Items(data), true)
            }
        }

        override fun onLoadMore(data: List<DataTypeViewModel>) {
            view?.onDataListFetch(Items(data), false)
        }

        override fun onFailed(e: Throwable) {
            view?.showError()
        }

        override fun onCheckNotMore(notMore: Boolean) {
            view?.isNotMore(notMore)
        }
    })

    fun loadMore() {
        collectionDataProvider.loadMore()
    }

    fun refresh() {
        collectionDataProvider.refresh()
    }
}
