package com.tencent.nbagametime.share

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.midavel.apiservice.okhttp.LocalApiRunner
import com.midavel.thrid_functions.share.OriginalShareData
import com.tencent.nbagametime.HomeDriver
import com.tencent.nbagametime.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The share panel as the home's list items open it: "copy link" puts the article's share link on the clipboard, QQ answers through its stand-in. */
@RunWith(LocalApiRunner::class)
class ShareEventHandleTest {

    private fun panelCell(title: String): View {
        return HomeDriver.cell(ShadowDialog.getLatestDialog().window!!.decorView, title)
    }

    @Test
    fun copyLinkAndQQ() {
        val (home, _) = HomeDriver.openMe()
        val data = OriginalShareData().apply {
            newsId = "9"
            shareTitle = "湖人胜勇士"
            shareDes = "比赛回顾"
        }
        val handle = ShareEventHandle(home)
        val chosen = mutableListOf<ShareType>()
        handle.doShare(data) { chosen += it }
        HomeDriver.idle()
        panelCell("复制链接").performClick()
        val clip = (home.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()
        assertTrue(clip, clip.contains("article/9"))
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast())

        handle.doShare(data) { chosen += it }
        HomeDriver.idle()
        panelCell("QQ好友").performClick()
        HomeDriver.idle()
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith(home.getString(R.string.share_failed)))
        assertEquals(listOf(ShareType.links, ShareType.qq), chosen)
    }
}
