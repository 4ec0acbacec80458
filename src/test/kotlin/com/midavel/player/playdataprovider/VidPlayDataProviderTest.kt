/*
 * Stubs the play-url and danmaku endpoints on LocalApiServer, then drives VidPlayDataProvider
 * through loading, a first play and a quality switch, waiting on its live values with
 * HomeDriver.await. The play-url stub echoes the request's vid and quality into the returned url,
 * so each asserted address shows which quality was requested.
 */
package com.midavel.player.playdataprovider

import android.app.Application
import com.jalmetec.function.flowmedia.model.MediaItem
import com.midavel.apiservice.config.NbaApiConfig
import com.midavel.apiservice.okhttp.LocalApiServer
import com.tencent.nbagametime.HomeDriver
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Video playback: a video's play address comes from the app's play-data API.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VidPlayDataProviderTest {

    @Before
    fun setUp() {
        LocalApiServer.answer("/cms/v1/video/playurl") { ex ->
            val query = ex.requestURI.rawQuery.split("&").associate { it.substringBefore("=") to it.substringAfter("=") }
            val vid = query["vid"]
            val quality = query["quality"]
            200 to """{"code":0,"msg":"","data":{"vid":"$vid","url":"http://127.0.0.1/media/$vid.$quality.mp4",
                "qualities":[{"name":"sd","sname":"标清"},{"name":"hd","sname":"高清"}]}}"""
        }
        LocalApiServer.answer("/nba-mkt/api/mkt/danmaku/list") { 200 to """{"code":0,"msg":"","data":{"danmus":[]}}""" }
        NbaApiConfig.init(RuntimeEnvironment.getApplication())
    }

    @Test
    fun playsTheAddressOfTheChosenQualityAndSwitchingReloadsIt() {
        val provider = VidPlayDataProvider(MediaItem().apply { vid = "v7"; playQuality = "sd" })
        provider.loadData()
        HomeDriver.await { provider.loadDataSuccess.value }
        provider.tryToPlay(0)
        assertEquals("http://127.0.0.1/media/v7.sd.mp4", HomeDriver.await { provider.playerUrl.value })
        assertEquals(listOf("v7", "v7"), provider.providerUrls.map { it.vid })

        // Switches to quality index 1 at position 42,000. The wait ends once url ends in .hd.mp4,
        // and the position must then be kept as nextPlayTime.
        provider.switchSource(1, 42_000)
        HomeDriver.await { provider.url.takeIf { it.endsWith(".hd.mp4") } }
        assertEquals("hd", provider.currentQuality)
        assertEquals(42_000L, provider.nextPlayTime)
    }
}
