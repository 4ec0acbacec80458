/*
 * Runs downloads through an OkHttpDownLoader that shares this class's thread pool, and relays each
 * downloader callback to the DownloadRequestListener given at construction. Every callback is
 * logged first. All of them except onCancel are then forwarded by a coroutine launched in
 * GlobalScope on the main dispatcher. onFinished also calls the inherited finish with the request
 * id before that forwarding. maxRunningSize starts at 3.
 */
package com.midavel.download.manager

import android.util.Log
import com.midavel.download.downloader.DownLoaderCallBack
import com.midavel.download.downloader.Downloader
import com.midavel.download.downloader.OkHttpDownLoader
import com.midavel.download.request.DownloadRequest
import com.midavel.download.request.DownloadRequestListener
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class OKDownLoadManager(val listener: DownloadRequestListener) : DownLoadManager() {

    override val downloader: Downloader
    override var maxRunningSize: Int = 3
    /**
     * With no core threads and a SynchronousQueue, each submitted task runs on an idle thread or
     * on a newly created one, so the pool never queues work; idle threads end after 60 seconds.
     */
    private val executorService = ThreadPoolExecutor(
        0,
        Int.MAX_VALUE, 60, TimeUnit.SECONDS,
        SynchronousQueue(),
        threadFactory("OKDownLoadManager", false)
    )


    init {
        downloader = OkHttpDownLoader(executorService, object : DownLoaderCallBack {
            override fun onStart(request: DownloadRequest) {
                Log.e(TAG, "onStart")
                // onStart, onProcess, onError, onSuccess and finished are all posted to the main
                // thread in order, so start and progress arrive before onSuccess or finished.
                GlobalScope.launch(Dispatchers.Main) {
                    listener.onStart(request)
                }
            }

            override fun onProcess(taskId: String, current: Long, total: Long) {
                Log.e(TAG, "onProcess")
                GlobalScope.launch(Dispatchers.Main) {
                    listener.onProcess(taskId, current, total)
                }
            }

            override fun onError(request: DownloadRequest, e: Exception) {
                Log.e(TAG, "onError", e)
                GlobalScope.launch(Dispatchers.Main) {
                    listener.onError(request, e)
                }

            }

            override fun onSuccess(request: DownloadRequest) {
                Log.e(TAG, "onCompleted")
                GlobalScope.launch(Dispatchers.Main) {
                    listener.onSuccess(request)
                }
            }

            // Forwarded on the calling thread, not posted to the main dispatcher like the other
            // callbacks.
            override fun onCancel(request: DownloadRequest) {
                Log.e(TAG, "onCancel")
                listener.onCancel(request)
            }

            override fun onFinished(request: DownloadRequest) {
                Log.e(TAG, "onFinished")
                // Runs synchronously, before the main-thread listener call is scheduled.
                finish(request.id)
                GlobalScope.launch(Dispatchers.Main) {
                    listener.finished(request)
                }
            }
        })
    }

    /**
     * Every thread it creates has the same name, and daemon decides whether the JVM can exit while
     * that thread runs.
     */
    private fun threadFactory(name: String, daemon: Boolean): ThreadFactory {
        return ThreadFactory { runnable ->
            val result = Thread(runnable, name)
            result.isDaemon = daemon
            result
        }
    }
}
