package com.midavel.mobile_push.websocket

import com.midavel.apiservice.okhttp.LocalApiRunner
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import com.midavel.apiservice.okhttp.LocalApiServer
import com.midavel.base.event.AccountBusinessEvent
import com.tencent.nbagametime.HomeDriver
import com.tencent.nbagametime.component.home.HomeActivity
import com.tencent.nbagametime.nba.manager.PolicyManager
import java.util.concurrent.TimeUnit
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Websocket push: the launch config's `web_socket_enable` lets the push socket open; it opens to
 * the configured address when the app comes to the foreground or the network comes back, and a
 * push sent on it reaches the app's push cache.
 */
@RunWith(LocalApiRunner::class)
class LaunchConfigOpensPushSocketTest {

    @Before
    fun server() {
        LocalApiServer.answer("/cms/v1/config") {
            200 to """{"code":0,"msg":"","data":{"setting":{"web_socket_enable":true},"default_home":0}}"""
        }
    }

    private val socketServer = MockWebServer()

    @After
    fun tearDown() {
        PushWebSocketManager.onAppToBackGround()
        PushWebSocketManager.acceptPush(false)
        System.clearProperty("nba.push.wsUrl")
        socketServer.shutdown()
    }

    @Test
    fun enabledSocketOpensWhenTheNetworkReturnsAndDeliversPushes() {
        socketServer.enqueue(MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                webSocket.send("""{"notification":{"style":1,"title":"Lakers win","content":"LAL 110 - 99 BOS"}}""")
                webSocket.close(1000, null)
            }
        }))
        socketServer.start()
        System.setProperty("nba.push.wsUrl", socketServer.url("/wspush").toString().replaceFirst("http", "ws"))
        val app = RuntimeEnvironment.getApplication()
        // The user agrees to the policy, as on the splash's dialog; push is set up.
        PolicyManager.setUserConfirmPolicy(app, true)
        EventBus.getDefault().post(AccountBusinessEvent.UserProcessingProtocolEvent(true))

        Robolectric.buildActivity(HomeActivity::class.java).setup()
        HomeDriver.await { PushWebSocketManager.acceptWebSocketPush.takeIf { it } }

        // The network comes back (the other moment it opens is the app's return to the foreground).
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("/wspush", socketServer.takeRequest(10, TimeUnit.SECONDS)?.path?.substringBefore("?"))
        val cached = HomeDriver.await { WebSocketPushCatch.getCatchPushEvent() }
        assertEquals("Lakers win", cached.eventData.notification?.title)
    }
}
