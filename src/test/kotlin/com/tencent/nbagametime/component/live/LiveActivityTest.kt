package com.tencent.nbagametime.component.live

import com.midavel.apiservice.okhttp.LocalApiServer
import com.tencent.nbagametime.HomeDriver
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.midavel.apiservice.okhttp.LocalApiRunner
import java.util.Collections

/** A live item in a channel list opens the live room, which loads its stream info and shows its tabs. */
@RunWith(LocalApiRunner::class)
class LiveActivityTest {

    val asked: MutableList<String> = Collections.synchronizedList(mutableListOf())

    @Before
    fun server() {
        HomeDriver.serveChannels()
        LocalApiServer.answer("/cms/v2/stream/info") { ex ->
            asked += ex.requestURI.query.substringAfter("news_id=").substringBefore("&")
            200 to """{"code":0,"msg":"","data":{"news_id":"3001","title":"直播：掘金对雄鹿","stream_status":2,
                "play_view_tabs":[{"title":"简介","sort":1,"content_type":1},{"title":"推荐","sort":2,"content_type":2}]}}"""
        }
    }

    @Test
    fun aLiveItemOpensTheRoomWithItsTabs() {
        val room = HomeDriver.openFromHot<LiveActivity>("直播：掘金对雄鹿")
        HomeDriver.await { HomeDriver.findText(room.window.decorView, "推荐") }
        assertEquals("3001", asked.first())
    }
}
