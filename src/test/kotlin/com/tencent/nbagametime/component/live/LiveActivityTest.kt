package com.tencent.nbagametime.component.live

import com.tencent.nbagametime.HomeDriver
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.midavel.apiservice.okhttp.LocalApiRunner

/** A live item in a channel list opens the live room, which loads its stream info (from the API stand-in) and shows its tabs. */
@RunWith(LocalApiRunner::class)
class LiveActivityTest {

    @Before
    fun server() {
        HomeDriver.serveChannels()
    }

    @Test
    fun aLiveItemOpensTheRoomWithItsTabs() {
        val room = HomeDriver.openFromHot<LiveActivity>("直播：掘金对雄鹿")
        HomeDriver.await { HomeDriver.findText(room.window.decorView, "推荐") }
        // the blurb tab (content_type 0) shows the room's intro from the stand-in's stream info of 3001
        assertTrue(HomeDriver.await { HomeDriver.findText(room.window.decorView, "约基奇与字母哥的对决") }.isShown)
    }

    @Test
    fun backClosesTheRoomInPortrait() {
        val room = HomeDriver.openFromHot<LiveActivity>("直播：掘金对雄鹿")
        HomeDriver.await { HomeDriver.findText(room.window.decorView, "推荐") }
        room.onBackPressed()
        assertTrue(room.isFinishing)
    }
}
