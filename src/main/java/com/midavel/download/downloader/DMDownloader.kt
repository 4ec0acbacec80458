/*
 * Hands a request to the system DownloadManager: download() builds and configures a system
 * request, wraps it with the manager in a DMDownLoadTaskImpl, runs that task on the supplied
 * executor and returns it at once. The download manager service is looked up once at construction
 * and shared by every task this instance creates. The optional callback is copied onto each task.
 */
package com.midavel.download.downloader

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment

import com.midavel.download.request.DownloadRequest
import com.midavel.download.task.DMDownLoadTaskImpl
import com.midavel.download.task.DownLoadTask

import java.io.File
import java.util.concurrent.ThreadPoolExecutor

//if you want to use system download manager please call this class

class DMDownloader(
    var context: Context,
    var executor: ThreadPoolExecutor,
    var callBack: DownLoaderCallBack? = null
) :
    Downloader {
    private val manager: DownloadManager

    init {
        manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

    }

    override fun download(req: DownloadRequest, url: String, filePath: String): DownLoadTask? {


        // A URL that Uri.parse or the Request constructor rejects is reported through the callback
        // and yields null, so no task is created or run.
        val downloadRequest =
            try {

                DownloadManager.Request(Uri.parse(url))
            } catch (e: Throwable) {
                callBack?.onError(req, e as Exception)

                return null
            }
        // The download is written under a name with a .temp suffix, and the task receives both
        // this name and the final filePath.
        val fileName = filePath + ".temp"
        downloadRequest.setAllowedOverRoaming(false)

        downloadRequest.setNotificationVisibility(
            DownloadManager.Request.VISIBILITY_HIDDEN)

        downloadRequest.setAllowedNetworkTypes(
            DownloadManager.Request.NETWORK_MOBILE or DownloadManager.Request.NETWORK_WIFI)
        downloadRequest.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        downloadRequest.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        downloadRequest.setMimeType("application/vnd.android.package-archive");
        downloadRequest.setDestinationUri(Uri.fromFile(File(fileName)));
        downloadRequest.setTitle("文件下载")
        downloadRequest.setDescription("真正下载..")
        var task = DMDownLoadTaskImpl(req, filePath, fileName, downloadRequest, manager)
        // The callback is set before execute, so it is already in place when the task starts on
        // the executor thread.
        task.callBack = callBack
        executor
            .execute(task)
        return task
    }

}
