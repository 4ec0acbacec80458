/*
 * Loads a paged video list for one tab and feeds each page to a VideoTabView. The tab type is
 * fixed at construction: "GUAN_ZHU" selects the attention provider, and any other value selects
 * the general video provider. The listener keeps a running copy of every loaded item: the first
 * page replaces it, and later pages are appended. loadData clears that copy before asking the
 * provider to refresh. detachView releases the provider.
 */
package com.tencent.nbagametime.component.subpage.video.list

import com.midavel.base.mvp.rx.RxPresenter
import com.jalmetec.library.utils.ToastUtils
import com.tencent.nbagametime.nba.NbaPageDataProvider
import com.tencent.nbagametime.nba.PageDataFetchLister
import com.tencent.nbagametime.nba.dataprovider.list.AttentionVideoListDataProvider
import com.tencent.nbagametime.nba.dataprovider.list.VideoListDataProvider
import com.tencent.nbagametime.nba.dataviewmodel.DataTypeViewModel
import me.drakeet.multitype.Items

class VideoLIstPresenter(videoTabType: String) : RxPresenter<VideoTabView>() {
    var dataProvider: NbaPageDataProvider? = null
    private val items: MutableList<DataTypeViewModel> = ArrayList()

    init {
        dataProvider = when (videoTabType) {
            "GUAN_ZHU" -> AttentionVideoListDataProvider()
            else -> VideoListDataProvider()
        }
        // The listener is set after the provider is chosen, so both provider kinds report through
        // the same callbacks.
        dataProvider?.listener = object : PageDataFetchLister {
            override fun onFirstPageLoaded(pageItemViewModuleList: List<DataTypeViewModel>) {
                items.clear()
                items.addAll(pageItemViewModuleList)
                view?.hideProgress()
                // An empty first page shows the empty state instead of an empty list.
                when {
                    items.isEmpty() -> {
                        view?.showEmpty()
                    }
                    else -> {
                        view?.showData(Items(pageItemViewModuleList), true)
                    }
                }

            }

            override fun onNextPageLoaded(pageItemViewModuleList: List<DataTypeViewModel>) {
                items.addAll(pageItemViewModuleList)
                // Only the new page is sent, with false, while the cached list holds every page so
                // far.
                view?.showData(Items(pageItemViewModuleList), false)
            }

            override fun onLoadError(exception: Throwable) {
                ToastUtils.show(exception.toString())
                view?.hideProgress()
                view?.showError()
            }

            override fun onLoadMoreState(state: Boolean) {
                view?.setLoadMoreState(state)
            }
        }
    }

    /**
     * With refresh false the provider still reloads from the first page, but no progress indicator
     * is shown.
     */
    fun loadData(refresh: Boolean = true) {
        clearItems()
        dataProvider?.refresh()
        if (refresh) {
            view?.showProgress()
        }
    }

    fun loadMore() {
        dataProvider?.loadMore()
    }

    private fun clearItems() {
        items.clear()
    }

    override fun detachView() {
        dataProvider!!.release()
        super.detachView()
    }
}
