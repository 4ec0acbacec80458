/*
 * Tests LiveViewModel against a local answer for the stream-info endpoint. setUp registers the
 * handler and initialises NbaApiConfig. Each test calls loadDetail and then waits on liveData or
 * loadingState. The status field, set before loadDetail, picks between a room with two tabs and a
 * 404 error body, and askedIds records each news_id the handler sees.
 */
package com.tencent.nbagametime.component.live

import android.app.Application
import com.midavel.apiservice.config.NbaApiConfig
import com.midavel.apiservice.okhttp.LocalApiServer
import com.midavel.data_treating.model.PageReportParams
import com.midavel.video_player_ui.binder.LivePlayStatus
import com.tencent.nbagametime.HomeDriver
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Live room (the live stream page): the room's stream info gives its tabs and its state; a room
 * whose info cannot be had shows the error state.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveViewModelTest {

    /**
     * Read by the handler at request time, so a test changes it before calling loadDetail.
     */
    private var status = 200
    private val askedIds = mutableListOf<String>()

    @Before
    fun setUp() {
        // The handler runs on the server's thread, hence the synchronized access; news_id is cut
        // out of the raw query string.
        LocalApiServer.answer("/cms/v2/stream/info") { ex ->
            synchronized(askedIds) { askedIds.add(ex.requestURI.rawQuery.split("&").first { it.startsWith("news_id=") }.substringAfter("=")) }
            // stream_status 2 is the value this test expects to map to LivePlayStatus.living.
            status to if (status == 200) """{"code":0,"msg":"","data":{"news_id":"L1","title":"总决赛G7","stream_status":2,
                "play_view_tabs":[{"title":"简介","sort":1,"content_type":1},{"title":"推荐","sort":2,"content_type":2}]}}"""
            else """{"code":404,"msg":"no such room"}"""
        }
        NbaApiConfig.init(RuntimeEnvironment.getApplication())
    }

    @Test
    fun aLiveRoomShowsItsTabsAndItsState() {
        // The lambda supplies the report parameters; its exposure_page must come back on the
        // detail.
        val viewModel = LiveViewModel { PageReportParams(exposure_page = "page_home") }
        viewModel.loadDetail("L1", "live")

        val (detail, state) = HomeDriver.await { viewModel.liveData.value }
        // Stopped before askedIds is read, and askedIds is expected to hold just the one L1
        // request.
        viewModel.stopRefresh()
        assertEquals(LivePlayStatus.living, state)
        assertEquals("总决赛G7", detail.title)
        assertEquals("page_home", detail.exposure_page)
        val tabs = HomeDriver.await { viewModel.tabs.value?.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("简介", "推荐"), tabs.map { it.title })
        // Each tab carries the room's news id and title rather than anything of its own.
        assertEquals(listOf("L1", "L1"), tabs.map { it.newsId })
        assertEquals(listOf("总决赛G7", "总决赛G7"), tabs.map { it.activityName })
        assertEquals(listOf("L1"), synchronized(askedIds) { askedIds.toList() })
    }

    @Test
    fun aRoomWithoutInfoShowsTheErrorState() {
        status = 404
        val viewModel = LiveViewModel { null }
        viewModel.loadDetail("L404", "live")

        // While waiting, the value 4 is skipped; the first other value must be 1 for a room whose
        // info failed, and liveData must stay null.
        assertEquals(1, HomeDriver.await { viewModel.loadingState.value?.takeIf { it != 4 } })
        assertEquals(null, viewModel.liveData.value)
    }
}
