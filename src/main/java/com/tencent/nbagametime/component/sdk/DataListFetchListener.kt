package com.tencent.nbagametime.component.sdk

import me.drakeet.multitype.Items

/**
 * Callbacks for a list fetch: the fetched items, and whether more data remains.
 */
interface DataListFetchListener {
    fun isNotMore(isNotMore: Boolean)
    fun onDataListFetch(items: Items, isRefresh: Boolean)

    /** The older names of the two above, which the video list presenters call. */
    fun showData(items: Items, isRefresh: Boolean) = onDataListFetch(items, isRefresh)
    fun setLoadMoreState(isNotMore: Boolean) = isNotMore(isNotMore)
}
