/*
 * Loads the user's collected news as view models for a paged list. Each refresh or load-more sets
 * the page number, asks the collection manager for the collected ids, joins them into one
 * comma-separated request and fetches that news. Only items whose atype matches the collection
 * path in pageBean are kept. Results and failures go to the listener, and currentPageNo decides
 * whether a fetch counts as a refresh or a load-more. All subscriptions share one
 * CompositeDisposable, which refresh and release clear.
 */
package com.tencent.nbagametime.nba.dataprovider.collection

import android.util.Log
import com.midavel.account.manager.repository.AccountRepository
import com.midavel.account.manager.UserHandleNewsManager
import com.midavel.apiservice.tools.ioToMain
import com.tencent.nbagametime.bean.page.NbaNewsBean
import com.tencent.nbagametime.nba.NbaPageDataProvider
import com.tencent.nbagametime.nba.NbaRepository
import com.tencent.nbagametime.nba.PageDataFetchLister
import com.tencent.nbagametime.nba.addToCompositeDisposable
import com.tencent.nbagametime.nba.dataprovider.list.RequestConfig
import com.tencent.nbagametime.nba.dataviewmodel.DataTypeViewModel
import com.tencent.nbagametime.nba.dataviewmodel.ImgTypeViewModel
import com.tencent.nbagametime.nba.dataviewmodel.SimpleNewsTypeViewModel
import com.tencent.nbagametime.nba.dataviewmodel.VideoTypeViewModel
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.disposables.CompositeDisposable

class UserCollectionDataProvider(override var listener: PageDataFetchLister? = null) : NbaPageDataProvider {
    val TAG = UserCollectionDataProvider::class.java.simpleName

    override var fetchTotal: Int = 0
    override var netTotal: Int = 0
    override var currentPageNo: Int = 1
    override var pageBean: RequestConfig? = null
    /**
     * Holds every in-flight fetch, so refresh can drop a stale one before starting again and
     * release can cancel all of them.
     */
    private val compositeDisposable = CompositeDisposable()
    override var loadMoreTagTime: String = ""
    private var videoList: List<DataTypeViewModel> = ArrayList()

    private val accountRepository: AccountRepository = AccountRepository()

    private fun fetchCollectionNews(): Observable<List<DataTypeViewModel>> {
        // Emits the collection ids; a null result from the manager becomes an error, so the
        // subscriber takes the failure path.
        return Observable.create<List<String>> { observable ->
            UserHandleNewsManager.refreshCollections(false) {
                if (it != null) {
                    observable.onNext(it)
                } else {
                    observable.onError(Exception("user collections fetch failed"))
                }
            }

        }.flatMap {
            loadNewsByIds(it)
        }.ioToMain()
    }

    private fun loadNewsByIds(ids: List<String>): ObservableSource<List<DataTypeViewModel>> {
        val stringBuilder = StringBuilder()
        // Joins the ids with commas and no trailing comma, e.g. ["a","b","c"] gives "a,b,c".
        ids.forEachIndexed { index, s ->
            if (index == ids.size - 1) {
                stringBuilder.append(s)
            } else {
                stringBuilder.append(s).append(",")
            }
        }
        // With no ids, no request is made and an empty list is emitted, which onNewsLoaded reports
        // to the listener as no more items.
        return if (ids.isEmpty()) {
            Observable.just(emptyList())
        } else {
            NbaRepository.fetchNewsListWithNewsIds(stringBuilder.toString(), null, loadMoreTagTime)
                .flatMap {
                    parseNewsBean(it)
                }
        }
    }

    private fun parseNewsBean(newList: NbaNewsBean): ObservableSource<List<DataTypeViewModel>> {
        return Observable.just(parse(newList.data ?: emptyList()))
    }

    override val isNotMore: Boolean get() {
        return super.isNotMore
    }

    override fun release() {
        compositeDisposable.clear()
    }

    override fun loadMore() {
        // Bumped before the request; onNewsLoadFailed steps it back if this load-more fails.
        currentPageNo++
        loadVideos()
    }

    override fun refresh() {
        super.refresh()
        currentPageNo = 1
        // Cancels any pending fetch so its late result cannot arrive after the page reset.
        compositeDisposable.clear()
        switchLoadData()
    }

    private fun switchLoadData() {
        loadVideos()
    }

    private fun loadVideos() {
        justLoadNews()
    }

    /**
     * Page 1 marks the current fetch as a refresh, which decides how results and failures are
     * routed.
     */
    private fun isRefresh(): Boolean = currentPageNo == 1


    private fun justLoadNews() {
        fetchCollectionNews()
            .subscribe({
                onNewsLoaded(it)
            }, {
                onNewsLoadFailed(it)
            }).addToCompositeDisposable(compositeDisposable)
    }

    private fun onNewsLoaded(it: List<DataTypeViewModel>) {
        videoList = it
        if (!isRefresh()) {
            listener?.onLoadMore(it)
        } else {
            // Only a refresh sets loadMoreTagTime, to the first item's publish time or empty when
            // there are none; later fetches pass it to the repository.
            loadMoreTagTime = it.firstOrNull()?.originalPublishTime ?: ""
            listener?.onRefresh(it)
        }
        listener?.onCheckNotMore(it.isEmpty())
    }

    private fun onNewsLoadFailed(it: Throwable) {
        if (!isRefresh()) {
            // A failed load-more is undone without telling the listener; only refresh failures
            // reach onFailed.
            currentPageNo--
        } else {
            listener?.onFailed(it)
        }
        Log.e(TAG, "fetchCollectionNews", it)
    }

    private fun parse(list: List<NbaNewsBean.NewInfoBean>?): List<DataTypeViewModel> {
        if (list.isNullOrEmpty()) return ArrayList()
        // With no pageBean or path nothing is shown. The path picks which atype codes are kept and
        // which view model wraps them, e.g. "Collection_VIDEO" keeps atype "2" and "3"; unknown
        // paths give an empty list.
        return when (this@UserCollectionDataProvider.pageBean?.path ?: return emptyList()) {
            "Collection_VIDEO" -> {
                list.filter { it.atype == "2" || it.atype == "3" }.map {
                    VideoTypeViewModel(it)
                }
            }
            "Collection_IMAGE" -> {
                list.filter { it.atype == "1" }.map {
                    ImgTypeViewModel(it)
                }
            }
            "Collection_INFO" -> {
                list.filter { it.atype == "0" }.map {
                    SimpleNewsTypeViewModel(it)
                }
            }
            else -> {
                emptyList()
            }
        }
    }

}
