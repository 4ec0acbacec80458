/*
 * Loads an author's posts from NbaRepository one numbered page at a time and publishes them as
 * community post section items. refresh sets currentPageNo to 1 and loadMore increments it before
 * fetchUserPosts sends it with a page size of 10. Each response first sets hasNext, which
 * isNotMore negates and which is posted to notMore. Posts are then stamped with exposure data,
 * emitted with the refresh flag, and their total goes to the postsNumber callback.
 */
package com.tencent.nbagametime.component.community.posts

import com.midavel.base.protocol.BaseMixPageViewModel
import com.midavel.base.protocol.LoadStatus
import com.tencent.nbagametime.bean.community.CommunityPostItem
import com.tencent.nbagametime.datatreating.PageReportAble
import com.tencent.nbagametime.nba.NbaRepository
import com.tencent.nbagametime.ui.helper.mixed.MixedDataSource
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

class AuthorPostsViewModel(
    val userId: Int,
    val postsNumber: (Int) -> Unit,
    val pageReportAble: PageReportAble
) : BaseMixPageViewModel() {

    private var postsDisposable: Disposable? = null

    val pageSize = 10

    /**
     * True until the first response, so loading more is allowed at the start; a null nextPage
     * counts as false.
     */
    var hasNext = true

    override fun isNotMore() = !hasNext

    override fun refresh(showProgress: Boolean) {
        super.refresh(showProgress)
        if (showProgress) {
            loadingStatus.value = LoadStatus.PROGRESS
        }
        currentPageNo = 1
        fetchUserPosts(true)
    }

    override fun loadMore() {
        super.loadMore()
        currentPageNo++
        fetchUserPosts(false)
    }

    override fun onCleared() {
        super.onCleared()
        postsDisposable?.dispose()
    }

    private fun fetchUserPosts(isRefresh: Boolean) {

        // The flatMap only records hasNext and passes the response on, so hasNext is already
        // updated when the subscriber posts notMore.
        postsDisposable = NbaRepository.fetchAuthorPosts(userId, currentPageNo, pageSize).flatMap {
            hasNext = it.nextPage ?: false
            Observable.just(it)
        }.subscribe({
            notMore.postValue(isNotMore())

            val posts = mutableListOf<CommunityPostItem>().apply {
                addAll(it.list ?: emptyList())
            }
            // Positions restart at 1 on every page, so the third post of page 2 gets "3". Missing
            // report params give empty strings.
            val temp = posts.mapIndexed { index, communityPostItem ->
                communityPostItem.apply {
                    exposure_position = (index + 1).toString()
                    exposure_module = pageReportAble.getPageReportParams()?.exposure_module ?: ""
                    exposure_page = pageReportAble.getPageReportParams()?.exposure_page ?: ""
                }
            }.map { communityPostItem ->
                MixedDataSource.CommunityPostSectionItem(
                    feed = communityPostItem
                )
            }

            // Pairs the new items with isRefresh so the observer can tell a fresh first page from
            // an appended one.
            dataList.value = temp to isRefresh

            // This also runs for loadMore, so an empty later page sets EMPTY.
            if (posts.isEmpty()) {
                loadingStatus.value = LoadStatus.EMPTY
            } else {
                loadingStatus.value = LoadStatus.CONTENT
            }

            // A null total is reported as 0.
            postsNumber(it.total ?: 0)
        }, {
            // A failed later page steps the page number back so the next loadMore asks for the
            // same page again. A refresh is not stepped back because it always restarts at 1.
            if (!isRefresh) {
                currentPageNo--
            }
            error.value = it
        })
    }
}
