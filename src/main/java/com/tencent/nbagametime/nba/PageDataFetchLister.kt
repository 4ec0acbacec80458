package com.tencent.nbagametime.nba

import com.tencent.nbagametime.nba.dataviewmodel.DataTypeViewModel

/**
 * Receiver set as NbaPageDataProvider.listener for refresh, load-more, failure and no-more
 * results. A receiver written to the older names (onFirstPageLoaded, onNextPageLoaded,
 * onLoadError, onLoadMoreState) gets the same results through them.
 */
interface PageDataFetchLister {
    fun onRefresh(pageItemViewModuleList: List<DataTypeViewModel>) = onFirstPageLoaded(pageItemViewModuleList)
    fun onLoadMore(pageItemViewModuleList: List<DataTypeViewModel>) = onNextPageLoaded(pageItemViewModuleList)
    fun onFailed(exception: Throwable) = onLoadError(exception)
    /**
     * @param isNotMore 上拉加载是否已无更多
     */
    fun onCheckNotMore(isNotMore: Boolean) = onLoadMoreState(isNotMore)

    fun onFirstPageLoaded(pageItemViewModuleList: List<DataTypeViewModel>) {}
    fun onNextPageLoaded(pageItemViewModuleList: List<DataTypeViewModel>) {}
    fun onLoadError(exception: Throwable) {}
    fun onLoadMoreState(state: Boolean) {}
}
