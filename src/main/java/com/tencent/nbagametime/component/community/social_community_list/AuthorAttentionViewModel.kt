/*
 * Loads the users an author follows from CommunityRepository and pages through them with a
 * server-returned cursor. endIdx starts at 0 and refresh resets it. Each response replaces it, so
 * loadMore sends the cursor from the last response. currentPageNo is still advanced but never
 * sent. Each row gets isSelf set when its user id matches loginUserId. Any request still in flight
 * is disposed before a new one starts.
 */
package com.tencent.nbagametime.component.community.social_community_list

import com.midavel.account.bean.community.AttentionFansItem
import com.midavel.account.manager.repository.CommunityRepository
import com.midavel.base.protocol.BaseMixPageViewModel
import com.midavel.base.protocol.LoadStatus
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

class AuthorAttentionViewModel(
    val userId: Int,
    val loginUserId: String
) : BaseMixPageViewModel() {

    private var postsDisposable: Disposable? = null

    private val repository = CommunityRepository()
    val pageSize = 10
    /**
     * Cursor sent as the start of the next request; it is not a page number.
     */
    private var endIdx = 0

    private var nextPage = true

    override fun refresh(showProgress: Boolean) {
        super.refresh(showProgress)
        if (showProgress) {
            loadingStatus.value = LoadStatus.PROGRESS
        }
        currentPageNo = 1
        fetchUserAttention(true)
    }

    override fun loadMore() {
        super.loadMore()
        currentPageNo++
        fetchUserAttention(false)
    }

    override fun onCleared() {
        super.onCleared()
        postsDisposable?.dispose()
    }

    override fun isNotMore(): Boolean {
        return !nextPage
    }

    private fun fetchUserAttention(isRefresh: Boolean) {

        if (isRefresh) {
            endIdx = 0
        }

        // Disposing first keeps a late response from an earlier request from overwriting nextPage,
        // endIdx or the list.
        postsDisposable?.dispose()
        postsDisposable = repository.fetchAuthorAttentionList(userId, endIdx, pageSize).flatMap {
            nextPage = it.nextPage ?: false
            // A null endIdx becomes 0, so the next loadMore would request from the start again.
            endIdx = it.endIdx ?: 0
            Observable.just(it)
        }.subscribe({
            notMore.postValue(isNotMore())
            val users = mutableListOf<AttentionFansItem>().apply {
                addAll(
                    it.rows?.map {
                        // The id is turned into a string before comparing, so id 42 with
                        // loginUserId "42" gives true.
                        it.apply { isSelf = "${it.getUserId()}" == loginUserId }
                    } ?: emptyList()
                )
            }

            dataList.value = users.ifEmpty { emptyList() } to isRefresh

            if (users.isEmpty()) {
                // An empty later page from loadMore also sets EMPTY.
                loadingStatus.value = LoadStatus.EMPTY
            } else {
                loadingStatus.value = LoadStatus.CONTENT
            }
        }, {
            error.value = it
        })
    }
}
