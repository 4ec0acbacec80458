/*
 * Lets a SmartRefreshLayout end both a refresh and a load-more with one call.
 */
@file:JvmName("NBARefreshHeaderKt")

package com.midavel.base.widget.listrefresh

import com.scwang.smart.refresh.layout.SmartRefreshLayout

fun SmartRefreshLayout.completeRefresh() {
    finishRefresh()
    finishLoadMore()
}
