/*
 * Events a download reports to its owner: start, cancel, error, finish, success, and byte progress
 * keyed by task id.
 */
package com.midavel.download.downloader

import com.midavel.download.request.DownloadRequest

interface DownLoaderCallBack {
    fun onStart(request: DownloadRequest)
    fun onCancel(request: DownloadRequest)
    fun onError(request: DownloadRequest,e:Exception)
    fun onFinished(request: DownloadRequest)
    fun onSuccess(request: DownloadRequest)
    fun onProcess(taskId: String,current:Long,total:Long)
}
