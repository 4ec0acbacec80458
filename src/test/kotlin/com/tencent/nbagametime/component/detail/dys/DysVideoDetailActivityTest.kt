/*
 * Checks that tapping a video in the home screen's video tab starts the video detail activity, and
 * that this page asks the server for the tapped item's article. The setup answers the news-info
 * endpoint with one video item and records each requested news_id. The test drives the home screen
 * through HomeDriver, builds the detail activity from the intent the home screen started, then
 * waits for the server side to have recorded the request.
 */
package com.tencent.nbagametime.component.detail.dys

import com.midavel.apiservice.okhttp.LocalApiServer
import com.tencent.nbagametime.HomeDriver
import com.tencent.nbagametime.component.subpage.tabpages.HomeVideoV2Fragment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.midavel.apiservice.okhttp.LocalApiRunner
import org.robolectric.Shadows.shadowOf
import java.util.Collections

/** A video tapped in the video tab opens the video detail page, which asks for that video's article. */
@RunWith(LocalApiRunner::class)
class DysVideoDetailActivityTest {

    /**
     * Synchronized because the local server's handler appends from its own thread while the test
     * reads the list on the main thread.
     */
    val asked: MutableList<String> = Collections.synchronizedList(mutableListOf())

    @Before
    fun server() {
        // The news_id is cut from the raw query: the text after "news_id=" up to the next "&", so
        // "news_id=2001&a=1" gives "2001"; with no such parameter, substringAfter returns the
        // whole query.
        LocalApiServer.answer("/cms/v2/news/info") { ex ->
            asked += ex.requestURI.query.substringAfter("news_id=").substringBefore("&")
            val item = """{"id":2001,"news_id":"2001","atype":2,"title":"集锦：詹姆斯31分8篮板7助攻","abstract":"湖人对勇士",
                "thumbnail":"","publish_time":"2026-12-14 13:00:00","vid":"v2001","duration":95,"like_num":0,"collect_num":0,"reply_num":0}"""
            // The item's JSON, minus its closing brace, opens data so cnt_html and cnt_attr
            // continue the same object; the item is also quoted as a string inside cnt_attr.
            200 to """{"code":0,"msg":"","data":${item.dropLast(1)},"cnt_html":"","cnt_attr":[{"itype":3,
                "object":${org.json.JSONObject.quote(item)},"news_id":"2001"}]}}"""
        }
    }

    @Test
    fun aTappedVideoOpensItsDetailPage() {
        val home = HomeDriver.home()
        HomeDriver.tab(home, "视频")
        val videos = home.supportFragmentManager.fragments.filterIsInstance<HomeVideoV2Fragment>().single()
        HomeDriver.tap(videos.requireView(), "集锦：詹姆斯31分")
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(DysVideoDetailActivity::class.java.name, intent.component!!.className)
        val detail = Robolectric.buildActivity(DysVideoDetailActivity::class.java, intent).setup().get()
        // The request is made asynchronously, so the test waits until the list holds a first
        // entry.
        HomeDriver.await { asked.firstOrNull() }
        assertEquals("2001", asked.first())
        assertEquals(1, detail.supportFragmentManager.fragments.size)
    }
}
