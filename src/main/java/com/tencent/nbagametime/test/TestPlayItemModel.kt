/*
 * Test implementation of PlayItemViewModel in which the feed string is both the play tag and the
 * URL it publishes. loadUrl posts the feed with PlayMode.Play, along with four default Quality
 * entries keyed by the first entry's sname. switchClarity republishes the feed with a
 * SwitchClarity mode. release removes the preload keyed by the last published URL. The report and
 * exposure hooks do nothing.
 */
package com.tencent.nbagametime.test

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.midavel.apiservice.bean.plyer.ChaptersItem
import com.midavel.video_player_ui.model.Quality
import com.midavel.video_player_ui.model.VideoQuality
import com.midavel.video_player_ui.protocol.DYSVideoBusinessState
import com.midavel.video_player_ui.protocol.PlayItemViewModel
import com.midavel.video_player_ui.protocol.PlayMode
import com.midavel.video_player_ui.utils.PreLoadManager
import io.reactivex.disposables.Disposable

open class TestPlayItemModel(open val feed: String) : ViewModel(), PlayItemViewModel {
    var subscribe: Disposable? = null

    override val playUrl: MutableLiveData<Pair<String, PlayMode>> =
        MutableLiveData()

    override val videoQualityList: MutableLiveData<Pair<String, List<VideoQuality>>> =
        MutableLiveData()
    override val loadState: MutableLiveData<DYSVideoBusinessState> =
        MutableLiveData()
    override val chaptersList: MutableLiveData<List<ChaptersItem>> = MutableLiveData()

    override val playTag: String get() = feed

    override fun loadUrl(mode: PlayMode) {
        val videoQuality = Quality()
        val arrayListOf = listOf(videoQuality, Quality(), Quality(), Quality())
        // LiveData.value is set directly, so this must run on the main thread.
        playUrl.value = Pair(feed, PlayMode.Play())
        // A null sname becomes an empty key.
        videoQualityList.value = Pair(videoQuality.sname ?: "", arrayListOf)


    }


    override fun handleItemExposure() {
        //item 曝光
    }

    override fun release() {
        super.release()
        // If no URL was ever published, the empty string is passed as the preload key.
        PreLoadManager.removePreLoad(playUrl.value?.first ?: "")
    }

    override fun switchClarity(clarity: VideoQuality, keepCurrent: Long) {
        // keepCurrent and the chosen clarity's sname, or "" if it has none, go into the mode
        // unchanged.
        playUrl.value = Pair(feed, PlayMode.SwitchClarity(keepCurrent, clarity.sname ?: ""))
    }

    override fun handlePlayStartReport(watchType: String) {

    }

    override fun handlePlayStopReport(playActualDuration: Int, playCount: Int, stopWay: String, currentPosition: Long, duration: Long) {
    }

}
