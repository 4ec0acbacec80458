package com.tencent.nbagametime.component.game.match

import com.midavel.apiservice.config.NbaApiConfig
import com.midavel.apiservice.okhttp.LocalApiRunner
import com.midavel.apiservice.okhttp.LocalApiServer
import com.midavel.nbasdk.NbaSdkHelper
import com.tencent.nbagametime.HomeDriver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A game picked in the native schedule opens the match screen: its header (the two teams and the
 * score) and, for a finished game, its tabs. The data SDK (SIB) asks its own server, here the
 * local one; its classes run instrumented, so the absent native library's load is a no-op.
 */
@RunWith(LocalApiRunner::class)
@Config(instrumentedPackages = ["com.midavel.sib"])
class MatchHomeDetailsActivityTest {

    private val snapshot = """{"error":{"isError":false,"message":""},"payload":{
        "gameProfile":{"gameId":"0022600001","arenaName":"大通中心","utcMillis":"1797811200000","seasonType":"2"},
        "boxscore":{"status":"3","statusDesc":"已结束","period":"4","awayScore":102,"homeScore":110},
        "awayTeam":{"profile":{"id":"1610612744","name":"勇士","code":"warriors","abbr":"GSW"}},
        "homeTeam":{"profile":{"id":"1610612747","name":"湖人","code":"lakers","abbr":"LAL"}}}}"""

    @Test
    fun aFinishedGameShowsItsHeaderAndTabs() {
        System.setProperty("sib.baseUrl", NbaApiConfig.NBA_BASE_URL + "sib/")
        LocalApiServer.answer("/sib/game/snapshot.json") { ex ->
            assertEquals("0022600001", ex.requestURI.query.substringAfter("gameId=").substringBefore("&"))
            200 to snapshot
        }
        val home = HomeDriver.home()
        NbaSdkHelper.init(RuntimeEnvironment.getApplication())

        MatchHomeDetailsActivity.newInstance(home, "0022600001", "3")
        val page = Robolectric.buildActivity(MatchHomeDetailsActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()

        val root = page.window.decorView
        HomeDriver.await { HomeDriver.findText(root, "勇士 @ 湖人") }
        assertEquals("110", HomeDriver.await { page.matchDetailFragment?.mTvScoreRight?.text?.toString()?.takeIf { it.isNotEmpty() } })
        assertEquals("102", page.matchDetailFragment?.mTvScoreLeft?.text?.toString())
        // A finished game: the live text first, then the game's stats, news and highlights.
        for (tab in listOf("直播", "统计", "新闻", "集锦")) HomeDriver.await { HomeDriver.findText(root, tab) }
    }
}
