/*
 * Loads an author's fans from CommunityRepository in slices of 10, paged by a cursor the server
 * returns. refresh resets endIdx to 0. Each response replaces endIdx and nextPage, so loadMore
 * continues from the last cursor, and currentPageNo is only kept for the base class. Each row is
 * marked isSelf when its user id equals loginUserId. The previous request is disposed before each
 * new one, and the result pair tells the observer whether it came from a refresh.
 */
package com.tencent.nbagametime.component.community.social_community_list

import com.midavel.account.bean.community.AttentionFansItem
import com.midavel.account.manager.repository.CommunityRepository
import com.midavel.base.protocol.BaseMixPageViewModel
import com.midavel.base.protocol.LoadStatus
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

class AuthorFansViewModel(
    val userId: Int,
    val loginUserId: String
) : BaseMixPageViewModel() {

    private var postsDisposable: Disposable? = null

    private val repository = CommunityRepository()
    val pageSize = 10
    /**
     * Starts at 0 and is overwritten by each response's endIdx.
     */
    private var endIdx = 0

    private var nextPage = true

    override fun refresh(showProgress: Boolean) {
        super.refresh(showProgress)
        if (showProgress) {
            loadingStatus.value = LoadStatus.PROGRESS
        }
        currentPageNo = 1
        fetchUserFans(true)
    }

    override fun loadMore() {
        super.loadMore()
        currentPageNo++
        fetchUserFans(false)
    }

    override fun onCleared() {
        super.onCleared()
        postsDisposable?.dispose()
    }

    override fun isNotMore(): Boolean {
        return !nextPage
    }

    private fun fetchUserFans(isRefresh: Boolean) {

        if (isRefresh) {
            endIdx = 0
        }

        // Dropping the old subscription first means only the newest request can update the cursor
        // and the list.
        postsDisposable?.dispose()
        postsDisposable = repository.fetchAuthorFansList(userId, endIdx, pageSize).flatMap {
            nextPage = it.nextPage ?: false
            // A missing endIdx falls back to 0, which points back at the first slice.
            endIdx = it.endIdx ?: 0
            Observable.just(it)
        }.subscribe({
            notMore.postValue(isNotMore())

            val users = mutableListOf<AttentionFansItem>().apply {
                addAll(
                    it.rows?.map {
                        // The numeric id is formatted as a string so it can be compared with
                        // loginUserId.
                        it.apply { isSelf = "${it.getUserId()}" == loginUserId }
                    } ?: emptyList()
                )
            }
            dataList.value = users to isRefresh

            if (users.isEmpty()) {
                // This also runs after loadMore, so an empty later page sets EMPTY.
                loadingStatus.value = LoadStatus.EMPTY
            } else {
                loadingStatus.value = LoadStatus.CONTENT
            }
        }, {
            // The cursor and nextPage are unchanged here, because the flatMap runs only on
            // success.
            error.value = it
        })
    }
}
