package com.midavel.video_player_ui.panel

import android.app.Application
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.facebook.drawee.backends.pipeline.Fresco
import com.midavel.video_player_ui.player.ShortVideoPlayerDelegate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.midavel.apiservice.bean.plyer.ChaptersItem
import com.midavel.video_player_ui.model.VideoQuality
import com.midavel.video_player_ui.protocol.DYSVideoBusinessState
import com.midavel.video_player_ui.protocol.PlayItemViewModel
import com.midavel.video_player_ui.protocol.PlayMode

/**
 * Speed and quality choice on the video panels (video playback, job 6): the speed button opens the
 * picker, a tap on a row sets that speed and the picker opens on it next time; the full-screen
 * quality button lists the view model's qualities and a tap on another one switches to it at the
 * current position.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PanelPlaybackChoiceTest {

    private fun rows(): List<TextView> {
        val root = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(com.midavel.video_player_ui.R.id.container)
        return (0 until root.childCount).map { root.getChildAt(it) as TextView }
    }

    @Test
    fun chosenSpeedIsKeptAndShownSelected() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        Fresco.initialize(activity, null, null, false)
        val player = ShortVideoPlayerDelegate(activity).configPlayer(activity)
        val portrait = DYSPanelPortraitProgress(activity)
        val panel = DYSPagerADPanel(activity, { _, _ -> }, { _, _ -> }, {}, {}, {}, { null }, player)
        panel.bind(portrait, DYSPanelHorizontal(activity))
        panel.enterPortrait()

        portrait.portraitSpeedButton().performClick()
        // The picker opens on 1.0x.
        assertEquals(listOf("2.0x", "1.5x", "1.25x", "1.0x", "0.75x", "0.5x"), rows().map { it.text.toString() })
        assertTrue(rows()[3].isSelected)

        rows()[1].performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1.5, panel.selectedSpeed)

        portrait.portraitSpeedButton().performClick()
        assertEquals(listOf(false, true, false, false, false, false), rows().map { it.isSelected })
    }

    private class Quality(override var name: String, override var sname: String) : VideoQuality {
        override var isSelected: Boolean? = null
    }

    private class Item : PlayItemViewModel {
        val switches = mutableListOf<String>()
        override val playTag = "v1"
        override val playUrl = MutableLiveData<Pair<String, PlayMode>>()
        override val chaptersList = MutableLiveData<List<ChaptersItem>>()
        override val videoQualityList = MutableLiveData<Pair<String, List<VideoQuality>>>()
        override val loadState = MutableLiveData<DYSVideoBusinessState>()
        override fun loadUrl(mode: PlayMode) {}
        override fun switchClarity(clarity: VideoQuality, currentPosition: Long) {
            switches.add(clarity.name)
        }
    }

    @Test
    fun anotherQualityIsSwitchedToAndTheCurrentOneIsNot() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        Fresco.initialize(activity, null, null, false)
        val item = Item()
        val player = ShortVideoPlayerDelegate(activity).configPlayer(activity)
        val panel = DYSFeedItemPanel(activity, { _, _ -> }, {}, {}, { item }, player)
        player.getController()?.addControllerWidget(panel, "feed_player")
        panel.bindViewModel(autoLoad = false)
        val fullScreen = DYSPanelHorizontal(activity)
        panel.bindListener(fullScreen)
        item.videoQualityList.value = "hd" to listOf(Quality("sd", "270P"), Quality("hd", "720P"))

        fullScreen.fullQualityButton()!!.performClick()
        assertEquals(listOf("270P", "720P"), rows().map { it.text.toString() })
        assertEquals(listOf(false, true), rows().map { it.isSelected })
        rows()[1].performClick()
        shadowOf(Looper.getMainLooper()).idle()
        fullScreen.fullQualityButton()!!.performClick()
        rows()[0].performClick()

        assertEquals(listOf("sd"), item.switches)
    }
}
