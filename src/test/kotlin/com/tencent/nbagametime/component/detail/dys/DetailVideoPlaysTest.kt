package com.tencent.nbagametime.component.detail.dys

import android.content.pm.ActivityInfo
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.android.iplayer.model.PlayerState
import com.android.iplayer.widget.VideoPlayer
import com.midavel.apiservice.okhttp.LocalApiRunner
import com.midavel.apiservice.okhttp.LocalApiServer
import com.midavel.base.base.activity.BaseActivity
import com.midavel.data_treating.DataTreatingManager
import com.jalmetec.library.utils.Prefs
import com.midavel.video_player_ui.R
import com.midavel.video_player_ui.listent.ListenVideManager
import com.midavel.video_player_ui.listent.ListenVideoService
import com.midavel.video_player_ui.listent.NBAPlayBackControl
import com.midavel.videocache.HttpProxyCacheServer
import com.tencent.nbagametime.HomeDriver
import com.tencent.nbagametime.component.home.HomeActivity
import com.tencent.nbagametime.component.subpage.tabpages.HomeVideoV2Fragment
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Collections

/**
 * Video playback: a tapped video's detail page asks for its play address and the player plays it through
 * the app's cache proxy; its panel's controls (full screen, quality, speed, the episode list) and play reports,
 * the retry after a failed address and listening in the background rest on it.
 */
@RunWith(LocalApiRunner::class)
class DetailVideoPlaysTest {
    private val asked: MutableList<String> = Collections.synchronizedList(mutableListOf())
    private fun media(vid: String, q: String) = "http://127.0.0.1:${LocalApiServer.port}/media/$vid.$q.mp4"
    @Volatile private var playUrlFails = false

    /** A collection news item; its wide size shows the full-screen button (the test file itself has no picture). */
    private fun video(id: Int, title: String) = """{"id":$id,"news_id":"$id","atype":2,"title":"$title","abstract":"湖人对勇士",
        "video_width":"1920","video_height":"1080","thumbnail":"","publish_time":"2026-12-14 13:00:00","vid":"v$id",
        "duration":95,"like_num":0,"collect_num":0,"reply_num":0}"""

    @Before
    fun server() {
        HomeDriver.serveChannels()
        val videos = listOf(video(2001, "集锦：詹姆斯31分"), video(2002, "集锦：库里28分"))
        LocalApiServer.answer("/cms/v2/news/info") {
            200 to """{"code":0,"msg":"","data":${videos[0].dropLast(1)},"cnt_html":"","cnt_attr":[${videos.joinToString {
                """{"itype":5,"object":${JSONObject.quote(it)},"news_id":"${JSONObject(it).getString("news_id")}"}""" }}]}}"""
        }
        LocalApiServer.answer("/cms/v1/video/playurl") { ex ->
            fun param(name: String) = ex.requestURI.query.substringAfter("$name=").substringBefore("&")
            val (vid, q) = param("vid") to param("quality")
            asked += "playurl $vid $q"
            if (playUrlFails) 200 to """{"code":-1,"msg":"视频不存在","data":null}"""
            else 200 to """{"code":0,"msg":"","data":{"vid":"$vid","url":"${media(vid, q)}","qualities":[
                {"name":"shd","sname":"超清","url":"${media(vid, "shd")}"},{"name":"hd","sname":"高清","url":"${media(vid, "hd")}"}]}}"""
        }
        LocalApiServer.answer("/nba-mkt/api/mkt/danmaku/list") { 200 to """{"code":0,"msg":"","data":{"danmus":[]}}""" }
    }

    private fun players(view: View): List<VideoPlayer> = when (view) {
        is VideoPlayer -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { players(view.getChildAt(it)) }
        else -> emptyList()
    }

    private lateinit var home: ActivityController<HomeActivity>
    private lateinit var detail: ActivityController<DysVideoDetailActivity>
    private val decor get() = detail.get().window.decorView

    /** The home screen as the splash leaves it (as HomeDriver.home()), kept by its controller to be stopped later. */
    private fun openHome() {
        LocalApiServer.port
        Prefs.with(RuntimeEnvironment.getApplication()).save("key_cofrimpolicy_6.3", true)
        BaseActivity.isAppNormalStart = true
        home = Robolectric.buildActivity(HomeActivity::class.java).setup()
    }

    /** Taps the first video in the video tab and opens the detail page it starts. */
    private fun openDetail() {
        openHome()
        HomeDriver.tab(home.get(), "视频")
        val videos = home.get().supportFragmentManager.fragments.filterIsInstance<HomeVideoV2Fragment>().single()
        HomeDriver.tap(videos.requireView(), "集锦：詹姆斯31分")
        detail = Robolectric.buildActivity(DysVideoDetailActivity::class.java, shadowOf(home.get()).nextStartedActivity).setup()
    }

    /** The detail page's player once given a source. */
    private fun openVideo(): VideoPlayer {
        openDetail()
        return HomeDriver.await(15) { players(decor).firstOrNull { it.dataSource != null } }
    }

    private fun awaitPlaying(player: VideoPlayer) {
        val seen = mutableListOf<Any>()
        try {
            HomeDriver.await(15) { player.playerState.also { if (seen.lastOrNull() != it) seen += it }.takeIf { it == PlayerState.STATE_START || it == PlayerState.STATE_PLAY } }
        } catch (e: AssertionError) { throw AssertionError("seen $seen $asked", e) }
    }

    /** Taps the panel's view [id], which must be on screen. */
    private fun tapPanel(root: View, id: Int) {
        HomeDriver.await { root.findViewById<View>(id)?.takeIf { it.isShown } }.performClick()
        HomeDriver.idle()
    }

    /** The rows of the side picker the panel shows last (speed or quality). */
    private fun pickerRows(): List<TextView> {
        val rows = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(R.id.container)
        return (0 until rows.childCount).map { rows.getChildAt(it) as TextView }
    }

    /** Plays the video on the detail page, then goes full screen from its portrait panel. */
    private fun playFullScreen(): VideoPlayer {
        val player = openVideo()
        awaitPlaying(player)
        tapPanel(decor, R.id.toggle_full_screen)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, detail.get().requestedOrientation)
        return player
    }

    @Test
    fun aTappedVideoPlaysThroughTheCacheProxy() {
        val player = openVideo()
        awaitPlaying(player)
        // The address is asked at the quality the video lists first; the file (the stand-in's) is read by the cache proxy.
        assertEquals(media("v2001", "shd"), player.dataSource)
        assertEquals("playurl v2001 shd", asked.first())
        HomeDriver.await(5) { HttpProxyCacheServer(RuntimeEnvironment.getApplication()).isCached(player.dataSource).takeIf { it } }
    }

    @Test
    fun fullScreenAnotherQualityIsAskedForAndPlayedOn() {
        val player = playFullScreen()
        tapPanel(decor, R.id.btn_quality)
        assertEquals(listOf("超清", "高清"), pickerRows().map { it.text.toString() })
        assertEquals(listOf(true, false), pickerRows().map { it.isSelected })

        pickerRows()[1].performClick()
        HomeDriver.await { player.dataSource.takeIf { it == media("v2001", "hd") } }
        assertTrue(asked.toString(), "playurl v2001 hd" in asked)
        awaitPlaying(player)
    }

    @Test
    fun theEpisodeListPlaysTheChosenVideo() {
        val player = playFullScreen()
        tapPanel(decor, R.id.btn_episode)
        val list = ShadowDialog.getLatestDialog().window!!.decorView
        assertEquals("更新至2集", list.findViewById<TextView>(R.id.video_no).text.toString())

        HomeDriver.tap(list, "集锦：库里28分")
        HomeDriver.await { player.dataSource.takeIf { it == media("v2002", "shd") } }
        assertEquals(1, decor.findViewById<ViewPager2>(R.id.swipe_target).currentItem)
        awaitPlaying(player)
    }

    @Test
    fun aChosenSpeedIsKeptAndShownSelected() {
        awaitPlaying(openVideo())
        tapPanel(decor, R.id.btn_speed)
        // The picker opens on 1.0x.
        assertEquals(listOf("2.0x", "1.5x", "1.25x", "1.0x", "0.75x", "0.5x"), pickerRows().map { it.text.toString() })
        assertTrue(pickerRows()[3].isSelected)

        pickerRows()[1].performClick()
        HomeDriver.idle()
        assertEquals("选择的倍速是: 1.5", ShadowToast.getTextOfLatestToast())
        tapPanel(decor, R.id.btn_speed)
        assertEquals(listOf(false, true, false, false, false, false), pickerRows().map { it.isSelected })
    }

    @Test
    fun aVideoPlayedToItsEndIsReportedOnceAndTheNextOneStarts() {
        val reports: MutableList<String> = Collections.synchronizedList(mutableListOf())
        val appTrace = DataTreatingManager.onEventTrace
        DataTreatingManager.onEventTrace = { id, params ->
            if (id == "content_watchVideos" || id == "content_stopWatchVideos") reports += "$id ${params?.optString("articleID")} " +
                (params?.optString("watch_type")?.ifEmpty { null } ?: "${params?.optString("stop_play_way")}:${params?.optInt("play_count")}")
        }
        try {
            val player = openVideo()
            awaitPlaying(player)
            // The stand-in's file, as long as the item (95 s), plays out on the player's clock; the collection then plays its next video.
            HomeDriver.await(180) { player.dataSource.takeIf { it == media("v2002", "shd") } }
            HomeDriver.await { reports.size.takeIf { it >= 3 } }
            assertEquals(listOf("content_watchVideos 2001 from_start", "content_stopWatchVideos 2001 播放完成:1"), reports.take(2))
            assertTrue(reports.toString(), reports[2].startsWith("content_watchVideos 2002 "))
        } finally {
            DataTreatingManager.onEventTrace = appTrace
        }
    }

    @Test
    fun aFailedAddressIsAskedAgainFromThePlayButton() {
        playUrlFails = true
        openDetail()
        HomeDriver.await { ShadowToast.getTextOfLatestToast()?.takeIf { it == "播放失败" } }
        assertTrue(players(decor).all { it.dataSource == null })

        playUrlFails = false
        decor.findViewById<View>(R.id.video_start).also { assertTrue(it.isShown) }.performClick()
        val player = HomeDriver.await { players(decor).firstOrNull { it.dataSource != null } }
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

        // Next and previous move through the collection's videos.
        val pager = decor.findViewById<ViewPager2>(R.id.swipe_target)
        notification.actions.first { it.title == "Next" }.actionIntent.send()
        HomeDriver.await { pager.currentItem.takeIf { it == 1 } }
        notification.actions.first { it.title == "Previous" }.actionIntent.send()
        HomeDriver.await { (pager.currentItem == 0).takeIf { it } }

        // Close ends listening: playback pauses and the service (with its notification) is stopped.
        player.play()
        awaitPlaying(player)
        notification.actions.first { it.title == "Close" }.actionIntent.send()
        HomeDriver.await { player.playerState.takeIf { it == PlayerState.STATE_PAUSE } }
        assertEquals(ListenVideoService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
    }

    @Test
    fun backInTheAppAndOutAgainAtOnceTheListeningGoesOn() {
        com.midavel.base.interfaces.AppForegroundListener::class.java.getDeclaredField("startedCount")
            .apply { isAccessible = true }.setInt(ListenVideManager, 0)
        // Earlier tests in this JVM may have left a handle and background listening behind.
        ListenVideManager.playBackHandle = null
        NBAPlayBackControl.currentInPlayBack = false
        val player = openVideo()
        awaitPlaying(player)
        detail.pause().stop()
        home.pause().stop()
        val app = RuntimeEnvironment.getApplication()
        fun started() = generateSequence { shadowOf(app).nextStartedService }.toList()
        fun stopped() = generateSequence { shadowOf(app).nextStoppedService }.toList()
        assertTrue(started().any { it.action == ListenVideoService.ACTION_TO_BACKGROUND })
        stopped()

        // The user opens the app and leaves it again before the listening service's delayed stop (1.2 s) is due.
        detail.restart()
        detail.stop()
        assertTrue(started().any { it.action == ListenVideoService.ACTION_TO_BACKGROUND })
        Thread.sleep(1500)
        HomeDriver.idle()
        assertTrue(stopped().none { it.component?.className == ListenVideoService::class.java.name })
    }
}
