/*
 * Calls AIChatViewModel.sendMsg directly, without a screen, against a LocalApiServer handler that
 * stores each request body and answers with the reply field. send() collects the (isStart,
 * refreshView) pairs passed to the callback. It pumps the main looper up to 500 times, with 10 ms
 * sleeps, until two signals arrive, so the result posted back to the main thread gets run.
 */
package com.tencent.nbagametime.component.chat

import android.app.Application
import android.os.Looper
import com.midavel.apiservice.config.NbaApiConfig
import com.midavel.apiservice.okhttp.LocalApiServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * AI chat: a typed message is sent with its kind and topic, and the screen hears of the
 * send's start and of its end (sent or failed); an empty message is not sent at all.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AIChatSendTest {

    private val bodies = mutableListOf<JSONObject>()
    /**
     * This is the success envelope; a test reassigns it to make later sends get a failure answer.
     */
    private var reply = """{"code":0,"msg":"","data":{"data":"ok"}}"""

    @Before
    fun setUp() {
        LocalApiServer.answer("/nba-mkt/api/mkt/bistro/sendMsg") { ex ->
            synchronized(bodies) { bodies.add(JSONObject(ex.requestBody.readBytes().toString(Charsets.UTF_8))) }
            200 to reply
        }
        // NbaApiConfig is initialised with the application before any view model sends.
        NbaApiConfig.init(RuntimeEnvironment.getApplication())
    }

    private fun send(viewModel: AIChatViewModel, text: String): List<Pair<Boolean, Boolean>> {
        val signals = mutableListOf<Pair<Boolean, Boolean>>()
        viewModel.sendMsg(text, "TEXT", "TOPIC") { isStart, refreshView -> signals.add(isStart to refreshView) }
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            // For empty text, send() returns after the first idle, since no request and no signals
            // are expected.
            if (signals.size >= 2 || text.isEmpty()) return signals
            Thread.sleep(10)
        }
        // If two signals have not arrived after 500 rounds (at least five seconds of sleeps), the
        // test fails with the signals seen so far.
        throw AssertionError("the send did not end in time: $signals")
    }

    @Test
    fun aMessageIsSentAndItsEndReported() {
        val viewModel = AIChatViewModel()
        // A send reports (true, false) at its start, and a successful end reports (false, true).
        assertEquals(listOf(true to false, false to true), send(viewModel, "湖人今天能赢吗"))
        val body = synchronized(bodies) { bodies.single() }
        assertEquals("湖人今天能赢吗", body.getString("text"))
        assertEquals("TEXT", body.getString("type"))
        assertEquals("TOPIC", body.getString("subMsgType"))

        // With a nonzero code inside a 200 response, the end is reported as (false, false).
        reply = """{"code":201104,"msg":"发送太频繁"}"""
        assertEquals(listOf(true to false, false to false), send(viewModel, "再问一次"))
    }

    @Test
    fun anEmptyMessageIsNotSent() {
        assertEquals(emptyList<Pair<Boolean, Boolean>>(), send(AIChatViewModel(), ""))
        // The short wait gives any request that was sent anyway time to reach the handler before
        // the count is checked.
        Thread.sleep(100)
        assertEquals(0, synchronized(bodies) { bodies.size })
    }
}
