/*
 * Backs a follow-suggestion card for one news item: fetchFollowGuideList loads suggestions for
 * newsId into LiveData, removeFollow sends a close request for one suggestion, and
 * setCloseFollowTime with canShow keep the card hidden for a week after it is closed. Each
 * subscription goes into compositeDisposable, which onCleared disposes so requests stop with the
 * ViewModel.
 */
package com.tencent.nbagametime.ui.binder

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.midavel.account.manager.AttentionType
import com.jalmetec.library.utils.Prefs
import com.tencent.nbagametime.bean.player.GuideFollowData
import com.tencent.nbagametime.bean.player.GuideFollowResponse
import com.tencent.nbagametime.nba.NbaRepository
import com.tencent.nbagametime.nba.addToCompositeDisposable

import io.reactivex.disposables.CompositeDisposable

class FollowGuideViewModel(val newsId: String) : ViewModel() {


    /**
     * Starts true; it turns false only when a fetch returns no suggestions.
     */
    val showFollowGuide = MutableLiveData(true)

    /**
     * Holds 4 while a fetch is pending and 1 after a failed fetch.
     */
    val loadingState =
        MutableLiveData(4)
    val followGuideData =
        MutableLiveData<GuideFollowResponse>(null)
    val compositeDisposable = CompositeDisposable()

    override fun onCleared() {
        compositeDisposable.dispose()
        super.onCleared()
    }


    fun fetchFollowGuideList() {
        loadingState.postValue(4)
        // postValue lets these callbacks update the LiveData from whatever thread the repository
        // delivers on.
        val disposable = NbaRepository.fetchGuideFollowList(newsId)
            .subscribe({
                if (it.data.isNullOrEmpty()) {
                    showFollowGuide.postValue(false)
                } else {
                    followGuideData.postValue(it)
                }
            }, {
                // error state
                loadingState.postValue(1)
            })
        disposable.addToCompositeDisposable(compositeDisposable)
    }


    fun removeFollow(data: GuideFollowData) {
        // Team entries use the team ID and all other types use the player ID; a missing type or ID
        // ends the call without a request.
        val followType = data.followedType ?: return
        val followId = if (followType == AttentionType.Team.type) {
            data.item?.team?.TeamID
        } else {
            data.item?.player?.Playerid
        } ?: return
        // Both callbacks are empty, so the result and any error are ignored.
        val disposable = NbaRepository.followedClose(followType, followId).subscribe({

        }, {

        })
        disposable.addToCompositeDisposable(compositeDisposable)

    }

    fun setCloseFollowTime(context: Context) {
        val nowTime = System.currentTimeMillis()
        Prefs.with(context).save(
            FOLLOW_CLOSE_TIME,
            nowTime
        )
    }

    fun canShow(context: Context): Boolean {
        // With no saved time the default of 0 makes the difference the full epoch time, so the
        // card shows.
        val lastClickTime = Prefs.with(context).getLong(FOLLOW_CLOSE_TIME, 0)
        if (System.currentTimeMillis() - lastClickTime > FOLLOW_CLOSE_TIME_INTERVAL) {
            return true
        } else {
            return false
        }
    }

    companion object {
        const val FOLLOW_CLOSE_TIME = "FOLLOW_CLOSE_TIME"
        /**
         * 7 × 24 × 3600 × 1000 = 604,800,000 ms, one week.
         */
        const val FOLLOW_CLOSE_TIME_INTERVAL = 7 * 24 * 3600 * 1000L
    }

}
