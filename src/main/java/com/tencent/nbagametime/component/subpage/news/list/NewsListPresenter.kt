/*
 * Drives a news list view from a page data provider chosen by page type. refresh and loadMore
 * forward to the provider. The provider's listener turns each result into Items or a view state,
 * and detachView releases the provider before the base class detaches the view.
 */
package com.tencent.nbagametime.component.subpage.news.list

import com.midavel.base.mvp.rx.RxPresenter
import com.jalmetec.library.utils.ToastUtils
import com.tencent.nbagametime.nba.NbaPageDataProvider
import com.tencent.nbagametime.nba.PageDataFetchLister
import com.tencent.nbagametime.nba.dataprovider.list.AttentionNewsListDataProvider
import com.tencent.nbagametime.nba.dataprovider.list.NewsListDataProvider
import com.tencent.nbagametime.nba.dataviewmodel.DataTypeViewModel
import me.drakeet.multitype.Items

class NewsListPresenter(
    private val pageType: String
) : RxPresenter<NewsListView>() {

    /**
     * Declared before the init block, so it is already assigned when init attaches the listener.
     */
    var dataProvider: NbaPageDataProvider? = if (pageType == "user_attention_zixun") {

         AttentionNewsListDataProvider()
     } else {
        NewsListDataProvider()
    }
        private set



    /**
     * The default true shows the progress state first. Swipe refresh passes false.
     */
    fun refresh(forShowProgress: Boolean = true) {
        if (forShowProgress) {
            view?.showProgress()
        }
        dataProvider?.refresh()
    }

    init {
        dataProvider?.listener = object : PageDataFetchLister {
            override fun onNextPageLoaded(pageDataList: List<DataTypeViewModel>) {
                val items= Items()
                items.addAll(pageDataList)
                view?.onDataListFetch(items, false)
            }

            override fun onFirstPageLoaded(pageDataList: List<DataTypeViewModel>) {
                val items= Items()
                items.addAll(pageDataList)
                // An empty first page shows the empty state and leaves the existing rows
                // untouched.
                if (pageDataList.isEmpty()) {
                    view?.showEmpty()
                } else {
                    view?.onDataListFetch(items, true)
                }
            }

            // Any load failure, including a load-more, switches to the error state and toasts the
            // exception's text.
            override fun onLoadError(exc: Throwable) {
                view?.showError()
                ToastUtils.showToast(exc.toString())
            }

            override fun onLoadMoreState(hasMoreData: Boolean) {
                view?.isNotMore(hasMoreData)
            }
        }
    }

    fun loadMore() {
        dataProvider?.loadMore()
    }

     override fun detachView() {
        dataProvider?.release()
        super.detachView()
    }
}
