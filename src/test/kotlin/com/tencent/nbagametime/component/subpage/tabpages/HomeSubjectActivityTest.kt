/*
 * Checks that following a topic entry in the hot channel opens HomeSubjectActivity with the
 * topic's name as its title and the topic's news beneath it. The @Before handler answers the focus
 * endpoint in two ways. A request whose query carries the topic's menu tag gets the topic's news.
 * Any other request gets the channel list, whose only entry links to that topic.
 */
package com.tencent.nbagametime.component.subpage.tabpages

import android.widget.TextView
import com.midavel.apiservice.okhttp.LocalApiRunner
import com.midavel.apiservice.okhttp.LocalApiServer
import com.tencent.nbagametime.HomeDriver
import com.tencent.nbagametime.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

/** A topic link (nbaappchina://topic) in a channel list opens that topic's own page, which lists the topic's news. */
@RunWith(LocalApiRunner::class)
class HomeSubjectActivityTest {

    @Before
    fun server() {
        HomeDriver.serveChannels()
        // The branch works only if the topic page asks with the link's topicId as menuTagId.
        // Otherwise the page would receive the channel list again and the news title would never
        // appear.
        LocalApiServer.answer("/nba-web/api/web/home/page/focus") { ex ->
            200 to if ("menuTagId=t-topic" in ex.requestURI.query) """{"code":0,"msg":"","data":{"pageList":[{"type":"NEWS",
                "title":"湖人话题","data":{"recentNews":[{"atype":"0","news_id":"1001","title":"湖人主场击败勇士","num":3,"h5":""}]}}]}}"""
            else """{"code":0,"msg":"","data":{"pageList":[{"type":"NEWS","title":"西部焦点","data":{"recentNews":[
                {"atype":"21","news_id":"","title":"话题：湖人","num":0,"h5":"nbaappchina://topic?topicId=t-topic&topicName=湖人话题"}]}}]}}"""
        }
    }

    @Test
    fun aTopicLinkOpensTheTopicPage() {
        val page = HomeDriver.openFromHot<HomeSubjectActivity>("话题：湖人")
        assertEquals("湖人话题", page.findViewById<TextView>(R.id.tv_title).text.toString())
        HomeDriver.await { HomeDriver.findText(page.window.decorView, "湖人主场击败勇士") }
    }
}
