/*
 * Drives a tapped video's detail page through its share panel with real clicks, then reads the
 * results from the clipboard and the latest toast. The nested panelCell helper reopens the panel
 * before each choice, so both choices start from the same state.
 */
package com.tencent.nbagametime.share

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.midavel.apiservice.okhttp.LocalApiRunner
import com.tencent.nbagametime.HomeDriver
import com.tencent.nbagametime.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Share from a tapped video's detail page: its share button opens the share panel, "copy link" puts the
 * video's share link on the clipboard, and QQ answers through its stand-in.
 */
@RunWith(LocalApiRunner::class)
class ShareEventHandleTest {

    @Test
    fun theShareButtonsPanelCopiesTheLinkAndReachesQQ() {
        // Channel data must be served before the home can list the video that is opened next.
        HomeDriver.serveChannels()
        val detail = HomeDriver.openVideo("集锦：詹姆斯31分")
        fun panelCell(title: String): View {
            // Click the share button only once it has a click listener, because a click before the
            // listener is attached would do nothing. Because .performClick() is called on it
            // directly, await hands back a non-null view.
            HomeDriver.await(15) { detail.findViewById<View>(com.midavel.video_player_ui.R.id.handle_share)?.takeIf { it.hasOnClickListeners() } }
                .performClick()
            // Only a dialog that is actually showing counts, and the cell is searched by its title
            // inside that dialog's window.
            return HomeDriver.cell(HomeDriver.await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }.window!!.decorView, title)
        }
        panelCell("复制链接").performClick()
        // Read the first item of the primary clip as text.
        val clip = (detail.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()
        // The clip itself is the failure message, so a wrong link shows up in the test report.
        assertTrue(clip, clip.contains("2001"))
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast())

        panelCell("QQ好友").performClick()
        // Let queued work run, so the share result has produced its toast before the toast is
        // read.
        HomeDriver.idle()
        // startsWith allows more text after the share_failed string.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith(detail.getString(R.string.share_failed)))
    }
}
