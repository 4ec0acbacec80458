package com.tencent.nbagametime.component.detail.dys

import android.view.View
import android.view.ViewGroup
import com.android.iplayer.model.PlayerState
import com.android.iplayer.widget.VideoPlayer
import com.midavel.apiservice.okhttp.LocalApiRunner
import com.midavel.apiservice.okhttp.LocalApiServer
import com.midavel.base.base.activity.BaseActivity
import com.jalmetec.library.utils.Prefs
import com.midavel.video_player_ui.R
import com.midavel.video_player_ui.listent.ListenVideManager
import com.midavel.video_player_ui.listent.ListenVideoService
import com.midavel.videocache.HttpProxyCacheServer
import com.tencent.nbagametime.HomeDriver
import com.tencent.nbagametime.component.home.HomeActivity
import com.tencent.nbagametime.component.subpage.tabpages.HomeVideoV2Fragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.util.Collections

/**
 * Video playback (job 6): a tapped video's detail page asks for its play address and the player plays it through
 * the app's cache proxy; the retry after a failed address rests on it, and so does listening in the background (job 41).
 */
@RunWith(LocalApiRunner::class)
class DetailVideoPlaysTest {
    private val asked: MutableList<String> = Collections.synchronizedList(mutableListOf())
    private val base get() = "http://127.0.0.1:${LocalApiServer.port}/media/v2001"
    @Volatile private var playUrlFails = false

    /**
     * 20 s of 8 kHz mono mu-law in a WAV file, each byte below 0x80 to pass as text (ExoPlayer sniffs the format).
     * No decoder runs here, so the player keeps its own clock and plays for those 20 s.
     */
    private val wav: String = run {
        fun le(v: Int, n: Int) = (0 until n).map { ((v shr (8 * it)) and 0xff).toChar() }.joinToString("")
        val n = 20 * 8000
        "RIFF" + le(36 + n, 4) + "WAVEfmt " + le(16, 4) + le(7, 2) + le(1, 2) + le(8000, 4) + le(8000, 4) +
            le(1, 2) + le(8, 2) + "data" + le(n, 4) + "\u007f".repeat(n)
    }

    @Before
    fun server() {
        HomeDriver.serveChannels()
        LocalApiServer.answer("/cms/v2/news/info") {
            val item = """{"id":2001,"news_id":"2001","atype":2,"title":"集锦：詹姆斯31分","abstract":"湖人对勇士",
                "thumbnail":"","publish_time":"2026-12-14 13:00:00","vid":"v2001","duration":95,"like_num":0,"collect_num":0,"reply_num":0}"""
            200 to """{"code":0,"msg":"","data":${item.dropLast(1)},"cnt_html":"","cnt_attr":[{"itype":5,
                "object":${org.json.JSONObject.quote(item)},"news_id":"2001"}]}}"""
        }
        LocalApiServer.answer("/cms/v1/video/playurl") { ex ->
            val q = ex.requestURI.query.substringAfter("quality=").substringBefore("&")
            asked += "playurl $q"
            if (playUrlFails) 200 to """{"code":-1,"msg":"视频不存在","data":null}"""
            else 200 to """{"code":0,"msg":"","data":{"vid":"v2001","url":"$base.$q.mp4","qualities":[
                {"name":"shd","sname":"超清","url":"$base.shd.mp4"},{"name":"hd","sname":"高清","url":"$base.hd.mp4"}]}}"""
        }
        LocalApiServer.answer("/nba-mkt/api/mkt/danmaku/list") { 200 to """{"code":0,"msg":"","data":{"danmus":[]}}""" }
        for (q in listOf("shd", "hd")) LocalApiServer.answer("/media/v2001.$q.mp4") { ex ->
            asked += "media $q ${ex.requestHeaders.getFirst("User-Agent")}"
            200 to wav
        }
    }

    private fun players(view: View): List<VideoPlayer> = when (view) {
        is VideoPlayer -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { players(view.getChildAt(it)) }
        else -> emptyList()
    }

    private lateinit var home: ActivityController<HomeActivity>
    private lateinit var detail: ActivityController<DysVideoDetailActivity>

    /** The home screen as the splash leaves it (as HomeDriver.home()), kept by its controller to be stopped later. */
    private fun openHome() {
        LocalApiServer.port
        Prefs.with(RuntimeEnvironment.getApplication()).save("key_cofrimpolicy_6.3", true)
        BaseActivity.isAppNormalStart = true
        home = Robolectric.buildActivity(HomeActivity::class.java).setup()
    }

    /** Taps the video in the video tab and opens the detail page it starts; returns its player once given a source. */
    private fun openVideo(): VideoPlayer {
        openHome()
        HomeDriver.tab(home.get(), "视频")
        val videos = home.get().supportFragmentManager.fragments.filterIsInstance<HomeVideoV2Fragment>().single()
        HomeDriver.tap(videos.requireView(), "集锦：詹姆斯31分")
        detail = Robolectric.buildActivity(DysVideoDetailActivity::class.java, shadowOf(home.get()).nextStartedActivity).setup()
        return HomeDriver.await(15) { players(detail.get().window.decorView).firstOrNull { it.dataSource != null } }
    }

    private fun awaitPlaying(player: VideoPlayer) {
        val seen = mutableListOf<Any>()
        try {
            HomeDriver.await(15) { player.playerState.also { if (seen.lastOrNull() != it) seen += it }.takeIf { it == PlayerState.STATE_START || it == PlayerState.STATE_PLAY } }
        } catch (e: AssertionError) { throw AssertionError("seen $seen $asked", e) }
    }

    @Test
    fun aTappedVideoPlaysThroughTheCacheProxy() {
        val player = openVideo()
        awaitPlaying(player)
        // The address is asked at the quality the video lists first; the file is read by the cache proxy, not by ExoPlayer.
        assertEquals("$base.shd.mp4", player.dataSource)
        assertEquals("playurl shd", asked.first())
        assertTrue(asked.toString(), asked.any { it.startsWith("media shd") } && asked.none { it.contains("ExoPlayer") })
        HomeDriver.await(5) { HttpProxyCacheServer(RuntimeEnvironment.getApplication()).isCached(player.dataSource).takeIf { it } }
    }

    @Test
    fun aFailedAddressIsAskedAgainFromThePlayButton() {
        playUrlFails = true
        openHome()
        HomeDriver.tab(home.get(), "视频")
        val videos = home.get().supportFragmentManager.fragments.filterIsInstance<HomeVideoV2Fragment>().single()
        HomeDriver.tap(videos.requireView(), "集锦：詹姆斯31分")
        detail = Robolectric.buildActivity(DysVideoDetailActivity::class.java, shadowOf(home.get()).nextStartedActivity).setup()
        HomeDriver.await { ShadowToast.getTextOfLatestToast()?.takeIf { it == "播放失败" } }
        assertTrue(players(detail.get().window.decorView).all { it.dataSource == null })

        playUrlFails = false
        detail.get().window.decorView.findViewById<View>(R.id.video_start).also { assertTrue(it.isShown) }.performClick()
        val player = HomeDriver.await { players(detail.get().window.decorView).firstOrNull { it.dataSource != null } }
        awaitPlaying(player)
    }

    @Test
    fun inTheBackgroundTheVideoGoesOnInTheListenNotification() {
        // A new process starts with no activity started; earlier tests in this JVM left theirs.
        com.midavel.base.interfaces.AppForegroundListener::class.java.getDeclaredField("startedCount")
            .apply { isAccessible = true }.setInt(ListenVideManager, 0)
        val player = openVideo()
        awaitPlaying(player)
        detail.pause().stop()
        home.pause().stop()
        val app = RuntimeEnvironment.getApplication()
        val started = shadowOf(app).nextStartedService
        assertEquals(ListenVideoService.ACTION_TO_BACKGROUND, started.action)
        val service = Robolectric.buildService(ListenVideoService::class.java, started).create().startCommand(0, 1).get()
        val notification = shadowOf(service).lastForegroundNotification
        assertEquals("集锦：詹姆斯31分", shadowOf(notification).contentTitle.toString())
        assertEquals(PlayerState.STATE_PLAY, player.playerState)

        notification.actions.first { it.title == "Pause" }.actionIntent.send()
        HomeDriver.await { player.playerState.takeIf { it == PlayerState.STATE_PAUSE } }
    }
}
