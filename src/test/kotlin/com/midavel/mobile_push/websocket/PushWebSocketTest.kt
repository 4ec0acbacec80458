package com.midavel.mobile_push.websocket

import android.app.Activity
import android.content.Context
import com.midavel.mobile_push.MixPushManager
import com.midavel.mobile_push.bean.PushSocketData
import com.mixpush.core.MixPushMessage
import com.mixpush.core.MixPushPlatform
import com.mixpush.core.MixPushReceiver
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PushWebSocketTest {
    private val server = MockWebServer()

    @After
    fun tearDown() {
        PushWebSocketManager.onAppToBackGround()
        PushWebSocketManager.acceptPush(false)
        System.clearProperty("nba.push.wsUrl")
        server.shutdown()
    }

    @Test
    fun pushSentOverTheSocketReachesTheAppAndTheCache() {
        val sent = """{"notification":{"style":1,"title":"Lakers win","content":"LAL 110 - 99 BOS"}}"""
        server.enqueue(MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                webSocket.send(sent)
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                webSocket.close(1000, null)
            }
        }))
        server.start()
        System.setProperty("nba.push.wsUrl", server.url("/wspush").toString().replaceFirst("http", "ws"))
        val arrived = LinkedBlockingQueue<PushSocketData>()
        MixPushManager.preInitPush(RuntimeEnvironment.getApplication(), object : MixPushReceiver() {
            override fun onRegisterSucceed(context: Context, platform: MixPushPlatform?) = Unit
            override fun onNotificationMessageClicked(context: Context, message: MixPushMessage) = Unit
        }, object : WebSocketPushCallBack {
            override fun onPushArrive(data: PushSocketData) {
                arrived.add(data)
            }
        })
        PushWebSocketManager.tokenProvider = { "token-1" }
        PushWebSocketManager.acceptPush(true)

        // The first activity started brings the app to the foreground, which opens the socket.
        Robolectric.buildActivity(Activity::class.java).setup()

        val data = arrived.poll(10, TimeUnit.SECONDS)
        assertEquals("/wspush?push_token=token-1", server.takeRequest(5, TimeUnit.SECONDS)?.path)
        assertEquals("Lakers win", data?.notification?.title)
        // The socket thread caches the push just after it hands it on.
        val deadline = System.currentTimeMillis() + 5000
        var cached = WebSocketPushCatch.getCatchPushEvent()
        while (cached == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            cached = WebSocketPushCatch.getCatchPushEvent()
        }
        assertEquals(data, cached?.eventData)
    }
}
