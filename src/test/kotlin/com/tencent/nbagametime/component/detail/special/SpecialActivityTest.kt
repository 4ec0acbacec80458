/*
 * Checks that a special tapped in the hot channel opens the special page with its heading and
 * articles. The setup serves a focus page with one atype "11" item. The news-info handler checks
 * that the requested id is the special's own and lists two articles as itype 5 entries. The test
 * waits for the abstract, counts the adapter's rows and scrolls to the last one to find its title.
 */
package com.tencent.nbagametime.component.detail.special

import com.midavel.apiservice.okhttp.LocalApiRunner
import com.midavel.apiservice.okhttp.LocalApiServer
import androidx.recyclerview.widget.RecyclerView
import com.tencent.nbagametime.HomeDriver
import com.tencent.nbagametime.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

/** A special (专题) tapped in a channel list opens the special page: its heading, then the articles it gathers. */
@RunWith(LocalApiRunner::class)
class SpecialActivityTest {

    @Before
    fun server() {
        HomeDriver.serveChannels()
        LocalApiServer.answer("/nba-web/api/web/home/page/focus") {
            200 to """{"code":0,"msg":"","data":{"pageList":[{"type":"NEWS","title":"西部焦点","data":{"recentNews":[
                {"atype":"11","news_id":"4001","title":"专题：西部季后赛之路","num":0,"h5":""}]}}]}}"""
        }
        LocalApiServer.answer("/cms/v2/news/info") { ex ->
            assertEquals("4001", ex.requestURI.query.substringAfter("news_id=").substringBefore("&"))
            // The article JSON is written pre-escaped inside the object string; removing the
            // newline keeps the raw string's line break out of the JSON string value.
            fun news(id: String, title: String) = """{"itype":5,"news_id":"4001","object":"{\"news_id\":\"$id\",\"atype\":\"0\",
                \"title\":\"$title\",\"publish_time\":\"2026-12-14 12:10:00\"}"}""".replace("\n", "")
            200 to """{"code":0,"msg":"","data":{"news_id":"4001","atype":11,"title":"专题：西部季后赛之路","abstract":"西部球队的季后赛之路",
                "publish_time":"2026-12-15 10:00:00","cnt_attr":[${news("1001", "湖人主场击败勇士")},${news("1003", "约基奇再度三双")}]}}"""
        }
    }

    @Test
    fun aSpecialOpensWithItsArticles() {
        val page = HomeDriver.openFromHot<SpecialActivity>("专题：西部季后赛之路")
        // The abstract appears only once the news-info reply is shown.
        HomeDriver.await { HomeDriver.findText(page.window.decorView, "西部球队的季后赛之路") }
        val list = page.findViewById<RecyclerView>(R.id.swipe_target)
        assertEquals(3, list.adapter!!.itemCount) // the heading and the two articles
        // Scrolling lays out the third row, so its title can be found in the view tree.
        list.scrollToPosition(2)
        HomeDriver.await { HomeDriver.findText(list, "约基奇再度三双") }
    }
}
