package com.tencent.nbagametime.share

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.midavel.apiservice.okhttp.LocalApiRunner
import com.midavel.thrid_functions.share.OriginalShareData
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.me.MeTab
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
        val panel = ShadowDialog.getLatestDialog()
        return generateSequence(MeTab.find(panel.window!!.decorView, title)) { it.parent as? View }
            .first { it.parent is androidx.recyclerview.widget.RecyclerView }
    }

    @Test
    fun copyLinkAndQQ() {
        val (home, _) = MeTab.open()
        val data = OriginalShareData().apply {
            newsId = "9"
            shareTitle = "湖人胜勇士"
            shareDes = "比赛回顾"
        }
        val handle = ShareEventHandle(home)
        val chosen = mutableListOf<ShareType>()
        handle.doShare(data) { chosen += it }
        MeTab.idle()
        panelCell("复制链接").performClick()
        val clip = (home.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()
        assertTrue(clip, clip.contains("article/9"))
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast())

        handle.doShare(data) { chosen += it }
        MeTab.idle()
        panelCell("QQ好友").performClick()
        MeTab.idle()
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith(home.getString(R.string.share_failed)))
        assertEquals(listOf(ShareType.links, ShareType.qq), chosen)
    }
}
