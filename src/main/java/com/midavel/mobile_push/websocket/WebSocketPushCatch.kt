/*
 * Caches recent push events in two ways: an in-memory stack of at most two, and one persisted
 * "latest" message in SharedPreferences. push puts new events at the head, drops the oldest beyond
 * two, and persists those whose notification style is 3. bindContext restores a persisted message
 * only if its isCanShow is true, then clears the stored copy. getCatchPushEvent pops the newest
 * event. checkAndRemoveCatchWhenShow clears the persisted copy once a message with the same
 * notify_id is shown.
 */
package com.midavel.mobile_push.websocket

import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.midavel.mobile_push.bean.PushSocketData
import java.util.LinkedList

/**
 * 长链接推送的消息缓存，只保留最新的两条推送。
 */
object WebSocketPushCatch {

    val logTag = "PushWebSocket_Catch"

    /**
     * 必须要绑定，推送才会缓存最新的消息
     */
    var appContext:Application? = null

    /**
     * Used as a stack: push and pop work at the head, and removeLast drops the oldest entry.
     */
    private val catchSocketPushEventStack = LinkedList<SocketPushEventData>()

    private const val CACHE_PATH = "CACHE_WEB_SOCK_MESSAGE"      //缓存路径 名
    private const val LATEST_MESSAGE_CACHE_KEY = "LATEST_MESSAGE_CACHE_KEY"      //缓存的Key 名称

    /**
     * In-memory copy of the persisted message, compared by notify_id.
     */
    private var currentLatestPushSocketData: PushSocketData? = null

    /**
     * Storage is cleared right after loading, so a stored message is restored once unless push
     * saves it again.
     */
    fun bindContext(app: Application) {
        appContext = app
        val catchLatestMessage = getCatchLatestMessage()
        clearLatestMessageCatch()
        catchLatestMessage?.apply {
            currentLatestPushSocketData = this
            catchSocketPushEventStack.push(SocketPushEventData(this))
        }
    }

    /**
     * 取出最新缓存的推送事件。
     */
    @Synchronized
    fun getCatchPushEvent(): SocketPushEventData? {
        // Returns null while pushes are disabled and leaves the stack untouched.
        if (!PushWebSocketManager.acceptWebSocketPush){
            return null
        }
        return try {
            // pop throws NoSuchElementException on an empty list, which is turned into null.
            catchSocketPushEventStack.pop()
        }catch (e:Exception){
            null
        }
    }

    fun checkAndRemoveCatchWhenShow(data: PushSocketData) {
        try {
            // If neither message has a notify_id, both sides are null and still count as a match.
            if (currentLatestPushSocketData != null
                && currentLatestPushSocketData?.notification?.notify_id == data.notification?.notify_id) {
                Log.i(logTag, "删除缓存的message ${currentLatestPushSocketData?.notification?.notify_id}")
                clearLatestMessageCatch()
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * 获取最新缓存的消息。
     */
    private fun getCatchLatestMessage(): PushSocketData? {
        appContext?.apply {
            val sharedPreferences = this.getSharedPreferences(CACHE_PATH, Context.MODE_PRIVATE);
            // clearLatestMessageCatch writes an empty value, so a cleared slot reads as nothing
            // stored.
            val latestString = sharedPreferences.getString(LATEST_MESSAGE_CACHE_KEY, "") ?: ""
            if (TextUtils.isEmpty(latestString)){
                return null
            }
            var socket: PushSocketData? = null
            try {
                socket = Gson().fromJson(latestString, PushSocketData::class.java)
            } catch (e: Exception) {
            }
            //find latest Message
            if (socket != null) {
                Log.i(logTag, "获取缓存的 message 是否可展示 ${socket.isCanShow}")
                // A message whose isCanShow is false is not restored.
                if (socket.isCanShow){
                    return socket
                }
            }
        }
        return null
    }

    /**
     * 缓存最新的消息。
     */
    private fun saveLatestMessage(latest: PushSocketData?) {
        currentLatestPushSocketData = latest
        // Stamped in seconds on the caller's object itself, so both the stored JSON and that
        // object carry it.
        latest?.receiveTime = System.currentTimeMillis() / 1000
        appContext?.apply {
            val sharedPreferences = this.getSharedPreferences(CACHE_PATH, Context.MODE_PRIVATE);
            val editor = sharedPreferences.edit()
            Log.i(logTag, "缓存应用内消息 ${latest?.notification?.notify_id}")
            editor.putString(LATEST_MESSAGE_CACHE_KEY, Gson().toJson(latest))
            editor.apply()
        }
    }

    private fun clearLatestMessageCatch() {
        currentLatestPushSocketData = null
        appContext?.apply {
            val sharedPreferences = this.getSharedPreferences(CACHE_PATH, Context.MODE_PRIVATE);
            val editor = sharedPreferences.edit()
            Log.i(logTag, "移除缓存的应用内消息 ")
            // The key is overwritten rather than removed; getCatchLatestMessage treats both states
            // the same way.
            editor.putString(LATEST_MESSAGE_CACHE_KEY, "")
            editor.apply()
        }
    }

    @Synchronized
    fun push(data: SocketPushEventData) {
        try {
            // Example: with stack [B, A], pushing C drops A and gives [C, B].
            if (catchSocketPushEventStack.size >= 2) {
                catchSocketPushEventStack.removeLast()
            }
            catchSocketPushEventStack.push(data)

            // Only style 3 is persisted; events with any other style stay in memory only.
            if (data.eventData.notification?.style== 3) {
                saveLatestMessage(data.eventData)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
