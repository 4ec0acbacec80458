/*
 * Loads the data for a player preview sheet as two independent Rx requests, one for player info
 * and one for guide videos. Player info is mapped into a PlayerGuidData and posted to
 * playerPreviewData. Videos get exposure fields stamped on them before being put in playerFeeds.
 * Both subscriptions are held in compositeDisposable, so onCleared disposes any request that is
 * still in flight.
 */
package com.tencent.nbagametime.component.detail.playerpreview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.midavel.apiservice.okhttp.RetrofitManager
import com.midavel.base.protocol.LoadStatus
import com.midavel.data_treating.event.ReportEvent
import com.midavel.data_treating.protocol.PageNameGetter
import com.tencent.nbagametime.bean.PlayerGuidData
import com.tencent.nbagametime.bean.PlayerInfo
import com.tencent.nbagametime.bean.player.PlayerGuideVide
import com.tencent.nbagametime.nba.NbaRepository
import com.tencent.nbagametime.nba.addToCompositeDisposable

import io.reactivex.disposables.CompositeDisposable

class PlayerPreviewViewModel(val playerId: String, val currentPage: String) :
    ViewModel(), PageNameGetter {
    /***
     * 加载状态, a LoadStatus code
     ***/
    var loadingStatus = MutableLiveData<Int>(LoadStatus.PROGRESS)

    var compositeDisposable = CompositeDisposable()

    var playerPreviewData = MutableLiveData<PlayerGuidData?>(null)
    val errorMessage = MutableLiveData<Boolean>()

    var playerFeeds = MutableLiveData<PlayerGuideVide?>(null)

    /**
     * This stays empty until the player-info callback fills it. It also stays empty when the
     * response has no player code.
     */
    var playerCode: String = ""

    /**
     * The two requests run independently. loadingStatus becomes CONTENT while loading, EMPTY for an
     * empty video list and ERROR on a video error. A player-info error changes no state.
     */
    fun fetchPlayerPreview() {
        loadingStatus.postValue(LoadStatus.PROGRESS)
        RetrofitManager.nbaApiService.fetchNews()
        loadingStatus.postValue(LoadStatus.CONTENT)
        var disposable = NbaRepository.fetchPlayerInfo(playerId)
            .subscribe({
               val playerGuidData = PlayerGuidData().apply {
                   playerInfo = PlayerInfo().apply {
                       // The labelled this writes the view model's playerCode, not a PlayerInfo
                       // field. It must run before the event below reads playerCode.
                       this@PlayerPreviewViewModel.playerCode = it?.player?.Code?: ""
                       this.playerId = it.player?.Playerid?.toString()?: ""
                       // Missing name parts appear as the text "null", because nullable values are
                       // interpolated as is.
                       this.name= "${it.player?.FirstNameZh} ${it.player?.LastNameZh}"
                       this.playerAvatar= it.roster?.half_photo?: ""
                       // This yields text such as "Team | #23 | F". Any missing part also appears
                       // as "null".
                       this.basicDes= "${it.team?.Name} | #${it.roster?.Jerseyno} | ${it.roster?.Position}"
                       this.lightTeamLogo= it.team?.LogoLight?: ""
                       this.darkTeamLogo= it.team?.LogoDark?: ""

                   }
               }
                ReportEvent.FollowGuidanceExposureEvent().apply {
                    exposure_type = "text"
                    exposure_page = currentPage
                    player_list = listOf(playerCode)
                }
                playerPreviewData.postValue(playerGuidData)
            }, {

            })
        // Joining the subscription to compositeDisposable ties its lifetime to this view model.
        disposable.addToCompositeDisposable(compositeDisposable)
        var feedsDisposable = NbaRepository.fetchPlayerGuideVideos(playerId)
            .subscribe({
              if (it.data.isEmpty()) {
                  loadingStatus.postValue(LoadStatus.EMPTY)
              } else {
                  // Positions are 1-based, so the first feed gets "1". Module and page are the
                  // same for every feed.
                  it.data = it.data.mapIndexed { index, recommendFeed ->
                      recommendFeed.apply {
                          exposure_position = (index + 1).toString()
                          exposure_module = "player_news"
                          exposure_page = currentPage
                      }
                  }
                  playerFeeds.value = it
              }
            },{
                loadingStatus.postValue(LoadStatus.ERROR)
            })
        feedsDisposable.addToCompositeDisposable(compositeDisposable)
    }

    override fun onCleared() {
        super.onCleared()
        // clear() disposes both subscriptions, so their callbacks no longer post to the LiveData
        // fields.
        compositeDisposable.clear()
    }
}
