/*
 * Loads one news detail through NewsDetailDataProvider and turns it into a list for SpecialView.
 * The list is a SpecialHeadBean built from the detail's title, thumbnail and abstract, followed
 * only by the NewsContent entries of the emitted items. Each call cancels any load in flight and
 * starts a fresh Items, so results never pile up across calls. A failed load is logged and
 * reported through showError.
 */
package com.tencent.nbagametime.component.detail.special

import android.util.Log

import com.midavel.base.mvp.rx.RxPresenter
import com.tencent.nbagametime.bean.SpecialHeadBean
import com.tencent.nbagametime.nba.dataprovider.detail.NewsDetailDataProvider
import com.tencent.nbagametime.nba.dataviewmodel.detial.NewsDetailItem

import io.reactivex.disposables.Disposable

import me.drakeet.multitype.Items

class SpecialPresent : RxPresenter<SpecialView>() {

    private var loadDisposable: Disposable? = null
    private var title: String? = null
    private var mItems: Items? = null
    private val detailDataProvider = NewsDetailDataProvider()

    fun getSpecialList(newsId: String) {
        // Disposing first keeps an earlier request from delivering into the new list.
        loadDisposable?.dispose()
        mItems = Items()

        loadDisposable = detailDataProvider.loadDetail(newsId)
                .subscribe({
                    // Head fields come from the provider's stored detail rather than the emitted
                    // list, and each missing value becomes an empty string.
                    val newsDetail = detailDataProvider.getNewsDetail()
                    val headBean = SpecialHeadBean()
                    title = newsDetail?.title ?: ""
                    headBean.title = newsDetail?.title ?: ""
                    headBean.url = newsDetail?.thumbnail2x ?: ""
                    headBean.content = newsDetail?.abstract ?: ""
                    mItems?.add(headBean)
                    // Other item types are dropped. For example, an emission of three items with
                    // two NewsContent yields the head plus those two.
                    mItems?.addAll(it.filterIsInstance<NewsDetailItem.NewsContent>())
                    view?.updateView(mItems, title)
                    loadDisposable?.dispose()
                }, {
                    Log.e("SpecialPresent", "详情加载失败")
                    view?.showError()
                    loadDisposable?.dispose()
                })

    }
}
