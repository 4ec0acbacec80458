/*
 * Runs downloads through the system download manager with at most three active at once, using
 * DownLoadManager's queueing. Events from each task reach the owner's DownloadRequestListener
 * through one callback object, which also logs them. Of those events, only a finished event
 * releases the request's running slot and lets queued requests start.
 */
package com.midavel.download.manager

import android.content.Context
import android.util.Log

import com.midavel.download.downloader.DMDownloader
import com.midavel.download.downloader.DownLoaderCallBack
import com.midavel.download.downloader.Downloader
import com.midavel.download.request.DownloadRequest
import com.midavel.download.request.DownloadRequestListener

import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class DMDownLoadManager(context: Context, val listener: DownloadRequestListener) :
    DownLoadManager() {
    override var maxRunningSize: Int = 3
    private val executorService: ThreadPoolExecutor
    override val downloader: Downloader

    init {
        // No core threads and a SynchronousQueue mean each task is handed straight to a new or
        // idle thread and never waits here. Idle threads end after 60 seconds, and the cap on
        // parallel work comes from maxRunningSize, not from this pool.
        executorService = ThreadPoolExecutor(
            0,
            Integer.MAX_VALUE,
            60,
            TimeUnit.SECONDS,
            SynchronousQueue(),
            threadFactory("DMDownLoadManager", false)
        )
        // The application context is passed, so the downloader holds that context rather than the
        // one the caller gave.
        downloader = DMDownloader(
            context.applicationContext,
            executorService,
            object : DownLoaderCallBack {

                override fun onCancel(request: DownloadRequest) {
                    listener.onCancel(request)
                    Log.e(TAG, "Manager onCancel")
                }

                override fun onError(request: DownloadRequest, e: Exception) {
                    listener.onError(request, e)
                    e.printStackTrace()
                    Log.e(TAG, "Manager onError")
                }

                override fun onFinished(request: DownloadRequest) {
                    listener.finished(request)
                    Log.e(TAG, "Manager finished")
                    finish(request.id)
                }

                override fun onStart(request: DownloadRequest) {
                    listener.onStart(request)
                    Log.e(TAG, "Manager onStart")
                }

                override fun onSuccess(request: DownloadRequest) {
                    Log.e(TAG, "Manager onCompleted ")
                    listener.onSuccess(request)
                }

                override fun onProcess(taskId: String, current: Long, total: Long) {
                    listener.onProcess(taskId, current, total)
                    Log.e(TAG, "Manager onProcess $current / $total")
                }
            })
    }

    private fun findById(currentId: String): DownloadRequest? {
        return runningAsyncRequests.find {
            it.id == currentId
        }
    }

    private fun threadFactory(name: String, daemon: Boolean): ThreadFactory {
        // Every thread gets the same name, so logs cannot tell pool threads apart by name.
        return ThreadFactory { runnable ->
            Thread(runnable, name).apply {
                isDaemon = daemon
            }
        }
    }
}
