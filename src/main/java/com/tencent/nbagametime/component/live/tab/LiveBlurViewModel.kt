/*
 * Loads a live event's detail through NbaRepository and picks the one tab whose "title_sort" key
 * equals tabName. It turns that tab's content attributes into text, image and rich-text list
 * items. refresh and loadMore both go through fetchList into loadDetail, which posts the loading
 * state and the item list to LiveData fields inherited from BaseMixPageViewModel. Every request is
 * kept in compositeDisposable, which onCleared empties.
 */
package com.tencent.nbagametime.component.live.tab

import com.midavel.base.protocol.BaseMixPageViewModel
import com.midavel.base.protocol.LoadStatus
import com.tencent.nbagametime.bean.page.NbaNewsDetailAttr
import com.tencent.nbagametime.component.live.binder.LiveBlurbImageItem
import com.tencent.nbagametime.component.live.binder.LiveBlurbRichTextItem
import com.tencent.nbagametime.component.live.binder.LiveBlurbTextContent
import com.tencent.nbagametime.nba.NbaRepository
import com.tencent.nbagametime.nba.addToCompositeDisposable
import com.tencent.nbagametime.nba.dataviewmodel.detial.NewsInfoItemIType
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

class LiveBlurViewModel(val newsId: String, val tabName: String) : BaseMixPageViewModel() {
    /**
     * Holds every subscription made by loadDetail so they can all be disposed together when the
     * ViewModel is cleared.
     */
    val compositeDisposable = CompositeDisposable()


    override fun refresh(showProgress: Boolean) {
        super.refresh(showProgress)
        currentPageNo = 1
        fetchList(newsId, showProgress)
    }

    override fun loadMore() {
        super.loadMore()
        // The counter advances, but loadDetail sends only newsId, so this is the same request that
        // refresh makes.
        currentPageNo += 1
        fetchList(newsId)
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
    }


    fun fetchList(newsId: String, showProgress: Boolean = false) {
        loadDetail(newsId, showProgress)
    }


    fun loadDetail(newsId: String, showProgress: Boolean = false) {
        // With showProgress false, as on loadMore, no PROGRESS state is posted before the result
        // arrives.
        if (showProgress) loadingStatus.postValue(LoadStatus.PROGRESS)

        val disposable = NbaRepository.fetchStreamDetail(newsId, "")
                .flatMap { Observable.just(it) }
                .subscribe({
                    // CONTENT is posted for any successful response, even when no tab matches and
                    // no list follows.
                    loadingStatus.postValue(LoadStatus.CONTENT)
                    // A tab titled "Recap" with sort 2 gives the key "Recap_2", and only a tabName
                    // of exactly that string selects it.
                    it?.let { liveDetail ->
                        val playViewTab = liveDetail.playViewTabs?.firstOrNull { playViewTab ->
                            "${playViewTab.title}_${playViewTab.sort}" == tabName
                        }
                        // If no tab matches, dataList is left untouched; a matching tab with null
                        // cntAttr posts an empty list. The list is posted paired with the base
                        // class's isRefresh().
                        playViewTab?.let { tab ->
                            dataList.postValue(parseAttr(tab.cntAttr?.filterNotNull()
                                    ?: emptyList()) to isRefresh())
                        }
                    }
                }
                ) {
                    // ERROR is only shown while nothing has been loaded yet
                    if (dataList.value == null) {
                        loadingStatus.postValue(LoadStatus.ERROR)
                    }
                }

        disposable.addToCompositeDisposable(compositeDisposable)
    }


    /**
     * Maps each attribute by itype in input order and drops any itype that is not Text, Image or
     * Rich. For example, attributes of types Text, an unmatched type and Image give two items.
     */
    private fun parseAttr(array: List<NbaNewsDetailAttr>): List<Any> {
        val resultList = ArrayList<Any>()
        for (attr in array) {
            when (attr.itype) {
                (NewsInfoItemIType.Text.type) -> {
                    resultList.add(LiveBlurbTextContent(attr))
                }
                (NewsInfoItemIType.Image.type) -> {
                    resultList.add(LiveBlurbImageItem(attr))
                }
                (NewsInfoItemIType.Rich.type) -> {
                    resultList.add(LiveBlurbRichTextItem(attr))
                }
            }
        }
        return resultList
    }
}
