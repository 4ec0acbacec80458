/*
 * Loads social list pages from NbaRepository for a WeiBoSocialView and tracks which page comes
 * next. refresh clears pageNo to start over, and loadNextPage asks for the page after the last
 * response. Both go through requestSocialList, whose result replaces or adds rows, or shows the
 * empty or error state. detachView disposes the one stored request.
 */
package com.tencent.nbagametime.component.subpage.social

import com.midavel.base.mvp.rx.RxPresenter
import com.tencent.nbagametime.bean.page.SocialData
import com.tencent.nbagametime.bean.page.SocialListData
import com.tencent.nbagametime.nba.NbaRepository

import io.reactivex.disposables.Disposable

class WeiBoSocialPresenter: RxPresenter<WeiBoSocialView>() {

    private var pageNo: Int? = null
    private var listData: SocialListData? = null

    private var disposable: Disposable? = null
    private var pageSize = 20

    override fun detachView() {
        super.detachView()
        disposable?.dispose()
    }

    fun loadNextPage() {
        // With no earlier response currentPage is 0, so the first next-page request is for page 1;
        // after a response with pageNo 3 it asks for 4.
        val currentPage = listData?.pagination?.pageNo ?: 0
        pageNo = currentPage + 1
        requestSocialList()
    }

    private fun requestSocialList() {
        // Copied to a local so the callback sees the page number this request was sent with, even
        // if pageNo changes before the response arrives.
        val requestPageNo = pageNo
        disposable = NbaRepository.requestSocialList(requestPageNo, pageSize).
            subscribe({
                  // A null response or null data becomes an empty list.
                  val data = it?.data ?: listOf<SocialData>()
                  // a null page number means the list is loaded from the start
                  if (requestPageNo == null) {
                        view?.showSocialData(data, true)
                    } else {
                        view?.showSocialData(data, false)
                  }
                // This runs after showSocialData, so an empty page shows the empty state only
                // for a refresh.
                if (data.isEmpty() && requestPageNo == null) {
                    view?.showEmpty()
                }
                // Saved after the display step, so the next loadNextPage counts from this
                // response's pagination.
                listData = it
              },
                { error ->
                    view?.showError()
                })

    }
    fun refresh(){
        pageNo = null
        requestSocialList()
    }
}
