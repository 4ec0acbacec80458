/*
 * Opens a gallery from the hot channel and checks the image detail page. The setup serves the
 * channels, a focus page with one atype "1" item, and a news-info reply whose cnt_attr alternates
 * image entries (itype 2) and caption entries (itype 1). Each entry's object is itself a JSON
 * string. One test checks the "index/total caption" text as the pager moves and the load-failed
 * toasts. The other checks that saving without storage permission leads, after the dialog's
 * confirm button, to PermissionRActivity.
 */
package com.tencent.nbagametime.component.detail.image

import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.midavel.apiservice.okhttp.LocalApiRunner
import com.midavel.apiservice.okhttp.LocalApiServer
import com.tencent.nbagametime.HomeDriver
import com.tencent.nbagametime.R
import com.tencent.nbagametime.component.web.PermissionRActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** A gallery tapped in a channel list opens the image detail: one page per image, its caption under it. */
@RunWith(LocalApiRunner::class)
class ImgDetailActivityTest {

    @Before
    fun server() {
        HomeDriver.serveChannels()
        LocalApiServer.answer("/nba-web/api/web/home/page/focus") {
            200 to """{"code":0,"msg":"","data":{"pageList":[{"type":"NEWS","title":"西部焦点","data":{"recentNews":[
                {"atype":"1","news_id":"5001","title":"图集：湖人主场之夜","num":0,"h5":""}]}}]}}"""
        }
        LocalApiServer.answer("/cms/v2/news/info") {
            // Escapes the quotes so the object travels as a JSON string: {"content":"x"} becomes
            // {\"content\":\"x\"}.
            fun attr(itype: Int, obj: String) = """{"itype":$itype,"news_id":"5001","object":"${obj.replace("\"", "\\\"")}"}"""
            // Each image is followed by its caption, so two images with two captions give the
            // totals in "1/2" and "2/2".
            200 to """{"code":0,"msg":"","data":{"news_id":"5001","atype":1,"title":"图集：湖人主场之夜","publish_time":"2026-12-15 10:00:00",
                "cnt_attr":[${attr(2, """{"url0":"http://127.0.0.1:1/a.jpg","width":800,"height":600}""")},
                ${attr(1, """{"content":"詹姆斯赛前热身"}""")},
                ${attr(2, """{"url0":"http://127.0.0.1:1/b.jpg","width":800,"height":600}""")},
                ${attr(1, """{"content":"湖人庆祝胜利"}""")}]}}"""
        }
    }

    @Test
    fun aGalleryOpensAtItsFirstImage() {
        val page = HomeDriver.openFromHot<ImgDetailActivity>("图集：湖人主场之夜")
        val desc = page.findViewById<TextView>(R.id.tv_img_desc)
        // The caption is filled only after the news-info reply arrives, so the test waits for
        // non-empty text.
        HomeDriver.await { desc.text.takeIf { it.isNotEmpty() } }
        assertEquals("1/2 詹姆斯赛前热身", desc.text.toString())
        // Setting the page in code updates the caption without idling; the second caption is
        // compared after trimming.
        page.findViewById<ViewPager>(R.id.vp_layout_img).currentItem = 1
        assertEquals("2/2 湖人庆祝胜利", desc.text.toString().trim())
        // Neither picture can be fetched (closed port): each page says so.
        HomeDriver.await { (ShadowToast.shownToastCount() >= 2).takeIf { it } }
        assertEquals(page.getString(R.string.load_failed), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun savingWithoutStoragePermissionAsksForItFirst() {
        val page = HomeDriver.openFromHot<ImgDetailActivity>("图集：湖人主场之夜")
        page.findViewById<View>(R.id.iv_savePic).performClick()
        // No permission is granted in this test, so confirming the dialog goes to the permission
        // activity instead of saving.
        HomeDriver.tap(ShadowDialog.getLatestDialog().window!!.decorView, "确定")
        assertEquals(PermissionRActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
    }
}
