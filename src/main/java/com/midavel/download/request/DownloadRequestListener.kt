/*
 * Receives download lifecycle events; every method has an empty default body, so implementers
 * override only the events they need.
 */
package com.midavel.download.request

interface DownloadRequestListener {
    fun onStart(request: DownloadRequest) {}
    fun onSuccess(request: DownloadRequest) {}
    fun onProcess(taskId: String, currentOffset: Long, totalLength: Long) {}
    fun onError(request: DownloadRequest, e: Throwable) {}
    fun onCancel(request: DownloadRequest) {}
    fun finished(request: DownloadRequest) {}
}
