/*
 * Holds paging state for a list source and derives from it whether load-more is exhausted; refresh
 * clears the fetched count and tag, and loadMore and release do nothing unless overridden.
 */
package com.tencent.nbagametime.nba

import com.tencent.nbagametime.nba.dataprovider.list.RequestConfig

interface NbaPageDataProvider {
    /**
     * 上拉加载接口源是否存储待加载的数据
     */
    val isNotMore: Boolean
        get() {
            // With netTotal 20 and fetchTotal 20 this is true; after refresh it is false while
            // netTotal is above zero.
            return fetchTotal >= netTotal
        }

    /**
     * 配置对象
     */
    var pageBean: RequestConfig?

    /**
     * 网络加载到的总数
     */
    var netTotal: Int

    /**
     * 已拉取的页
     */
    var currentPageNo: Int

    /**
     * 已拉取的总数
     */
    var fetchTotal: Int

    /**
     * 加载到的最后一条数据（用来处理有些接口，页面刷新需要的标识）
     */
    var loadMoreTagTime: String

    var listener: PageDataFetchLister?

    /**
     * 刷新
     */
    fun refresh() {
        loadMoreTagTime = ""
        fetchTotal = 0
    }

    /**
     * 加载更多
     */
    fun loadMore() {

    }

    /**
     * 释放资源
     */
    fun release() {}
}
