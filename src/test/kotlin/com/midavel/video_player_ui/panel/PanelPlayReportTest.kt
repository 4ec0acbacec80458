package com.midavel.video_player_ui.panel

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import com.android.iplayer.model.PlayerState
import com.facebook.drawee.backends.pipeline.Fresco
import com.midavel.apiservice.bean.plyer.ChaptersItem
import com.midavel.video_player_ui.model.VideoQuality
import com.midavel.video_player_ui.player.ShortVideoPlayerDelegate
import com.midavel.video_player_ui.protocol.DYSVideoBusinessState
import com.midavel.video_player_ui.protocol.PlayItemViewModel
import com.midavel.video_player_ui.protocol.PlayMode
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The play reports a feed video's panel sends as the player changes state (video playback, job 6).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PanelPlayReportTest {

    private class Item : PlayItemViewModel {
        val reports = mutableListOf<String>()
        override val playTag = "v1"
        override val playUrl = MutableLiveData<Pair<String, PlayMode>>()
        override val chaptersList = MutableLiveData<List<ChaptersItem>>()
        override val videoQualityList = MutableLiveData<Pair<String, List<VideoQuality>>>()
        override val loadState = MutableLiveData<DYSVideoBusinessState>()
        override fun loadUrl(mode: PlayMode) {}
        override fun handlePlayStartReport(watchType: String) {
            reports.add("start:$watchType")
        }
        override fun handlePlayStopReport(playActualDuration: Int, playCount: Int, stopWay: String, currentPosition: Long, duration: Long) {
            reports.add("stop:$stopWay:$playCount")
        }
    }

    @Test
    fun startPauseResumeCompleteAndReplayAreReportedOnceEach() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The app sets up its image loader at start; the panel's cover image needs it.
        Fresco.initialize(activity, null, null, false)
        val item = Item()
        val player = ShortVideoPlayerDelegate(activity).configPlayer(activity)
        val panel = DYSFeedItemPanel(activity, { _, _ -> }, {}, {}, { item }, player)
        panel.bindViewModel(autoLoad = false)

        for (state in listOf(
            PlayerState.STATE_START, PlayerState.STATE_PAUSE, PlayerState.STATE_ON_PLAY,
            PlayerState.STATE_COMPLETION, PlayerState.STATE_START, PlayerState.STATE_STOP
        )) {
            panel.onPlayerState(state, "")
        }

        assertEquals(
            listOf(
                "start:from_start", "stop:暂停播放:0", "start:from_pause",
                "stop:播放完成:1", "start:from_end", "stop:停止播放:1"
            ),
            item.reports
        )
    }
}
