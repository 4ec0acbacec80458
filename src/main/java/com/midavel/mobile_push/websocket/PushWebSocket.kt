package com.midavel.mobile_push.websocket

import android.util.Log
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * One push websocket connection. onClose gets true when the server closed it and false when it
 * failed on this side or on the network.
 */
internal class PushWebSocket(
    private val url: String,
    private val tag: String,
    private val openCallback: () -> Unit,
    private val messageCallback: (String) -> Unit,
    private val closeCallback: (Boolean) -> Unit
) {
    private var webSocket: WebSocket? = null

    @Volatile
    private var closedByClient = false

    fun start() {
        webSocket = OkHttpClient().newWebSocket(Request.Builder().url(url).build(), object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                Log.i(tag, "push websocket open")
                openCallback()
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                messageCallback(text)
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                if (!closedByClient) closeCallback(true)
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                Log.e(tag, "push websocket failure", t)
                if (!closedByClient) closeCallback(false)
            }
        })
    }

    fun close() {
        closedByClient = true
        webSocket?.close(1000, null)
        webSocket = null
    }
}
