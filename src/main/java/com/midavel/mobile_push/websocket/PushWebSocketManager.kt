/*
 * Runs one push WebSocket on a background daemon thread, but only while acceptWebSocketPush is
 * true. bindForApp wires up network changes and app foreground/background changes: going to the
 * foreground starts a connection, going to the background blocks retries and closes it. A close
 * that the server did not start schedules a delayed reconnect, and the delay grows with each
 * attempt. Each incoming text is parsed as PushSocketData. AI-style payloads are posted on
 * EventBus as ContentMsg; all others go to the callback, to WebSocketPushCatch and to a
 * SocketPushEvent post. pushWebSocket and socketThread are guarded by this object's monitor.
 */
package com.midavel.mobile_push.websocket

import android.app.Application
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.util.Log
import com.google.gson.Gson
import com.midavel.apiservice.bean.aichat.ContentMsg
import com.midavel.apiservice.config.NbaApiConfig
import com.midavel.apiservice.tools.ioToMain
import com.midavel.bus.PushWebSocketRepository
import com.midavel.mobile_push.bean.PushSocketData
import com.midavel.mobile_push.enums.SocketPushStyle
import com.jalmetec.library.widget.flowlayout.ConnectivityListener
import com.jalmetec.library.widget.flowlayout.NetworkReceiver
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus

/**
 * tcp 长链接管理
 */
object PushWebSocketManager : AppFrontBackgroundSwitchingListener() {

    const val logTag = "PushWebSocket"

    /**
     * Thread that builds and starts the current socket; closing interrupts it so that a thread
     * which has not yet published its socket gives up.
     */
    private var socketThread: Thread? = null

    /**
     * Non-null means a socket was started and not yet closed; isPushWebSocketClosed checks nothing
     * else.
     */
    internal var pushWebSocket:PushWebSocket? =null

    var listener: ConnectivityListener = ConnectivityListener{
        onConnectivityChanged(it)
    }

    var onPushArrive: WebSocketPushCallBack? = null

    var networkReceiver: NetworkReceiver? = null

    private var retryDisposable: Disposable? = null

    /**
     * Called on the socket thread at each connection attempt, so a changed token applies on the
     * next open.
     */
    var tokenProvider: (() -> String)? = null

    internal fun getWebSocketUrl(): String {
        val host = NbaApiConfig.NBA_BASE_URL.replace("http://", "")
        val token = tokenProvider?.invoke()
        NbaApiConfig.PUSH_WS_URL?.let { return "$it?push_token=$token" }
        return "wss://slow$host/wspush?push_token=$token"
    }

    //是否允许接收推送
    var acceptWebSocketPush:Boolean = false

    private var retryCount: Int = 0

    /**
     * Because the check is retryCount >= maxRetryCount, at most 9 delayed retries run per cycle.
     */
    private var maxRetryCount: Int = 10

    //重试间隔 s
    private var retryInterval: Int = 2

    // 网络恢复且长连接已关闭时重新开启
    private fun onConnectivityChanged(available: Boolean) {
        if (available && isPushWebSocketClosed()) {
            startPushWebSocket()
        }
    }

    fun acceptPush(isAccept : Boolean){
        acceptWebSocketPush = isAccept
    }

    /**
     * Cancels any pending retry and resets the counter before opening, so a manual start always
     * begins a fresh retry cycle.
     */
    fun startPushWebSocket(){
        if (!acceptWebSocketPush) {
            Log.e(logTag, "不允许开启推送 acceptWebSocketPush = $acceptWebSocketPush")
            return
        }
        try {
            Log.e(logTag,"startPushWebSocket")
            retryDisposable?.dispose()
            retryCount = 0
            openWebSocket()
        } catch (exception: Exception) {
            Log.e(logTag, "启动WebSocket失败", exception)
        }
    }

    /**
     * Must be called before connectivity or lifecycle events can start or stop the socket.
     */
    fun bindForApp(app: Application, callBack: WebSocketPushCallBack){
        onPushArrive = callBack
        networkReceiver =  NetworkReceiver(listener)
        app.applicationContext?.registerReceiver(networkReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        app.registerActivityLifecycleCallbacks(this)
    }

    private fun isPushWebSocketClosed(): Boolean {
        if (pushWebSocket == null){
            return true
        }
        return false
    }

    /**
     * Shares the object monitor with the publish block in openWebSocket, so clearing and
     * publishing never interleave.
     */
    @Synchronized
    fun closePushWebSocket() {
        try {
            pushWebSocket?.close()
            pushWebSocket = null
            socketThread?.interrupt()
            socketThread = null
        } catch (e: Exception) {
            Log.e(logTag, "线程关闭", e)
        }
    }

    /**
     * False while the app is in the background; it is checked both when a retry is scheduled and
     * when its timer fires.
     */
    private var canRetry: Boolean = true

    /**
     * Delay is retryCount times retryInterval: 2, 4, … 18 seconds; the 10th failure stops retrying
     * until a connection succeeds or startPushWebSocket runs.
     */
    internal fun webSocketRetry() {
        if (!acceptWebSocketPush) {
            return
        }
        if (!canRetry) {
            return
        }
        retryCount += 1
        if (retryCount >= maxRetryCount) {
            return
        }
        val delayTime = (retryCount * retryInterval)
        Log.e(logTag, "retryCount=$retryCount delay=$delayTime")
        // Disposing the previous timer keeps at most one retry pending.
        retryDisposable?.dispose()
        retryDisposable = Observable.just(Unit)
            .delay( delayTime.toLong() , TimeUnit.SECONDS)
            .ioToMain()
            .subscribe({
                // Checked again because the app may have gone to the background during the delay.
                if (canRetry) {
                    openWebSocket()
                }
            }, { }
            )
    }

    /**
     * Always tears down the previous socket and thread first, so only one connection is ever live.
     */
    @Synchronized
    private fun openWebSocket() {
        closePushWebSocket()
        socketThread = kotlin.concurrent.thread(isDaemon = true) {
            val tUrl  = getWebSocketUrl()
            val socket = PushWebSocket(tUrl, logTag, {
                onWetSocketConnectSuccess()
                PushWebSocketRepository.markWebSocket(true)
            }, { message ->
                dealPushMessage(message)
            }, { serverClose ->
                PushWebSocketRepository.markWebSocket(false)
                // Clearing the fields here lets a later connectivity change see the socket as
                // closed and restart it.
                closePushWebSocket()
                Log.e(logTag, "canRetry=$canRetry")
                if (!serverClose) {
                    webSocketRetry()
                }
            })
            synchronized(PushWebSocketManager) {
                // If a newer openWebSocket or a close interrupted this thread, its socket is
                // dropped unstarted and cannot overwrite a newer one.
                if (Thread.currentThread().isInterrupted) return@thread
                pushWebSocket = socket
                socket.start()
            }
        }
    }

    /**
     * 长连接 连接成功，清空重试次数
     */
    internal fun onWetSocketConnectSuccess() {
        // Later disconnects therefore restart from the shortest delay.
        retryCount = 0
    }

    /**
     * If parsing fails the result is null and nothing is dispatched; if an AI payload's content
     * fails to parse, it is dropped silently.
     */
    internal fun dealPushMessage(message: String){
        var socket: PushSocketData? = null
        try {
            socket = Gson().newBuilder().disableHtmlEscaping().create().fromJson(message, PushSocketData::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        socket?.let {
            if (SocketPushStyle.typeOf(it.notification?.style) == SocketPushStyle.AI) {
                var msg:ContentMsg? = null
                try {
                    msg = Gson().fromJson( it.notification?.content ,ContentMsg::class.java)
                }catch (_: Exception){ }
                msg?.let {
                    EventBus.getDefault().post(it)
                }
            } else {
                onPushArrive?.onPushArrive(it)
                // The event is cached before SocketPushEvent is posted, so a subscriber can fetch
                // it through getCatchPushEvent.
                WebSocketPushCatch.push( SocketPushEventData(it) )
                EventBus.getDefault().post(SocketPushEvent)
            }
        }
    }

    override fun onAppToBackGround() {
        // Set before closing so that no retry can be scheduled while in the background.
        canRetry = false
        closePushWebSocket()
    }

    override fun onAppToForeground() {
        canRetry = true
        startPushWebSocket()
    }
}
