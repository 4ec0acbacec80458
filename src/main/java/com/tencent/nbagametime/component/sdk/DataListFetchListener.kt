package com.tencent.nbagametime.component.sdk

import me.drakeet.multitype.Items

/**
 * Callbacks for a list fetch: the fetched items, and whether more data remains.
 */
interface DataListFetchListener {
    fun isNotMore(isNotMore: Boolean)
    fun onDataListFetch(items: Items, isRefresh: Boolean)
}
