/*
 * Downloads a batch of images through OKDownLoadManager and publishes each successful file to the
 * device gallery through ImagePublish. savePic starts a batch only when none is pending. Each
 * finished callback removes its request, and onDownloadFinish runs once the list is empty. The
 * methods that change the shared request list or publisher are synchronized on this instance.
 */
package com.midavel.download

import android.content.Context
import android.util.Log
import com.midavel.download.manager.OKDownLoadManager
import com.midavel.download.request.DownloadRequest
import com.midavel.download.request.DownloadRequestImpl
import com.midavel.download.request.DownloadRequestListener
import java.io.File

class ImageDownloader(val getContext: () -> Context?, private val onDownloadFinish: () -> Unit) {

    private val downloadManager = OKDownLoadManager(object : DownloadRequestListener {
        override fun onSuccess(taskId: DownloadRequest) {
            super.onSuccess(taskId)
            Log.i("downloadPic", "onSuccess taskId =${taskId.id}")
            publishPic(taskId)
        }

        override fun finished(taskId: DownloadRequest) {
            super.finished(taskId)
            finishRequest(taskId)
        }

    })

    private var publisher: ImagePublish? = null

    @Synchronized
    private fun publishPic(taskId: DownloadRequest) {
        val filePathName = taskId.filePathName
        val file = File(filePathName)
        // ImagePublish is created lazily on the first success that has a live context; while
        // getContext returns null, that file is not published.
        if (publisher == null && getContext() != null) {
            publisher = ImagePublish(getContext()!!)
        }
        publisher?.pubToPic(file)


    }

    var imageRequest: List<DownloadRequestImpl>? = null

    @Synchronized
    private fun finishRequest(taskId: DownloadRequest) {
        imageRequest?.let {
            @Suppress("UNCHECKED_CAST")
            (it as MutableCollection<DownloadRequest>).remove(taskId)
        }
        Log.i("downloadPic", "finished size ${imageRequest?.size}  taskId $taskId")
        // This is true for a null or empty list, so onDownloadFinish also runs if finished arrives
        // when no batch is set.
        if (imageRequest?.isEmpty() != false) {
            onDownloadFinish()
        }

    }

    fun isDownloading(): Boolean {
        return imageRequest?.isNotEmpty() == true
    }

    @Synchronized
    fun savePic(imageData: List<Pair<String, String>>) {
        // A new batch is dropped, not queued, while any earlier request is still pending.
        if (isDownloading()) {
            return
        }
        imageRequest = imageData.map {
            return@map DownloadRequestImpl().apply {
                url = it.first
                filePathName = it.second
                isCover = true
            }
        }.toMutableList()

        imageRequest?.forEach {
            downloadManager.add(it)
        }

    }
}
