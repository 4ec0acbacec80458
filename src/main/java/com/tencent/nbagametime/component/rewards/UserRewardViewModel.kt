/*
 * Loads the user's rewards page by page and publishes each page to rewardList, paired with whether
 * it was the first page; failures go to error.
 */
package com.tencent.nbagametime.component.rewards

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.midavel.apiservice.tools.ioToMain
import com.tencent.nbagametime.bean.user.UserRewardItem
import com.tencent.nbagametime.nba.NbaRepository
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 * 奖励的viewmodel
 */
class UserRewardViewModel : ViewModel() {

    val rewardList = MutableLiveData<Pair<Boolean, List<UserRewardItem>>>()
    val error = MutableLiveData<Throwable>()

    var subscribe: Disposable? = null
    var pageNo: Int = 0
    var pageSize: Int = 20

    fun fetchUserReword(isRefresh: Boolean) {
        if (isRefresh) {
            pageNo = 0
            subscribe?.dispose()
        } else pageNo++
        val page = pageNo
        subscribe = NbaRepository.fetchUserReward(page, pageSize).flatMap {
            Observable.just(it.data)
        }.ioToMain().subscribe(
            {
                rewardList.value = (page == 0) to it
            },
            {
                // A failed load-more rolls pageNo back: after pages 0 and 1, a failed request for
                // page 2 leaves pageNo at 1, so the next attempt asks for page 2 again.
                if (!isRefresh) pageNo--
                error.value = it
            })
    }

    override fun onCleared() {
        super.onCleared()
        subscribe?.dispose()
    }

}
