/*
 * Presents a video section made of selectable tabs and a paged video list, forwarding results to a
 * DaPianView. Tabs come from an Rx fetch started in loadData, and only the latest subscription is
 * kept. Video pages arrive through listener callbacks on the list provider and are wrapped as
 * Items before reaching the view. Changing the keyword rewrites the provider's column and
 * refreshes the list. Detaching cancels the tab fetch and releases the provider.
 */
package com.tencent.nbagametime.component.subpage.video.dapian

import com.midavel.base.mvp.AbsPresenter
import com.jalmetec.library.utils.NetworkUtil
import com.jalmetec.library.utils.ToastUtils
import com.jalmetec.library.utils.Utils
import com.tencent.nbagametime.nba.PageDataFetchLister
import com.tencent.nbagametime.nba.dataprovider.dapian.DaPianTabDataProvider
import com.tencent.nbagametime.nba.dataprovider.list.VideoListDataProvider
import com.tencent.nbagametime.nba.dataviewmodel.DataTypeViewModel
import io.reactivex.disposables.Disposable
import me.drakeet.multitype.Items

class DaPianPresenter : AbsPresenter<DaPianView>() {

    private var tabDisposable: Disposable? = null
    /**
     * The anonymous listener maps each provider callback to a view call, passing true for the
     * first page and false for each later page.
     */
    var videoListDataProvider =
        VideoListDataProvider(object : PageDataFetchLister {
            override fun onFirstPageLoaded(pageItemViewModuleList: List<DataTypeViewModel>) {
                val list = ArrayList<DataTypeViewModel>(pageItemViewModuleList)

                val items = Items().apply { this.addAll(list) }
                view?.hideProgress()
                view?.showData(items, true)
            }

            override fun onNextPageLoaded(pageItemViewModuleList: List<DataTypeViewModel>) {
                val items = Items().apply { this.addAll(pageItemViewModuleList) }
                view?.hideProgress()
                view?.showData(items, false)
            }

            override fun onLoadMoreState(state: Boolean) {
                view?.setLoadMoreState(state)
            }

            // Errors are toasted as their raw toString text, then the progress indicator is
            // swapped for the error state.
            override fun onLoadError(exception: Throwable) {
                ToastUtils.show(exception.toString())
                view?.hideProgress()
                view?.showError()
            }

        })

    private var tabDataProvider = DaPianTabDataProvider()

    fun loadData(refresh: Boolean) {
        // When offline with a view attached, a refresh shows the general error, a load-more shows
        // the network error, and no fetch starts.
        if (!NetworkUtil.isConnected(Utils.getApp()) && view != null) {
            if (refresh)
                view?.showError() else
                view?.showNetworkError()
            return
        }
        view?.apply {
            if (refresh) {
                showProgress()
            } else {
                showLoadingMore()
            }
        }
        // Cancelling the previous subscription keeps an older tab response from reaching the view
        // after a newer request.
        tabDisposable?.dispose()
        tabDisposable = tabDataProvider.fetchTabs().subscribe({
            view?.showTabs(it, refresh)
            view?.hideProgress()
        }, {
            view?.showNetworkError()
            view?.hideProgress()
        })
    }

    fun setKeyword(keyword: String?) {
        // A null keyword becomes an empty column; if pageBean is null nothing is set, but the list
        // still refreshes.
        videoListDataProvider.pageBean?.let {
            it.column = keyword ?: ""
        }
        videoListDataProvider.refresh()

    }

    /**
     * The tab subscription and provider are stopped before the base detach so no later callback
     * targets this presenter.
     */
    override fun detachView() {
        tabDisposable?.dispose()
        videoListDataProvider.release()
        super.detachView()
    }

    fun loadMore() {
        videoListDataProvider.loadMore()
    }
}
