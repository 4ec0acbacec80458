package com.tencent.nbagametime.nba

import com.tencent.nbagametime.nba.dataviewmodel.DataTypeViewModel

/**
 * Receiver set as NbaPageDataProvider.listener for refresh, load-more, failure and no-more
 * results.
 */
interface PageDataFetchLister {
    fun onRefresh(pageItemViewModuleList: List<DataTypeViewModel>)
    fun onLoadMore(pageItemViewModuleList: List<DataTypeViewModel>)
    fun onFailed(exception: Throwable)
    /**
     * @param isNotMore 上拉加载是否已无更多
     */
    fun onCheckNotMore(isNotMore: Boolean)
}
