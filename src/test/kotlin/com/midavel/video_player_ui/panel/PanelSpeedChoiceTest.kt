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

/**
 * Speed choice on the video pager's portrait panel (video playback, job 6): the speed button opens
 * the picker, a tap on a row sets that speed and the picker opens on it next time.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PanelSpeedChoiceTest {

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
}
