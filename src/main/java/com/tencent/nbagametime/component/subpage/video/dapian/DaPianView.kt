/*
 * Adds tab display, a loading-more indicator and a network-error state to the shared list-loading
 * callbacks used by DaPianPresenter.
 */
package com.tencent.nbagametime.component.subpage.video.dapian

import com.midavel.base.mvp.IView
import com.tencent.nbagametime.component.sdk.DataListFetchListener
import com.tencent.nbagametime.nba.dataviewmodel.dapian.DaPianSelectTabViewModel

interface DaPianView : IView, DataListFetchListener {
    fun showTabs(tabs: List<DaPianSelectTabViewModel>, refresh: Boolean)
    fun showLoadingMore()
    fun showNetworkError()
}
