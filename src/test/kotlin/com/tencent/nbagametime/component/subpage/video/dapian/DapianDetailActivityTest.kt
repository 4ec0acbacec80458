/*
 * Follows a dapian link through SectionSchemeRouter and builds the DapianDetailActivity it
 * started. It then checks the page title, both fetched video titles and the query the list sent.
 * The handler records every query sent to the video endpoint, so the last assertions can inspect
 * the first request's paging and column parameters once the titles have shown.
 */
package com.tencent.nbagametime.component.subpage.video.dapian

import android.app.Activity
import android.net.Uri
import android.widget.TextView
import com.midavel.apiservice.okhttp.LocalApiRunner
import com.midavel.apiservice.okhttp.LocalApiServer
import com.tencent.nbagametime.HomeDriver
import com.tencent.nbagametime.R
import com.tencent.nbagametime.router.SectionSchemeRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.util.Collections

/**
 * Long-form video detail: an H5 "dapian" link opens DapianDetailActivity, whose list fetches the
 * videos from the server and shows their titles under the page's title.
 */
@RunWith(LocalApiRunner::class)
class DapianDetailActivityTest {

    @Test
    fun aDapianLinkOpensTheDetailWithTheFetchedVideos() {
        // Synchronized because the server handler appends on its own thread while the test thread
        // reads.
        val asked: MutableList<String> = Collections.synchronizedList(mutableListOf())
        LocalApiServer.answer("/cms/v1/video/match") { ex ->
            asked += ex.requestURI.query.orEmpty()
            200 to """{"code":0,"msg":"","data":[
                {"id":501,"title":"大片：传奇之夜","duration":600,"image":"","vid":"v501","publish_time":"2026-12-14 13:00:00"},
                {"id":502,"title":"大片：总决赛回顾","duration":900,"image":"","vid":"v502","publish_time":"2026-12-13 13:00:00"}],
                "pagination":{"total":2,"page_no":1,"page_size":20}}"""
        }
        // A bare activity serves as the launch origin, so the intent the router starts can be read
        // back from its shadow.
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertTrue(SectionSchemeRouter().route(from, Uri.parse("nbaappchina://dapian?columnid=77")))
        val started = shadowOf(from).nextStartedActivity
        assertEquals(DapianDetailActivity::class.java.name, started.component?.className)

        // The started intent is reused so the detail screen receives the link's parameters.
        val detail = Robolectric.buildActivity(DapianDetailActivity::class.java, started).setup().get()
        val decor = detail.window.decorView
        assertEquals("大片详情", detail.findViewById<TextView>(R.id.tv_title).text.toString())
        HomeDriver.await { HomeDriver.findText(decor, "大片：传奇之夜") }
        HomeDriver.await { HomeDriver.findText(decor, "大片：总决赛回顾") }
        // The link's columnid of 77 must reach the first request as match_id=77, with paging
        // starting at page 1. The full list of queries is the failure message.
        assertTrue(asked.toString(), asked.first().contains("page_no=1"))
        assertTrue(asked.toString(), asked.first().contains("match_id=77"))
    }
}
