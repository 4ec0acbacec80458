/*
 * Loads a news detail through VideoDetailDataProvider and passes the first VideoContent item to
 * the view, or shows the empty state when there is none. On error it shows the error state and a
 * long toast. Only one request stays live, because each new request disposes the previous
 * subscription and onDestroy disposes the last one.
 */
package com.tencent.nbagametime.component.detail.video

import com.midavel.base.mvp.rx.RxPresenter
import com.jalmetec.library.utils.ToastUtils
import com.tencent.nbagametime.nba.dataprovider.detail.VideoDetailDataProvider
import com.tencent.nbagametime.nba.dataviewmodel.detial.NewsDetailItem

import io.reactivex.disposables.Disposable

class VDetailPresenter : RxPresenter< VDetailView >() {

    var disposable: Disposable? = null
    var dataProvider = VideoDetailDataProvider()

    fun sendRequest(column: String?, newsId: String?) {
        disposable?.dispose()
        disposable = dataProvider.loadDetail(newsId ?: "").subscribe({ list ->
            val result = mutableListOf< NewsDetailItem.VideoContent>()
            list.forEach {
                if (it is NewsDetailItem.VideoContent) {
                    result.add(it)
                }
            }
            // Items keep the provider's order, so for a list like [text, video A, video B] the
            // view receives video A.
            if (result.isEmpty()) {
                view?.showEmpty()
            } else {
                val videoData = result[0]
                view?.updateVideoData(videoData)
            }
        }, { view?.showError()
            ToastUtils.showLongToast("视频信息获取失败")})
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
    }

}
