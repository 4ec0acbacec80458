/*
 * Sends events through DataTreatingManager and catches what comes out through its onEventTrace
 * hook: the event id and the serialised parameters. The hook may run on another thread, so it puts
 * each pair into a blocking queue, and next waits up to five seconds for one. The tests cover
 * field serialisation, the global AB experiment being added only where its track rule matches, and
 * a feed item reported as an exposure. tearDown clears the hook and resets the global AB cache so
 * no state leaks between tests.
 */
package com.midavel.data_treating

import android.app.Application
import com.google.gson.Gson
import com.midavel.data_treating.event.ReportEvent
import com.midavel.data_treating.utils.SPUtils
import com.tencent.nbagametime.bean.page.HomePageBean
import com.tencent.nbagametime.datatreating.ExposureArticleReportAble
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Events go through DataTreatingManager (EventBus, background thread) and come out with their id
 * and serialised parameters.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReportEventTest {

    /**
     * A blocking queue, because events are traced off the test thread. poll in next waits for
     * them.
     */
    private val traced = LinkedBlockingQueue<Pair<String, JSONObject?>>()

    @Before
    fun setUp() {
        // The default EventBus is static and outlives each test under this runner. bind runs only
        // when DataTreatingManager is not yet registered, since registering the same subscriber
        // twice fails.
        if (!EventBus.getDefault().isRegistered(DataTreatingManager)) {
            DataTreatingManager.bind(RuntimeEnvironment.getApplication())
        }
        // Replaced before each test so the lambda fills this instance's queue.
        DataTreatingManager.onEventTrace = { id, params -> traced.put(id to params) }
    }

    @After
    fun tearDown() {
        DataTreatingManager.onEventTrace = null
        // Resets the stored global experiments to an empty object, so the config of
        // globalAbExperimentIsAddedOnlyToMatchingEvents does not reach later tests.
        SPUtils.GlobalCache.save("{}")
    }

    /**
     * Fails with "no event traced" if nothing arrives within five seconds.
     */
    private fun next() = traced.poll(5, TimeUnit.SECONDS) ?: error("no event traced")

    @Test
    fun playStopEventIsQueuedAndSerialised() {
        DataTreatingManager.reportEvent(ReportEvent.PlayStopEvent().apply {
            articleID = "n1"
            stop_play_way = "auto"
            play_duration = 12L
            experimentID = listOf("e1")
        })
        val (id, params) = next()
        assertEquals("content_stopWatchVideos", id)
        assertEquals("n1", params!!.getString("articleID"))
        assertEquals("auto", params.getString("stop_play_way"))
        assertEquals(12L, params.getLong("play_duration"))
        // an empty push flag is sent as "0", empty AB lists as JSON null
        assertEquals("0", params.getString("is_push"))
        assertTrue(params.isNull("bucketID"))
    }

    @Test
    fun globalAbExperimentIsAddedOnlyToMatchingEvents() {
        // One experiment, X1 with bucket B2, whose track rule matches content_Click events with
        // content_type=video.
        SPUtils.GlobalCache.save(
            """{"exp":[{"code":"X1","bucketObj":{"bucket":"B2"},"track":[{"event":"content_Click","attr":"content_type=video"}]}]}"""
        )
        // content_type is video, so X1 and B2 must be added as single-element lists.
        DataTreatingManager.reportEvent(ReportEvent.BaseContentEvent("content_Click").apply { content_type = "video" })
        val matched = next().second!!
        assertEquals("X1", (matched.get("experimentID") as List<*>).single())
        assertEquals("B2", (matched.get("bucketID") as List<*>).single())

        // content_type is news, so the rule does not match and no experimentID may be added.
        DataTreatingManager.reportEvent(ReportEvent.BaseContentEvent("content_Click").apply { content_type = "news" })
        assertFalse(next().second!!.has("experimentID"))
    }

    @Test
    fun aShownFeedItemIsReportedAsAnExposure() {
        val feed = Gson().fromJson("""{"news_id":"n1","title":"a"}""", HomePageBean.Feed::class.java)
        // An empty anonymous object, so report_ArticleExposure is the interface's own default
        // method.
        object : ExposureArticleReportAble {}.report_ArticleExposure(feed)
        val (id, params) = next()
        assertEquals("content_Exposure", id)
        assertEquals("n1", params!!.getString("articleID"))
    }
}
